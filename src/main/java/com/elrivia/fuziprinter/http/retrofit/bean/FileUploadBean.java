package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.FileUploadData;

import java.util.List;

/**
 * @function: 文件上传
 * data holds one entry per uploaded file, in upload order; null when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileUploadBean extends BaseBean {

    private String msg;
    private String code;
    private List<FileUploadData> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<FileUploadData> getData() {
        return data;
    }
}
