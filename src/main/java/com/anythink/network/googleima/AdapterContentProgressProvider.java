/*
 * Supplies IMA with content playback progress by reading the adapter's mContentProgressProvider on
 * each call. When that field is absent or is not an IMA ContentProgressProvider, it reports that
 * the content time is not ready.
 */
package com.anythink.network.googleima;

import imaplayer.ContentProgressProvider;
import imaplayer.VideoProgressUpdate;

final class AdapterContentProgressProvider implements ContentProgressProvider {
    final GoogleATMediaVideoAdapter videoAdapter;

    AdapterContentProgressProvider(GoogleATMediaVideoAdapter googleATMediaVideoAdapter) {
        this.videoAdapter = googleATMediaVideoAdapter;
    }


    // Delegates to the app's provider when it is an IMA content progress provider
    @Override
    public VideoProgressUpdate getContentProgress() {
        if (this.videoAdapter.mContentProgressProvider != null && this.videoAdapter.mContentProgressProvider instanceof ContentProgressProvider) {
            return ((ContentProgressProvider) this.videoAdapter.mContentProgressProvider).getContentProgress();
        }
        // Returned when no usable provider is set, so IMA gets a "not ready" marker instead of a
        // made-up time of zero.
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }
}
