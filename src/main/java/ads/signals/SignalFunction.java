/*
 * Stateless shared function that casts each input to SignalSource and returns the AsyncResult of
 * its zza().
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzgyw;

import concurrent.AsyncResult;

public final class SignalFunction implements zzgyw {

    public static final SignalFunction INSTANCE = new SignalFunction();

    @Override
    public final AsyncResult zza(Object input) {
        return ((SignalSource) input).zza();
    }
}
