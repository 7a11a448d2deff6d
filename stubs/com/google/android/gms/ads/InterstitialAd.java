// Stand-in for the ads SDK: loads on the next main-looper turn; shown once, closes a turn later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener adListener) { listener = adListener; }
    public boolean isLoaded() { return loaded; }
    public void loadAd(AdRequest request) {
        main.post(() -> { loaded = true; listener.onAdLoaded(); });
    }
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        main.post(() -> listener.onAdClosed());
    }
}
