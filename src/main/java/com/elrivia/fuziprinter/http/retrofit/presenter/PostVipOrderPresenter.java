/*
 * Contract for creating, updating and closing a VIP order, each call taking its own body type,
 * plus a release hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.CloseOrderBody;
import com.elrivia.fuziprinter.apiBody.UpdateVipOrderBody;
import com.elrivia.fuziprinter.apiBody.VipOrderBody;

public interface PostVipOrderPresenter {
    void onDestroy();

    void PostVipOrderResult(VipOrderBody body);

    void PostUpdateVipOrder(UpdateVipOrderBody body);

    void PostCloseOrder(CloseOrderBody body);

}
