// Stand-in for Google Mobile Ads (not served here): an ad request carries no targeting; it only marks a load.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
