package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the TextIn handwriting erase: result.image is the erased image in base64.
 * oldFilePath is not in the reply; ApiModelImpl sets it to the path of the image that was sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class handWrittenEraseBean extends BaseBean {
    private String oldFilePath;
    private ResultBean result;

    public String getOldFilePath() {
        return oldFilePath;
    }

    public void setOldFilePath(String oldFilePath) {
        this.oldFilePath = oldFilePath;
    }

    public ResultBean getResult() {
        return result;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResultBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
