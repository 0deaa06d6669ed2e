/*
 * Opens RegisterActivity for a result under request code 9002, a code distinct from the 9003 and
 * 9001 used by the other sign-in listeners.
 */
package app.comment;

import android.content.Intent;
import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.defaults.comment.login.RegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final Support support;

    public RegisterClickListener(Support support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
    	support.startActivityForResult(new Intent(support.activity, RegisterActivity.class),9002);
    }

}
