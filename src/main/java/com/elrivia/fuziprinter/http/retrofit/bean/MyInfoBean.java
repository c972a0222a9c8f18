/*
 * Holds the parsed reply of a request that returns the signed-in user's profile: msg and code
 * report the outcome, data carries account details and user carries display details. Jackson
 * builds the object through the setters, whose names after "set" give the JSON key; for example
 * setUser_nickname yields the property user_nickname, the same key the server sends. Callers read
 * values through the getters once parsing is done, and nothing here checks or derives any value.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, keys at this top level that have no matching property are skipped
 * instead of failing the parse. The annotation is on this class only, so unknown keys inside data
 * or user follow the mapper's own settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyInfoBean extends BaseBean {
    /**
     * msg : ok
     * code : 0
     * data : {"id":1,"user_name":"","mobile":"","user_nickname":""}
     * time :
     * user : {"id":1,"status":1,"sex":0,"user_nickname":"","head_img":"","user_level":0,"user_type":0}
     */

    private String msg;
    /**
     * Kept as a String, so a status check compares text, e.g. "0".equals(getCode()); the sample
     * reply carries "0" here together with msg "ok".
     */
    private String code;
    private DataEntity data;
    /**
     * Primitive int, so a reply without a time key leaves 0 rather than null.
     */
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
     * Account block under the data key. Its id is a String while UserEntity.id is an int, so one
     * side must be converted before the two ids are compared.
     */
    public class DataEntity {
        /**
         * id : 1
         * user_name :
         * mobile :
         * user_nickname :
         */


        private String id;
        private String user_name;
        private String mobile;
        private String user_nickname;
        /**
         * The fields from qq_unionid down to printer_id do not appear in the sample above; each
         * stays null when the reply leaves its key out.
         */
        private String qq_unionid;
        private String wx_unionid;
        private String head_img_id;
        private String head_img;
        private String printer_id;

        public String getPrinter_id() {
            return printer_id;
        }

        public void setPrinter_id(String printer_id) {
            this.printer_id = printer_id;
        }

        public String getHead_img_id() {
            return head_img_id;
        }

        public void setHead_img_id(String head_img_id) {
            this.head_img_id = head_img_id;
        }

        public void setQq_unionid(String qq_unionid) {
            this.qq_unionid = qq_unionid;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setWx_unionid(String wx_unionid) {
            this.wx_unionid = wx_unionid;
        }

        public String getQq_unionid() {
            return qq_unionid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getId() {
            return id;
        }

        public String getWx_unionid() {
            return wx_unionid;
        }
    }

    /**
     * Display block under the user key. Its numeric attributes are primitive ints, so an absent
     * key reads back as 0 and cannot be told apart from a 0 the server sent.
     */
    public class UserEntity {
        /**
         * id : 1
         * status : 1
         * sex : 0
         * user_nickname :
         * head_img :
         * user_level : 0
         * user_type : 0
         */

        private int id;
        private int status;
        private int sex;
        private String user_nickname;
        private String head_img;
        private int user_level;
        private int user_type;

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
