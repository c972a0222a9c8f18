/*
 * Wraps one DeviceInfoBean.DataEntity as an event payload, held by reference in a public field.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.http.retrofit.bean.DeviceInfoBean;

public class DeviceInfoEvent {

    public DeviceInfoBean.DataEntity infoBeanData;

    public DeviceInfoEvent(DeviceInfoBean.DataEntity infoBeanData) {
        this.infoBeanData = infoBeanData;
    }

}
