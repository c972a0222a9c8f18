/*
 * Carries a reset type code with host name and password strings in public fields, in the same
 * order as the constructor parameters.
 */
package com.elrivia.fuziprinter.event;

public class WriteReSetNetEvent {

    public int reSetNetType;
    public String reSetNetHostName;
    public String reSetNetHostPas;

    public WriteReSetNetEvent(int reSetNetType, String reSetNetHostName, String reSetNetHostPas) {
        this.reSetNetType = reSetNetType;
        this.reSetNetHostName = reSetNetHostName;
        this.reSetNetHostPas = reSetNetHostPas;
    }
}
