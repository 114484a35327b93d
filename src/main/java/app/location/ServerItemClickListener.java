/*
 * Forwards a tap on a server row to the adapter's ServerActionListener, passing the item the row
 * was bound to.
 */
package app.location;

import android.view.View;

import app.location.model.ServerItem;

public class ServerItemClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final ServerItem item;

    public ServerItemClickListener(ServerAdapter adapter, ServerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // adapter.listener is read at click time, so a listener replaced after binding still gets
        // the tap.
        adapter.listener.onServerSelected(item);
    }
}
