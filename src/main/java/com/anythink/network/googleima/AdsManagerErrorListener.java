/*
 * Handles ads-manager errors during playback. Each error bumps the adapter's playErrorCount and
 * discards the current ad break if a manager exists. It then reports a play error to the
 * impression listener, with the IMA code and message or a fixed message when the event carries no
 * error.
 */
package com.anythink.network.googleima;

import ima.AdError;
import ima.AdErrorEvent;

final class AdsManagerErrorListener implements AdErrorEvent.AdErrorListener {
    final AdsManagerLoadedListener listener;

    AdsManagerErrorListener(AdsManagerLoadedListener adsManagerLoadedListener) {
        this.listener = adsManagerLoadedListener;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {

        // Incremented before any listener check, so errors count even without an impression
        // listener. Once the count is above zero, the adapter's COMPLETED and ALL_ADS_COMPLETED
        // handling skips its end callbacks.
        listener.videoAdapter.playErrorCount++;
        if (listener.videoAdapter.adsManager != null) {
            listener.videoAdapter.adsManager.discardAdBreak();
        }

        if (this.listener.videoAdapter.mImpressionListener != null) {
            if (adErrorEvent != null && adErrorEvent.getError() != null) {
                AdError adError = adErrorEvent.getError();
                this.listener.videoAdapter.mImpressionListener.onMediaVideoAdPlayError("" + adError.getErrorCodeNumber(), adError.getMessage());
                return;
            }
            this.listener.videoAdapter.mImpressionListener.onMediaVideoAdPlayError("", "AdsManager show fail with error");
        }


    }
}
