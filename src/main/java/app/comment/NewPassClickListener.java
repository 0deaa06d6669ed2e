/*
 * Opens NewPassActivity for a result under request code 9003, which differs from the 9002 used by
 * RegisterClickListener and the 9001 used for Google sign-in.
 */
package app.comment;

import android.content.Intent;
import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.defaults.comment.login.NewPassActivity;

public final class NewPassClickListener implements View.OnClickListener {
    public final Support support;

    public NewPassClickListener(Support support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
    	support.startActivityForResult((new Intent(support.activity, NewPassActivity.class)),9003);
    }

}
