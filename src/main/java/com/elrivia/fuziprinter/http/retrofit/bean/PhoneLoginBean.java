/*
 * Holds the parsed reply of a login by phone number: msg and code give the outcome, data wraps a
 * userinfo profile, and user is a plain String rather than a nested record. Every userinfo value,
 * numbers included, is kept as a String, which matches the quoted values in the sample reply.
 * Jackson builds the object top down through the snake_case setters, and toString renders the top
 * level for logging.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * ignoreUnknown applies to the keys of this class only. Keys inside data and userinfo follow the
 * mapper's own settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneLoginBean extends BaseBean {
    /**
     * msg : ok
     * code : 0
     * data : {"userinfo":{"id":"1","user_name":"","head_img":"","sex":"","mobile":"","user_token":"","client_id":"",
     * "user_nickname":"","wx_unionid":"","invite_code":"","autograph":"","is_finger":"","address":"","address_code":"",
     * "birthday":"","user_level":"0","user_email":"","user_type":"0"}}
     * time :
     * user : 1
     */

    private String msg;
    private String code;
    private DataEntity data;
    private int time;
    /**
     * A String here, where MyInfoBean and OtherLoginBean map user to an object. The sample carries
     * 1, and an object-valued user key cannot bind to this field.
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

    @Override
    public String toString() {
        // data is appended through DataEntity's inherited Object.toString, since DataEntity
        // defines none, so the text shows a class name and hash code instead of userinfo values.
        // For example msg "ok", code "0" and user "1" print as PhoneLoginBean{msg='ok', code='0',
        // data=...DataEntity@..., time=..., user='1'}. A null msg prints as 'null' inside the
        // quotes.
        return "PhoneLoginBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                ", time=" + time +
                ", user='" + user + '\'' +
                '}';
    }

    /**
     * Only wraps the userinfo key. If data arrives without userinfo, getUserinfo() returns null.
     */
    public class DataEntity {
        /**
         * userinfo : {"id":"1","user_name":"","head_img":"","sex":"","mobile":"","user_token":"","client_id":"",
         * "user_nickname":"","wx_unionid":"","invite_code":"","autograph":"","is_finger":"","address":"",
         * "address_code":"","birthday":"","user_level":"0","user_email":"","user_type":"0"}
         */

        private UserinfoEntity userinfo;

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        /**
         * Numeric-looking keys such as id, sex, user_level and user_type are Strings. Numeric use
         * needs Integer.parseInt, which throws NumberFormatException on the empty strings the
         * sample shows for keys like sex and birthday.
         */
        public class UserinfoEntity {
            /**
             * id : 1
             * user_name :
             * head_img :
             * sex :
             * mobile :
             * user_token :
             * client_id :
             * user_nickname :
             * wx_unionid :
             * invite_code :
             * autograph :
             * is_finger :
             * address :
             * address_code :
             * birthday :
             * user_level : 0
             * user_email :
             * user_type : 0
             */

            private String id;
            private String user_name;
            private String head_img;
            private String sex;
            private String mobile;
            /**
             * Stored as received. This class neither trims nor checks it.
             */
            private String user_token;
            private String client_id;
            private String user_nickname;
            private String invite_code;
            private String autograph;
            private String is_finger;
            private String address;
            private String address_code;
            private String birthday;
            private String user_level;
            private String user_email;
            /**
             * The sample value "0" arrives as text, so compare it with "0".equals(...). Using ==
             * would compare String references.
             */
            private String user_type;

            public void setBirthday(String birthday) {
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

            public void setSex(String sex) {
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

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public String getBirthday() {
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

            public String getSex() {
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

            public String getUser_type() {
                return user_type;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUser_token() {
                return user_token;
            }

            public String getId() {
                return id;
            }

            public String getInvite_code() {
                return invite_code;
            }
        }
    }
}
