/*
 * Pulls ad settings out of JSON strings and converts mediation extras into a plain map for the ad
 * SDK. Every parse error is caught, so each getter returns "" instead of throwing.
 */
package com.google.ads.mediation.adsyield.utils;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdConfigParser {

    public static String getPlacementId(MediationAdConfiguration config) {
        // The "parameter" entry holds a JSON string, e.g. {"placement_id":"p1"}, which yields
        // "p1".
        String result = config.getServerParameters().getString("parameter");

        String placement = "";
        try {
            JSONObject root = new JSONObject(result);
            // The default "" also covers a present root without placement_id.
            placement = root.optString("placement_id", "");
        } catch (Throwable e) {
            Log.e(AdConfigParser.class.getSimpleName(), "getPlacementId() >>> failed: " + e.getMessage());
        }
        Logger.debug(AdConfigParser.class.getSimpleName(), "getPlacementId() >>> placementId: %s", placement);
        return placement;
    }

    public static String getAppId(String config){
        String appId = "";
        try {
            JSONObject root = new JSONObject(config);
            // optString without a default gives "" for a missing key.
            appId = root.optString("app_id");
        }catch (Throwable e){

        }
        return appId;
    }

    public static String getAppKey(String config){
        String key = "";
        try {
            JSONObject root = new JSONObject(config);
            key = root.optString("app_key");
        }catch (Throwable e){

        }
        return key;
    }
    /**
     * Copies entries one level deep; nested bundles stay Bundle objects, and a null bundle gives
     * an empty map.
     */
    public static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
