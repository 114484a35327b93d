/*
 * Closes the search panel by popping the top back-stack entry of the fragment manager that holds
 * the given SearchFragment.
 */
package app.location;

import android.view.View;

public class SearchCloseListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchCloseListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getParentFragmentManager().popBackStackImmediate();
    }
}
