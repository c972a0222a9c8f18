/*
 * Pairs an int connection type with a printer serial string and an int printer id, all in public
 * fields.
 */
package com.elrivia.fuziprinter.event;

/* 改变打印机连接状态*/
public class ConnectTypeEvent {

    public int connectType;
    public String serialNum;
    public int printerId;

    public ConnectTypeEvent(int connectType, String serialNum, int printerId) {
        this.connectType = connectType;
        this.serialNum = serialNum;
        this.printerId = printerId;
    }
}
