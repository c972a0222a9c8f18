/*
 * Carries one page of a device-list reply: the top-level status fields and user summary surround a
 * DataEntity that holds paging counters and the DeviceListData entries for this page. Gson matches
 * JSON keys through @SerializedName and Jackson through the setter names, and nothing computes or
 * cross-checks the counters. Every class here implements Serializable, and because the inner
 * classes keep a reference to their enclosing bean, serializing one of them also carries that bean
 * along.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;

import java.io.Serializable;
import java.util.List;

/**
 * @filename: DeviceListBean
 * @function: 设备列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceListBean extends BaseBean implements Serializable {
    @SerializedName("msg")
    private String msg;
    /**
     * Stored as a String, so a numeric JSON value arrives as its text, and an absent key leaves
     * null.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private DataEntity data;
    @SerializedName("time")
    private int time;
    @SerializedName("user")
    private UserEntity user;

    /**
     * Gson bypasses these setters and writes fields directly; only Jackson or hand-written code
     * calls them.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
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

    public DataEntity getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * A non-static inner class: it carries a hidden reference to its enclosing DeviceListBean, so
     * creating one by hand needs bean.new UserEntity().
     */
    public class UserEntity implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("head_img")
        private String head_img;
        @SerializedName("user_nickname")
        private String user_nickname;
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
     * Paging wrapper whose counters are copied as sent with absent keys left at 0, so if both keys
     * are missing, current_page and last_page both read 0.
     */
    public class DataEntity implements Serializable {
        @SerializedName("current_page")
        private int current_page;
        @SerializedName("per_page")
        private int per_page;
        @SerializedName("total")
        private int total;
        @SerializedName("last_page")
        private int last_page;
        /**
         * Entries for this page only; null if the key is absent or JSON null, while an empty JSON
         * array gives an empty list rather than null.
         */
        @SerializedName("data")
        private List<DeviceListData> data;

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DeviceListData> data) {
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
         * Returns the list object itself, not a copy, so a caller that adds or removes entries
         * changes the contents held by this bean.
         */
        public List<DeviceListData> getData() {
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
