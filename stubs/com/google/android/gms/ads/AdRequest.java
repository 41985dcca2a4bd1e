package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' ad request; it holds nothing, since no request reaches an ad
 * server.
 */
public class AdRequest {
    public static class Builder {
        /**
         * Drops the extras, which the library keeps for the request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder i(boolean value) {
            return this;
        }

        public Builder g(boolean value) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
