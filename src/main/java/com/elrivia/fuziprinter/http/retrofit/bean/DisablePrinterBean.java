/*
 * Holds a reply made of a status text, a code, a time value, a user summary and a data list whose
 * elements have no declared type. Without @SerializedName, Gson uses each field name as the JSON
 * key, so renaming a field changes which key it reads; Jackson binds through the setter names.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @filename: DisablePrinterBean
 * @function: 禁用设备
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisablePrinterBean extends BaseBean {
    private String msg;
    private String code;
    /**
     * With no element type, Gson builds each element generically, objects as maps and numbers as
     * Double; a JSON object in place of an array makes parsing fail.
     */
    private List<?> data;
    private int time;
    private UserEntity user;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Gson bypasses setters, so these only matter to Jackson or to code building the bean by hand.
     */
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
     * The same fields as the other beans' user summaries, but a distinct, non-static inner type
     * bound to its enclosing bean.
     */
    public class UserEntity {
        private int id;
        private String head_img;
        private String user_nickname;
        private int sex;
        private int user_level;
        private int user_type;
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
