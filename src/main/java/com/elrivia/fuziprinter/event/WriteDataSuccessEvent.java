/*
 * Pairs the connection type code with a result string in public fields.
 */
package com.elrivia.fuziprinter.event;

//写入WiFi信息成功事件
public class WriteDataSuccessEvent {

    public int connectType;
    public String writeDataSuccess;

    public WriteDataSuccessEvent(int connectType, String writeDataSuccess) {
        this.connectType = connectType;
        this.writeDataSuccess = writeDataSuccess;

    }
}
