package app.expand;

/** Marker for views whose expanded state can be saved and restored. */
public interface Expandable {
}
