/*
 * Event object holding one private int, set only at construction.
 */
package com.elrivia.fuziprinter.event;

public class NoticEvent {
    private int notic;

    public NoticEvent(int notic) {
        this.notic = notic;
    }
}
