/*
 * Loads and shows an app-open splash ad through ATSplashAd for a Google Mobile Ads mediation
 * request. loadAd must run before show: it checks the placement id, creates the splash ad with its
 * listener, attaches the mediation extras and starts loading. show then displays that ad in the
 * given activity and container, or reports a show failure if nothing was loaded. isReady lets
 * callers check first; it needs both a created ad and the SDK's own readiness.
 */
package com.google.ads.mediation.adsyield.render;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.google.ads.mediation.adsyield.BaseAdapter;
import com.google.ads.mediation.adsyield.utils.AdConfigParser;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

import java.util.Map;

public class SplashAdRenderer {
    private final MediationAppOpenAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> loadCallback;
    private final MediationAppOpenAd appOpenAd;

    private ATSplashAd splashAd;
    /**
     * notifyShowFailed reports only while this is non-null, so a failure before it is set is
     * dropped without notice.
     */
    private MediationAppOpenAdCallback adCallback;

    /**
     * Both are overwritten on every show call, even when no ad exists to show.
     */
    private Activity activity;
    private ViewGroup container;

    public SplashAdRenderer(@NonNull MediationAppOpenAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> loadCallback, @NonNull MediationAppOpenAd appOpenAd) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
        this.appOpenAd = appOpenAd;
    }

    public void show(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        // splashAd is non-null only after loadAd passed the placement id check.
        if (splashAd != null) {
            splashAd.show(activity, container);
        } else {
            AdError error = BaseAdapter.generateAdError("You should load the ad first and then call show.");
            notifyShowFailed(error);
        }
    }

    /**
     * Public, so code outside show can also route a show error to the Google callback.
     */
    public void notifyShowFailed(@NonNull AdError error) {
        if (adCallback != null) {
            adCallback.onAdFailedToShow(error);
        }
    }

    public boolean isReady() {
        // The null check comes first so isAdReady is never called before loadAd created the ad.
        return splashAd != null && splashAd.isAdReady();
    }

    public void loadAd() {
        String placementId = AdConfigParser.getPlacementId(configuration);
        // Same rule as the native loader: null and "" both fail, and the load callback is notified
        // once.
        if (TextUtils.isEmpty(placementId)) {
            AdError loadError = BaseAdapter.generateAdError("placementId is null or empty.");
            loadCallback.onFailure(loadError);
            return;
        }
        // Replaces any earlier ATSplashAd, so calling loadAd twice drops the first ad object.
        splashAd = new ATSplashAd(configuration.getContext(), placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onNoAdError(com.anythink.core.api.AdError adError) {

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {

            }
        });
        Map<String, Object> extra = AdConfigParser.toMap(configuration.getMediationExtras());
        splashAd.setLocalExtra(extra);
        // Loading starts only after the extras are attached.
        splashAd.loadAd();
    }
}
