package com.GalvoTia.ipaddresslocation;

import android.widget.TextView;

import com.applovin.impl.f6_2;
import com.applovin.impl.l8_2;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.n2_2;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.smaato.sdk.core.linkhandler.LinkHandler;

import java.util.List;

/**
 * Runs one of six actions chosen by kind. first and second are cast per kind, so a mismatched pair
 * throws ClassCastException.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 only sets text, so posting this runnable to the UI thread is enough to update
            // the view.
            case 0:
                TextView textView = (TextView) first;
                String st = (String) second;
                textView.setText(st);
                break;

            case 1:
                f6_2 errorHandler = (f6_2) first;
                MaxErrorImpl error = (MaxErrorImpl) second;
                f6_2.e(errorHandler, error);
                break;

            case 2:
                l8_2 instance = (l8_2) first;
                String string = (String) second;
                com.applovin.impl.l8_2.b(instance, string);
                break;

            case 3:
                n2_2 adHandler = (n2_2) first;
                AppLovinAd ad = (AppLovinAd) second;
                n2_2.d(adHandler, ad);
                break;

            case 4:
                AppLovinAdapterAdViewListener listener = (AppLovinAdapterAdViewListener) first;
                AppLovinAd item = (AppLovinAd) second;
                AppLovinAdapterAdViewListener.a(listener, item);
                break;

            // Every kind above 4, and any negative kind, ends here with a LinkHandler and a list.
            default:
                LinkHandler handler = (LinkHandler) first;
                List list = (List) second;
                LinkHandler.a(handler, list);
            break;
        }
    }
}
