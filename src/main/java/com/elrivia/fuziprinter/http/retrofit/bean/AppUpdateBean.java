package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: APP版本更新
 * A newer app exists when data.version is greater than the installed version code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppUpdateBean extends BaseBean {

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

    public static class DataEntity {
        private int version;
        /**
         * 1 forces the update; any other value lets the user skip it.
         */
        private int is_force;
        /**
         * Download address of the apk.
         */
        private String url;
        /**
         * Update notes shown in the update dialog.
         */
        private String readme;

        public int getVersion() {
            return version;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getUrl() {
            return url;
        }

        public String getReadme() {
            return readme;
        }
    }
}
