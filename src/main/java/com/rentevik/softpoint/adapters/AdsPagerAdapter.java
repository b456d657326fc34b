/*
 * Feeds a ViewPager one ImageView per URL in the held list: it builds and loads a page when the
 * pager asks for a position and removes that view when the pager drops it. The list reference is
 * stored as given, so the page count follows whatever the caller later does to that list.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One page per ad image URL on the customer display; a null URL gives an empty page.
 */
public class AdsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> imageUrls;

    public AdsPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the same ImageView it adds, so each page's
        // key object is its own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Glide loads asynchronously and ties the request to the context's lifecycle, so the view
        // is added empty and the image arrives later.
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because object is always the ImageView that instantiateItem returned for
        // this page.
        container.removeView((View) object);
    }
}
