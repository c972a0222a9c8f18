/*
 * Carries one string, printerBg, in a public field.
 */
package com.elrivia.fuziprinter.event;

public class PrinterBgEvent {

    public String printerBg;

    public PrinterBgEvent(String printerBg) {
        this.printerBg = printerBg;
    }
}
