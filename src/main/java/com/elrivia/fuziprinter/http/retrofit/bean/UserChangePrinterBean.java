/*
 * Holds one decoded reply made of a String msg and code, an int time, a record of device
 * attributes (battery, addresses, serials, modes, status) and a small user record. Jackson fills
 * it through the public setters, whose snake_case names give property names equal to the JSON
 * keys, and callers read it back through the matching getters. The outer bean holds one DataEntity
 * in data and one UserEntity in user. No method checks or converts a value, so whatever the
 * payload holds is stored as it comes.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Keys with no matching setter are skipped instead of failing the parse. The annotation covers
 * this outer class only, not DataEntity or UserEntity, which carry none of their own. A key
 * renamed on the server side simply leaves the old field at its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserChangePrinterBean extends BaseBean {
    /**
     * msg and code are both Strings, so a numeric code must be compared as text, for example
     * "1".equals(getCode()) rather than a comparison with the number 1.
     */
    private String msg;
    private String code;
    /**
     * Stays null when the reply has no data key or sends an explicit null, so callers must check
     * getData() before reading any device field.
     */
    private DataEntity data;
    /**
     * A primitive int, so an absent key leaves 0, which cannot be told apart from a sent 0.
     */
    private int time;
    /**
     * Bound as an object, unlike WXBindingBean where user is a String. It can be null in the same
     * cases as data.
     */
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
     * A non-static inner class, so each instance is tied to an enclosing UserChangePrinterBean,
     * and code that builds one by hand needs bean.new DataEntity(). For any key absent at parse
     * time, its int fields read 0 and its String fields read null.
     */
    public class DataEntity {
        private int thickness;
        private String voice_serial;
        private int battery;
        private String wifi_ip;
        private String mac_ip;
        private String update_time;
        private int voice_limit;
        private int busy;
        private String model;
        private int id;
        private int default_mode;
        private String create_time;
        private int type_id;
        private int sku_id;
        private int sort;
        private String print_procedure;
        private String equipment_serial;
        private String voice_procedure;
        private String serial;
        private int user_id;
        private String name;
        private int online;
        private String bluetooth_ip;
        private String support_mode;
        private int status;
        private int is_manager;
        private int busy_status;
        private String image;

        /**
         * Builds a one-line dump in declaration order with Strings in single quotes and ints bare,
         * for example thickness=3, model='A', battery=80. A null String prints as 'null' in
         * quotes, so it looks like the text null. image does not appear in the output.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "thickness=" + thickness +
                    ", voice_serial='" + voice_serial + '\'' +
                    ", battery=" + battery +
                    ", wifi_ip='" + wifi_ip + '\'' +
                    ", mac_ip='" + mac_ip + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", voice_limit=" + voice_limit +
                    ", busy=" + busy +
                    ", model='" + model + '\'' +
                    ", id=" + id +
                    ", default_mode=" + default_mode +
                    ", create_time='" + create_time + '\'' +
                    ", type_id=" + type_id +
                    ", sku_id=" + sku_id +
                    ", sort=" + sort +
                    ", print_procedure='" + print_procedure + '\'' +
                    ", equipment_serial='" + equipment_serial + '\'' +
                    ", voice_procedure='" + voice_procedure + '\'' +
                    ", serial='" + serial + '\'' +
                    ", user_id=" + user_id +
                    ", name='" + name + '\'' +
                    ", online=" + online +
                    ", bluetooth_ip='" + bluetooth_ip + '\'' +
                    ", support_mode='" + support_mode + '\'' +
                    ", status=" + status +
                    ", is_manager=" + is_manager +
                    ", busy_status=" + busy_status +
                    '}';
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getBusy_status() {
            return busy_status;
        }

        public void setBusy_status(int busy_status) {
            this.busy_status = busy_status;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }

        /**
         * Each setter only stores its argument, with no range or null check, so setBattery(-5)
         * keeps -5 and setModel(null) keeps null.
         */
        public void setThickness(int thickness) {
            this.thickness = thickness;
        }

        public void setVoice_serial(String voice_serial) {
            this.voice_serial = voice_serial;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public void setWifi_ip(String wifi_ip) {
            this.wifi_ip = wifi_ip;
        }

        public void setMac_ip(String mac_ip) {
            this.mac_ip = mac_ip;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVoice_limit(int voice_limit) {
            this.voice_limit = voice_limit;
        }

        public void setBusy(int busy) {
            this.busy = busy;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDefault_mode(int default_mode) {
            this.default_mode = default_mode;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setPrint_procedure(String print_procedure) {
            this.print_procedure = print_procedure;
        }

        public void setEquipment_serial(String equipment_serial) {
            this.equipment_serial = equipment_serial;
        }

        public void setVoice_procedure(String voice_procedure) {
            this.voice_procedure = voice_procedure;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setBluetooth_ip(String bluetooth_ip) {
            this.bluetooth_ip = bluetooth_ip;
        }

        public void setSupport_mode(String support_mode) {
            this.support_mode = support_mode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Getters return the stored values unchanged. When the class is written back out as JSON
         * they also name the keys: getWifi_ip yields wifi_ip.
         */
        public int getThickness() {
            return thickness;
        }

        public String getVoice_serial() {
            return voice_serial;
        }

        public int getBattery() {
            return battery;
        }

        public String getWifi_ip() {
            return wifi_ip;
        }

        public String getMac_ip() {
            return mac_ip;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getVoice_limit() {
            return voice_limit;
        }

        public int getBusy() {
            return busy;
        }

        public String getModel() {
            return model;
        }

        public int getId() {
            return id;
        }

        public int getDefault_mode() {
            return default_mode;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType_id() {
            return type_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getSort() {
            return sort;
        }

        public String getPrint_procedure() {
            return print_procedure;
        }

        public String getEquipment_serial() {
            return equipment_serial;
        }

        public String getVoice_procedure() {
            return voice_procedure;
        }

        public String getSerial() {
            return serial;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public String getBluetooth_ip() {
            return bluetooth_ip;
        }

        public String getSupport_mode() {
            return support_mode;
        }

        public int getStatus() {
            return status;
        }
    }


    /**
     * Also a non-static inner class bound to its enclosing bean. It carries seven user attributes;
     * the five ints default to 0 and head_img and user_nickname default to null when absent.
     */
    public class UserEntity {
        private int user_type;
        private String head_img;
        private int sex;
        private String user_nickname;
        private int user_level;
        /**
         * This id is separate from DataEntity's id and user_id: getUser().getId() and
         * getData().getId() read different fields that happen to share a name.
         */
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
