/*
 * Contract for a handler that reacts to a back press, returning a boolean.
 */
package com.elrivia.fuziprinter.ui.callback;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
