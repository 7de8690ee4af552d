/*
 * Entry adapter that Google Mobile Ads calls for each ad format. Each load method first passes the
 * configuration to SdkManager.applyConfiguration, then creates a new format adapter, stores it in
 * a field and hands it the same configuration and callback. Each format adapter then does its own
 * load and callback reporting. The static setters put optional views into the shared AdViewCache
 * singleton.
 */
package com.google.ads.mediation.adsyield;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.ads.mediation.adsyield.custom.AdViewCache;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import sdk.SdkManager;

/**
 * The {@link MediationAdapter} class that is used for mediation. This class hands
 * each ad format over to its own adapter.
 */
public class MediationAdapter extends BaseAdapter {

    /**
     * Each field holds the last adapter created for its format; a new load of the same format
     * replaces it.
     */
    private SplashAdapter splashAdapter;
    private BannerAdapter bannerAdapter;
    private InterstitialAdapter interstitialAdapter;
    private RewardedAdAdapter rewardedAdAdapter;
    private NativeAdapter nativeAdapter;


    /**
     * Sets the ad container for the splash ad.(Optional)
     * @param adContainer set the ViewGroup(FrameLayout) for the splash ad
     */
    public static void setAdContainerForSplashAd(@NonNull ViewGroup adContainer) {
        // The container is held by the AdViewCache singleton, not by this instance, so every
        // MediationAdapter shares one value.
        AdViewCache.getInstance().setContainer(adContainer);
    }

    /**
     * Set the native ad title view(Optional).
     * @param titleView the view that shows the domain of the native ad
     */
    public static void setDomainViewForNativeAd(TextView titleView) {
        // The view passed as the domain view is stored through setTitleView.
        AdViewCache.getInstance().setTitleView(titleView);
    }

    /**
     * Set the native ad description view(Optional).
     * @param descriptionView the view that shows the warning of the native ad
     */
    public static void setWarningViewForNativeAd(TextView descriptionView) {
        // The view passed as the warning view is stored through setDescriptionView.
        AdViewCache.getInstance().setDescriptionView(descriptionView);
    }

    @Override
    public void loadAppOpenAd(@NonNull MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration,
                              @NonNull MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> mediationAdLoadCallback) {
        // The configuration is applied before the format adapter is created; all five load methods
        // follow this order.
        SdkManager.getInstance().applyConfiguration(mediationAppOpenAdConfiguration);

        splashAdapter = new SplashAdapter();
        // The callback is passed on unchanged, so the load result is reported by SplashAdapter,
        // not by this object.
        splashAdapter.loadAppOpenAd(mediationAppOpenAdConfiguration, mediationAdLoadCallback);
    }


    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
                             @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        SdkManager.getInstance().applyConfiguration(mediationBannerAdConfiguration);

        bannerAdapter = new BannerAdapter();
        // BannerAdapter passes itself to onSuccess, so Google reads the banner view from that
        // instance and not from this one.
        bannerAdapter.loadBannerAd(mediationBannerAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        SdkManager.getInstance().applyConfiguration(mediationInterstitialAdConfiguration);

        interstitialAdapter = new InterstitialAdapter();
        // InterstitialAdapter passes itself to onSuccess, so Google later calls showAd on that
        // instance.
        interstitialAdapter.loadInterstitialAd(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        SdkManager.getInstance().applyConfiguration(mediationRewardedAdConfiguration);

        rewardedAdAdapter = new RewardedAdAdapter();
        // The same configuration and callback go to RewardedAdAdapter, which reports the result.
        rewardedAdAdapter.loadRewardedAd(mediationRewardedAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
                             @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        SdkManager.getInstance().applyConfiguration(mediationNativeAdConfiguration);

        nativeAdapter = new NativeAdapter();
        // Native loading goes through NativeAdapter, which hands the work to a NativeAdLoader.
        nativeAdapter.loadNativeAd(mediationNativeAdConfiguration, mediationAdLoadCallback);
    }
}
