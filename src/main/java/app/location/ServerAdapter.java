/*
 * Binds ServerItems to rows showing flag, country, city, a colour-coded ping, a highlight for the
 * stored current server and a favourite star. Row taps go to ServerItemClickListener and star taps
 * to FavoriteClickListener; both reach back through the shared listener. The constructor keeps the
 * passed list as servers, which is shown and rewritten by filter, and copies its contents into
 * allServers, which filter searches.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.location.model.ServerItem;

import com.alvino.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A snapshot of the items at construction time. filter rebuilds servers from it, so items
     * added to servers later are not searched.
     */
    public ArrayList<ServerItem> allServers = new ArrayList<>();
    public List<ServerItem> servers;
    public final Context context;
    /**
     * Callbacks into the screen that owns the list: selecting a row, and the favourite state used
     * to draw the star.
     */
    public interface ServerActionListener {
        void onServerSelected(ServerItem item);

        boolean isFavorite(ServerItem item);
    }
    public ServerActionListener listener;

    public ServerAdapter(Context context, List<ServerItem> servers, ServerActionListener listener) {
        this.context = context;
        this.servers = servers;
        this.listener = listener;
        allServers.addAll(servers);
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every row is inflated from server_list_item.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(context).inflate(R.layout.server_list_item, viewGroup, false);
                return new ServerViewHolder(v1);
            default:
                return new ServerViewHolder(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ServerViewHolder holder = (ServerViewHolder) viewHolder;
        ServerItem server = servers.get(i);

        holder.country.setText(server.country);
        holder.city.setText(server.city);

        // With a null ping the text is emptied, so a recycled row shows no earlier server's ping.
        if (server.ping != null) {
            holder.ping.setText(String.format("%sms", server.ping));
            holder.ping.setVisibility(View.VISIBLE);
            // Thresholds: under 80 is green, 80 to 159 yellow, 160 and up red. For example, 120 ms
            // shows yellow.
            if (server.ping < 80) {
                holder.ping.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            } else if (server.ping > 79 && server.ping < 160) {
                holder.ping.setTextColor(context.getResources().getColor(R.color.colorLightYellow));
            } else {
                holder.ping.setTextColor(Color.RED);
            }
        } else {
            holder.ping.setText("");
        }

        // connection_data is read on each bind, so the highlight follows the stored id without any
        // reset of the adapter.
        SharedPreferences settings = context.getSharedPreferences("connection_data", 0);
        String currentServerId = settings.getString("id", "NA");

        // Compared against the stored id, default "NA"; other rows lose the highlight, so recycled
        // rows do not keep it.
        if (currentServerId.equals(server.id)) {
            holder.itemLayout.setBackgroundResource(R.color.colorLightPrimary);
        } else {
            holder.itemLayout.setBackgroundResource(0);
        }

        String flag = server.flag;
        // The flag names a drawable; getIdentifier returns 0 when there is no match.
        int id = context.getResources().getIdentifier(flag, "drawable", context.getPackageName());
        holder.flag.setImageResource(id);

        // A new listener is made on each bind, so a recycled holder acts on the server it now
        // shows.
        holder.itemView.setOnClickListener(new ServerItemClickListener(this, server));

        // The first star comes from the item's favorite field; FavoriteClickListener later redraws
        // it from listener.isFavorite.
        if (server.favorite) {
            holder.favButton.setImageDrawable(context.getDrawable(android.R.drawable.btn_star_big_on));
        } else {
            holder.favButton.setImageDrawable(context.getDrawable(android.R.drawable.btn_star_big_off));
        }

        holder.favButton.setOnClickListener(new FavoriteClickListener(this, server, holder));

    }

    public void filter(String query) {
        // Lowercased with the default locale, and the same is done to country and city so the
        // match ignores case.
        query = query.toLowerCase(Locale.getDefault());
        // servers is the search's own copy, so clearing it leaves the picker's list whole.
        servers.clear();
        // An empty query restores every snapshot item. Otherwise an item stays if its country or
        // city contains the query; for example, "par" keeps an item whose city is "Paris".
        if (query.length() == 0) {
            servers.addAll(allServers);
        } else {
            for (ServerItem item : allServers) {
                if (item.country.toLowerCase(Locale.getDefault()).contains(query) || item.city.toLowerCase(Locale.getDefault()).contains(query)) {
                    servers.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the snapshot.
        return servers.size();
    }

    /**
     * Looks up the row's views once per inflated row; onBindViewHolder then only sets their
     * contents.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView country, city, ping;
        public ImageView flag;
        public ImageButton favButton;
        public LinearLayout itemLayout;

        public ServerViewHolder(View v) {
            super(v);
            flag = v.findViewById(R.id.iv_flag);
            country = v.findViewById(R.id.tv_country);
            city = v.findViewById(R.id.tv_city);
            ping = v.findViewById(R.id.tv_ping);
            itemLayout = v.findViewById(R.id.ll_item);
            favButton = v.findViewById(R.id.heartBtn);
        }
    }

}
