// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, post-19.7 API), which no
// registry here serves usably. It is an ad service, so the stand-in loads nothing:
// this callback is only ever told "no fill".
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
