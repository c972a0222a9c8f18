package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * Sends printer change data for userId; onDestory detaches the view.
 */
public interface PostUserChangePrinterResultPresenter {
    public void postUserChangePrinterResult(String userId, Map<String,Object> map);
    public void onDestory();
}
