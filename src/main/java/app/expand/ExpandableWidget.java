package app.expand;

/**
 * Expandable widget contract.
 */
public interface ExpandableWidget extends Expandable {}
