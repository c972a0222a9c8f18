package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @function: 添加设备
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDevicebBean extends BaseBean {

    private String msg;
    private String code;
    /**
     * Only code and msg are read. Declared as a list like the other code-only replies,
     * so the server sends [] (or null) here; a JSON object would fail the Gson parse.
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
     * The logged-in user the server echoes with every reply; nothing reads it.
     */
    public static class UserEntity {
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
