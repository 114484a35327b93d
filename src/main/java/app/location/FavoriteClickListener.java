/*
 * Redraws a row's star icon after a tap, asking the adapter's ServerActionListener whether the
 * bound item is a favourite.
 */
package app.location;

import android.view.View;

import app.location.model.ServerItem;

public class FavoriteClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final ServerItem item;
    public final ServerAdapter.ServerViewHolder holder;

    public FavoriteClickListener(ServerAdapter adapter, ServerItem item, ServerAdapter.ServerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // The icon follows isFavorite alone: a filled star when it returns true, an empty star
        // otherwise. The item's own favorite field is not read here.
        if (adapter.listener.isFavorite(item)) {
            holder.favButton.setImageDrawable(adapter.context.getDrawable(android.R.drawable.btn_star_big_on));
        } else {
            holder.favButton.setImageDrawable(adapter.context.getDrawable(android.R.drawable.btn_star_big_off));
        }
    }
}
