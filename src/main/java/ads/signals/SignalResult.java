/*
 * Parses one JSON object from a reader into start and end times, a params string and a flat
 * string-to-string signal dictionary, then may copy the times into the request's bundle. Missing
 * keys leave the defaults in place: -1 for times, empty params and an empty dictionary. The
 * response mapper fills in adSignals and payload afterwards.
 */
package ads.signals;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzdxh;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SignalResult {
    public String adSignals;
    public long endTime;
    public Bundle extras;
    public String payload;
    public final String params;
    public final zzbzu requestData;
    public final Bundle signalDictionary;
    public long startTime;

    public SignalResult(JsonReader jsonReader, zzbzu request) throws IOException {
        this.payload = null;
        this.signalDictionary = new Bundle();
        // -1 marks a time that the JSON did not supply, and that value is what gets written into
        // the request bundle in that case.
        this.startTime = -1L;
        this.endTime = -1L;
        this.requestData = request;
        HashMap hashMap = new HashMap();
        String str = "";
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A null name is replaced with an empty one so the string switch does not throw; it
            // then falls through to skipValue.
            if (nextName == null) {
                nextName = "";
            }
            switch (nextName) {
                case "start_time":
                    this.startTime = jsonReader.nextLong();
                    break;
                case "params":
                    str = jsonReader.nextString();
                    break;
                case "signal_dictionary":
                    // A repeated signal_dictionary key replaces the earlier map instead of merging
                    // with it. Values must be strings or numbers, because nested objects or arrays
                    // make nextString throw.
                    hashMap = new HashMap();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        hashMap.put(jsonReader.nextName(), jsonReader.nextString());
                    }
                    jsonReader.endObject();
                    break;
                case "end_time":
                    this.endTime = jsonReader.nextLong();
                    break;
                default:
                    // Unknown keys are skipped together with any nested value, which keeps the
                    // reader aligned on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        this.params = str;
        jsonReader.endObject();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // Entries with a null key or a null value are left out of the bundle.
            if (entry.getKey() != null && entry.getValue() != null) {
                this.signalDictionary.putString((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // Times are stored only when the flag is on and the request has a bundle. For example,
        // start_time 100 with no end_time writes 100 and -1.
        if (!((Boolean) adclient.FlagSettings.instance.flags.zzd(zzbhe.zzcK)) || request == null || request.zzm == null) {
            return;
        }
        Bundle bundle = request.zzm;
        bundle.putLong(zzdxh.GET_SIGNALS_SDKCORE_START.zza(), this.startTime);
        request.zzm.putLong(zzdxh.GET_SIGNALS_SDKCORE_END.zza(), this.endTime);
    }
}
