/*
 * Presenter contract for a no-argument advertisement request plus an onDestory teardown hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostAdvertisementLauchResultPresenter {
    void postAdvertisementResult();
    void onDestory();
}
