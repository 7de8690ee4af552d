/*
 * Bridges an ads SDK's AdPlayer interface onto an ATVideoAdPlayer. loadAd wraps each AdMedia in a
 * new ATAdMediaInfo and records the pair in two maps keyed by hash-code strings. pauseAd, playAd
 * and stopAd use one map to find the info to pass to the player. The shared videoAdPlayerCallback
 * uses the other map to turn player events back into AdMedia for every registered
 * AdPlayer.Callback. addCallback attaches that bridge to the player, refreshATVideoAdPlayer swaps
 * in a new player and reattaches it, and content-complete events pass through only after such a
 * refresh.
 */
package com.anythink.network.googleima;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATSDK;
import com.anythink.mediavideo.api.videoadplayer.ATAdMediaInfo;
import com.anythink.mediavideo.api.videoadplayer.ATAdPodInfo;
import com.anythink.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.anythink.mediavideo.api.videoadplayer.ATVideoProgressUpdate;

import player.AdMedia;
import player.AdPlayer;
import player.AdProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Forwards the ad player calls to an ATVideoAdPlayer and maps its media events back to the registered callbacks.
 */
public class GoogleATAdPlayerAdapter implements AdPlayer {

    private final String tag = GoogleATAdPlayerAdapter.class.getSimpleName();

    /**
     * Listeners that receive the translated events, each event going to them in insertion order.
     */
    private final List<AdPlayer.Callback> callbacks = new ArrayList<>();
    private Context context;
    private ATVideoAdPlayer videoAdPlayer;

    /**
     * Maps the decimal hashCode string of each ATAdMediaInfo created in loadAd to its AdMedia so
     * player events can be traced back; an event whose info has no entry here is dropped.
     */
    private Map<String, AdMedia> adsByMediaHash = new HashMap<>();
    /**
     * The reverse mapping, keyed by the decimal hashCode string of the AdMedia; pauseAd, playAd
     * and stopAd find nothing here for an ad that never went through loadAd.
     */
    private Map<String, ATAdMediaInfo> mediaInfoByAdHash = new HashMap<>();


    /**
     * Starts false and becomes true on the first refreshATVideoAdPlayer call; while it is false,
     * onContentComplete is not forwarded.
     */
    private boolean playerRefreshed;

    public GoogleATAdPlayerAdapter(Context context, ATVideoAdPlayer player) {
        this.context = context;
        videoAdPlayer = player;
        playerRefreshed = false;
    }

    /**
     * Single bridge registered on the player. Each handler looks up the AdMedia for the reported
     * info once per registered callback and forwards the event only when a mapping exists; all
     * handlers except onAdProgress also skip infos with an empty URL.
     */
    private ATVideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback = new ATVideoAdPlayer.VideoAdPlayerCallback() {
        @Override
        public void onAdProgress(ATAdMediaInfo adMediaInfo, ATVideoProgressUpdate adProgress) {
            for (AdPlayer.Callback callback : callbacks) {
                if (adMediaInfo != null) {
                    Object object = adsByMediaHash.get("" + adMediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        // Rebuilds the player's progress as an AdProgress carrying the same
                        // current time and duration in milliseconds.
                        callback.onAdProgress((AdMedia) object, new AdProgress(adProgress.getCurrentTimeMs(), adProgress.getDurationMs()));
                    }
                }
            }
        }

        @Override
        public void onBuffering(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onBuffering((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onContentComplete() {
            log("onContentComplete: " + playerRefreshed);
            // Suppressed until a player has been supplied through refreshATVideoAdPlayer.
            if (playerRefreshed) {
                for (AdPlayer.Callback callback : callbacks) {
                    callback.onContentComplete();
                }
            }
        }

        @Override
        public void onEnded(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onEnded((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onError(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onError((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onLoaded(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onLoaded((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onPause(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onPause((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onPlay(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onPlay((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onResume(ATAdMediaInfo mediaInfo) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onResume((AdMedia) object);
                    }
                }
            }
        }

        @Override
        public void onVolumeChanged(ATAdMediaInfo mediaInfo, int percentage) {
            for (AdPlayer.Callback callback : callbacks) {
                if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUrl())) {
                    Object object = adsByMediaHash.get("" + mediaInfo.hashCode());
                    if (object != null && object instanceof AdMedia) {
                        callback.onVolumeChanged((AdMedia) object, percentage);
                    }
                }
            }
        }
    };

    /**
     * Adds a non-null listener, then registers the bridge on the current player; a null listener
     * still leads to the bridge registration.
     */
    @Override
    public void addCallback(AdPlayer.Callback callback) {
        log("addCallback: ");
        if (callback != null) {
            callbacks.add(callback);
        }

        if (videoAdPlayer != null && videoAdPlayerCallback != null) {
            videoAdPlayer.addCallback(videoAdPlayerCallback);
        }
    }

    @NonNull
    @Override
    public AdProgress getAdProgress() {
        log("getAdProgress: ");
        return null;
    }

    /**
     * Reports the music stream volume as a whole percentage of its maximum, for example 7 of 15
     * gives 46 after truncation; returns 0 with no context, no audio service, a non-positive
     * maximum or any thrown error.
     */
    public int getVolume() {
        log("getVolume: ");
        if (context == null) {
            return 0;
        }
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                double cur = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                double max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (max <= 0) {
                    return 0;
                } else {
                    return (int) ((cur / max) * 100);
                }
            }
        } catch (Throwable e) {

        }


        return 0;
    }

    /**
     * Ads without a URL are ignored and leave no mapping. The extra object travels to the player
     * inside a fresh ATAdPodInfo.
     */
    @Override
    public void loadAd(AdMedia adMedia, ads.AdExtra adExtra) {
        log("loadAd: " + adMedia);
        if (adMedia != null) {
            String url = adMedia.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // A new info is built on every call, so loading the same AdMedia again replaces
                // its entry in mediaInfoByAdHash.
                ATAdMediaInfo adMediaInfo = new ATAdMediaInfo(url);
                adsByMediaHash.put("" + adMediaInfo.hashCode(), adMedia);
                mediaInfoByAdHash.put("" + adMedia.hashCode(), adMediaInfo);
                log("ATAdMediaInfo.hashCode() = " + adMediaInfo.hashCode());
                log("adMediaInfo = " + adMedia.hashCode());
                ATAdPodInfo adPodInfo = new ATAdPodInfo();
                adPodInfo.setExtraObj(adExtra);
                if (videoAdPlayer != null) {
                    videoAdPlayer.loadAd(adMediaInfo, adPodInfo);
                }
            }
        }
    }

    /**
     * Requires a non-empty URL and an info recorded by loadAd, otherwise the call does nothing;
     * playAd and stopAd below follow the same rule.
     */
    @Override
    public void pauseAd(AdMedia adMedia) {
        log("pauseAd: " + adMedia);
        if (adMedia != null && !TextUtils.isEmpty(adMedia.getUrl())) {
            ATAdMediaInfo mediaInfo = getMediaInfo(adMedia);
            if (videoAdPlayer != null && mediaInfo != null) {
                videoAdPlayer.pauseAd(mediaInfo);
            }
        }
    }

    @Override
    public void playAd(AdMedia adMedia) {
        log("playAd: " + adMedia);
        if (adMedia != null && !TextUtils.isEmpty(adMedia.getUrl())) {
            ATAdMediaInfo mediaInfo = getMediaInfo(adMedia);
            if (videoAdPlayer != null && mediaInfo != null) {
                videoAdPlayer.playAd(mediaInfo);
            }
        }
    }

    /**
     * Marks the adapter as refreshed even when the same player is passed again. A different player
     * replaces the current one after the old one is released. The bridge is attached to the new
     * player only when a listener is already registered; otherwise the next addCallback attaches
     * it.
     */
    public void refreshATVideoAdPlayer(ATVideoAdPlayer videoAdPlayer) {
        playerRefreshed = true;
        if (videoAdPlayer != this.videoAdPlayer) {
            if (this.videoAdPlayer != null) {
                this.videoAdPlayer.release();
            }
            this.videoAdPlayer = videoAdPlayer;
            if (this.videoAdPlayer != null) {
                if (callbacks.size() > 0) {
                    if (videoAdPlayerCallback != null) {
                        this.videoAdPlayer.addCallback(videoAdPlayerCallback);
                    }
                }
            }
        }
    }

    /**
     * Releases the current player but keeps the field, the maps and the listeners as they are.
     */
    @Override
    public void release() {
        log("release");
        if (videoAdPlayer != null) {
            videoAdPlayer.release();
        }
    }

    /**
     * Removes the listener if one is given, then unregisters the bridge from the player on each
     * call.
     */
    @Override
    public void removeCallback(AdPlayer.Callback callback) {
        log("removeCallback");
        if (callback != null) {
            callbacks.remove(callback);
        }
        if (videoAdPlayer != null && videoAdPlayerCallback != null) {
            videoAdPlayer.removeCallback(videoAdPlayerCallback);
        }
    }

    @Override
    public void stopAd(AdMedia adMedia) {
        log("stopAd");
        if (adMedia != null && !TextUtils.isEmpty(adMedia.getUrl())) {
            ATAdMediaInfo mediaInfo = getMediaInfo(adMedia);
            if (videoAdPlayer != null && mediaInfo != null) {
                videoAdPlayer.stopAd(mediaInfo);
            }
        }
    }

    /**
     * Returns the info recorded by loadAd for this ad, or null when the ad is null or was never
     * loaded, in which case the caller sends nothing to the player.
     */
    private ATAdMediaInfo getMediaInfo(AdMedia adMedia) {
        if (adMedia == null) {
            return null;
        }
        String hashCode = "" + adMedia.hashCode();
        if (TextUtils.isEmpty(hashCode)) {
            return null;
        }
        ATAdMediaInfo mediaInfo = mediaInfoByAdHash.get(hashCode);

        return mediaInfo;
    }

    /**
     * Logs at info level under the class's simple name, and only when the SDK's network debug
     * logging is on.
     */
    private void log(String msg) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(tag, msg);
        }
    }

}
