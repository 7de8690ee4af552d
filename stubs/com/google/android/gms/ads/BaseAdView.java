// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, post-19.7 API), which no
// registry here serves usably. It is an ad service, so the stand-in loads nothing:
// a banner view keeps its size, unit id and listener, stays empty (it takes no space unless the
// layout gives it an exact size) and reports "no fill" for every loadAd (an invalid request without size or unit id). Layout attributes
// adSize and adUnitId are read.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {

    private static final String DOMAIN = "com.google.android.gms.ads";

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        this(context, null, 0);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                String value = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
                if ("adSize".equals(name)) {
                    adSize = AdSize.fromName(value);
                } else if ("adUnitId".equals(name)) {
                    adUnitId = value;
                }
            }
        }
    }

    public void loadAd(AdRequest adRequest) {
        // Without a size and unit id the request is invalid; otherwise nothing fills it.
        final LoadAdError error = (adSize == null || adUnitId == null)
                ? new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "The ad size and ad unit ID must be set before loadAd is called.", DOMAIN, null)
                : new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, right - left, bottom - top);
            }
        }
    }
}
