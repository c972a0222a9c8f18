package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @function: 意见反馈详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdeaRecordDetailsBean extends BaseBean {

    private String msg;
    private String code;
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

    public static class DataEntity {
        private String body;
        private String create_time;
        private String update_time;
        private String replay;
        /**
         * Picture addresses attached to the feedback; null when the key is absent.
         */
        private List<String> thumb;
        /**
         * 1 when the service has replied; any other value hides the reply block.
         */
        private int is_replay;

        public void setBody(String body) {
            this.body = body;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setReplay(String replay) {
            this.replay = replay;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public void setIs_replay(int is_replay) {
            this.is_replay = is_replay;
        }

        public String getBody() {
            return body;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getReplay() {
            return replay;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public int getIs_replay() {
            return is_replay;
        }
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
