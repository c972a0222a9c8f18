/*
 * Holds openid, unionid, wxName and headimgurl strings. The constructor takes unionid first and
 * openid second, the reverse of the field declaration order.
 */
package com.elrivia.fuziprinter.event;

public class WxBindingEvent {
    public String openid;
    public String unionid;
    public String wxName;
    public String headimgurl;

    public WxBindingEvent(String unionid, String openid, String wxName, String headimgurl) {
        this.unionid = unionid;
        this.openid = openid;
        this.wxName = wxName;
        this.headimgurl = headimgurl;
    }
}
