/*
 * Submits a print request with a userId and map; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostSubmitPrintResultPresenter {
    public void postSubmitPrintResule(String userId, Map<String,Object> map);
    public void onDestory();
}
