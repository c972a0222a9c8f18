package com.elrivia.fuziprinter.http.retrofit.bean;

/**
 * A payment option of PayTypeDialog. The icon is a local resource (iconInt) unless iconStr holds a
 * URL; payType is the name sent with the order (e.g. "WXPay").
 */
public class PayTypeBean {
    private int iconInt;
    private String iconStr;
    private String typeStr;
    private int typeInt;
    private String payType;
    private boolean selected;

    public PayTypeBean(int iconInt, String typeStr, int typeInt) {
        this.iconInt = iconInt;
        this.typeStr = typeStr;
        this.typeInt = typeInt;
    }

    public int getIconInt() {
        return iconInt;
    }

    public String getIconStr() {
        return iconStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
