/*
 * Holds a parsed server reply of a message, a status code, a time value, a user block and an
 * untyped data list. Gson maps keys through @SerializedName names equal to the field names, and
 * Jackson skips keys the class does not declare. Setters store whatever they receive without
 * checks.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateFirmwareBean extends BaseBean {

    @SerializedName("msg")
    private String msg;
    /**
     * Text, not a number: compare status codes with String.equals.
     */
    @SerializedName("code")
    private String code;
    /**
     * Elements arrive as generic JSON values (maps, strings, numbers) because of the wildcard
     * type. A non-array "data" value makes parsing fail, and an absent one leaves null.
     */
    @SerializedName("data")
    private List<?> data;
    /**
     * An absent time key reads as 0.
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

    public void setData(List<?> data) {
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

    public List<?> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * This has the same field set as the user blocks of the other reply beans but is a separate
     * class, so an instance cannot be assigned to another bean's user field without copying the
     * values.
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
