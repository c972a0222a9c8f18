/*
 * Carries a single int scan code in a public field set at construction.
 */
package com.elrivia.fuziprinter.event;

public class ScanEvent {
    public int ScanEventCode;

    public ScanEvent(int ScanEventCode){
        this.ScanEventCode = ScanEventCode;
    }
}
