/*
 * Holds the same eleven fields as IdeaRecordData, but with no @SerializedName annotations and with
 * thumb typed as List<?>. Whatever maps JSON onto it must match the snake_case names as written.
 * The setters store and the getters return values with no checks, and there is no toString of its
 * own.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

import java.util.List;

public class IdeaRecordDetailsData {
    private String update_time;
    private String create_time;
    private int user_id;
    private String contact;
    private int is_replay;
    private int id;
    private String replay;
    private String type;
    private String body;
    private int status;
    /**
     * The element type is unknown here, so each element must be checked or cast before use.
     * IdeaRecordData types the same field as List<String>.
     */
    private List<?> thumb;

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
     * Keeps the caller's list itself, so any change made to it afterwards shows through getThumb.
     */
    public void setThumb(List<?> thumb) {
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

    public List<?> getThumb() {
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
