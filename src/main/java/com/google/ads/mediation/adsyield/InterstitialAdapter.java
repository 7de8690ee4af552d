/*
 * Loads and shows an AnyThink interstitial for Google Mobile Ads mediation. loadInterstitialAd
 * builds the ATInterstitial for the parsed placement id, copies the extras, attaches a listener
 * and loads. On success it stores the MediationInterstitialAdCallback that Google returns. showAd
 * depends on both that callback and a ready interstitialAd, so it works only after a successful
 * load.
 */
package com.google.ads.mediation.adsyield;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.google.ads.mediation.adsyield.utils.AdConfigParser;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.Map;

/**
 * The {@link InterstitialAdapter} class that will load and display an AdsYield interstitial ad.
 */
public class InterstitialAdapter extends BaseAdapter implements MediationInterstitialAd {
    /**
     * Null until onInterstitialAdLoaded runs; showAd can only report a show failure once this is
     * set.
     */
    private MediationInterstitialAdCallback callback;
    /**
     * Replaced on every load that has a placement id, and stays null if the placement id was
     * empty.
     */
    ATInterstitial interstitialAd;

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        String placementId = AdConfigParser.getPlacementId2(mediationInterstitialAdConfiguration);
        // An empty or null id fails the load with code -1 without creating an ATInterstitial.
        if (!TextUtils.isEmpty(placementId)) {
            interstitialAd = new ATInterstitial(mediationInterstitialAdConfiguration.getContext(), placementId);
            Map<String, Object> localExtras = AdConfigParser.toMap(mediationInterstitialAdConfiguration.getMediationExtras());
            interstitialAd.setLocalExtra(localExtras);
            // Load results reach mediationAdLoadCallback; show, click
            // and video events are not passed on from here.
            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // The callback returned by onSuccess is kept here, because showAd is the only
                    // place that uses it.
                    callback = mediationAdLoadCallback.onSuccess(InterstitialAdapter.this);
                }

                @Override
                public void onInterstitialAdLoadFail(com.anythink.core.api.AdError adError) {
                    // Non-numeric AnyThink codes become -1 in generateAdError.
                    mediationAdLoadCallback.onFailure(generateAdError(adError));
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoError(com.anythink.core.api.AdError adError) {
                }
            });
            interstitialAd.load();
        } else {
            mediationAdLoadCallback.onFailure(generateAdError("placementId is null or empty."));
        }
    }

    @Override
    public void showAd(@NonNull Context context) {
        String errorMessage;
        // show needs an Activity; any other Context goes to the failure path.
        if (context instanceof Activity) {
            // interstitialAd is null before a load starts, and isAdReady guards the time before
            // the load has finished.
            if (interstitialAd != null && interstitialAd.isAdReady()) {
                interstitialAd.show(((Activity) context));
                return;
            } else {
                errorMessage = "You should load the ad first and then call show.";
                // With no stored callback, meaning no successful load, the failure is dropped and
                // the method just returns.
                if (callback == null) {
                    return;
                }
            }
        } else {
            errorMessage = "context must be Activity.";
            if (callback == null) {
                return;
            }
        }
        // Both failure paths end here and report code -1 with their own message.
        callback.onAdFailedToShow(generateAdError(errorMessage));
    }
}
