package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request configuration; it holds nothing, since no request
 * reaches an ad server.
 */
public class RequestConfiguration {
    public static class Builder {
        public Builder b(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
