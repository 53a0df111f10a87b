/*
 * Builds a ViewPager whose pages are made on demand from the post's media list. Each page is a new
 * ImageView that Picasso fills asynchronously, showing a placeholder until the image arrives. The
 * pager keeps only the pages near the current one and adds and removes them through
 * instantiateItem and destroyItem.
 */
package com.lorveno.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorveno.R;
import com.lorveno.model.noticeboard.MessageList;
import com.squareup.picasso.Picasso;

/**
 * The images of one post full screen, one a page, opening on the one tapped. Started with the
 * post as "noticeboard_message" and its index as "image_position".
 */
public class NoticeboardImageActivity extends Activity {

    /**
     * Read from the Parcelable extra. The adapter reads its media list for both the count and the
     * URLs, so the extra must be present and carry that list.
     */
    private MessageList mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard_image);
        mMessage = getIntent().getParcelableExtra("noticeboard_message");
        ViewPager viewPager = (ViewPager) findViewById(R.id.nb_image_ViewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mMessage.getMediaCont().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(NoticeboardImageActivity.this);
                Picasso.with(NoticeboardImageActivity.this)
                        .load(Uri.parse(mMessage.getMediaCont().get(position).getMImg()))
                        .placeholder(R.drawable.bg_image_place_holder)
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so the container holds only the
                // pages the pager keeps.
                container.removeView((View) object);
            }
        });
        // Must follow setAdapter, since the pager has no pages before that; an index past the end
        // is clamped to the last page, and with no extra the first page opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("image_position", 0));
        findViewById(R.id.nb_image_Close_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
