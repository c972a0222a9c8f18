package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 服务协议/隐私政策: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostProtocolResultView {
    void errorProtocol(String message);
    void successProtocol(BaseBean body);
}
