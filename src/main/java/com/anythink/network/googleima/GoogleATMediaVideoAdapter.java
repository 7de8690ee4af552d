/*
 * Loads an IMA video ad for the mediation layer. loadCustomNetworkAd checks the player and the ad
 * tag URL from server extras, rebuilds that URL with merged query parameters, and then, on the
 * main thread, creates the IMA display container, settings and loader and requests ads. The helper
 * listener classes read and write this object's package-private fields (adsManager, adsLoader,
 * adPlayerAdapter, imaSdkFactory, videoType, playErrorCount) and call its listeners.
 * adEventListener queues or forwards raw IMA events and maps them onto load and impression
 * callbacks.
 */
package com.anythink.network.googleima;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.BaseAd;
import com.anythink.mediavideo.unitgroup.api.CustomMediaVideoAdapter;

import ima.AdDisplayContainer;
import ima.AdEvent;
import ima.AdProgressInfo;
import ima.AdsLoader;
import ima.AdsManager;
import ima.AdsRequest;
import ima.ImaSdkFactory;
import ima.ImaSdkSettings;

import imaplayer.VideoAdPlayer;
import imaplayer.VideoProgressUpdate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GoogleATMediaVideoAdapter extends CustomMediaVideoAdapter {
    private static final String logTag = GoogleATMediaVideoAdapter.class.getSimpleName();

    protected ViewGroup adContainer;

    VideoAdPlayer adPlayerAdapter;

    AdsLoader adsLoader;
    AdsManager adsManager;

    ImaSdkFactory imaSdkFactory;
    private String adTagUrl;
    private String networkPlacementId;

    private final String vastType = "VAST";
    private final String vmapType = "VMAP";
    /**
     * Zero means unset; initAdsLoader passes only values above zero to the request.
     */
    private long vastLoadTimeout = 0;

    /**
     * Read from the "video_type" server extra, defaulting to VAST. Comparing it with VMAP decides
     * where the cache callback fires and whether preloading is forced on.
     */
    String videoType = "VAST";

    /**
     * Raised by AdsManagerErrorListener; any non-zero value suppresses the COMPLETED and
     * ALL_ADS_COMPLETED end callbacks.
     */
    int playErrorCount = 0;

    public GoogleATMediaVideoAdapter() {
    }

    /**
     * Destroys the manager before releasing the loader and nulls both, so isAdReady turns false
     * and a second call does nothing.
     */
    public void destory() {

        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }

    @Override
    public String getNetworkName() {
        return GoogleATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GoogleATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // True as soon as AdsManagerLoadedListener stores a non-null manager, even before LOADED
        // reports the cache for non-VMAP types.
        return adsManager != null;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // Built from the application context; initAdsLoader hands it to IMA as the display
        // container, and every base ad receives it.
        adContainer = new FrameLayout(context.getApplicationContext());
        if (mATVideoAdPlayer == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "ATVideoPlayer is empty");
            }
            return;
        }

        adTagUrl = ATInitMediation.getStringFromMap(serverExtra, "unit_id");

        if (TextUtils.isEmpty(adTagUrl)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "AdTagUrl is empty");
            }
            return;
        }
        // Set before buildAdTagUrl rewrites adTagUrl, so the placement id keeps the unit_id string
        // as received.
        networkPlacementId = adTagUrl;
        videoType = ATInitMediation.getStringFromMap(serverExtra, "video_type", vastType);
        vastLoadTimeout = ATInitMediation.getLongFromMap(serverExtra, "internal_vast_load_timeout", 0);

        // Rewrites adTagUrl in place, so the request below uses the merged parameters; if it
        // fails, the URL stays as read.
        buildAdTagUrl(serverExtra);

        // IMA setup runs on the main thread, and any throwable from setup or requestAds is
        // reported as a load failure.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    initAdsLoader(context.getApplicationContext(), adTagUrl);
                } catch (Throwable e) {
                    notifyATLoadFail("", "IMA requestAd with exception " + e.getMessage());
                }
            }
        });
    }

    /**
     * Registered on each manager by AdsManagerLoadedListener. The first block runs under the lock
     * on mRecordAdEventQueue, the same object that events are queued into.
     */
    protected AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent adEvent) {
            synchronized (mRecordAdEventQueue) {
                // Ad break events are queued instead of forwarded while interception is on
                boolean canSendEvent = true;
                // Every event type not listed here keeps canSendEvent true and is always forwarded
                // when mOnIMAEventListener is set.
                switch (adEvent.getType()) {
                    case LOADED:
                    case LOG:
                    case CONTENT_RESUME_REQUESTED:
                    case AD_BREAK_READY:
                    case AD_BREAK_FETCH_ERROR:
                        if (mNeedInterceptBreakAdEvent) {
                            mRecordAdEventQueue.offer(adEvent);
                        }
                        canSendEvent = !mNeedInterceptBreakAdEvent;
                        break;
                }

                if (mOnIMAEventListener != null) {

                    if (canSendEvent) {
                        mOnIMAEventListener.onEvent(adEvent);
                    }

                }
            }

            // AD_PROGRESS is not logged, which keeps progress ticks out of the debug output.
            if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                logDebug("onAdEvent: " + adEvent.getType());
            }

            switch (adEvent.getType()) {
                case LOADED:
                    // Non-VMAP types report the cache here, passing a VMAP flag that is always
                    // false. VMAP already reported it when the manager loaded, so this check
                    // prevents a second callback.
                    if (mLoadListener != null && !TextUtils.equals(videoType, vmapType)) {
                        mLoadListener.onAdCacheLoaded(new BaseAd[]{new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayerAdapter)});
                    }
                    break;
                case AD_BREAK_FETCH_ERROR:
                    // Reported as a play error even while the event is being queued for
                    // interception, and without touching playErrorCount.
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdPlayError("", "onAdEvent: AD_BREAK_FETCH_ERROR");
                    }
                    break;
            }

            switch (adEvent.getType()) {
                case ALL_ADS_COMPLETED:
                    if (mImpressionListener != null) {
                        // After any manager error in this adapter's life, end callbacks stay
                        // silent. For example, one error in the first ad means later completions
                        // report nothing.
                        if (playErrorCount == 0) {
                            mImpressionListener.onMediaVideoAllAdEnd();
                        }
                    }
                    break;
                case COMPLETED:
                    if (mImpressionListener != null) {
                        if (playErrorCount == 0) {
                            mImpressionListener.onMediaVideoAdEnd();
                        }

                    }
                    break;
                case AD_PROGRESS:
                    if (adsManager != null) {
                        AdProgressInfo imaVideoAdProgress = adsManager.getAdProgressInfo();
                        // Both values stay 0 when no progress info is returned.
                        float videoTime = 0;
                        double videoDuration = 0;
                        if (imaVideoAdProgress != null) {
                            videoDuration = imaVideoAdProgress.getDuration();
                            videoTime = (float) imaVideoAdProgress.getCurrentTime();
                        }

                        // Fall back to the manager's progress when the ad info has no time yet
                        if (videoTime <= 0) {
                            VideoProgressUpdate adsManagerAdProgress = adsManager.getAdProgress();
                            if (adsManagerAdProgress != null) {
                                videoTime = adsManagerAdProgress.getCurrentTime();
                            }
                        }

                        // Worked case: info gives current time 0 and duration 15, then
                        // getAdProgress gives 3.2, so the listener receives (3.2, 15.0).
                        if (mImpressionListener != null) {
                            mImpressionListener.onMediaVideoAdProgress(videoTime, videoDuration);
                        }
                    }
                    break;
                case CLICKED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdClick();
                    }
                    break;
                case RESUMED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdResume();
                    }
                    break;
                case STARTED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdStart();
                    }

                    break;
                case SKIPPED:

                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdSkiped();
                    }
                    break;
                case TAPPED:

                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdTapped();
                    }

                    break;
                case PAUSED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdPause();
                    }
                    break;
            }
        }
    };


    /**
     * Joins all entries as key=value with & between them, in HashMap iteration order, so the order
     * of parameters is not fixed. Values are appended as their string forms, and adTagUrl becomes
     * tagUrl?joined. For example, base plus {npa=1} gives "base?npa=1". An empty map leaves a
     * trailing bare "?". On an exception, adTagUrl is left unchanged.
     */
    private void spliceParams(String tagUrl, HashMap<String, Object> objectHashMap) {
        try {


            Iterator iterator = objectHashMap.entrySet().iterator();
            String splice_str = "";
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (TextUtils.isEmpty(splice_str)) {
                    splice_str += key + "=" + value;
                } else {
                    splice_str += "&" + key + "=" + value;
                }
            }

            logDebug("SpliceUrl:" + splice_str);
            adTagUrl = tagUrl + "?" + splice_str;
            logDebug("final tag url:" + adTagUrl);
        } catch (Throwable e) {
            if (ATSDK.isNetworkLogDebug()) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps mATVideoAdPlayer in a player adapter, builds the display container over adContainer,
     * applies config settings, and creates the loader. Listeners are registered before requestAds,
     * so the result reaches AdsManagerLoadedListener or AdsLoaderErrorListener.
     */
    private void initAdsLoader(Context context, String adTagUrl) {

        adPlayerAdapter = new GoogleATAdPlayerAdapter(context, mATVideoAdPlayer);

        AdDisplayContainer displayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayerAdapter);

        imaSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = imaSdkFactory.createImaSdkSettings();

        if (mATMediaVideoConfig != null) {
            imaSdkSettings.setDebugMode(mATMediaVideoConfig.isEnableDebugMode());
            if (!TextUtils.isEmpty(mATMediaVideoConfig.getSettingLanguage())) {
                imaSdkSettings.setLanguage(mATMediaVideoConfig.getSettingLanguage());
            }


            imaSdkSettings.setAutoPlayAdBreaks(mATMediaVideoConfig.isAutoPlay());
        }

        adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkSettings, displayContainer);
        registerAdsLoaderListeners();
        // A manager from an earlier load is destroyed here, so the one delivered for this request
        // replaces it.
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        AdsRequest request = imaSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        if (vastLoadTimeout > 0) {
            request.setVastLoadTimeout(vastLoadTimeout);
        }
        if (mATMediaVideoConfig != null) {
            request.setAdWillPlayMuted(mATMediaVideoConfig.isVideoMute());
        }
        // Gives IMA the app's content progress through the adapter's field, read at call time.
        request.setContentProgressProvider(new AdapterContentProgressProvider(this));

        adsLoader.requestAds(request);
    }

    private static void logDebug(String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(logTag, message);
        }
    }

    /**
     * Must run after createAdsLoader, because it dereferences adsLoader.
     */
    private void registerAdsLoaderListeners() {
        adsLoader.addAdsLoadedListener(new AdsManagerLoadedListener(this));
        adsLoader.addAdErrorListener(new AdsLoaderErrorListener(this));
    }

    /**
     * Splits adTagUrl into a base and a query, parses the query into a map, and overlays trimmed
     * config tag params and consent flags. It then rebuilds the URL. For example, "base?iu=a&sz=1"
     * with the CCPA switch on becomes the base plus {iu=a, sz=1, rdp=1}.
     */
    private void buildAdTagUrl(Map<String, Object> serverExtra) {
        try {

            String splitUrl = adTagUrl;
            String tagUrl = "";
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            try {

                // With more than one '?', only the first two parts are used: "a?b?c" gives base
                // "a" and query "b", and "c" is dropped.
                String[] split = splitUrl.split("\\?");

                if (split.length >= 2) {
                    tagUrl = split[0];
                    stringObjectHashMap = parseQueryParams(split[1], stringObjectHashMap);
                } else if (split.length > 0) {
                    tagUrl = split[0];
                }
            } catch (Throwable e) {
                if (ATSDK.isNetworkLogDebug()) {
                    e.printStackTrace();
                }
            }

            if (mATMediaVideoConfig != null && mATMediaVideoConfig.getUrlTagParams() != null) {
                try {


                    // Config params overwrite parsed keys that have the same trimmed name. A null
                    // key or value throws, which ends the loop, and the remaining entries are
                    // skipped.
                    for (HashMap.Entry<String, String> entry : mATMediaVideoConfig.getUrlTagParams().entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        stringObjectHashMap.put(key.trim(), value.trim());
                    }
                } catch (Throwable e) {
                    if (ATSDK.isNetworkLogDebug()) {
                        e.printStackTrace();
                    }
                }

            }

            // The consent flags overwrite any same-named parameter already in the URL.
            // gdpr_consent defaults to true, so a missing key adds no npa.
            if (ATInitMediation.getBooleanFromMap(serverExtra, "app_ccpa_switch")) {
                stringObjectHashMap.put("rdp", 1);
            }

            if (ATInitMediation.getBooleanFromMap(serverExtra, "app_coppa_switch")) {
                stringObjectHashMap.put("tfcd", 1);
            }

            if (!ATInitMediation.getBooleanFromMap(serverExtra, "gdpr_consent", true)) {
                stringObjectHashMap.put("npa", 1);
            }


            // A URL that starts with '?' splits into an empty base and is left as read; for
            // example, "?x" stays "?x".
            if (!TextUtils.isEmpty(tagUrl)) {

                spliceParams(tagUrl, stringObjectHashMap);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Splits on & and then on =, keeping only the first two parts. "a=b=c" maps a to b, "flag"
     * maps flag to an empty string, and "&&" adds an empty key. Later duplicates overwrite earlier
     * ones, and the same map that was passed in is returned.
     */
    private static HashMap<String, Object> parseQueryParams(String adsUrl, HashMap<String, Object> hashMap) {

        String[] split = adsUrl.split("&");
        for (int i = 0; i < split.length; i++) {
            String key = "";
            Object value = "";
            String[] s = split[i].split("=");

            if (s.length >= 2) {
                key = s[0];
                value = s[1];
            } else if (s.length > 0) {
                key = s[0];
                value = "";
            }

            hashMap.put(key, value);
        }
        // Logged every time, unlike logDebug, which checks the network debug flag.
        Log.i(logTag, "splitUrl stringObjectHashMap: " + hashMap);


        return hashMap;
    }

}
