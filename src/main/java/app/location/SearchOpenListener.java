package app.location;

import android.view.View;

import b.m.a.pa;

import com.alvino.main.R;
import com.alvino.main.ServerList.LocationActivity;

public class SearchOpenListener implements View.OnClickListener {
    public final LocationActivity activity;

    public SearchOpenListener(LocationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View view) {
        activity.searchFrame.setVisibility(View.VISIBLE);
        pa ft = activity.k().a();
        // Added to the back stack so back press can pop the search.
        ft.a("SearchFragment");
        ft.a(R.id.seach_frame, new SearchFragment(activity.allServersSorted, activity));
        ft.a();
    }
}
