/*
 * Holds the QQ union id, nickname and qqHeadImgurl strings. The constructor takes the nickname
 * before qqHeadImgurl, which differs from the field order.
 */
package com.elrivia.fuziprinter.event;

public class QQBindingEvent {
    public String qqUnionId;
    public String qqHeadImgurl;
    public String qqNickName;

    public QQBindingEvent(String qqUnionId, String qqNickName, String qqHeadImgurl) {
        this.qqUnionId = qqUnionId;
        this.qqNickName = qqNickName;
        this.qqHeadImgurl = qqHeadImgurl;
    }
}
