/*
 * Feeds a ViewPager with full-screen album images, creating one MenorImageView per page in code.
 * Each page view is also its own key object. That is why isViewFromObject compares identity and
 * destroyItem removes that same object from the container.
 */
package com.lorveno.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.activities.ImageActivity;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.lounge.DocumentData;

import java.util.ArrayList;

/**
 * One zoomable page an image of the album.
 */
public class LoungeImageFullScreenAdapter extends PagerAdapter {

    private ImageActivity activity;
    private ArrayList<DocumentData> images;

    public LoungeImageFullScreenAdapter(ImageActivity activity, ArrayList<DocumentData> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MenorImageView imageView = new MenorImageView(activity);
        imageView.setImageUrl(images.get(position).getDoc_url(), false);
        // Caps zoom at a factor of 4.
        imageView.setMaxZoom(4f);
        // Added at match-parent size so the image fills the page; the pager needs the view
        // attached to the container before this method returns.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
