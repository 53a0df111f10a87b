/*
 * Loads the URL from the intent into a zoomable image view; closing goes through onBackPressed, so
 * it behaves like the system back key.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;

/**
 * Shows one image attachment of a feedback message (the "img_url" extra) full screen with zoom.
 */
public class FeedBackImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_image);
        MenorImageView imageView = (MenorImageView) findViewById(R.id.feedbackImageView);
        // getExtras() must be non-null; a missing "img_url" passes null on to the view.
        imageView.setImageUrl(getIntent().getExtras().getString("img_url"), false);
        imageView.setMaxZoom(4f);
        findViewById(R.id.feedbackImageCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
