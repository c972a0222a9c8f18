/*
 * Carries one int, wxShare, in a public field.
 */
package com.elrivia.fuziprinter.event;

public class WXShareEvent {
    public int wxShare;

    public WXShareEvent(int wxShare) {
        this.wxShare = wxShare;
    }
}
