/*
 * Starts a native ad request through the ATNative SDK on behalf of a Google Mobile Ads mediation
 * request. loadAd reads the placement id from the server parameters and fails the load callback at
 * once when it is missing. Otherwise it builds an ATNative bound to the configuration's context,
 * passes the mediation extras as local extras and issues the request. Outcomes arrive through the
 * network listener given at construction.
 */
package com.google.ads.mediation.adsyield.render;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.google.ads.mediation.adsyield.BaseAdapter;
import com.google.ads.mediation.adsyield.utils.AdConfigParser;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Map;

public class NativeAdLoader {

    /**
     * Supplies the context, the server parameters holding the placement id, and the mediation
     * extras.
     */
    private final MediationNativeAdConfiguration configuration;
    private final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback;

    /**
     * Kept in a field so the request object stays reachable after loadAd returns.
     */
    private ATNative nativeAd;

    public NativeAdLoader(@NonNull MediationNativeAdConfiguration configuration, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void loadAd() {
        String placementId = AdConfigParser.getPlacementId(configuration);
        // TextUtils.isEmpty treats null and "" alike, and getPlacementId returns "" when the
        // parameter JSON cannot be parsed.
        if (TextUtils.isEmpty(placementId)) {
            AdError loadError = BaseAdapter.generateAdError("placementId is null or empty.");
            callback.onFailure(loadError);
            // Returning here means no ATNative is created, so nativeAd stays null after a failed
            // placement check.
            return;
        }
        NativeAdOptions adOptions = configuration.getNativeAdOptions();

        nativeAd = new ATNative(configuration.getContext(), placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {

            }

            @Override
            public void onNativeAdLoadFail(com.anythink.core.api.AdError adError) {

            }
        });
        // A null extras bundle becomes an empty map, so setLocalExtra always receives a map.
        Map<String, Object> extra = AdConfigParser.toMap(configuration.getMediationExtras());
        nativeAd.setLocalExtra(extra);
        // Runs after setLocalExtra so the extras are attached to this request.
        nativeAd.makeAdRequest();
    }
}
