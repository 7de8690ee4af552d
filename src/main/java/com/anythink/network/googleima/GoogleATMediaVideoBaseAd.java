/*
 * Exposes an IMA AdsManager and AdsLoader as a mediation video ad. Pause, resume, start and
 * destroy are each posted to the main thread through runOnMainThread. Start first places the ad
 * container in the caller's view group and then starts the manager. destroy releases and nulls
 * both objects, after which any queued control call finds nothing to act on, and player swaps are
 * forwarded to the shared GoogleATAdPlayerAdapter.
 */
package com.anythink.network.googleima;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.core.api.ATSDK;
import com.anythink.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.anythink.mediavideo.unitgroup.api.CustomMediaVideoAd;

import ads.AdsLoader;
import ads.AdsManager;

import java.util.Map;

public class GoogleATMediaVideoBaseAd extends CustomMediaVideoAd {

    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private ViewGroup container;
    private boolean vmapOffer;
    /**
     * Shared with the ad player side; it receives player swaps so that content-complete events
     * start flowing.
     */
    private GoogleATAdPlayerAdapter adPlayerAdapter;
    private Map<String, Object> networkInfoMap;

    public GoogleATMediaVideoBaseAd(AdsManager adsManager, AdsLoader adsLoader, ViewGroup container, boolean vmapOffer, GoogleATAdPlayerAdapter adPlayerAdapter) {
        this.adsManager = adsManager;
        this.adsLoader = adsLoader;
        this.container = container;
        this.vmapOffer = vmapOffer;
        this.adPlayerAdapter = adPlayerAdapter;
    }

    /**
     * super.destroy runs on the calling thread, while the SDK objects are released later on the
     * main thread.
     */
    @Override
    public void destroy() {
        super.destroy();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }

                if (adsLoader != null) {
                    adsLoader.release();
                    adsLoader = null;
                }
            }
        });
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    /**
     * Returns null once destroy has run.
     */
    @Override
    public Object getNetworkObj() {
        return adsManager;
    }

    @Override
    public boolean isVMAPOffer() {
        return vmapOffer;
    }

    /**
     * Does nothing after destroy, since the manager field is then null.
     */
    @Override
    public void mediaVideoPause() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    log("AdsManager pause");
                    adsManager.pause();
                }
            }
        });
    }

    @Override
    public void mediaVideoResume() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (adsManager != null) {
                    log("AdsManager resume");
                    adsManager.resume();
                }
            }
        });
    }

    /**
     * A container that already sits in viewGroup is left in place, and one that sits elsewhere is
     * moved so it fills the new parent. A failure in these view moves is logged and the manager is
     * still started.
     */
    @Override
    public void mediaVideoStart(final ViewGroup viewGroup) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {

                try {

                    if (viewGroup != null && container != null) {
                        ViewParent parent = container.getParent();
                        if (parent == null) {
                            viewGroup.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else {
                            if (parent != viewGroup) {
                                // detach the container from its current parent before moving it
                                ((ViewGroup) parent).removeView(container);
                                viewGroup.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }
                    }
                } catch (Throwable e) {
                    log("AdsManager start with throwable:" + e.getMessage());
                }

                if (adsManager != null) {
                    log("AdsManager start");
                    adsManager.start();
                }
            }
        });
    }

    /**
     * The adapter's refresh sets its refreshed flag, which turns on forwarding of content-complete
     * events.
     */
    @Override
    public void refreshATVideoAdPlayer(ATVideoAdPlayer videoAdPlayer) {
        super.refreshATVideoAdPlayer(videoAdPlayer);
        if (adPlayerAdapter != null) {
            adPlayerAdapter.refreshATVideoAdPlayer(videoAdPlayer);
        }
    }


    private static final String tag = GoogleATMediaVideoBaseAd.class.getSimpleName();

    /**
     * Logs only when the SDK's network debug logging is on.
     */
    private static void log(String msg) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(tag, msg);
        }
    }
}
