package tools;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.MainActivity;
import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.ipaddresslocation.ToolErrorRunnable;
import com.GalvoTia.ipaddresslocation.UiUpdateRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import config.AppConfig;

/**
 * A network tool run on a background thread. Kind 1 is the speed test: it times a download from
 * the app's own server and shows the rate in Mbps. Every view update is posted to the UI thread.
 */
public final class ToolRunnable implements Runnable {
    /** The own server answers GET /speedtest/<bytes> with that many bytes. */
    static final String SPEED_TEST_PATH = "/speedtest/1000000";

    public final int kind;
    public final Context context;
    public final TextView textView;

    public ToolRunnable(int kind, Context context, TextView textView) {
        this.kind = kind;
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void run() {
        if (kind == 1) {
            speedTest();
        }
    }

    private void speedTest() {
        Activity activity = (Activity) context;
        try {
            URL url = new URL(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com" + SPEED_TEST_PATH);
            long start = System.nanoTime();
            long bytes = 0;
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setUseCaches(false);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes += n;
                }
            } finally {
                connection.disconnect();
            }
            double seconds = Math.max(System.nanoTime() - start, 1L) / 1e9;
            double mbps = bytes * 8 / seconds / 1e6;
            String result = context.getString(R.string.tool_speed_mbps, mbps, bytes / 1024, seconds);
            activity.runOnUiThread(new UiUpdateRunnable(0, textView, result));
        } catch (Exception e) {
            activity.runOnUiThread(new ToolErrorRunnable((MainActivity) context, textView, e));
        }
    }
}
