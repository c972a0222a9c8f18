/*
 * Holds a parsed server reply whose data is a typed list of UploadMorePhotoData entries, beside a
 * message, a status code, a time value and a user block. Without @SerializedName, JSON keys must
 * match the field names exactly, and Jackson skips keys the class does not declare. Setters store
 * values without checks.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.UploadMorePhotoData;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadMorePhotoBean extends BaseBean {

    /**
     * Because the key is the field name, renaming any field here changes the JSON key that is
     * read, and the old key is then skipped silently.
     */
    private String msg;
    private String code;
    /**
     * The typed list makes the mapper build one UploadMorePhotoData per array element, in reply
     * order. The field is null when "data" is absent and an empty list for an empty array.
     */
    private List<UploadMorePhotoData> data;
    private int time;
    private UserEntity user;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<UploadMorePhotoData> data) {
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

    public List<UploadMorePhotoData> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Fields are matched by name; missing ints read as 0 and missing Strings as null.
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
