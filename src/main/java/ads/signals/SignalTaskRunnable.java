/*
 * Runnable that picks one of three jobs from an integer mode. Mode 0 serializes a SignalResult and
 * writes it to the disk cache under the callback's key. Mode 1 readies a service task and passes
 * it an input. Any other mode logs a message and marks a job as finished. The second constructor
 * fixes mode 1 and stores the input as target and the task as argument, which is the order the
 * mode 1 case expects.
 */
package ads.signals;

import android.app.job.JobParameters;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.JobCallback;
import measurement.JobRunner;
import measurement.MeasurementInput;
import measurement.ServiceTask;

public final class SignalTaskRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final Object argument;

    public SignalTaskRunnable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SignalCallback sig = (SignalCallback) this.target;
                SignalResult sr = (SignalResult) this.argument;
                DiskCacheManager cache = sig.cache;
                String adUnit = sig.cacheKey;
                // This throws a NullPointerException right away if the callback has no cache.
                cache.getClass();
                // Nothing is written when the key is empty or the cache reports that it is
                // disabled.
                if (TextUtils.isEmpty(adUnit) || cache.isDisabled()) {
                    return;
                }
                JSONObject root = new JSONObject();
                String cachedSerialized;
                // The labeled block lets the no-payload case leave early with an empty string,
                // which skips the rest of the JSON build and the disk write below.
                serialize: {
                    try {
                        JSONObject signalJson = new JSONObject();
                        signalJson.put("params", sr.params);
                        signalJson.put("signal_dictionary", adclient.ClientComponents.instance.utils.bundleToJson(sr.signalDictionary));
                        root.put("", signalJson);
                        String payComplex = sr.payload;
                        // Without a payload nothing is written to the cache.
                        if (TextUtils.isEmpty(payComplex)) {
                            cachedSerialized = "";
                            break serialize;
                        }
                        byte[] payloadBytes = (payComplex == null ? "" : adutil.AdUtils.encode(payComplex, "")).getBytes(StandardCharsets.UTF_8);
                        // Flag 10 combines URL_SAFE (8) and NO_WRAP (2), so the encoded payload is
                        // a single-line, URL-safe string.
                        root.put("", Base64.encodeToString(payloadBytes, 10));
                        adcore.AdServices.instance.clock.getClass();
                        root.put("", System.currentTimeMillis());
                    } catch (JSONException e) {
                        // After a JSON error is reported, the partly built object is still
                        // serialized and written.
                        adcore.AdServices.instance.errorReporter.zzg(e, "DiskCachingManager.createStringToWrite");
                    }
                    cachedSerialized = root.toString();
                }

                if (!TextUtils.isEmpty(cachedSerialized)) {
                    DiskCache portalAnalyticsWrapper = cache.store;
                    // Initialization has to come before the lock and editor are used. The commit
                    // runs under the lock so that concurrent writers don't interleave, and commit
                    // writes synchronously.
                    portalAnalyticsWrapper.ensureInitialized();
                    Object mutex = portalAnalyticsWrapper.lock;
                    synchronized (mutex) {
                        portalAnalyticsWrapper.editor.putString(adUnit, cachedSerialized).commit();
                    }
                }

                return;
            case 1:
                // Here the argument is the task and the target is the input, matching the second
                // constructor.
                ServiceTask task = (ServiceTask) this.argument;
                task.service.ensureReady();
                task.service.handle((MeasurementInput) this.target);
                return;
            default:
                JobRunner clientAny = (JobRunner) this.target;
                JobParameters params = (JobParameters) this.argument;
                Log.v("", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallback) clientAny.callback).finishJob(params);
                return;
        }
    }

    public SignalTaskRunnable(ServiceTask task, MeasurementInput input) {
        this.mode = 1;
        this.target = input;
        this.argument = task;
    }
}
