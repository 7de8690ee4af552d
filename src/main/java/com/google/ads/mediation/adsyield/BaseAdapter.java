/*
 * Shared base for the AnyThink-backed adapters. initialize reads the app id and key from the first
 * mediation configuration, starts SdkManager only when both are present, and reports success or
 * failure to Google. The version methods turn dotted version strings into VersionInfo. The static
 * generateAdError helpers build Google AdError objects, and the format adapters use them to report
 * load and show failures.
 */
package com.google.ads.mediation.adsyield;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATSDK;
import com.google.ads.mediation.adsyield.utils.AdConfigParser;
import com.google.ads.mediation.adsyield.utils.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import sdk.SdkManager;

import java.util.List;

/**
 * The {@link BaseAdapter} that other adapters inherit from.
 */
public class BaseAdapter extends Adapter {
    private static final String TAG = "BaseAdapter";

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {
        Logger.debug(TAG, "initialize() >>> list size: " + mediationConfigurations.size());
        // Only the first configuration is read; any others are ignored, and an empty list fails
        // initialization.
        if (mediationConfigurations.size() > 0) {
            Bundle bundle = mediationConfigurations.get(0).getServerParameters();
            // Both values are parsed out of this single "parameter" string; if the key is absent,
            // getString gives null and that null goes to the parser.
            String parameterString = bundle.getString("parameter");

            String appId = AdConfigParser.getAppId(parameterString);
            String appKey = AdConfigParser.getAppKey(parameterString);

            // Both values must be non-empty; the failure message carries both, so a missing one
            // shows up blank or as null.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                // The SDK is started before success is reported, so Google only hears success
                // after init has been called.
                SdkManager.getInstance().init(context, appId, appKey);
                initializationCompleteCallback.onInitializationSucceeded();
            } else {
                String message = "appId or appKey is empty. appId: " + appId + " appKey: " + appKey;
                Logger.error(TAG, message);
                initializationCompleteCallback.onInitializationFailed(message);
            }
        } else {
            initializationCompleteCallback.onInitializationFailed("MediationConfiguration list must not be empty.");
        }
    }

    /**
     * @return the {@link VersionInfo} of the underlying AnyThink SDK version.
     */
    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        String versionString = ATSDK.getSDKVersionName();
        // Strips the prefix before splitting, e.g. "UA_6.2.87" becomes "6.2.87" and gives
        // VersionInfo(6, 2, 87).
        versionString = versionString.replace("UA_", "");
        String[] versionParts = versionString.split("\\.");
        int major = 0;
        int minor = 0;
        int micro = 0;
        if (versionParts.length > 0) {
            major = Integer.parseInt(versionParts[0]);
        }
        if (versionParts.length > 1) {
            minor = Integer.parseInt(versionParts[1]);
        }
        if (versionParts.length > 2) {
            micro = Integer.parseInt(versionParts[2]);
        }

        VersionInfo versionInfo = new VersionInfo(major, minor, micro);
        Logger.debug(TAG, "versionInfo: %s", versionInfo);
        return versionInfo;
    }

    /**
     * @return the {@link VersionInfo} of the AdsYield adapter version.
     */
    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        // The adapter version is fixed here and always parses to VersionInfo(1, 0, 0).
        String versionString = "1.0.0";
        String[] versionParts = versionString.split("\\.");
        int major = 0;
        int minor = 0;
        int micro = 0;
        if (versionParts.length > 0) {
            major = Integer.parseInt(versionParts[0]);
        }
        if (versionParts.length > 1) {
            minor = Integer.parseInt(versionParts[1]);
        }
        if (versionParts.length > 2) {
            micro = Integer.parseInt(versionParts[2]);
        }
        return new VersionInfo(major, minor, micro);
    }

    public static AdError generateAdError(com.anythink.core.api.AdError adError) {
        AdError googleError;

        // Throwable covers the NumberFormatException from a non-numeric code, e.g. a code of "abc"
        // gives AdError(-1, fullErrorInfo, ""); the domain is always empty.
        try {
            googleError = new AdError(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo(), "");
        } catch (Throwable e) {
            googleError = new AdError(-1, adError.getFullErrorInfo(), "");
        }
        return googleError;
    }

    public static AdError generateAdError(String errorMessage) {
        // Plain-text errors always use code -1 and an empty domain.
        AdError googleError = new AdError(-1, errorMessage, "");
        return googleError;
    }
}
