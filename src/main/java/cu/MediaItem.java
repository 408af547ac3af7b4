/*
 * Holds an album's name, its videos and a count label, and answers getName for the Named interface
 * so albums can be ordered by name.
 */
package cu;

import java.util.ArrayList;

/**
 * An album: the videos of one folder, named after it.
 */
public class MediaItem implements Named {
    private String name;
    /**
     * Starts as an empty list, so getVideos returns a list until setVideos is given null.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();
    private long latestDate;
    private long firstDate;
    /**
     * Kept as text; AlbumAdapter shows it unchanged, followed by " videos".
     */
    private String count;
    private String title;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }

    public void setLatestDate(long latestDate) {
        this.latestDate = latestDate;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
