package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob AdRequest (no registry serves the ads library): carries nothing, since
 * no ad is ever requested.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Ignores the id, unlike AdMob, which records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
