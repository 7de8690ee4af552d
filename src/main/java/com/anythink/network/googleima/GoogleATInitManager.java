/*
 * Registers Google IMA with the mediation core: a lazily created singleton reports the network's
 * name, versions and SDK class, and initSDK does no setup, reporting success at once.
 */
package com.anythink.network.googleima;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;

import ads.AdsLoader;

import java.util.Map;

public class GoogleATInitManager extends ATInitMediation {

    private static volatile GoogleATInitManager sIntance = null;

    private GoogleATInitManager() {

    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static GoogleATInitManager getInstance() {
        if (sIntance == null) {
            synchronized (GoogleATInitManager.class) {
                if (sIntance == null) {
                    sIntance = new GoogleATInitManager();
                }
            }
        }
        return sIntance;
    }

    public String getNetworkName() {
        return "Google IMA";
    }

    /**
     * Returns an empty string if resolving AdsLoader throws.
     */
    public String getNetworkSDKClass() {
        String className = "";
        try {
            className = AdsLoader.class.getName();
        } catch (Throwable e) {
        }
        return className;

    }

    public String getNetworkVersion() {
        return "3.33.0";
    }

    public String getAdapterVersion() {
        return "UA_6.4.07";
    }

    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
