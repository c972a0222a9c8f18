/*
 * A plain holder for one list entry: extension, creation time, two URLs and a title as text, plus
 * three ints (is_image, aid, collect_id). It carries no annotations, so whatever maps JSON onto it
 * must use the snake_case names as written. The getters and setters only read and write the
 * fields.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

public class CollectListData {
    private String ext;
    private String create_time;
    private String collect_url;
    private String file_url;
    private String collect_title;
    private int is_image;
    /**
     * aid and collect_id are separate ints, and an absent key leaves each at 0.
     */
    private int aid;
    private int collect_id;

    /**
     * Lists all eight fields in declaration order, Strings quoted and ints bare, for example
     * ext='pdf', is_image=0, aid=3, collect_id=7.
     */
    @Override
    public String toString() {
        return "CollectListData{" +
                "ext='" + ext + '\'' +
                ", create_time='" + create_time + '\'' +
                ", collect_url='" + collect_url + '\'' +
                ", file_url='" + file_url + '\'' +
                ", collect_title='" + collect_title + '\'' +
                ", is_image=" + is_image +
                ", aid=" + aid +
                ", collect_id=" + collect_id +
                '}';
    }

    public int getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setCollect_url(String collect_url) {
        this.collect_url = collect_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setCollect_title(String collect_title) {
        this.collect_title = collect_title;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_image(int is_image) {
        this.is_image = is_image;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getExt() {
        return ext;
    }

    public String getCollect_url() {
        return collect_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getCollect_title() {
        return collect_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_image() {
        return is_image;
    }

    public int getAid() {
        return aid;
    }
}
