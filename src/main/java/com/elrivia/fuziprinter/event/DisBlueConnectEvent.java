/*
 * Carries one int code, disBlue, in a public field.
 */
package com.elrivia.fuziprinter.event;

public class DisBlueConnectEvent {

    public int disBlue;

    public DisBlueConnectEvent(int disBlue) {
        this.disBlue = disBlue;
    }
}
