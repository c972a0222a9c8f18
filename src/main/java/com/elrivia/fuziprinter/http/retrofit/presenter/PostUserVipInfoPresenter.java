/*
 * Contract for posting a user VIP-info body and for releasing held references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.UserVipInfoBody;

public interface PostUserVipInfoPresenter {
    void onDestory();

    void PostUserVipInfoResult(UserVipInfoBody body);
}
