// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, post-19.7 API), which no
// registry here serves usably. It is an ad service, so the stand-in loads nothing:
// a banner size is only kept and measured.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "468x60_as");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "160x600_as");
    public static final AdSize INVALID = new AdSize(0, 0, "invalid");

    private final int width;
    private final int height;
    private final String name;

    public AdSize(int width, int height) {
        this(width, height, (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x"
                + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height)) + "_as");
    }

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /**
     * An anchored adaptive banner as wide as asked, its height about 15% of the width, kept
     * between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = Math.max(50, Math.min(90, Math.round(width * 0.15f)));
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return width == FULL_WIDTH ? context.getResources().getDisplayMetrics().widthPixels
                : Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A negative height such as AUTO_HEIGHT gives 0 pixels here, unlike the SDK, which works out
     * an automatic height from the screen.
     */
    public int getHeightInPixels(Context context) {
        return Math.round(Math.max(height, 0) * context.getResources().getDisplayMetrics().density);
    }

    static AdSize fromName(String value) {
        if (value == null) {
            return null;
        }
        // Knows fewer names than the SDK's adSize layout attribute: SMART_BANNER and FLUID, which
        // the SDK accepts, give null here.
        switch (value.trim()) {
            case "BANNER": return BANNER;
            case "FULL_BANNER": return FULL_BANNER;
            case "LARGE_BANNER": return LARGE_BANNER;
            case "LEADERBOARD": return LEADERBOARD;
            case "MEDIUM_RECTANGLE": return MEDIUM_RECTANGLE;
            case "WIDE_SKYSCRAPER": return WIDE_SKYSCRAPER;
            default:
                String[] parts = value.trim().split("[xX]");
                if (parts.length == 2) {
                    try {
                        int w = "FULL_WIDTH".equals(parts[0]) ? FULL_WIDTH : Integer.parseInt(parts[0]);
                        int h = "AUTO_HEIGHT".equals(parts[1]) ? AUTO_HEIGHT : Integer.parseInt(parts[1]);
                        return new AdSize(w, h);
                    } catch (NumberFormatException ignored) {
                    }
                }
                return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return name;
    }
}
