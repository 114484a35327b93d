package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.model.ServerItem;

import androidx.fragment.app.Fragment;

import com.alvino.main.R;
import com.alvino.main.ServerList.LocationActivity;

import java.util.ArrayList;

/**
 * Fragment showing the server list with a search box; the list and owning activity come in through
 * the constructor, or from the activity when the framework re-creates the fragment.
 */
public class SearchFragment extends Fragment {

    public View rootView;
    public RecyclerView appList;
    public ServerAdapter adapter;

    public LocationActivity activity;
    public ImageView backButton;
    public ArrayList<ServerItem> servers;

    public EditText searchBox;

    public SearchFragment(ArrayList<ServerItem> servers, LocationActivity activity) {
        this.servers = servers;
        this.activity = activity;
    }

    public SearchFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment host attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        if (activity == null) {
            // Re-created after a rotation or restore: take a fresh copy from the new activity.
            activity = (LocationActivity) getActivity();
            servers = new ArrayList<>(activity.allServersSorted);
            activity.searchFrame.setVisibility(View.VISIBLE);
        }
        backButton = rootView.findViewById(R.id.frag_back_btn);
        backButton.setOnClickListener(new SearchCloseListener(this));

        appList = (RecyclerView) rootView.findViewById(R.id.childRecyclerView);
        searchBox = (EditText) rootView.findViewById(R.id.et_search_data);

        // getContext() supplies the context for both the layout manager and the adapter, so it must be
        // non-null here.
        appList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ServerAdapter(getContext(), servers, activity);
        appList.setAdapter(adapter);

        // Focus goes to the search box at once so typing filters the list without an extra tap.
        searchBox.requestFocus();
        // The watcher gets this fragment, so it can reach the adapter set just above.
        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        return rootView;
    }
}
