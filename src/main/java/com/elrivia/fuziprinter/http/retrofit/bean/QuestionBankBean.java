/*
 * Holds one parsed server reply whose data part is a page of question records with paging
 * counters, next to a message, a status code, a time value and a user block. A JSON mapper fills
 * the fields by key: Gson uses the @SerializedName names and Jackson uses the field names, which
 * are the same here. The class annotation makes Jackson skip keys the class does not declare
 * instead of failing. Callers reach the records through getData().getData() and use the page
 * fields to tell whether more pages follow. Setters store values without checks, so null is kept
 * as given.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionBankBean extends BaseBean {

    @SerializedName("msg")
    private String msg;
    /**
     * The code is kept as text, so status checks must use String.equals; == compares object
     * identity and fails for two equal codes read from JSON.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private DataEntity data;
    /**
     * If the reply has no time key, this stays at 0, the int default, rather than becoming null.
     */
    @SerializedName("time")
    private int time;
    @SerializedName("user")
    private UserEntity user;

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
     * per_page and current_page are Strings while total and last_page are ints, so comparing the
     * current page with the last page needs a parse first. For example, Integer.parseInt("3") == 3
     * marks the last of three pages.
     */
    public class DataEntity {
        @SerializedName("per_page")
        private String per_page;
        @SerializedName("total")
        private int total;
        /**
         * This uses the same key, "data", as the outer field, one level down. It is null when the
         * key is absent, so check it before iterating.
         */
        @SerializedName("data")
        private List<QuestionBankData> data;
        @SerializedName("last_page")
        private int last_page;
        @SerializedName("current_page")
        private String current_page;

        /**
         * The list part of this debug string comes from the list's own toString.
         */
        @Override
        public String toString() {
            return "DataEntity{per_page='" + per_page + '\'' + ", total=" + total + ", data=" + data + ", last_page=" + last_page + ", current_page='" + current_page + '\'' + '}';
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<QuestionBankData> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public List<QuestionBankData> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getCurrent_page() {
            return current_page;
        }

    }

    /**
     * Int fields such as sex, user_level and status read as 0 when their keys are missing, so a
     * real 0 cannot be told apart from an absent value.
     */
    public class UserEntity {

        @SerializedName("user_type")
        private int user_type;
        @SerializedName("head_img")
        private String head_img;
        @SerializedName("sex")
        private int sex;
        @SerializedName("user_nickname")
        private String user_nickname;
        @SerializedName("user_level")
        private int user_level;
        @SerializedName("id")
        private int id;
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
}
