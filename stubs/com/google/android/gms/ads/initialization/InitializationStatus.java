// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, post-19.7 API), which no
// registry here serves usably. It is an ad service, so the stand-in loads nothing:
// the status handed to OnInitializationCompleteListener (the app reads none of it).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
