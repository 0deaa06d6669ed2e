package supportmail;

import android.os.CountDownTimer;
import android.widget.Button;

/** Keeps the send button disabled until the wait after the last sent mail is over, counting the seconds on it. */
public final class SendCooldownTimer extends CountDownTimer {
    public final Button send;
    public final String sendText;
    /** When the last mail was sent, in seconds. */
    public final long lastMailSend;

    public SendCooldownTimer(long millisInFuture, Button send, String sendText, long lastMailSend) {
        super(millisInFuture, 1000);
        this.send = send;
        this.sendText = sendText;
        this.lastMailSend = lastMailSend;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        send.setText(sendText + " (" + (millisUntilFinished + 999) / 1000 + ")");
    }

    @Override
    public void onFinish() {
        send.setText(sendText);
        send.setEnabled(true);
    }
}
