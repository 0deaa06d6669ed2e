package utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.PrefsHolder;

/** Remembers a successful subscription to the package topic ("T_" + package name), so it is made once. */
public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            PrefsHolder.putBoolean("T_" + PrefsHolder.prefs.getString("packagename", ""), true);
        }
    }
}
