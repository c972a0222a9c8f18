/*
 * Holds an int wxType with the wxCode and wxState strings, all public and set in constructor
 * order.
 */
package com.elrivia.fuziprinter.event;

public class WXLoginEvent {

    public int wxType;
    public String wxCode;
    public String wxState;

    public WXLoginEvent(int wxType ,String wxCode, String wxState) {
        this.wxType = wxType;
        this.wxCode = wxCode;
        this.wxState = wxState;
    }
}
