/*
 * Stand-in for the material dialog library: the dialog's buttons.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}
