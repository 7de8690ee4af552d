/*
 * Loads an AnyThink banner for Google Mobile Ads mediation and exposes it through getView.
 * loadBannerAd reads a placement id from the configuration, builds the ATBannerView on the
 * configuration's context, copies the mediation extras onto it, attaches a listener and starts the
 * load. The load result goes back to Google through the MediationAdLoadCallback.
 */
package com.google.ads.mediation.adsyield;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.google.ads.mediation.adsyield.utils.AdConfigParser;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import java.util.Map;

public class BannerAdapter extends BaseAdapter implements MediationBannerAd {
    /**
     * Stays null until loadBannerAd sees a non-empty placement id, so getView returns null before
     * that or when the id is missing.
     */
    ATBannerView bannerView;

    @NonNull
    @Override
    public View getView() {
        // Google reaches the banner through this method because onBannerLoaded passes this
        // adapter, not the view, to onSuccess.
        return bannerView;
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
                             @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        String placementId = AdConfigParser.getPlacementId2(mediationBannerAdConfiguration);
        // A null or empty id never reaches the SDK; the load fails right away with code -1 from
        // generateAdError(String).
        if (!TextUtils.isEmpty(placementId)) {

            bannerView = new ATBannerView(mediationBannerAdConfiguration.getContext());
            bannerView.setPlacementId(placementId);

            Map<String, Object> localExtras = AdConfigParser.toMap(mediationBannerAdConfiguration.getMediationExtras());
            // The extras are set before loadAd is called further down.
            bannerView.setLocalExtra(localExtras);

            // Only onBannerLoaded and onBannerFailed reach mediationAdLoadCallback; every other
            // event is not passed on from here.
            bannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    // The MediationBannerAdCallback that onSuccess returns is not stored.
                    mediationAdLoadCallback.onSuccess(BannerAdapter.this);
                }

                @Override
                public void onBannerFailed(com.anythink.core.api.AdError adError) {
                    // A numeric AnyThink code keeps its value, and any other code becomes -1, as
                    // done in BaseAdapter.generateAdError.
                    mediationAdLoadCallback.onFailure(generateAdError(adError));
                }

                @Override
                public void onBannerClicked(ATAdInfo atAdInfo) {
                }

                @Override
                public void onBannerShow(ATAdInfo atAdInfo) {
                }

                @Override
                public void onBannerClose(ATAdInfo atAdInfo) {
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                }

                @Override
                public void onBannerAutoRefreshFail(com.anythink.core.api.AdError adError) {
                }
            });
            bannerView.loadAd();
        } else {
            mediationAdLoadCallback.onFailure(generateAdError("placementId is null or empty."));
        }

    }
}
