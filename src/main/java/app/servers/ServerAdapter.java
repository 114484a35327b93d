/*
 * RecyclerView adapter that shows ServerInfo rows and reports the tapped server to a listener.
 * Each bind fills a ServerViewHolder with flag, country, city and a color-coded ping, highlights
 * the row whose city matches the stored last connection city, and attaches a ServerClickListener
 * holding that row's position. Bound holders are collected in the shared holders list, which the
 * click listener walks to reset every row before highlighting the tapped one.
 */
package app.servers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvino.main.R;

import app.model.ServerInfo;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter {

    /**
     * Called from ServerClickListener with the ServerInfo at the clicked position.
     */
    public interface OnServerSelectedListener {
        void onServerSelected(ServerInfo server);
    }

    // Every bound holder, so a click can reset the highlight on all rows.
    public ArrayList<ServerViewHolder> holders = new ArrayList<>();

    public Activity activity;
    public List<ServerInfo> servers;
    public OnServerSelectedListener listener;

    public ServerAdapter(List<ServerInfo> servers, Activity mainActivity, OnServerSelectedListener listener) {
        this.servers = servers;
        this.activity = mainActivity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.server_list_item, viewGroup, false);
        ServerViewHolder vh = new ServerViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ServerViewHolder holder = (ServerViewHolder) viewHolder;
        // A holder rebound after scrolling is added again, so the list can hold the same holder
        // more than once; a repeat only means its background is reset twice.
        holders.add(holder);
        holders.indexOf(holder);

        // Resolves flagName to a drawable id by name at run time; getIdentifier returns 0 when no
        // drawable has that name.
        int id = activity.getResources().getIdentifier(servers.get(i).flagName, "drawable",
                activity.getPackageName());
        holder.flagView.setImageResource(id);
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
        holder.countryText.setText(servers.get(i).country);
        holder.countryText.setTypeface(customFont);
        holder.countryText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
        holder.cityText.setText(servers.get(i).city);
        holder.cityText.setTypeface(customFont);
        holder.cityText.setTextColor(activity.getResources().getColor(R.color.colorWashedGray));
        // The city saved under connection_data, "NA" when none is stored; a match gets the
        // translucent highlight, and any other row gets the selector back, which a reused holder
        // needs to clear an earlier highlight.
        String lastCity = activity.getSharedPreferences("connection_data", 0).getString("city", "NA");
        if (lastCity.equals(holder.cityText.getText()))
            holder.itemLayout.setBackgroundColor(Color.argb(50, 255, 255, 255));
        else
            holder.itemLayout.setBackgroundResource(R.drawable.item_selector);
        // A null ping leaves the ping text empty instead of showing a number.
        if (servers.get(i).pingMs != null) {
            int ping = servers.get(i).pingMs;
            holder.pingText.setText(ping + "ms");
            holder.pingText.setTypeface(customFont);
            // Under 80 ms is green, 80 to 159 yellow, 160 and up red; for example 120 ms passes
            // the first test as false and the second as true, so it shows yellow.
            if (ping < 80)
                holder.pingText.setTextColor(Color.GREEN);
            else if (ping > 79 && ping < 160)
                holder.pingText.setTextColor(Color.YELLOW);
            else
                holder.pingText.setTextColor(Color.RED);
        } else {
            holder.pingText.setText("");
        }
        // A new listener per bind captures this holder and the current position i.
        holder.itemView.setOnClickListener(new ServerClickListener(this, holder, i));
    }

    /**
     * Looks up the row's child views once at creation so each bind can reuse them.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView countryText, cityText, pingText;
        public ImageView flagView;
        public LinearLayout itemLayout;

        public ServerViewHolder(View itemView) {
            super(itemView);
            countryText = (TextView) itemView.findViewById(R.id.tv_country);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
            pingText = (TextView) itemView.findViewById(R.id.tv_ping);
            flagView = (ImageView) itemView.findViewById(R.id.iv_flag);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
