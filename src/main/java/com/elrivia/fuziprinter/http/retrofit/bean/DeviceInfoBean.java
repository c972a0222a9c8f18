/*
 * Carries one device-detail reply: the top-level fields hold a status text, a code, a time value,
 * a summary of the requesting user and a DataEntity with the device's own record. Gson fills the
 * fields by reflection, matching each JSON key named in @SerializedName. Jackson ignores that
 * annotation and binds through the setter names, which here give the same keys; keys it does not
 * know are skipped. Nothing is validated or converted: strings stay as sent, absent numeric keys
 * leave 0 and absent objects leave null, so callers must null-check getData() and getUser() before
 * reading nested values.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * @filename: DeviceInfoBean
 * @function: 设备详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInfoBean extends BaseBean {
    @SerializedName("msg")
    private String msg;
    /**
     * Kept as a String, so success checks compare text; Gson also reads a JSON number into it,
     * turning 200 into "200", and a missing key leaves null.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private DataEntity data;
    /**
     * A plain int: an absent key leaves 0, and a number outside the int range makes Gson fail the
     * whole parse rather than truncate it.
     */
    @SerializedName("time")
    private int time;
    /**
     * Each bean declares its own UserEntity, so this type cannot be assigned to the identically
     * shaped UserEntity of the sibling beans.
     */
    @SerializedName("user")
    private UserEntity user;

    /**
     * Gson writes fields directly and bypasses these setters, so logic added to a setter runs only
     * for Jackson or for code that sets values by hand.
     */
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

    /**
     * Returns the stored reference without a copy; it is null when the response had no data key or
     * a JSON null there.
     */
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
     * A non-static inner class: each instance holds a reference to an enclosing DeviceInfoBean,
     * and creating one in code needs bean.new UserEntity().
     */
    public class UserEntity {
        @SerializedName("id")
        private int id;
        @SerializedName("head_img")
        private String head_img;
        @SerializedName("user_nickname")
        private String user_nickname;
        /**
         * sex, user_level, user_type and status are raw integer codes that nothing here
         * interprets; an absent key gives 0, which cannot be told apart from a sent 0.
         */
        @SerializedName("sex")
        private int sex;
        @SerializedName("user_level")
        private int user_level;
        @SerializedName("user_type")
        private int user_type;
        @SerializedName("status")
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

    /**
     * The device record itself, flat with no nested objects; like UserEntity it is a non-static
     * inner class tied to its enclosing bean.
     */
    public class DataEntity {
        @SerializedName("id")
        private int id;
        /**
         * equipment_serial, serial and voice_serial are three independent strings; none is derived
         * from or checked against another.
         */
        @SerializedName("equipment_serial")
        private String equipment_serial;
        @SerializedName("serial")
        private String serial;
        @SerializedName("voice_serial")
        private String voice_serial;
        @SerializedName("user_id")
        private int user_id;
        @SerializedName("sku_id")
        private int sku_id;
        @SerializedName("name")
        private String name;
        @SerializedName("model")
        private String model;
        @SerializedName("status")
        private int status;
        /**
         * create_time and update_time stay as text in whatever format the server sends; no date
         * parsing happens here.
         */
        @SerializedName("create_time")
        private String create_time;
        @SerializedName("update_time")
        private String update_time;
        @SerializedName("sort")
        private int sort;
        @SerializedName("voice_limit")
        private int voice_limit;
        @SerializedName("voice_procedure")
        private String voice_procedure;
        @SerializedName("print_procedure")
        private String print_procedure;
        @SerializedName("type_id")
        private int type_id;
        @SerializedName("busy_status")
        private int busy_status;
        @SerializedName("thickness")
        private int thickness;
        /**
         * support_mode is a string while default_mode is an int, and nothing here checks that the
         * default is one of the supported modes.
         */
        @SerializedName("support_mode")
        private String support_mode;
        @SerializedName("default_mode")
        private int default_mode;
        /**
         * The three address strings are stored as received, with no format check, so any of them
         * may be null or empty.
         */
        @SerializedName("bluetooth_ip")
        private String bluetooth_ip;
        @SerializedName("wifi_ip")
        private String wifi_ip;
        @SerializedName("mac_ip")
        private String mac_ip;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setThickness(int thickness) {
            this.thickness = thickness;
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

        public void setVoice_serial(String voice_serial) {
            this.voice_serial = voice_serial;
        }

        public void setPrint_procedure(String print_procedure) {
            this.print_procedure = print_procedure;
        }

        public void setEquipment_serial(String equipment_serial) {
            this.equipment_serial = equipment_serial;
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

        public void setModel(String model) {
            this.model = model;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDefault_mode(int default_mode) {
            this.default_mode = default_mode;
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

        public void setBusy_status(int busy_status) {
            this.busy_status = busy_status;
        }

        /**
         * Getters hand back the field values as stored; all of them are strings or ints, so
         * callers cannot alter the record through the returned values.
         */
        public String getCreate_time() {
            return create_time;
        }

        public int getThickness() {
            return thickness;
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

        public String getVoice_serial() {
            return voice_serial;
        }

        public String getPrint_procedure() {
            return print_procedure;
        }

        public String getEquipment_serial() {
            return equipment_serial;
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

        public String getModel() {
            return model;
        }

        public int getId() {
            return id;
        }

        public int getDefault_mode() {
            return default_mode;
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

        public int getBusy_status() {
            return busy_status;
        }
    }

}
