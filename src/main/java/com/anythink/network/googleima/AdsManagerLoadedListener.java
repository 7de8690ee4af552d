/*
 * Receives the ads manager when the loader finishes, stores it on the adapter, and attaches the
 * error listener and the adapter's shared event listener. It then initializes the manager with
 * rendering settings taken from the media video config. For VMAP the cache-loaded callback fires
 * here right after init; other types wait for the LOADED event handled in the adapter. A null
 * manager is reported as a load error and nothing else is set up.
 */
package com.anythink.network.googleima;

import android.text.TextUtils;

import com.anythink.core.api.BaseAd;

import ima.AdsLoader;
import ima.AdsManagerLoadedEvent;
import ima.AdsRenderingSettings;
import ima.UiElement;

import java.util.HashSet;
import java.util.Set;

final class AdsManagerLoadedListener implements AdsLoader.AdsLoadedListener {
    final GoogleATMediaVideoAdapter videoAdapter;

    AdsManagerLoadedListener(GoogleATMediaVideoAdapter googleATMediaVideoAdapter) {
        this.videoAdapter = googleATMediaVideoAdapter;
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        this.videoAdapter.adsManager = adsManagerLoadedEvent.getAdsManager();
        if (this.videoAdapter.adsManager == null) {
            if (this.videoAdapter.mLoadListener != null) {
                this.videoAdapter.mLoadListener.onAdLoadError("", "AdsManager return empty");
            }
            return;
        }
        this.videoAdapter.adsManager.addAdErrorListener(new AdsManagerErrorListener(this));
        this.videoAdapter.adsManager.addAdEventListener(this.videoAdapter.adEventListener);
        AdsRenderingSettings renderingSettings = this.videoAdapter.imaSdkFactory.createAdsRenderingSettings();

        // Preloading is always on for non-VMAP types; for VMAP it follows the config's preload
        // flag, which is off when no config exists. For example, VAST with no config gives true,
        // while VMAP with no config gives false.
        boolean enablePreload = this.videoAdapter.mATMediaVideoConfig != null ? this.videoAdapter.mATMediaVideoConfig.isEnablePreload() : false;
        renderingSettings.setEnablePreloading(enablePreload || !TextUtils.equals(this.videoAdapter.videoType, "VMAP"));

        if (this.videoAdapter.mATMediaVideoConfig != null) {
            // The UI element set is replaced with just COUNTDOWN only when a config exists and
            // does not hide the countdown; otherwise the settings keep their defaults.
            if (!this.videoAdapter.mATMediaVideoConfig.isHideUICountDown()) {
                Set<UiElement> uiElementSet = new HashSet<>();
                uiElementSet.add(UiElement.COUNTDOWN);
                renderingSettings.setUiElements(uiElementSet);
            }
        }


        // 8000 is used only when there is no config; with a config, its timeout is passed on
        // unchanged, even if it is zero.
        int loadVideoTimeout = this.videoAdapter.mATMediaVideoConfig != null ? this.videoAdapter.mATMediaVideoConfig.getLoadVideoTimeout() : 8000;
        renderingSettings.setLoadVideoTimeout(loadVideoTimeout);
        renderingSettings.setPlayAdsAfterTime(-1.0d);
        this.videoAdapter.adsManager.init(renderingSettings);

        // Inside this branch the VMAP flag given to the base ad is always true.
        if (this.videoAdapter.mLoadListener != null && TextUtils.equals(this.videoAdapter.videoType, "VMAP")) {
            this.videoAdapter.mLoadListener.onAdCacheLoaded(new BaseAd[]{new GoogleATMediaVideoBaseAd(this.videoAdapter.adsManager, this.videoAdapter.adsLoader, this.videoAdapter.adContainer, TextUtils.equals(this.videoAdapter.videoType, "VMAP"), (GoogleATAdPlayerAdapter) this.videoAdapter.adPlayerAdapter)});
        }
    }
}
