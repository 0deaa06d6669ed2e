/*
 * Maps a response to a completed future of SignalResult. It parses the response stream as one JSON
 * object, then attaches the request's signal bundle and, if present, its custom targeting bundle,
 * each converted to a JSON string.
 */
package ads.signals;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzefg;
import com.google.android.gms.internal.ads.zzgyw;
import com.google.android.gms.internal.ads.zzgzo;

import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class SignalResponseMapper implements zzgyw {
    public final zzbzu adRequest;

    public SignalResponseMapper(zzbzu request) {
        this.adRequest = request;
    }

    @Override // com.google.android.gms.internal.ads.zzgyw
    public final futures.ResultFuture zza(Object obj) throws IOException {
        zzefg response = (zzefg) obj;
        JsonReader jsonReader = new JsonReader(new InputStreamReader(response.zza()));
        SignalResult sr = new SignalResult(jsonReader, response.zzb());
        zzbzu request = this.adRequest;
        try {
            // If the conversion throws, the ad signals fall back to an empty JSON object instead
            // of staying unset.
            sr.adSignals = adclient.ClientComponents.instance.utils.bundleToJson(request.zza).toString();
        } catch (JSONException e) {
            sr.adSignals = "{}";
        }
        Bundle customTargeting = request.zzn;
        // Custom targeting is converted only when it is non-empty. On a conversion error the
        // payload stays null, and a null payload later means nothing is written to the disk cache.
        if (!customTargeting.isEmpty()) {
            try {
                sr.payload = adclient.ClientComponents.instance.utils.bundleToJson(customTargeting).toString();
            } catch (JSONException e) {
            }
        }
        return zzgzo.zza(sr);
    }
}
