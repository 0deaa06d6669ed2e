/*
 * Runs as an AsyncTask. doInBackground fetches the first URL into files/update.apk on a worker
 * thread. onPostExecute then runs on the UI thread and hands a FileProvider content URI for that
 * file to the package installer. Any exception makes the result null, which ends the task without
 * a message.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the update APK into the app's files and opens the installer for it. */
public class Downloader extends AsyncTask<String, Void, File> {
    private final Context context;

    public Downloader(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        // The file name is fixed, so each download overwrites the previous APK.
        File apk = new File(context.getFilesDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                in.transferTo(out);
            } finally {
                connection.disconnect();
            }
            return apk;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File apk) {
        if (apk == null) {
            return;
        }
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider" that covers the files directory; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI. NEW_TASK allows the start from
        // a context that is not an activity.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
