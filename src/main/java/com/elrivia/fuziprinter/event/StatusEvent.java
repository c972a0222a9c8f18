/*
 * Carries a single int status in a public field set at construction.
 */
package com.elrivia.fuziprinter.event;

public class StatusEvent {
    public int status;

    public StatusEvent(int status){
        this.status = status;
    }
}
