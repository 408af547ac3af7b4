/*
 * Lists albums in a RecyclerView, one row per MediaItem showing its name and count label.
 * Selection lives in the SparseBooleanArray keyed by adapter position. Every change to it goes
 * through setSelected or clearSelection, which rebind all rows and ask the activity to update its
 * selection UI. A tap outside selection starts the video player and passes the album's position as
 * the group, which the player parses back to index its playlist.
 */
package cv;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cu.MediaItem;
import tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_MainActivity1;
import tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_VideoPlayActivity1;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

/**
 * The album rows: name and video count. A long press starts selecting, after which a tap toggles a
 * row; outside selection a tap plays the album from its first video. Only selected positions are
 * kept in the SparseBooleanArray.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    private final videoplayer_videomaker_toolmaste_MainActivity1 activity;
    private final Context context;
    private ArrayList<MediaItem> items;
    /**
     * The keys are positions, so a selection refers to whatever item sits at that position;
     * updateItems leaves the keys as they are.
     */
    private final SparseBooleanArray selected = new SparseBooleanArray();

    public AlbumAdapter(videoplayer_videomaker_toolmaste_MainActivity1 activity) {
        // The activity also serves as the context, and the list stays empty until updateItems is
        // called.
        this(activity, activity, new ArrayList<>());
    }

    public AlbumAdapter(videoplayer_videomaker_toolmaste_MainActivity1 activity, Context context, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public void updateItems(ArrayList<MediaItem> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every row.
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        // Selection mode has no flag of its own: it ends as soon as the last position is
        // deselected, because deselecting deletes the key rather than storing false.
        return selected.size() > 0;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public SparseBooleanArray getSelectedPositions() {
        return selected;
    }

    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected.put(position, true);
        } else {
            // Deleting instead of storing false keeps size() equal to the number of selected rows.
            selected.delete(position);
        }
        refresh();
        activity.updateSelectionUi(context);
    }

    public void clearSelection() {
        selected.clear();
        refresh();
        activity.updateSelectionUi(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.album_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MediaItem album = items.get(position);
        holder.name.setText(album.getName());
        holder.count.setText(album.getCount() + " videos");
        // The activated state drives the row's selected look; get returns false for positions that
        // are not in the array.
        holder.itemView.setActivated(selected.get(position));
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read when the event happens, not when the row was bound, so it stays
            // correct after rows shift; it is -1 (NO_POSITION) while the row is being removed.
            setSelected(holder.getAdapterPosition(), true);
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (isSelectionMode()) {
                setSelected(pos, !selected.get(pos));
            } else {
                Intent intent = new Intent(activity, videoplayer_videomaker_toolmaste_VideoPlayActivity1.class);
                // Playback starts at the album's first video. The player checks only for "file",
                // so this type sends it down its group and position branch, which also saves them
                // as the last play.
                intent.putExtra("position", 0);
                // The group is the album's position as text; the player turns it back into an
                // index with Integer.parseInt.
                intent.putExtra("group", String.valueOf(pos));
                intent.putExtra("type", "lastplay");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_count);
        }
    }
}
