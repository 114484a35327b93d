/*
 * Shows servers grouped under headings. Each outer row is one ServerSection, with the section name
 * above a nested vertical list of that section's servers. Each bind builds a new ServerAdapter
 * over the section's items and passes the LocationActivity as that adapter's ServerActionListener,
 * so taps on inner rows reach the activity.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.model.ServerItem;
import app.location.model.ServerSection;

import com.alvino.main.R;
import com.alvino.main.ServerList.LocationActivity;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {
    public Context context;
    public LocationActivity activity;
    public List<ServerSection> sections;

    public SectionAdapter(Activity context, List<ServerSection> sections, LocationActivity activity) {
        this.sections = sections;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_row, viewGroup, false);
        return new SectionViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SectionViewHolder holder = (SectionViewHolder) viewHolder;
        // Position i maps straight into sections, so that list must not change without notifying
        // this adapter.
        ServerSection server = sections.get(i);

        String sectionName = server.sectionName;
        List<ServerItem> singleSectionItems = server.sectionItems;

        holder.sectionName.setText(sectionName);
        // A new layout manager and a new adapter are set on every bind, because a recycled holder
        // may last have shown another section's servers.
        holder.childList.setLayoutManager(new LinearLayoutManager(context));
        ServerAdapter itemListDataAdapter = new ServerAdapter(context, singleSectionItems, activity);
        holder.childList.setAdapter(itemListDataAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per section; a section with no items still gets its heading over an empty inner
        // list.
        return sections.size();
    }


    /**
     * Holds the heading text view and the nested list, both looked up once when the row is
     * inflated.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionName;
        public RecyclerView childList;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(R.id.sectionNameTextView);
            childList = itemView.findViewById(R.id.childRecyclerView);
        }
    }

}
