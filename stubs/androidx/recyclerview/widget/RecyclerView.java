// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical LinearLayout holding
// one row per adapter item (no recycling); notifyDataSetChanged() rebuilds the rows on the next
// turn of the main loop, as a real list rebinds at its next layout pass.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private boolean fillPending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
            adapter.fill(this);
        } else {
            removeAllViews();
        }
    }

    private void scheduleFill() {
        if (fillPending) return;
        fillPending = true;
        post(() -> {
            fillPending = false;
            if (adapter != null) adapter.fill(this);
        });
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * The argument is ignored and rows show anyway; the androidx RecyclerView lays out no items
     * until a layout manager is set.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        // Rows are always stacked vertically.
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Changes are not animated.
    }

    public void addItemDecoration(ItemDecoration decoration) {
        if (decoration instanceof DividerItemDecoration) {
            setDividerDrawable(((DividerItemDecoration) decoration).divider);
            setShowDividers(SHOW_DIVIDER_MIDDLE);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) {
                view.scheduleFill();
            }
        }

        private void fill(RecyclerView view) {
            view.removeAllViews();
            for (int position = 0; position < getItemCount(); position++) {
                // A new holder is made for every position on each fill; the androidx class
                // recycles holders, so onCreateViewHolder runs far less often there.
                VH holder = onCreateViewHolder(view, getItemViewType(position));
                onBindViewHolder(holder, position);
                view.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
    }
}
