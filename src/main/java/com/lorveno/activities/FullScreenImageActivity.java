/*
 * Shows one image from the "image" intent extra full screen with zoom up to four times, and closes
 * on the close button or on back.
 */
package com.lorveno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.R;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.lounge.DocumentData;

import java.util.ArrayList;

public class FullScreenImageActivity extends AppCompatActivity {

    private ImageView mImageButton;
    private MenorImageView imgFullImage;
    private ArrayList<DocumentData> documentDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_image);
        mImageButton= (ImageView) findViewById(R.id.full_screen_image_Close_ImageButton);
        imgFullImage= (MenorImageView)findViewById(R.id.imageView);
        // The intent must carry extras; a missing extras bundle throws NullPointerException here.
        String image_url=getIntent().getExtras().getString("image");
        imgFullImage.setVisibility(View.VISIBLE);
        // A fixed v query parameter is appended to the URL before it is loaded.
        imgFullImage.setImageUrl(image_url + "?v=" +"5234523", false);
        imgFullImage.setMaxZoom(4f);
        setOnClickListener();
    }

    @Override
    public void onBackPressed() {
        Log.d("testviewer","test2");
        super.onBackPressed();
    }

    private void setOnClickListener() {
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("testviewer","test1");
                // The close button goes through onBackPressed, so both ways out log and finish the
                // same way.
                FullScreenImageActivity.this.onBackPressed();

            }
        });
    }
}
