package app.expand;

/** SKELETON: to be written (issue 6). */
public interface Expandable {
}
