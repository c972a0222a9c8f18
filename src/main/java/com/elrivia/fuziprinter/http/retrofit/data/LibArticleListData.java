/*
 * Holds one entry of a library article list reply as plain mutable fields, one for each key in the
 * sample above plus file, with a getter and setter for each and a toString that prints them all.
 * Nothing here checks or converts a value, so add_time stays in the text form shown in the sample
 * and any date handling has to parse it elsewhere.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

public class LibArticleListData {

    /**
     * ext : pptx
     * img_url : /static/public/application/portal/static/images/ppt.png
     * name : 幻灯片
     * is_image : 0
     * id : 6
     * title : (1)新学期开学第一课
     * add_time : 2023-06-24 23:08:02
     * status : 1
     * is_collection : 0
     * file_id : 1
     */

    private String ext;
    /**
     * file is not among the sample's keys; if nothing sets it, it stays null and toString prints
     * file='null'.
     */
    private String file;
    private String img_url;
    private String name;
    private int is_image;
    private int id;
    private String title;
    private String add_time;
    private int status;
    private int is_collection;
    private int file_id;

    /**
     * String fields are wrapped in single quotes and ints are not; a null String is concatenated
     * as the text null, so an unset title prints title='null' instead of throwing.
     */
    @Override
    public String toString() {
        return "LibArticleListData{" +
                "ext='" + ext + '\'' +
                ", file='" + file + '\'' +
                ", img_url='" + img_url + '\'' +
                ", name='" + name + '\'' +
                ", is_image=" + is_image +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", add_time='" + add_time + '\'' +
                ", status=" + status +
                ", is_collection=" + is_collection +
                ", file_id=" + file_id +
                '}';
    }

    public int getIs_collection() {
        return is_collection;
    }

    /**
     * is_collection and is_image are plain ints that are 0 in the sample; the setter stores any
     * int, so code that reads them as yes/no flags has to decide what a value other than 0 or 1
     * means.
     */
    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setExt(String ext){
        this.ext = ext;
    }
    public void setFile(String file){
        this.file = file;
    }
    public void setImg_url(String img_url){
        this.img_url = img_url;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setIs_image(int is_image){
        this.is_image = is_image;
    }
    public void setId(int id){
        this.id = id;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setAdd_time(String add_time){
        this.add_time = add_time;
    }
    public void setStatus(int status){
        this.status = status;
    }
    public String getExt(){
        return ext;
    }
    public String getFile(){
        return file;
    }
    public String getImg_url(){
        return img_url;
    }
    public String getName(){
        return name;
    }
    public int getIs_image(){
        return is_image;
    }
    public int getId(){
        return id;
    }
    public String getTitle(){
        return title;
    }
    public String getAdd_time(){
        return add_time;
    }
    public int getStatus(){
        return status;
    }
}
