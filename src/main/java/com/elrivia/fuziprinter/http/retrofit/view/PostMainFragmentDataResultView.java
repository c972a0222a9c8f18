/*
 * Callbacks for the main screen's subject list, delivered as a MainSubjectListBean, or an error
 * message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectListBean;

public interface PostMainFragmentDataResultView {
    void successMainFragmentSubjectDetailData(MainSubjectListBean body);
    void errorMainFragmentSubjectDetailData(String message);

}
