/*
 * Holds an auth code string and a serial string, passed together as one event.
 */
package com.elrivia.fuziprinter.event;

public class AuthSuccessEvent {
    public String autoCode;

    public String serial;


    public AuthSuccessEvent(String autoCode, String serial) {
        this.autoCode = autoCode;

        this.serial = serial;


    }
}
