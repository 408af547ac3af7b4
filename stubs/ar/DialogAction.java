/*
 * Stand-in for the material dialog library: the dialog's buttons.
 */
package ar;

public enum DialogAction {
    POSITIVE
}
