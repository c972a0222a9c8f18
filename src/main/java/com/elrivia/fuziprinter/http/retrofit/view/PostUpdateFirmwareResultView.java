package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 固件升级: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostUpdateFirmwareResultView {
    void errorUpdateFirmware(String message);
    void successUpdateFirmware(BaseBean body);
}
