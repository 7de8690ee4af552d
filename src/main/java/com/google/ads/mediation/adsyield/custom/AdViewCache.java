/*
 * Keeps one process-wide instance that holds weak references to an ad container and its title and
 * description text views, so caching them does not keep them from being garbage collected. Each
 * setter ignores null and keeps the earlier reference; the container getter returns null when
 * nothing was set or the view was collected.
 */
package com.google.ads.mediation.adsyield.custom;

import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class AdViewCache {
    /**
     * Volatile so that a thread skipping the lock still sees a fully built instance.
     */
    private static volatile AdViewCache instance = null;
    private WeakReference<ViewGroup> container;
    private WeakReference<TextView> titleView;
    private WeakReference<TextView> descriptionView;

    public static AdViewCache getInstance() {
        if (instance == null) {
            synchronized (AdViewCache.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new AdViewCache();
                }
            }
        }
        return instance;
    }

    private AdViewCache() {
    }

    public ViewGroup getContainer() {
        return this.container != null ? this.container.get() : null;
    }

    public void setContainer(ViewGroup view) {
        if (view != null) {
            this.container = new WeakReference<>(view);
        }
    }

    public void setTitleView(TextView titleView) {
        if (titleView != null) {
            this.titleView = new WeakReference<>(titleView);
        }
    }

    public void setDescriptionView(TextView descriptionView) {
        if (descriptionView != null) {
            this.descriptionView = new WeakReference<>(descriptionView);
        }
    }

}
