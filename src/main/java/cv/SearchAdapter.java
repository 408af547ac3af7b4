/*
 * Backs the search box's dropdown list. The Filter lowercases the constraint and keeps every entry
 * of allItems whose lowercased title contains it. publishResults then replaces items with those
 * matches and notifies the list, which shows them through getView. When a suggestion is picked,
 * convertResultToString supplies its title as the box's text. items starts empty, so nothing shows
 * before the first filtering.
 */
package cv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import cu.VideoItem;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

/**
 * Suggestions of the search box: the videos whose title holds the typed text, ignoring case.
 * items holds the rows shown; the full list is a copy taken at construction.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final ArrayList<VideoItem> allItems;
    public ArrayList<VideoItem> items = new ArrayList<>();

    public SearchAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        // Copying means later changes to the caller's list do not change what the search covers.
        this.allItems = new ArrayList<>(videos);
    }

    public ArrayList<VideoItem> getAllItems() {
        return allItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; the search_row layout's root must be a
        // TextView for the cast to work.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.search_row, parent, false));
        row.setText(items.get(position).title);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<VideoItem> found = new ArrayList<>();
                // Locale.ROOT makes case folding the same on every device locale. A null
                // constraint becomes "", which every title contains, so then every item matches.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                for (VideoItem item : allItems) {
                    // Titles must not be null here.
                    if (item.title.toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls publishResults on the UI thread after performFiltering has run on a
                // worker thread, so items is replaced only on the UI thread.
                items = (ArrayList<VideoItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((VideoItem) resultValue).title;
            }
        };
    }
}
