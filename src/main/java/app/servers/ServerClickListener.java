/*
 * Click handler for one server row: clears the highlight from every holder the adapter has bound,
 * gives the tapped row the same translucent white the adapter uses for the last connected city,
 * then passes that row's ServerInfo to the adapter's listener.
 */
package app.servers;

import android.graphics.Color;
import android.view.View;

import com.alvino.main.R;

public class ServerClickListener implements View.OnClickListener {

    public final int position;
    public final ServerAdapter.ServerViewHolder holder;
    public final ServerAdapter adapter;

    public ServerClickListener(ServerAdapter adapter, ServerAdapter.ServerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (ServerAdapter.ServerViewHolder h : adapter.holders)
            h.itemLayout.setBackgroundResource(R.drawable.item_selector);

        holder.itemLayout.setBackgroundColor(Color.argb(50, 255, 255, 255));
        adapter.listener.onServerSelected(adapter.servers.get(position));
    }
}
