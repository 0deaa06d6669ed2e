/*
 * Builds the support email on click, using strings read through the Support instance, and starts
 * it from that instance's activity. The chooser lets the user pick which mail app sends it.
 */
package app.comment;

import android.content.Intent;
import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.ipaddresslocation.R;

import config.AppConfig;

/**
 * Opens a chooser for an email to AppConfig.settings.supportEmail, with subject and body prefilled
 * from resources.
 */
public final class EmailSupportListener implements View.OnClickListener {
    public final Support support;

    public EmailSupportListener(Support support) {
        this.support = support;
    }

    @Override
    public final void onClick(View view) {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("plain/text");
        // The address extra takes a string array; here it holds the one configured address.
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{AppConfig.settings.supportEmail});
        emailIntent.putExtra("android.intent.extra.SUBJECT", this.support.getString(R.string.ihaverequest));
        emailIntent.putExtra("android.intent.extra.TEXT", this.support.getString(R.string.pleaseadd));
        // Wrapping in a chooser shows the app picker each time instead of using a default handler.
        this.support.activity.startActivity(Intent.createChooser(emailIntent, this.support.getString(R.string.sendsupportmail)));
    }
}
