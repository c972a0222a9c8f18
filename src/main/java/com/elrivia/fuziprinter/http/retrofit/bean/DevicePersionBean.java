/*
 * Carries one page of a DevicePersionData list reply: the top-level status fields and user summary
 * wrap a DataEntity holding paging counters and the entries for this page. The shape matches the
 * device-list bean, but the element type differs and none of these classes implements
 * Serializable. Gson reads keys through @SerializedName and Jackson through the setter names, and
 * no value is checked or derived.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.elrivia.fuziprinter.http.retrofit.data.DevicePersionData;

import java.util.List;

/**
 * @filename: DevicePersionBean
 * @function: 设备的人员
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DevicePersionBean extends BaseBean {
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private String code;
    @SerializedName("time")
    private int time;
    @SerializedName("user")
    private UserEntity user;
    /**
     * Declared after user, but Gson and Jackson match by key name, so field order has no effect on
     * parsing.
     */
    @SerializedName("data")
    private DataEntity data;

    /**
     * Returns the stored DataEntity reference, null when the response carried no data object.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Setters are not used by Gson, which assigns fields directly; they serve Jackson and manual
     * construction.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }


    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public int getTime() {
        return time;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * A separate type from the other beans' UserEntity despite the identical fields, and a
     * non-static inner class that needs an enclosing bean to be created.
     */
    public class UserEntity {
        @SerializedName("id")
        private int id;
        @SerializedName("head_img")
        private String head_img;
        @SerializedName("user_nickname")
        private String user_nickname;
        /**
         * sex and the int codes after it are kept raw; an absent key yields 0.
         */
        @SerializedName("sex")
        private int sex;
        @SerializedName("user_level")
        private int user_level;
        @SerializedName("user_type")
        private int user_type;
        @SerializedName("status")
        private int status;

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getSex() {
            return sex;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getUser_level() {
            return user_level;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Paging counters are copied as sent and never recomputed; missing keys leave them at 0.
     */
    public class DataEntity {
        @SerializedName("current_page")
        private int current_page;
        @SerializedName("per_page")
        private int per_page;
        @SerializedName("total")
        private int total;
        @SerializedName("last_page")
        private int last_page;
        /**
         * Holds only the current page's entries; null when the key is absent, empty when the
         * server sends an empty array.
         */
        @SerializedName("data")
        private List<DevicePersionData> data;

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DevicePersionData> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Hands out the internal list without copying, so edits by the caller change this bean's
         * data.
         */
        public List<DevicePersionData> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getCurrent_page() {
            return current_page;
        }
    }
}
