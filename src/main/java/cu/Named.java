package cu;

/**
 * Anything with a name that the folder-name comparator can order.
 */
public interface Named {
    String getName();
}
