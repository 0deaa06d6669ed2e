package com.GalvoTia.ipaddresslocation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fire-and-forget callback for posting a lookup result to the own server; the answer is not used. */
public final class IpPostCallback implements Callback<ResponseBody> {
    public IpPostCallback(int kind) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
