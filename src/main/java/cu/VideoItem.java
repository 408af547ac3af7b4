package cu;

import java.io.Serializable;

/**
 * One video of the device's media store. lengthValue is the file size in bytes as text and
 * sizeLabel its formatted form; two items are the same video when their paths are equal.
 */
public class VideoItem implements Serializable {
    public String title;
    public int count;
    public String lengthValue;
    public String folderPath;
    public String sizeLabel;
    public long dateAdded;
    public long dateModified;
    public int width;
    public int height;
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoItem && String.valueOf(path).equals(String.valueOf(((VideoItem) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
