/*
 * Describes one plan parsed from JSON: a code, a name, several image and color strings, service
 * protocol text, timestamps, an expiry string and a list of VipPricesBean price options. It also
 * keeps local flags for selection and for a placeholder entry. The outer class ignores unknown
 * JSON properties. Both classes implement Parcelable, and each keeps its writeToParcel,
 * readFromParcel and Parcel constructor in one shared field order. The outer class parcels its
 * price list through the nested class's own writeToParcel and CREATOR.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class VipBean implements Parcelable {
    /**
     * Public no-argument constructor used by Jackson; every field keeps its declared default until
     * a setter runs.
     */
    public VipBean() {
    }

    /**
     * Set through the boolean constructor or setEmptyBean, and written to the parcel as its first
     * byte, 1 for true and 0 for false.
     */
    private boolean isEmptyBean = false;

    private String fullFtpIp;
    private int id;
    private String vipCode;
    private String vipName;
    private String vipOrderPic;
    private String cardPic;
    private String vipCardPic;
    private String detailBackPic;
    private String pricePic;
    private String detailPic;
    private String vipServiceProtocol;
    private String vipWordColor1;
    private String vipWordColor2;
    private String createTime;
    private String updateTime;
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList using
     * VipPricesBean.CREATOR, so a null list comes back as null.
     */
    private List<VipPricesBean> vipPrices;

    /**
     * Starts as an empty string and is not part of the parcel layout, so a copy built by CREATOR
     * always holds the empty string here.
     */
    private String expireDate = "";

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }


    /**
     * Also left out of the parcel: instances made by CREATOR have false here, and readFromParcel
     * leaves the current value unchanged.
     */
    private boolean vipFlag = false;

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * Parceled as the last byte, after the price list; any nonzero byte reads back as true.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEmptyBean() {
        return isEmptyBean;
    }

    public void setEmptyBean(boolean emptyBean) {
        isEmptyBean = emptyBean;
    }

    /**
     * Sets only the placeholder flag. The other strings and the price list stay null and id stays
     * 0, while expireDate is empty and vipFlag is false.
     */
    public VipBean(boolean isEmptyBean) {
        this.isEmptyBean = isEmptyBean;
    }

    public String getFullFtpIp() {
        return fullFtpIp;
    }

    public void setFullFtpIp(String fullFtpIp) {
        this.fullFtpIp = fullFtpIp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipOrderPic() {
        return vipOrderPic;
    }

    public void setVipOrderPic(String vipOrderPic) {
        this.vipOrderPic = vipOrderPic;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getVipCardPic() {
        return vipCardPic;
    }

    public void setVipCardPic(String vipCardPic) {
        this.vipCardPic = vipCardPic;
    }

    public String getDetailBackPic() {
        return detailBackPic;
    }

    public void setDetailBackPic(String detailBackPic) {
        this.detailBackPic = detailBackPic;
    }

    public String getPricePic() {
        return pricePic;
    }

    public void setPricePic(String pricePic) {
        this.pricePic = pricePic;
    }

    public String getDetailPic() {
        return detailPic;
    }

    public void setDetailPic(String detailPic) {
        this.detailPic = detailPic;
    }

    public String getVipServiceProtocol() {
        return vipServiceProtocol;
    }

    public void setVipServiceProtocol(String vipServiceProtocol) {
        this.vipServiceProtocol = vipServiceProtocol;
    }

    public String getVipWordColor1() {
        return vipWordColor1;
    }

    public void setVipWordColor1(String vipWordColor1) {
        this.vipWordColor1 = vipWordColor1;
    }

    public String getVipWordColor2() {
        return vipWordColor2;
    }

    public void setVipWordColor2(String vipWordColor2) {
        this.vipWordColor2 = vipWordColor2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<VipPricesBean> getVipPrices() {
        return vipPrices;
    }

    public void setVipPrices(List<VipPricesBean> vipPrices) {
        this.vipPrices = vipPrices;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go in as single bytes, 1 or 0. The order here, starting with isEmptyBean and ending
     * with isSelected, is the contract that readFromParcel and the Parcel constructor follow field
     * by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isEmptyBean ? (byte) 1 : (byte) 0);
        dest.writeString(this.fullFtpIp);
        dest.writeInt(this.id);
        dest.writeString(this.vipCode);
        dest.writeString(this.vipName);
        dest.writeString(this.vipOrderPic);
        dest.writeString(this.cardPic);
        dest.writeString(this.vipCardPic);
        dest.writeString(this.detailBackPic);
        dest.writeString(this.pricePic);
        dest.writeString(this.detailPic);
        dest.writeString(this.vipServiceProtocol);
        dest.writeString(this.vipWordColor1);
        dest.writeString(this.vipWordColor2);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // Writes a length marker, -1 for a null list, then each element, so the reader must call
        // createTypedArrayList with the matching CREATOR at this same position.
        dest.writeTypedList(this.vipPrices);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing instance in the same order as writeToParcel; expireDate and vipFlag
     * are not in the parcel, so they keep whatever values they held.
     */
    public void readFromParcel(Parcel source) {
        this.isEmptyBean = source.readByte() != 0;
        this.fullFtpIp = source.readString();
        this.id = source.readInt();
        this.vipCode = source.readString();
        this.vipName = source.readString();
        this.vipOrderPic = source.readString();
        this.cardPic = source.readString();
        this.vipCardPic = source.readString();
        this.detailBackPic = source.readString();
        this.pricePic = source.readString();
        this.detailPic = source.readString();
        this.vipServiceProtocol = source.readString();
        this.vipWordColor1 = source.readString();
        this.vipWordColor2 = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        // Returns null when the writer stored a null list; otherwise it returns a new ArrayList
        // built element by element through VipPricesBean.CREATOR.
        this.vipPrices = source.createTypedArrayList(VipPricesBean.CREATOR);
        this.isSelected = source.readByte() != 0;
    }

    /**
     * Used by CREATOR and mirrors readFromParcel line for line, so a change to the field order has
     * to be made in writeToParcel, readFromParcel and here together.
     */
    protected VipBean(Parcel in) {
        this.isEmptyBean = in.readByte() != 0;
        this.fullFtpIp = in.readString();
        this.id = in.readInt();
        this.vipCode = in.readString();
        this.vipName = in.readString();
        this.vipOrderPic = in.readString();
        this.cardPic = in.readString();
        this.vipCardPic = in.readString();
        this.detailBackPic = in.readString();
        this.pricePic = in.readString();
        this.detailPic = in.readString();
        this.vipServiceProtocol = in.readString();
        this.vipWordColor1 = in.readString();
        this.vipWordColor2 = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.vipPrices = in.createTypedArrayList(VipPricesBean.CREATOR);
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up this public static final field by name to rebuild VipBean objects from a
     * Parcel.
     */
    public static final Creator<VipBean> CREATOR = new Creator<VipBean>() {
        @Override
        public VipBean createFromParcel(Parcel source) {
            return new VipBean(source);
        }

        @Override
        public VipBean[] newArray(int size) {
            return new VipBean[size];
        }
    };

    /**
     * One price option in vipPrices, with a month count, a name, real and original prices as
     * floats, a sort value and a local selection flag. It is static so it can be created without
     * an outer VipBean.
     */
    public static class VipPricesBean implements Parcelable {
        public VipPricesBean() {
        }

        private int id;
        private int vipId;
        private int vipMonth;
        private String priceName;
        private float realPrice;
        private float originPrice;
        private int sort;

        /**
         * Starts false and is written first in this class's parcel layout, unlike VipBean, where
         * the selection byte comes last.
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVipId() {
            return vipId;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }

        public int getVipMonth() {
            return vipMonth;
        }

        public void setVipMonth(int vipMonth) {
            this.vipMonth = vipMonth;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public float getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(float realPrice) {
            this.realPrice = realPrice;
        }

        public float getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(float originPrice) {
            this.originPrice = originPrice;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the selection byte first, then three ints, the name string, two floats and the
         * sort int. readFromParcel and the Parcel constructor read the same sequence, and
         * VipBean's writeTypedList calls this method for each list element.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
            dest.writeInt(this.vipId);
            dest.writeInt(this.vipMonth);
            dest.writeString(this.priceName);
            dest.writeFloat(this.realPrice);
            dest.writeFloat(this.originPrice);
            dest.writeInt(this.sort);
        }

        public void readFromParcel(Parcel source) {
            this.isSelected = source.readByte() != 0;
            this.id = source.readInt();
            this.vipId = source.readInt();
            this.vipMonth = source.readInt();
            this.priceName = source.readString();
            this.realPrice = source.readFloat();
            this.originPrice = source.readFloat();
            this.sort = source.readInt();
        }

        /**
         * Called through CREATOR, including by VipBean's createTypedArrayList for each price
         * entry.
         */
        protected VipPricesBean(Parcel in) {
            this.isSelected = in.readByte() != 0;
            this.id = in.readInt();
            this.vipId = in.readInt();
            this.vipMonth = in.readInt();
            this.priceName = in.readString();
            this.realPrice = in.readFloat();
            this.originPrice = in.readFloat();
            this.sort = in.readInt();
        }

        /**
         * Passed to createTypedArrayList in VipBean, so removing or renaming it also breaks
         * parceling of the outer class.
         */
        public static final Creator<VipPricesBean> CREATOR = new Creator<VipPricesBean>() {
            @Override
            public VipPricesBean createFromParcel(Parcel source) {
                return new VipPricesBean(source);
            }

            @Override
            public VipPricesBean[] newArray(int size) {
                return new VipPricesBean[size];
            }
        };
    }
}
