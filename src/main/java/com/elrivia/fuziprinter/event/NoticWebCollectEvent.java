/*
 * Carries one int code, noticWebCollect, in a public field.
 */
package com.elrivia.fuziprinter.event;

public class NoticWebCollectEvent {

    public int noticWebCollect;

    public NoticWebCollectEvent(int noticWebCollect) {
        this.noticWebCollect = noticWebCollect;
    }
}
