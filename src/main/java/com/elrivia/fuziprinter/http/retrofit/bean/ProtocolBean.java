/*
 * Maps a reply that Jackson reads, whose data block holds one agreement text; keys not declared
 * here are skipped instead of failing the read.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 服务协议 / 隐私政策（category_id 选择）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtocolBean extends BaseBean {

    private String msg;
    private String code;
    /**
     * Null when the reply has no data key, so callers check it before calling getContent.
     */
    private DataEntity data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The agreement text as HTML.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
