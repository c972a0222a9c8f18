/*
 * Carries a single int print id in a public field.
 */
package com.elrivia.fuziprinter.event;

public class PrintIdEvent {
    public int printId;

    public PrintIdEvent(int printId) {
        this.printId = printId;
    }
}
