/*
 * Carries one int code, refreshDefaultDevice, in a public field.
 */
package com.elrivia.fuziprinter.event;

public class RefreshDefaultDeviceEvent {

    public int refreshDefaultDevice;

    public RefreshDefaultDeviceEvent(int refreshDefaultDevice) {
        this.refreshDefaultDevice = refreshDefaultDevice;
    }
}
