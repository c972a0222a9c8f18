package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of the TextIn crop/enhance call: result.image_list[].image are the images in base64.
 * oldFilePath is not in the reply; ApiModelImpl sets it to the path of the image that was sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EchangeImageBean extends BaseBean {
    private String oldFilePath;
    private ResultDTO result;

    public String getOldFilePath() {
        return oldFilePath;
    }

    public void setOldFilePath(String oldFilePath) {
        this.oldFilePath = oldFilePath;
    }

    public ResultDTO getResult() {
        return result;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResultDTO {
        private List<ImageListDTO> image_list;

        public List<ImageListDTO> getImage_list() {
            return image_list;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ImageListDTO {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
