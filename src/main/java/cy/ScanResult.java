/*
 * Holds what one scan produced. The scan fills scannedVideos, allItems and rawAlbums; videoList,
 * albums, searchItems and sortedAlbums start empty and are left for the listener to fill. Every
 * getter returns the live collection, so callers add to it directly. Only sortedAlbums can be
 * replaced, through its setter.
 */
package cy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cu.VideoItem;

/**
 * What a scan found (scanned videos, albums by folder name, search items) and the copies of them
 * that the listener refills, with the albums in name order.
 */
public class ScanResult {
    private final ArrayList<VideoItem> scannedVideos = new ArrayList<>();
    private final HashMap<String, List<VideoItem>> rawAlbums = new HashMap<>();
    private final ArrayList<VideoItem> allItems = new ArrayList<>();
    private final ArrayList<VideoItem> videoList = new ArrayList<>();
    private final HashMap<String, List<VideoItem>> albums = new HashMap<>();
    private final ArrayList<VideoItem> searchItems = new ArrayList<>();
    /**
     * A plain HashMap has no defined key order, so name order holds only if the setter is given an
     * ordered subclass, such as the LinkedHashMap that ListUtils.sortByKey returns.
     */
    private HashMap<String, List<VideoItem>> sortedAlbums = new HashMap<>();

    public ArrayList<VideoItem> getScannedVideos() {
        return scannedVideos;
    }

    public HashMap<String, List<VideoItem>> getRawAlbums() {
        return rawAlbums;
    }

    public ArrayList<VideoItem> getAllItems() {
        return allItems;
    }

    public ArrayList<VideoItem> getVideoList() {
        return videoList;
    }

    public HashMap<String, List<VideoItem>> getAlbums() {
        return albums;
    }

    public ArrayList<VideoItem> getSearchItems() {
        return searchItems;
    }

    public HashMap<String, List<VideoItem>> getSortedAlbums() {
        return sortedAlbums;
    }

    public void setSortedAlbums(HashMap<String, List<VideoItem>> sortedAlbums) {
        this.sortedAlbums = sortedAlbums;
    }
}
