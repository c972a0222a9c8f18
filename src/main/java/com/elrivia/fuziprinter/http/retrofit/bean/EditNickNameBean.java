/*
 * Holds a reply that, besides the usual status text, code, time and user summary, wraps a fuller
 * user record in data.userinfo. Gson reads each key by field name, since no @SerializedName is
 * present, and Jackson binds through the setters. The nested record and the top-level summary are
 * separate objects filled from separate keys, and nothing here keeps them in sync, so a caller
 * must choose which of the two to read.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @filename: EditNickNameBean
 * @function: 修改用户昵称
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditNickNameBean extends BaseBean {

    /**
     * The field names double as JSON keys, so renaming any field means its key is no longer read
     * and the field stays at its default.
     */
    private String msg;
    private String code;
    /**
     * Null unless the response has a data object, so getData().getUserinfo() needs a null check at
     * each step.
     */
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
     * Only wraps the userinfo object; as a non-static inner class, creating one by hand needs
     * bean.new DataEntity().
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
         * Nested two levels deep as inner classes: building one by hand needs an enclosing
         * DataEntity, as in data.new UserinfoEntity().
         */
        public class UserinfoEntity {
            private int id;
            private String user_name;
            private String user_email;
            private String invite_code;
            private String address_code;
            private String address;
            private String head_img;
            private String user_nickname;
            private String mobile;
            /**
             * sex, birthday, user_level and user_type are ints: an absent key gives 0, and a
             * birthday sent as a non-numeric string makes Gson fail the whole parse.
             */
            private int sex;
            private int birthday;
            private String autograph;
            private int user_level;
            private int user_type;
            /**
             * is_finger is a string, not a boolean, so callers compare its text; its values are
             * not interpreted here.
             */
            private String is_finger;
            /**
             * client_id and user_token are kept as plain strings exactly as received, with no
             * processing in this class.
             */
            private String client_id;
            private String user_token;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public void setAddress_code(String address_code) {
                this.address_code = address_code;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            /**
             * mobile and the other contact strings are stored as sent, without format checks.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setBirthday(int birthday) {
                this.birthday = birthday;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public void setIs_finger(String is_finger) {
                this.is_finger = is_finger;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            /**
             * Getters return the stored values without defaults, so unset strings come back null.
             */
            public int getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_email() {
                return user_email;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public String getAddress_code() {
                return address_code;
            }

            public String getAddress() {
                return address;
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

            public int getSex() {
                return sex;
            }

            public int getBirthday() {
                return birthday;
            }

            public String getAutograph() {
                return autograph;
            }

            public int getUser_level() {
                return user_level;
            }

            public int getUser_type() {
                return user_type;
            }

            public String getIs_finger() {
                return is_finger;
            }

            public String getClient_id() {
                return client_id;
            }

            public String getUser_token() {
                return user_token;
            }
        }
    }

    /**
     * A lighter user summary read from the top-level user key; it repeats some of UserinfoEntity's
     * fields but is a separate type and object.
     */
    public class UserEntity {
        private int id;
        private String head_img;
        private String user_nickname;
        private int sex;
        private int user_level;
        private int user_type;
        private int status;

        /**
         * Setters here, as elsewhere in the bean, are skipped by Gson's field-based parsing.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUser_level() {
            return user_level;
        }

        public int getUser_type() {
            return user_type;
        }

        /**
         * status exists only in this summary, not in UserinfoEntity, so it cannot be read from the
         * nested record.
         */
        public int getStatus() {
            return status;
        }
    }


}
