/*
 * Callback set for the advertisement detail screen. It pairs a success and an error method for
 * each of seven requests: detail, material, chapter list, chapter files, award records, completion
 * progress and print-history update.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdUpdateCompletionProgressBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementMaterialBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ChapterFilesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserAwardRecordBean;

import java.util.List;

public interface PostAdvertisementDetailView {
     void successPostAdvertisementDetail(BaseBean<AdvertisementDetailBean> body);
     void errorPostAdvertisementDetail(String errorMsg);

     void successPostAdvertisementMaterial(BaseBean<AdvertisementMaterialBean> body);
     void errorPostAdvertisementMaterial(String errorMsg);

     void successPostAdvertisementChater(BaseBean<List<AdvertisementChaterBean>> body);
     void errorPostAdvertisementChater(String errorMsg);

     /**
      * Both chapter-file callbacks also receive the chapter they concern. This lets a view that
      * issues several chapter-file requests match each result or failure to its chapter.
      */
     void successPostAdvertisementChaterFiles(AdvertisementChaterBean chaterBean,BaseBean<List<ChapterFilesBean>> body);
     void errorPostAdvertisementChaterFiles(AdvertisementChaterBean chaterBean,String errorMsg);

     void successPostUserAwardRecord(BaseBean<List<UserAwardRecordBean>> body);
     void errorPostUserAwardRecord(String errorMsg);

     void successPostAdUpdateCompletionProgress(BaseBean<AdUpdateCompletionProgressBean> body);
     void errorPostAdUpdateCompletionProgress(String errorMsg);

     /**
      * Takes a raw BaseBean with no payload type, so on success only the wrapper's own fields are
      * available.
      */
     void successPostAdUpdatePrintHistoryRecord(BaseBean body);
     void errorPostAdUpdatePrintHistoryRecord(String errorMsg);
}
