// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a marker; the stand-in
// RecyclerView always stacks its rows vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
