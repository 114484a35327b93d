package app.location;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the search fragment's server list on each change of the search text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Runs after the edit is applied and filters by the whole text each time. An empty box passes
     * "" to the adapter, which lists every server again.
     */
    @Override
    public void afterTextChanged(Editable text) {
        fragment.adapter.filter(text.toString());
    }
}
