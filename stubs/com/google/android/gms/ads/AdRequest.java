// Stand-in for the ads SDK: a request that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder setRequestAgent(String requestAgent) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
