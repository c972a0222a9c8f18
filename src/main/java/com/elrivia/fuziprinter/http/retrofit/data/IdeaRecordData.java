/*
 * Holds one submitted record: body, contact, type and status, reply fields, timestamps as text,
 * and a list of thumb strings. Gson maps each field to the key named in its @SerializedName
 * annotation and fills the fields directly. The setters therefore only matter for code that builds
 * or edits a record by hand. IdeaRecordDetailsData carries the same eleven fields without
 * annotations and types thumb as List<?>.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdeaRecordData {
    /**
     * Each key equals its field name, which pins the JSON name so that renaming the Java field
     * leaves parsing unchanged.
     */
    @SerializedName("update_time")
    private String update_time;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("contact")
    private String contact;
    @SerializedName("is_replay")
    private int is_replay;
    @SerializedName("id")
    private int id;
    @SerializedName("replay")
    private String replay;
    @SerializedName("type")
    private String type;
    @SerializedName("body")
    private String body;
    @SerializedName("status")
    private int status;
    /**
     * Stays null when the key is absent and becomes an empty list for [], so callers must handle
     * both cases before iterating.
     */
    @SerializedName("thumb")
    private List<String> thumb;

    /**
     * Prints thumb right after user_id, not in declaration order. The list shows through its own
     * toString, for example thumb=[a.png, b.png], or thumb=null when unset.
     */
    @Override
    public String toString() {
        return "IdeaRecordData{" +
                "update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", user_id=" + user_id +
                ", thumb=" + thumb +
                ", contact='" + contact + '\'' +
                ", is_replay=" + is_replay +
                ", id=" + id +
                ", replay='" + replay + '\'' +
                ", type='" + type + '\'' +
                ", body='" + body + '\'' +
                ", status=" + status +
                '}';
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getThumb.
     */
    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setIs_replay(int is_replay) {
        this.is_replay = is_replay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public String getContact() {
        return contact;
    }

    public int getIs_replay() {
        return is_replay;
    }

    public int getId() {
        return id;
    }

    public String getReplay() {
        return replay;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public int getStatus() {
        return status;
    }
}
