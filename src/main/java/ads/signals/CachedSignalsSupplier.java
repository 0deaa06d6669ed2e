/*
 * Supplies a signal-result future and prefers a copy kept on disk over a fresh fetch. When
 * readType is 1 and a cache entry exists, it checks the disk store against the current package
 * name, version code, device model and SDK level, and prunes entries that are too old. It then
 * derives a SHA-256 key from the entry's request fields, takes the stored value and decodes it
 * into a SignalResult. Each step writes timing events or numbered failure codes into the request
 * Bundle. Without a decoded result, it runs a timed GENERATE_SIGNALS fetch through
 * SignalFetchChain instead.
 */
package ads.signals;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzcdh;
import com.google.android.gms.internal.ads.zzcei;
import com.google.android.gms.internal.ads.zzdaj;
import com.google.android.gms.internal.ads.zzdak;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdkb;
import com.google.android.gms.internal.ads.zzdxh;
import com.google.android.gms.internal.ads.zzedt;
import com.google.android.gms.internal.ads.zzedu;
import com.google.android.gms.internal.ads.zzfmk;
import com.google.android.gms.internal.ads.zzfnl;
import com.google.android.gms.internal.ads.zzfnm;
import com.google.android.gms.internal.ads.zzfno;
import com.google.android.gms.internal.ads.zzfnu;
import com.google.android.gms.internal.ads.zzgah;
import com.google.android.gms.internal.ads.zzgal;
import com.google.android.gms.internal.ads.zzgam;
import com.google.android.gms.internal.ads.zzgzo;
import com.google.android.gms.internal.ads.zzgzy;
import com.google.android.gms.internal.ads.zzikg;
import com.google.android.gms.internal.ads.zziko;
import com.google.android.gms.internal.ads.zzikp;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import client.AdConfig;
import client.AdRequestInfo;
import client.AdSizeInfo;
import concurrent.AsyncResult;
import core.AdServices;
import support.Payloads;
import text.StringBuilders;
import timing.TimeMarks;
import util.Hashing;

public final class CachedSignalsSupplier implements zzikg {

    /**
     * Each provider is resolved again on every zzb call. contextHolder is used only for its
     * sourceProvider, which feeds the fetch chain.
     */
    public final zzikp ownerProvider;
    public final zzikp requestFactoryProvider;
    public final SignalChainProvider contextHolder;
    public final zzikp adProvider;
    public final zzikp signalsProvider;
    public final zzikp diskCacheProvider;
    public final zzikp cacheEntryProvider;
    public final zzikp readTypeProvider;
    public final zzikp requestInfoProvider;

    /**
     * adProvider and requestInfoProvider arrive as zzdak and zzdaw but are stored as zzikp. Since
     * the fields are final and set only here, the casts back to those types in zzb always succeed.
     */
    public CachedSignalsSupplier(zzikp ownerProvider, zzikp requestFactoryProvider, SignalChainProvider contextHolder, zzdak adProvider, zzikp signalsProvider, zzikp diskCacheProvider, zzikp cacheEntryProvider, 
                                           zzikp readTypeProvider, zzdaw requestInfoProvider) {
        this.ownerProvider = ownerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.contextHolder = contextHolder;
        this.adProvider = adProvider;
        this.signalsProvider = signalsProvider;
        this.diskCacheProvider = diskCacheProvider;
        this.cacheEntryProvider = cacheEntryProvider;
        this.readTypeProvider = readTypeProvider;
        this.requestInfoProvider = requestInfoProvider;
    }

    /**
     * The returned AsyncResult either wraps the SignalResult decoded from disk through zzgzo.zza,
     * or is the timed fetch future. zziko.zzb is applied to it before return.
     */
    @Override
    public final Object zzb() {
        AdSignalHost owner = (AdSignalHost) ownerProvider.zzb();
        zzfnm requestFactory = (zzfnu) requestFactoryProvider.zzb();
        zzgzy executor = zzfmk.zzc();
        zzedt chainSource = ((zzedu) contextHolder.sourceProvider).zzb();
        SignalFetchChain fetchChain = new SignalFetchChain(executor, chainSource);
        zzdaj signalSource = ((zzdak) this.adProvider).zzb();
        zzdkb signalCollector = (zzdkb) this.signalsProvider.zzb();
        DiskCacheManager diskCache = (DiskCacheManager) this.diskCacheProvider.zzb();
        zzcdh cacheEntry = (zzcdh) this.cacheEntryProvider.zzb();
        // Any readType other than 1, or a null cacheEntry, skips the disk path entirely and goes
        // straight to the fetch.
        int readType = ((Integer) this.readTypeProvider.zzb()).intValue();

        zzdaw requestInfoSource = (zzdaw) this.requestInfoProvider;
        // This Bundle collects all start and end marks and failure codes below, and a decoded
        // SignalResult later carries it as its timings.
        Bundle bundle = requestInfoSource.zza().zzt;

        SignalResult collectedSignals = null;
        if (readType == 1 && cacheEntry != null) {
            String startKey = zzdxh.READ_FROM_DISK_START.zza();
            AdServices instance = AdServices.instance;
            // Calling getClass() on clock or diskCache only forces a null check. The time itself
            // always comes from System.currentTimeMillis().
            instance.clock.getClass();
            bundle.putLong(startKey, System.currentTimeMillis());

            diskCache.getClass();
            DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_VALIDATION_START);
            // A true zzx() clears the store and records failure 7 without reading. A null
            // packageInfo does the same with failure 10, since its versionCode is needed for the
            // check below.
            if (instance.runtime.zzo().zzx()) {
                diskCache.store.clear();
                DiskCacheManager.logFailure(7, bundle);
            } else if (diskCache.packageInfo == null) {
                diskCache.store.clear();
                DiskCacheManager.logFailure(10, bundle);
            } else {
                Context context = diskCache.context;
                boolean validationSuccess = true;

                DiskCache diskCacheStore = diskCache.store;
                diskCacheStore.load();
                String lastAdId;
                synchronized (diskCacheStore.lock) {
                    lastAdId = diskCacheStore.preferences.getString("", null);
                }
                // The stored fingerprint, read after load() with the first value taken under the
                // store lock, is compared with the live package name, versionCode, Build.MODEL and
                // SDK_INT.
                int lastVersion = diskCacheStore.getVersionCode();
                String lastModel = diskCacheStore.getModel();
                int lastSdkVersion = diskCacheStore.getSdkVersion();

                String currentAdId = context.getApplicationInfo().packageName;
                int currentVersion = diskCache.packageInfo.versionCode;
                String currentModel = Build.MODEL;
                int currentSdkVersion = Build.VERSION.SDK_INT;

                // Any single mismatch clears the store, saves the current version code, SDK level
                // and package name through saveFingerprint, and sets validationSuccess to false,
                // which skips pruning.
                if (!TextUtils.equals(currentAdId, lastAdId) || lastVersion != currentVersion || !TextUtils.equals(currentModel, lastModel) || lastSdkVersion != currentSdkVersion) {
                    validationSuccess = false;
                    diskCacheStore.clear();

                    diskCacheStore.saveFingerprint(currentVersion, Build.VERSION.SDK_INT, context.getApplicationInfo().packageName);
                }

                if (validationSuccess) {
                    // An entry survives only if its stored timestamp is within the zziC age limit
                    // and neither the zzgal nor the zzgam marker (built from the zzec and zzed
                    // limits) is later than that timestamp. A marker value of -1 is ignored. For
                    // example, with a zziC of 60000, an entry written 90000 ms ago is taken out
                    // whatever the markers say.
                    Map allEntries = diskCache.store.getAll();
                    for (Map.Entry entry : (Set<Map.Entry>) allEntries.entrySet()) {
                        try {
                            String json = (String) entry.getValue();
                            long signalTimestamp = new JSONObject(json).getLong("");
                            instance.clock.getClass();
                            long currentTime = System.currentTimeMillis();
                            AdConfig config = AdConfig.instance;

                            if (currentTime - signalTimestamp <= (Long) config.flags.zzd(zzbhe.zziC)) {
                                zzgal metadataTracker = zzgal.zzh(context);
                                long readTimestampLimit = ((Long) config.flags.zzd(zzbhe.zzec)).longValue();
                                boolean isGmsApp = instance.runtime.zzo().zzx();
                                zzgah expireByReadTime = metadataTracker.zzi(readTimestampLimit, isGmsApp);

                                zzgam metadataUpdater = zzgam.zzh(context);
                                long writeTimestampLimit = ((Long) config.flags.zzd(zzbhe.zzed)).longValue();
                                zzgah expireByWriteTime = metadataUpdater.zzi(writeTimestampLimit, instance.runtime.zzo().zzx());

                                if ((expireByReadTime.zzb() == -1 || expireByReadTime.zzb() <= signalTimestamp) &&
                                        (expireByWriteTime.zzb() == -1 || expireByWriteTime.zzb() <= signalTimestamp)) {
                                    // Still fresh: keep the entry.
                                    continue;
                                }
                            }

                            diskCache.store.take((String) entry.getKey());
                        } catch (IOException | JSONException e) {
                            // Entries that cannot be checked are left in place.
                        }
                    }
                }

                DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_VALIDATION_END);
                instance.clock.getClass();
                // The age here is measured from the manager's createdAt, not from the read start.
                // For example, a manager created 5000 ms ago against a zziz of 3000 gives up with
                // failure 2 before any key is built.
                long diskStartTime = System.currentTimeMillis() - diskCache.createdAt;
                AdConfig config = AdConfig.instance;
                long diskTimeout = ((Long) config.flags.zzd(zzbhe.zziz)).longValue();

                if (diskStartTime > diskTimeout) {
                    DiskCacheManager.logFailure(2, bundle);
                } else {
                    DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_CACHE_KEY_START);
                    String id = cacheEntry.zza;
                    String format = cacheEntry.zzb;
                    AdRequestInfo requestParams = cacheEntry.zzd;
                    String contentSignature = requestParams.targeting.toString();
                    String bodyHashSignature = requestParams.extras.toString();
                    String bodyArray = requestParams.contentUrl;
                    String urlParams = requestParams.requestAgent;
                    String maturityParams = String.valueOf(requestParams.categoryExclusions);

                    // The capacity is the sum of the seven part lengths. String.valueOf counts a
                    // null id, format, contentUrl or requestAgent as the four characters of
                    // "null", and StringBuilder.append writes that same text for a null contentUrl
                    // or requestAgent.
                    int headerLen1 = String.valueOf(id).length();
                    StringBuilder keyBuilder = new StringBuilder(
                            headerLen1 +
                                    String.valueOf(format).length() +
                                    contentSignature.length() +
                                    bodyHashSignature.length() +
                                    String.valueOf(bodyArray).length() +
                                    String.valueOf(urlParams).length() +
                                    maturityParams.length()
                    );
                    StringBuilders.appendAll(keyBuilder, id, format, contentSignature, bodyHashSignature);
                    // The key is the SHA-256 digest of id, format, targeting, extras, contentUrl,
                    // requestAgent and categoryExclusions joined in that order. Changing any field
                    // or the order gives a different key, so existing entries would no longer be
                    // found. An empty digest stops the read with failure 3.
                    String cacheKey = Hashing.digest(keyBuilder
                            .append(bodyArray)
                            .append(urlParams)
                            .append(maturityParams).toString(), "SHA-256");

                    if (TextUtils.isEmpty(cacheKey)) {
                        DiskCacheManager.logFailure(3, bundle);
                    } else {
                        DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_CACHE_KEY_END);
                        // The READ_AND_REMOVE marks bracket the take call, so its duration is
                        // recorded in the Bundle.
                        DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_READ_AND_REMOVE_START);
                        String diskData = diskCache.store.take(cacheKey);
                        DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_READ_AND_REMOVE_END);

                        // Unless a task is already pending, a DiskCacheRemovalTask is scheduled
                        // zziB milliseconds ahead. It gets a new zzcdh that repeats the entry's
                        // id, format, size and request with 2 and this cacheKey. The task is
                        // scheduled before the data is checked, so it runs whether or not the take
                        // found anything.
                        if (!diskCache.hasPendingTask()) {
                            AdSizeInfo adSize = cacheEntry.zzc;

                            zzcdh updatedCacheEntry = new zzcdh(id, format, adSize, requestParams, 2, cacheKey);

                            ScheduledExecutorService scheduler = diskCache.scheduler;
                            DiskCacheRemovalTask removalTask = new DiskCacheRemovalTask(
                                    0, cacheKey, diskCache, owner, updatedCacheEntry);

                            scheduler.schedule(
                                    removalTask,
                                    ((Long) config.flags.zzd(zzbhe.zziB)).longValue(),
                                    TimeUnit.MILLISECONDS
                            );
                        }

                        // Decoding needs a non-empty value that parses as JSON and gives two
                        // non-empty strings. Failure codes are 4 for no data, 8 and 9 for an empty
                        // first or second string, 5 for a JSONException (including a missing
                        // field) and 6 for an IOException.
                        if (TextUtils.isEmpty(diskData)) {
                            DiskCacheManager.logFailure(4, bundle);
                        } else {
                            DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_DECODE_START);
                            try {
                                JSONObject diskJson = new JSONObject(diskData);
                                String response = diskJson.getString("");
                                if (TextUtils.isEmpty(response)) {
                                    DiskCacheManager.logFailure(8, bundle);
                                } else {
                                    String rawBase64Bytes = diskJson.getString("");
                                    if (TextUtils.isEmpty(rawBase64Bytes)) {
                                        DiskCacheManager.logFailure(9, bundle);
                                    } else {
                                        // The second string is Base64-decoded with flags 10, read
                                        // as UTF-8 and passed through Payloads.decode. The first
                                        // string is parsed as the signal JSON by SignalResult.
                                        byte[] decodedBytes = Base64.decode(rawBase64Bytes, 10);
                                        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
                                        String newHash = Payloads.decode(decodedString, "");
                                        DiskCacheManager.logEvent(bundle, zzdxh.SIGNAL_ON_DISK_DECODE_END);

                                        JsonReader jsonReader = new JsonReader(new StringReader(response));
                                        // This is the only place collectedSignals becomes
                                        // non-null, and that alone makes the method skip the fetch
                                        // below.
                                        collectedSignals = new SignalResult(jsonReader, null);

                                        collectedSignals.decodedPayload = newHash;
                                        collectedSignals.timings = bundle;
                                        bundle.putBoolean("", true);
                                    }
                                }
                            } catch (JSONException e) {
                                DiskCacheManager.logFailure(5, bundle);
                                AdServices.instance.runtime.zzg(e, "DiskCachingManager.getSignalResponse");
                            } catch (IOException e) {
                                DiskCacheManager.logFailure(6, bundle);
                                AdServices.instance.runtime.zzg(e, "DiskCachingManager.getSignalResponse");
                            }
                        }
                    }
                }
            }

            // The end mark is written after every disk outcome, whether it ended in data or in a
            // failure code.
            String endKey = zzdxh.READ_FROM_DISK_END.zza();
            TimeMarks.put(AdServices.instance.clock, bundle, endKey);
        }

        AsyncResult finalSignalFuture;
        if (collectedSignals != null) {
            // A cached result goes to the collector directly, because no listener is attached on
            // this path.
            signalCollector.zza(collectedSignals);
            finalSignalFuture = zzgzo.zza(collectedSignals);
        } else {
            // The fetch builds a GENERATE_SIGNALS task from signalSource.zzb() and chains it
            // through fetchChain. It is bounded by the zzgC timeout counted in seconds, not
            // milliseconds.
            zzfnl fetchTask = requestFactory.zza(
                    zzfno.GENERATE_SIGNALS,
                    signalSource.zzb()
            ).zzc(fetchChain);

            int timeoutSeconds = ((Integer) AdConfig.instance.flags.zzd(zzbhe.zzgC)).intValue();
            finalSignalFuture = fetchTask.zzh(timeoutSeconds, TimeUnit.SECONDS).zzi();

            // The collector gets a fetched result only through this SignalListener, which is
            // registered on the future with zzcei.zza.
            zzgzo.zzr(
                    finalSignalFuture,
                    new SignalListener(signalCollector),
                    zzcei.zza
            );
        }

        zziko.zzb(finalSignalFuture);
        return finalSignalFuture;
    }
}
