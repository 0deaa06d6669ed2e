/*
 * Turns the result of a comment delete call into one Message for the handler of the CommentDeleter
 * that issued it.
 */
package com.GalvoTia.defaults.comment.phpcallers;

import android.os.Bundle;
import android.os.Message;

import com.GalvoTia.defaults.phpcallers.ResponseHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCallback implements Callback<ResponseHolder> {
    public final CommentDeleter.DeleteRequest request;

    public DeleteCallback(CommentDeleter.DeleteRequest request) {
        this.request = request;
    }

    @Override
    public final void onFailure(Call<ResponseHolder> call, Throwable t) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("data", "ERROR");
        msg.setData(b);
        request.owner.handler.sendMessage(msg);
    }

    @Override
    public final void onResponse(Call<ResponseHolder> call, Response<ResponseHolder> response) {
        CommentDeleter deleter = this.request.owner;

        // There are three outcomes. A 2xx reply whose response text is exactly "OK" sends
        // toastMessage under "toasty". Any other text, or a non-2xx status, sends "ERROR" under
        // "data". A 2xx reply with no body sends nothing.
        if (response.isSuccessful()) {
            if(response.body() != null){
                // compareTo returns zero only for identical strings, so "ok" or "OK " count as
                // errors.
                if(response.body().getResponse().compareTo("OK") == 0){
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("toasty", deleter.toastMessage);
                    msg.setData(b);
                    deleter.handler.sendMessage(msg);
                } else{
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("data", "ERROR");
                    msg.setData(b);
                    deleter.handler.sendMessage(msg);
                }
            }
        } else {
            response.code();
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("data", "ERROR");
            msg.setData(b);
            deleter.handler.sendMessage(msg);
        }
    }
}
