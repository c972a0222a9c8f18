/*
 * Contract for the advertisement detail presenter: seven request methods plus an onDestory
 * teardown hook. Each request method takes a request body object, and the chapter-files request
 * also takes a chapter bean. Every method returns nothing, so any outcome must come back through
 * some other channel.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.AdUpdateCompletionProgressBody;
import com.elrivia.fuziprinter.apiBody.AdUpdateHistoryPrintRecordBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterFilesBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementDetailBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementMaterialBody;
import com.elrivia.fuziprinter.apiBody.UserAwardRecordBody;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;

public interface PostAdvertisementDetailPresenter {
    void postAdvertisementDetail(AdvertisementDetailBody body);
    void postAdvertisementMaterial(AdvertisementMaterialBody body);
    void postAdvertisementChater(AdvertisementChaterBody body);
    /**
     * The only request here that needs a bean as well as a body; implementations forward both.
     */
    void postAdvertisementChaterFiles(AdvertisementChaterBean bean, AdvertisementChaterFilesBody body);
    void postUserAwardRecord(UserAwardRecordBody body);
    void postAdUpdatePrintHistoryRecord(AdUpdateHistoryPrintRecordBody body);
    void postAdUpdateCompletionProgress(AdUpdateCompletionProgressBody body);
    void onDestory();
}
