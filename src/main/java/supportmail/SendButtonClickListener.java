package supportmail;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.GalvoTia.defaults.support.SupportMailSender;
import com.GalvoTia.ipaddresslocation.MainActivity;
import com.GalvoTia.ipaddresslocation.R;

import config.PrefsHolder;

import es.dmoral.toasty.Toasty;

/**
 * Send button of the support-mail dialog. A message is sent only with the same address in both
 * mail fields; the handler gets the server's answer (100101 sent, 100102 not).
 */
public final class SendButtonClickListener implements View.OnClickListener {
    /** Seconds to wait after a sent mail, as the menu's dialog counts them. */
    public static final long WAIT_SECONDS = 180;

    public final EditText mail1;
    public final EditText mail2;
    public final MainActivity activity;
    public final EditText subject;
    public final EditText message;
    public final Handler handler;

    public SendButtonClickListener(EditText mail1, EditText mail2, MainActivity activity, EditText subject, EditText message, Handler handler) {
        this.mail1 = mail1;
        this.mail2 = mail2;
        this.activity = activity;
        this.subject = subject;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        String mail = mail1.getText().toString().trim();
        String text = message.getText().toString().trim();
        if (!mail.equals(mail2.getText().toString().trim())) {
            Toasty.error(activity, activity.getString(R.string.mail_addresses_differ), Toast.LENGTH_SHORT, true).show();
            return;
        }

        long now = System.currentTimeMillis() / 1000;
        PrefsHolder.editor.putLong("LAST_MAIL_SEND", now).apply();
        Button send = (Button) view;
        send.setEnabled(false);
        new SendCooldownTimer(WAIT_SECONDS * 1000, send, send.getText().toString(), now).start();

        new Thread(new SupportMailSender(mail, subject.getText().toString().trim(), text, activity.uid, activity.versionName, activity.packageName, handler)).start();
    }
}
