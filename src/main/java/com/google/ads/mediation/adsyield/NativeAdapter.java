/*
 * Builds a NativeAdLoader from the configuration and callback, then starts its load. The loader
 * does the loading and reports the result to Google, and this adapter keeps it in a field.
 */
package com.google.ads.mediation.adsyield;

import androidx.annotation.NonNull;

import com.google.ads.mediation.adsyield.render.NativeAdLoader;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public class NativeAdapter extends BaseAdapter {
    private NativeAdLoader renderAdapter;

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
                             @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        renderAdapter = new NativeAdLoader(mediationNativeAdConfiguration, mediationAdLoadCallback);
        // A new loader is made for each call and replaces the previous one.
        renderAdapter.loadAd();
    }
}
