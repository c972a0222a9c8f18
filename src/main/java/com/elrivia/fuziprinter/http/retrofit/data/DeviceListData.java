/*
 * Holds one device record from a list reply: addresses, serials, modes, battery, status and
 * ownership values, plus a boolean isSele. It shares most fields with
 * UserChangePrinterBean.DataEntity. It adds link_status, active_time, wifi_name and isSele, and
 * has no busy or online. Every field is a String, an int or a boolean, so the record passes
 * through Java serialization with no custom handling. The accessors just read and write the
 * fields.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a member changes it, and instances serialized before the change then fail
 * to read back.
 */
public class DeviceListData implements Serializable {
    private int thickness;
    private int link_status;
    private String voice_serial;
    private int battery;
    private String wifi_ip;
    private String mac_ip;
    private String update_time;
    private String active_time;
    private int voice_limit;
    private String model;
    private int id;
    private int default_mode;
    private String create_time;
    private int type_id;
    private int sku_id;
    private int sort;
    private int is_manager;
    private String print_procedure;
    private String equipment_serial;
    private String voice_procedure;
    private String serial;
    private int user_id;
    private String name;
    private String bluetooth_ip;
    private String support_mode;
    private int status;
    /**
     * Its accessors are isSele() and setSele(), so accessor-based tools see a property named sele,
     * while field-based tools see isSele. Keep both spellings in mind when renaming.
     */
    private boolean isSele;
    private String wifi_name;
    private int busy_status;
    private String image;

    /**
     * Prints the fields from thickness through isSele in declaration order, Strings quoted and
     * ints bare, for example battery=80, model='A', isSele=false. wifi_name, busy_status and image
     * are not included in the text.
     */
    @Override
    public String toString() {
        return "DeviceListData{" +
                "thickness=" + thickness +
                ", link_status=" + link_status +
                ", voice_serial='" + voice_serial + '\'' +
                ", battery=" + battery +
                ", wifi_ip='" + wifi_ip + '\'' +
                ", mac_ip='" + mac_ip + '\'' +
                ", update_time='" + update_time + '\'' +
                ", active_time='" + active_time + '\'' +
                ", voice_limit=" + voice_limit +
                ", model='" + model + '\'' +
                ", id=" + id +
                ", default_mode=" + default_mode +
                ", create_time='" + create_time + '\'' +
                ", type_id=" + type_id +
                ", sku_id=" + sku_id +
                ", sort=" + sort +
                ", is_manager=" + is_manager +
                ", print_procedure='" + print_procedure + '\'' +
                ", equipment_serial='" + equipment_serial + '\'' +
                ", voice_procedure='" + voice_procedure + '\'' +
                ", serial='" + serial + '\'' +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", bluetooth_ip='" + bluetooth_ip + '\'' +
                ", support_mode='" + support_mode + '\'' +
                ", status=" + status +
                ", isSele=" + isSele +
                '}';
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public int getBusy_status() {
        return busy_status;
    }

    public void setBusy_status(int busy_status) {
        this.busy_status = busy_status;
    }

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }

    /**
     * Every setter from here down stores its argument unchanged, with no range, null or duplicate
     * check, so setBattery(150) keeps 150.
     */
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setLink_status(int link_status) {
        this.link_status = link_status;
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

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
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
     * Getters return the fields as stored. String fields are null and int fields 0 for any key
     * absent when the record was filled.
     */
    public int getThickness() {
        return thickness;
    }

    public int getLink_status() {
        return link_status;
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

    public int getIs_manager() {
        return is_manager;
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
