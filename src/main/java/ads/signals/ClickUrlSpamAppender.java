/*
 * Callable that adds signals taken from the wrapped view to a click Uri. A flag picks the host's
 * click signal appender or its signal client to do this. If the signal call throws, the error is
 * logged and the unmodified Uri goes on to the final check. The Uri is returned only if it carries
 * the expected query parameter; otherwise the call throws, so a caller never gets back a Uri that
 * lacks that parameter.
 */
package ads.signals;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.zzazi;
import com.google.android.gms.internal.ads.zzbhe;

import java.util.concurrent.Callable;

import objwrap.ObjectHandle;

public final class ClickUrlSpamAppender implements Callable {
    public final Uri clickUri;
    public final AdSignalHost adConfig;
    public final ObjectHandle viewWrapper;

    public ClickUrlSpamAppender(AdSignalHost adSignalHost, Uri uri, ObjectHandle viewWrapper) {
        this.adConfig = adSignalHost;
        this.clickUri = uri;
        this.viewWrapper = viewWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Uri uri = this.clickUri;
        AdSignalHost adSignalHost = this.adConfig;
        Uri uri2 = uri;
        try {
            // The appender path needs both the flag to be on and an appender to be present; if
            // either is missing, the signal client handles the Uri.
            if (((Boolean) adclient.FlagSettings.instance.flags.zzd(zzbhe.zznv)).booleanValue() && adSignalHost.clickSignalAppender != null) {
                uri = adSignalHost.clickSignalAppender.zza(uri, adSignalHost.context, (View) objwrap.ObjectHandles.unwrap(this.viewWrapper), null);
            } else {
                uri = adSignalHost.signalClient.zzd(uri, adSignalHost.context, (View) objwrap.ObjectHandles.unwrap(this.viewWrapper), null);
            }
            uri2 = uri;
        } catch (zzazi e) {
            int i = adutil.LogSettings.level;
            adlog.AdLog.warnWithError("", e);
        }
        if (uri2.getQueryParameter("") != null) {
            return uri2;
        }
        throw new Exception("Failed to append spam signals to click url.");
    }
}
