/*
 * Supplies a ViewPager with one ImageView page per entry of images. Each page is built when the
 * pager asks for it in instantiateItem and removed in destroyItem. The page view itself is the key
 * object the pager tracks, so isViewFromObject only has to compare the two by identity.
 */
package com.calrefen.bebektakibi.siniflar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Image pager: one ImageView page per drawable id in images.
 */
public class MyCustomPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int[] images;

    public MyCustomPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // position runs from 0 to getCount() - 1, so each index of images gets exactly one page.
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
