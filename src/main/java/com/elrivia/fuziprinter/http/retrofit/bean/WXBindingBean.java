/*
 * Holds one decoded reply with msg, code and time at the top level, a user value kept as plain
 * text, and a data object that wraps a single userinfo record of profile and account attributes.
 * Jackson fills the chain of outer bean, then DataEntity, then UserinfoEntity through snake_case
 * setters that match the JSON keys. Callers walk the same chain back, as in
 * getData().getUserinfo().getUser_token(). Any link may be null, so each level must be checked
 * before stepping down.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are skipped for this outer class only. DataEntity and UserinfoEntity carry no such
 * annotation of their own.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WXBindingBean extends BaseBean {
    private String msg;
    private String code;
    private DataEntity data;
    private int time;
    /**
     * Typed as a String, unlike UserChangePrinterBean where user is an object, so a JSON object
     * under this key will not bind here.
     */
    private String user;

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

    public void setUser(String user) {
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

    public String getUser() {
        return user;
    }

    /**
     * A non-static inner class that holds only the userinfo reference. It adds one level of
     * nesting between the reply and the profile record.
     */
    public class DataEntity {
        private UserinfoEntity userinfo;

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        /**
         * Nested two levels deep and non-static, so it is tied to a DataEntity, which in turn is
         * tied to a WXBindingBean. Building one by hand takes bean.new DataEntity() and then
         * data.new UserinfoEntity().
         */
        public class UserinfoEntity {
            private int birthday;
            private String address_code;
            private String user_email;
            private String address;
            private String user_name;
            private String head_img;
            private int sex;
            private String mobile;
            private String autograph;
            /**
             * is_finger is a String while the fields around it are ints, so it must be compared as
             * text.
             */
            private String is_finger;
            private String client_id;
            private int user_type;
            private String user_nickname;
            private int user_level;
            private String user_token;
            private int id;
            private String invite_code;

            /**
             * Each setter stores its argument as given, with no trimming, null check or range
             * check. Absent keys leave ints at 0 and Strings at null.
             */
            public void setBirthday(int birthday) {
                this.birthday = birthday;
            }

            public void setAddress_code(String address_code) {
                this.address_code = address_code;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            public void setIs_finger(String is_finger) {
                this.is_finger = is_finger;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public int getBirthday() {
                return birthday;
            }

            public String getAddress_code() {
                return address_code;
            }

            public String getUser_email() {
                return user_email;
            }

            public String getAddress() {
                return address;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public int getSex() {
                return sex;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAutograph() {
                return autograph;
            }

            public String getIs_finger() {
                return is_finger;
            }

            public String getClient_id() {
                return client_id;
            }

            public int getUser_type() {
                return user_type;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public int getUser_level() {
                return user_level;
            }

            public String getUser_token() {
                return user_token;
            }

            public int getId() {
                return id;
            }

            public String getInvite_code() {
                return invite_code;
            }
        }
    }
}
