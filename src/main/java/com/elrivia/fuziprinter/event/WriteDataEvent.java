/*
 * Carries a connection type code with a Wi-Fi user name and password, both kept as plain strings
 * in public fields.
 */
package com.elrivia.fuziprinter.event;

public class WriteDataEvent {

    public int connectType;
    public String wifiUserName;
    public String wifiPassword;

    public WriteDataEvent(int connectType, String wifiUserName, String wifiPassword) {
        this.connectType = connectType;
        this.wifiUserName = wifiUserName;
        this.wifiPassword = wifiPassword;

    }
}
