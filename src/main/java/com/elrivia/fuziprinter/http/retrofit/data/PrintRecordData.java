/*
 * Holds one print record reply, each field bound to a JSON key by Gson's @SerializedName, with a
 * setter and getter per field and a toString that lists them all. Values are stored exactly as
 * set, with no checks or conversion. The class has only the implicit no-argument constructor, so
 * when Gson builds it, any key absent from a reply leaves an int field at 0 and a String field at
 * null.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

import com.google.gson.annotations.SerializedName;

public class PrintRecordData {

    /**
     * file_count : 1
     * ext : pdf
     * create_time : 2023-06-28 19:26:43
     * thickness : 8
     * fail_id : 0
     * count : 1
     * type : 2
     * path : /static/public/application/portal/static/images/pdf.png
     * is_collect : 0
     * update_time : 2023-06-28 19:26:43
     * user_id : 761
     * count_finish : 1
     * file_id : 595
     * name : PDF
     * is_image : 0
     * printer_id : 1386
     * id : 1102
     * status : 0
     */

    @SerializedName("file_count")
    private int file_count;
    @SerializedName("ext")
    private String ext;
    /**
     * file_url is not listed in the sample reply; when a reply lacks the key, the field stays null
     * and getFile_url returns null.
     */
    @SerializedName("file_url")
    private String file_url;
    /**
     * create_time and update_time are kept as text in the sample's year-month-day
     * hour:minute:second form; comparing them as strings orders them correctly only while every
     * value keeps that fixed-width form.
     */
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("thickness")
    private int thickness;
    @SerializedName("fail_id")
    private int fail_id;
    /**
     * count, count_finish and file_count are independent ints, all 1 in the sample; nothing keeps
     * count_finish at or below count, and an int ratio count_finish / count gives 1 for the sample
     * but throws ArithmeticException when count is 0.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("type")
    private int type;
    /**
     * In the sample, path is a server-relative path beginning with /static rather than a full
     * address, so it must be joined to a base address before it can be loaded.
     */
    @SerializedName("path")
    private String path;
    @SerializedName("is_collect")
    private int is_collect;
    @SerializedName("update_time")
    private String update_time;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("count_finish")
    private int count_finish;
    @SerializedName("file_id")
    private int file_id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_image")
    private int is_image;
    @SerializedName("printer_id")
    private int printer_id;
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;

    /**
     * String fields appear in single quotes and ints bare; a null String shows as 'null' instead
     * of failing.
     */
    @Override
    public String toString() {
        return "PrintRecordData{" +
                "file_count=" + file_count +
                ", ext='" + ext + '\'' +
                ", file_url='" + file_url + '\'' +
                ", create_time='" + create_time + '\'' +
                ", thickness=" + thickness +
                ", fail_id=" + fail_id +
                ", count=" + count +
                ", type=" + type +
                ", path='" + path + '\'' +
                ", is_collect=" + is_collect +
                ", update_time='" + update_time + '\'' +
                ", user_id=" + user_id +
                ", count_finish=" + count_finish +
                ", file_id=" + file_id +
                ", name='" + name + '\'' +
                ", is_image=" + is_image +
                ", printer_id=" + printer_id +
                ", id=" + id +
                ", status=" + status +
                '}';
    }

    public void setFile_count(int file_count) {
        this.file_count = file_count;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setFail_id(int fail_id) {
        this.fail_id = fail_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setCount_finish(int count_finish) {
        this.count_finish = count_finish;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_image(int is_image) {
        this.is_image = is_image;
    }

    public void setPrinter_id(int printer_id) {
        this.printer_id = printer_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFile_count() {
        return file_count;
    }

    public String getExt() {
        return ext;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getThickness() {
        return thickness;
    }

    public int getFail_id() {
        return fail_id;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getCount_finish() {
        return count_finish;
    }

    public int getFile_id() {
        return file_id;
    }

    public String getName() {
        return name;
    }

    public int getIs_image() {
        return is_image;
    }

    public int getPrinter_id() {
        return printer_id;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
