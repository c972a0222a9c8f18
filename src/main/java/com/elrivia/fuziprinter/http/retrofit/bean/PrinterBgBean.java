/*
 * Holds the reply of a request that returns a background image: msg and code give the outcome,
 * data carries a single image string and user a display record. The fields carry both Jackson's
 * ignoreUnknown and Gson's SerializedName, and each library reads only its own annotations. Values
 * are stored as received, with no checks.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrinterBgBean extends BaseBean {
    /**
     * msg : ok
     * code : 0
     * data : {"image":""}
     * time :
     * user : {"id":31,"status":1,"head_img":"","user_nickname":"","sex":0,"user_level":0,"user_type":0}
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Each SerializedName value equals its field name, so under Gson it changes no mapping now. It
     * pins the JSON key so that renaming the Java field keeps the binding.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private DataEntity data;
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
     * image is held as a plain String, and nothing here checks its form. It is null when the reply
     * omits the key.
     */
    public class DataEntity {
        /**
         * image : URL of the background image
         */
        @SerializedName("image")
        private String image;

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Same shape as the other beans' UserEntity, with the same pinned names. Absent numeric keys
     * read back as 0 because the fields are primitive ints.
     */
    public class UserEntity {
        /**
         * id : 31
         * status : 1
         * head_img :
         * user_nickname :
         * sex : 0
         * user_level : 0
         * user_type : 0
         */
        @SerializedName("id")
        private int id;
        @SerializedName("status")
        private int status;
        @SerializedName("head_img")
        private String head_img;
        @SerializedName("user_nickname")
        private String user_nickname;
        @SerializedName("sex")
        private int sex;
        @SerializedName("user_level")
        private int user_level;
        @SerializedName("user_type")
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
