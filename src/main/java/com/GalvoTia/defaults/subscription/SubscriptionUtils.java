/*
 * Static helpers for subscription code: one sets a TextView's justification mode, the other turns
 * a Base64 constant embedded here into raw bytes.
 */
package com.GalvoTia.defaults.subscription;

import android.widget.TextView;

import java.util.Base64;

final public class SubscriptionUtils {

    public static void setJustified(final TextView textView) {
        // Mode 1 is passed straight through; TextView.setJustificationMode exists only from API
        // level 26.
        textView.setJustificationMode(1);
    }

    public static byte[] decodeEmbedded(Base64.Decoder decoder) {
        // The caller chooses the decoder, and an IllegalArgumentException from decode reaches the
        // caller if that decoder rejects the text. Each call allocates a fresh array.
        return decoder.decode("eyJwcmltYXJ5S2V5SWQiOjMwODI3ODA4ODgsImtleSI6W3sia2V5RGF0YSI6eyJ0eXBlVXJsIjoidHlwZS5nb29nbGVhcGlzLmNvbS9nb29nbGUuY3J5cHRvLnRpbmsuRWNkc2FQdWJsaWNLZXkiLCJ2YWx1ZSI6IkVnWUlBeEFDR0FFYUlRQkEyWW5HaWFpc3pEcGtJcWpjalorUTJ2alFUUldQZjhFcTlkZVlhNFpKa3lJaEFCQWFESTd6QWJkQXVpQmlnOWdHSkJ1VTUzSGg5Z0RCa0t2amswS2tabDhjIiwia2V5TWF0ZXJpYWxUeXBlIjoiQVNZTU1FVFJJQ19QVUJMSUMifSwic3RhdHVzIjoiRU5BQkxFRCIsImtleUlkIjozMDgyNzgwODg4LCJvdXRwdXRQcmVmaXhUeXBlIjoiVElOSyJ9XX0=");
    }

}
