/*
 * Holds the reply of a status request for one printer: data carries serial, id, manager flag,
 * status and type, and user carries a display record. Jackson fills the fields through the
 * snake_case setters. The toString methods build a log line from the top level down into
 * DataEntity.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * ignoreUnknown applies to this class's keys only. Keys inside data or user follow the mapper's
 * own settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrinterStatusBean extends BaseBean {
    /**
     * msg : ok
     * code : 0
     * data : {"serial":"","id":1,"is_manager":1,"status":0}
     * time :
     * user : {"id":1,"status":1,"sex":0,"user_nickname":"","head_img":"","user_level":0,"user_type":0}
     */

    private String msg;
    private String code;
    private DataEntity data;
    /**
     * Primitive int, so a missing time key gives 0.
     */
    private int time;
    private UserEntity user;

    @Override
    public String toString() {
        // user goes through UserEntity's inherited Object.toString, since UserEntity defines none,
        // so only data shows its values. For example serial "A1", id 1, is_manager 1 and status 0
        // print as data=DataEntity{serial='A1', id=1, is_manager=1, status=0}.
        return "PrinterStatusBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                ", time=" + time +
                ", user=" + user +
                '}';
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

    public class DataEntity {
        /**
         * serial :
         * id : 1
         * is_manager : 1
         * status : 0
         */

        private String serial;
        private int id;
        /**
         * Held as an int, with 1 in the sample. The class gives it no boolean meaning, so callers
         * decide how to test it.
         */
        private int is_manager;
        private int status;
        /**
         * Has a getter but no setter and is not in the sample. DataEntity.toString does not print
         * it, so a logged line never shows type.
         */
        private int type;

        public int getType() {
            return type;
        }

        @Override
        public String  toString() {
            return "DataEntity{" +
                    "serial='" + serial + '\'' +
                    ", id=" + id +
                    ", is_manager=" + is_manager +
                    ", status=" + status +
                    '}';
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSerial() {
            return serial;
        }

        public int getId() {
            return id;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Display block under the user key. Absent numeric keys read back as 0.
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
