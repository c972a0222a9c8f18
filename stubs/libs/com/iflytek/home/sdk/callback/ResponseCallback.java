// Stand-in for the iFlytek IFlyHome SDK (com.iflytek.home.sdk.callback.ResponseCallback): answer of an IFlyHome API call.
package com.iflytek.home.sdk.callback;

import retrofit2.Call;
import retrofit2.Response;

public interface ResponseCallback {
    void onResponse(Response<String> response);

    void onFailure(Call<String> call, Throwable t);
}
