/*
 * Holds a reply whose data payload is an untyped list, along with the usual msg, code, time and a
 * user display record. Jackson fills the fields through the snake_case setters, and no logic runs
 * in this class.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * ignoreUnknown covers this class's keys only. Keys inside user follow the mapper's own settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintMmolBean extends BaseBean{
    /**
     * msg : ok
     * code : 0
     * data : []
     * time :
     * user : {"id":5,"status":1,"head_img":"","user_nickname":"","sex":0,"user_level":0,"user_type":0}
     */

    private String msg;
    private String code;
    /**
     * Declared with a wildcard, so the mapper picks element types itself and callers can only read
     * elements as Object. The sample's [] gives a list of size 0, while a reply without a data key
     * leaves null.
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
     * Display block under the user key. Primitive ints make absent keys read back as 0.
     */
    public class UserEntity {
        /**
         * id : 5
         * status : 1
         * head_img :
         * user_nickname :
         * sex : 0
         * user_level : 0
         * user_type : 0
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
