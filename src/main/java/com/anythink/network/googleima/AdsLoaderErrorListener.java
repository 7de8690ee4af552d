/*
 * Turns ads-loader errors into load failures on the adapter's load listener. It passes the IMA
 * error code number as a string, plus the error message. Nothing is reported when no load listener
 * is set.
 */
package com.anythink.network.googleima;

import ima.AdError;
import ima.AdErrorEvent;

final class AdsLoaderErrorListener implements AdErrorEvent.AdErrorListener {
    final GoogleATMediaVideoAdapter videoAdapter;

    AdsLoaderErrorListener(GoogleATMediaVideoAdapter googleATMediaVideoAdapter) {
        this.videoAdapter = googleATMediaVideoAdapter;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        if (this.videoAdapter.mLoadListener != null) {
            if (adErrorEvent != null && adErrorEvent.getError() != null) {
                AdError adError = adErrorEvent.getError();
                this.videoAdapter.mLoadListener.onAdLoadError("" + adError.getErrorCodeNumber(), adError.getMessage());
                return;
            }
            // Reached when the event or its error is null: the code is empty and a fixed message
            // is sent instead.
            this.videoAdapter.mLoadListener.onAdLoadError("", "AdsLoader load fail");
        }
    }
}
