/*
 * Holds one library category: the name, id and thumb_img keys from the sample, plus an isSele flag
 * that starts false and changes only through setSele.
 */
package com.elrivia.fuziprinter.http.retrofit.data;

public class LibData {



    /**
     * name : 备考专区
     * id : 1
     * thumb_img : /static/public/application/portal/static/images/editPortrait.png
     */

    private String name;
    /**
     * id is a String here while the entry classes use int ids, so matching a category to an entry
     * needs a conversion on one side.
     */
    private String id;
    private String thumb_img;
    private boolean isSele;

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }

    public void setName(String name){
        this.name = name;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setThumb_img(String thumb_img){
        this.thumb_img = thumb_img;
    }
    public String getName(){
        return name;
    }
    public String getId(){
        return id;
    }
    public String getThumb_img(){
        return thumb_img;
    }


}
