/*
 * Holds one user entry with an id, a name and two int values, is_manager and is_self. Gson binds
 * each field to the key in its @SerializedName annotation and reads and writes the fields
 * directly, not through the setters.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

import com.google.gson.annotations.SerializedName;

public class DevicePersionData {
    /**
     * The keys equal the field names, so renaming a field in Java leaves the JSON key it maps to
     * unchanged.
     */
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("is_manager")
    private int is_manager;
    @SerializedName("is_self")
    private int is_self;

    @Override
    public String toString() {
        return "DevicePersionData{" +
                "user_id=" + user_id +
                ", user_name='" + user_name + '\'' +
                ", is_manager=" + is_manager +
                ", is_self=" + is_self +
                '}';
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public int getIs_self() {
        return is_self;
    }
}
