/*
 * Reads the reply to a comment write and sends the handler of the issuing CommentWriter either the
 * new comment's data or "ERROR".
 */
package com.GalvoTia.defaults.comment.phpcallers;

import android.os.Bundle;
import android.os.Message;

import com.GalvoTia.defaults.phpcallers.ResponseHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WriteCallback implements Callback<ResponseHolder> {
    public final CommentWriter.WriteRequest request;

    public WriteCallback(CommentWriter.WriteRequest request) {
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
        if (response.isSuccessful()) {
            if(response.body() != null){

                final String msgRes = response.body().getResponse();
                // Any reply containing "OK|" counts as success. A 2xx reply with no body sends no
                // message at all.
                if(msgRes.contains("OK|")){

                    Message msg = new Message();
                    Bundle b = new Bundle();
                    // This is the text after run replaced '|' with '/', not the text given to
                    // CommentWriter.
                    b.putString("comment", (this.request.commentText));
                    // Removes every "OK|" in the reply, so "OK|42" yields the id "42".
                    b.putString("id",msgRes.replace("OK|",""));
                    b.putString("toasty", this.request.owner.toastMessage);

                    msg.setData(b);
                    request.owner.handler.sendMessage(msg);

                } else {
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putString("data", "ERROR");
                    msg.setData(b);
                    request.owner.handler.sendMessage(msg);
                }
            }
        } else {
            // Non-2xx statuses end here and are reported in the same way as other failures.
            response.code();
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("data", "ERROR");
            msg.setData(b);
            request.owner.handler.sendMessage(msg);
        }
    }
}
