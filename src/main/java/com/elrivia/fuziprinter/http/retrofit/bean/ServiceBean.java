/*
 * Holds a parsed server reply whose data part carries the contact fields qq and phone and an
 * update_time number, beside a message, a status code, a time value and a user block. No field has
 * @SerializedName, so Gson and Jackson both match JSON keys to the field names exactly. The class
 * annotation makes Jackson skip undeclared keys. Setters store values without checks.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceBean extends BaseBean {

    /**
     * The JSON key is the field name itself, so renaming a field stops it from being read without
     * any error. For example, renaming msg to message leaves it null for a reply that still sends
     * "msg".
     */
    private String msg;
    private String code;
    private DataEntity data;
    private int time;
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
     * update_time is an int, so a missing key reads as 0. qq and phone are Strings and stay null
     * when absent.
     */
    public class DataEntity {

        private String qq;
        private int update_time;
        private String phone;

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQq() {
            return qq;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * This has the same user fields as the other reply beans, matched by field name. A missing int
     * reads as 0 and a missing String as null.
     */
    public class UserEntity {

        private int user_type;
        private String head_img;
        private int sex;
        private String user_nickname;
        private int user_level;
        private int id;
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
