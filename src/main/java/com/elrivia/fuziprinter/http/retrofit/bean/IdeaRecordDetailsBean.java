/*
 * Holds one feedback record for its details screen: the status msg and code plus a data block with
 * the text, timestamps, pictures and reply.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @function: 意见反馈详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdeaRecordDetailsBean extends BaseBean {

    private String msg;
    private String code;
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

    /**
     * Fields of one record; absent string keys stay null, and an absent is_replay stays 0, which
     * hides the reply.
     */
    public static class DataEntity {
        private String body;
        /**
         * Both timestamps are kept as the strings the server sends, with no date parsing here.
         */
        private String create_time;
        private String update_time;
        private String replay;
        /**
         * Picture addresses attached to the feedback; null when the key is absent.
         */
        private List<String> thumb;
        /**
         * 1 when the service has replied; any other value hides the reply block.
         */
        private int is_replay;

        public String getBody() {
            return body;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getReplay() {
            return replay;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public int getIs_replay() {
            return is_replay;
        }
    }
}
