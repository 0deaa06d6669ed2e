package app.comment;

import android.view.View;

import com.GalvoTia.defaults.comment.Support;

import config.AppConfig;

/**
 * Signs out of Firebase, then restores the same logged-out layout and ads as a failed sign-in, without a
 * toast.
 */
public final class LogoutListener implements View.OnClickListener {
    public final Support support;

    public LogoutListener(Support support) {
        this.support = support;
    }

    @Override
    public final void onClick(View view) {
        this.support.auth.signOut();
        AppConfig.loggedIn = false;
        this.support.commentLayout.setVisibility(View.GONE);
        this.support.setupAds(true);
        this.support.loginLayout.setVisibility(View.VISIBLE);
    }
}
