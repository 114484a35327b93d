/*
 * Opens the server search. It shows searchFrame and adds a SearchFragment to seach_frame on the
 * back stack, so back or close can pop it again.
 */
package app.location;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alvino.main.R;
import com.alvino.main.ServerList.LocationActivity;

import java.util.ArrayList;

public class SearchOpenListener implements View.OnClickListener {
    public final LocationActivity activity;

    public SearchOpenListener(LocationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View view) {
        activity.searchFrame.setVisibility(View.VISIBLE);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.addToBackStack("SearchFragment");
        // The fragment gets a new ArrayList built from allServersSorted, so changes to its list do
        // not touch the activity's sorted list.
        ft.add(R.id.seach_frame, new SearchFragment(new ArrayList<>(activity.allServersSorted), activity));
        ft.commit();
    }
}
