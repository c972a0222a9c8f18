/*
 * Wraps one DeviceListData item, held by reference, for delivery as a single event.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;

public class PrinterDataEvent {

    public DeviceListData itemData;

    public PrinterDataEvent(DeviceListData itemData) {
        this.itemData = itemData;
    }

}
