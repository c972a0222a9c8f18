/*
 * Holds the parsed reply of a login made through another account: msg and code report the outcome,
 * data wraps a userinfo record with profile and session fields, and user repeats a short display
 * record. Jackson fills each level through the setters, whose snake_case names after "set" match
 * the reply keys, building this class, then DataEntity, then UserinfoEntity. Nothing is checked or
 * derived here. Callers walk getData().getUserinfo() and must handle null at each step when a key
 * is absent.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * ignoreUnknown covers keys at this top level only. DataEntity, UserinfoEntity and UserEntity
 * carry no such annotation, so a key inside them that has no property is handled by however the
 * mapper is configured.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OtherLoginBean extends BaseBean {
    /**
     * msg : ok
     * code : 0
     * data : {"userinfo":{"id":14,"user_name":"","head_img":"",
     * "sex":0,"mobile":"","user_token":"","client_id":"","user_nickname":"",
     * "wx_unionid":"","invite_code":"","autograph":"","is_finger":"","address":"","address_code":"",
     * "birthday":"","user_level":"0","user_email":"","user_type":1}}
     * time :
     * user : {"id":14,"status":1,"head_img":"",
     * "user_nickname":"","sex":0,"user_level":0,"user_type":1}
     */

    private String msg;
    /**
     * A String, so an outcome check compares text such as "0" rather than a number.
     */
    private String code;
    private DataEntity data;
    /**
     * Primitive int, so an absent time key reads back as 0.
     */
    private int time;
    /**
     * Short display record kept apart from data.userinfo. Both hold id, nickname, head_img, sex,
     * level and type, and nothing here keeps the two in step.
     */
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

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

    /**
     * Only wraps the userinfo key. If data arrives without userinfo, getUserinfo() returns null.
     */
    public class DataEntity {
        /**
         * userinfo : {"id":14,"user_name":"","head_img":"",
         * "sex":0,"mobile":"","user_token":"","client_id":"","user_nickname":"","wx_unionid":
         * "","invite_code":"","autograph":"","is_finger":"","address":"","address_code":"","birthday":"",
         * "user_level":"0","user_email":"","user_type":1}
         */

        private UserinfoEntity userinfo;

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        /**
         * Full profile returned at login. Here id, sex, birthday, user_level and user_type are
         * primitive ints, while PhoneLoginBean holds the same keys as Strings, so values from the
         * two login replies need converting before they are compared. The sample's wx_unionid key
         * has no field in this class.
         */
        public class UserinfoEntity {
            /**
             * id : 14
             * user_name :
             * head_img :
             * sex : 0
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
             * user_type : 1
             */

            private int id;
            private String user_name;
            private String head_img;
            private int sex;
            private String mobile;
            /**
             * Stored exactly as received. Nothing in this class trims it or checks its length or
             * form.
             */
            private String user_token;
            private String client_id;
            private String user_nickname;
            private String invite_code;
            private String autograph;
            private String is_finger;
            private String address;
            private String address_code;
            /**
             * Primitive int, so a reply without birthday reads back as 0, the same value as one
             * that sends 0.
             */
            private int birthday;
            private int user_level;
            private String user_email;
            /**
             * The sample shows 1 here, while the sample in MyInfoBean shows 0. The class stores
             * whatever number arrives and gives no meaning to any value.
             */
            private int user_type;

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

    /**
     * Same shape as MyInfoBean's UserEntity but a separate inner class, so an instance of one
     * cannot be passed where the other is expected. Its ints default to 0 for absent keys.
     */
    public class UserEntity {
        /**
         * id : 14
         * status : 1
         * head_img :
         * user_nickname :
         * sex : 0
         * user_level : 0
         * user_type : 1
         */

        private int id;
        private int status;
        private String head_img;
        private String user_nickname;
        private int sex;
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
