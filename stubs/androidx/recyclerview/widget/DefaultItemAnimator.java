// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: a marker; the stand-in
// RecyclerView does not animate changes.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {

    public DefaultItemAnimator() {
    }
}
