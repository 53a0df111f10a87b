/*
 * Binds feedback messages into a conversation-style list in which each row shows one of three
 * layouts: a left bubble, a right bubble or a centered status line, chosen by the item's align
 * value. Bubbles show sender, message, time and up to four attachment thumbnails. Tapping a
 * thumbnail either downloads a PDF through startDownload or opens the image URL in
 * FeedBackImageActivity through onClickImage. drawCircle gives each row's name view an oval
 * background whose color comes from the circle_color resource array.
 */
package com.lorveno.adapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.R;
import com.lorveno.activities.FeedBackImageActivity;
import com.lorveno.activities.SpecificFeedbackActivity;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.feedback.FeedbackAttachment;
import com.lorveno.model.feedback.FeedbackListData;
import com.lorveno.utils.DownloadPdfTask;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;

public class SpecificFeedbackAdapter extends RecyclerView.Adapter<SpecificFeedbackAdapter.ViewHolder> {

    private SpecificFeedbackActivity mContext;
    private ArrayList<FeedbackListData> mFeedback;
    /**
     * Request code passed to requestPermissions; the grant result is delivered to the activity's
     * onRequestPermissionsResult with this code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Color strings from the circle_color array; drawCircle indexes it with position % 9, so the
     * array needs at least nine entries.
     */
    private String[] circleColor;

    /**
     * Each row holds a left box, a right box and a center box, plus four fixed thumbnail slots per
     * side. Binding makes exactly one box visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextViewWithFont specific_L_IndexTV, message_body_l, specific_fb_upd_l, specific_fb_time_l;
        private TextViewWithFont specific_R_IndexTV, message_body_r, specific_fb_upd_r, specific_fb_time_r, specific_process;
        private LinearLayout lbox, rbox, cbox;

        private LinearLayout horizontal_left_ScrollViewLL, horizontal_ScrollViewLL;
        private MenorImageView child_left_doc_1,child_left_doc_2,child_left_doc_3,child_left_doc_4;
        private MenorImageView child_doc_1,child_doc_2,child_doc_3,child_doc_4;
        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView){
            specific_L_IndexTV = (TextViewWithFont) itemView.findViewById(R.id.specific_L_IndexTV);
            message_body_l = (TextViewWithFont)itemView.findViewById(R.id.message_body_l);
            specific_fb_time_l = (TextViewWithFont)itemView.findViewById(R.id.specific_fb_time_l);
            specific_fb_upd_l = (TextViewWithFont)itemView.findViewById(R.id.specific_fb_upd_l);

            message_body_r = (TextViewWithFont)itemView.findViewById(R.id.message_body_r);
            specific_fb_time_r = (TextViewWithFont)itemView.findViewById(R.id.specific_fb_time_r);
            specific_fb_upd_r = (TextViewWithFont)itemView.findViewById(R.id.specific_fb_upd_r);
            specific_R_IndexTV = (TextViewWithFont)itemView.findViewById(R.id.specific_R_IndexTV);

            specific_process =  (TextViewWithFont)itemView.findViewById(R.id.specific_process);
            lbox = (LinearLayout)itemView.findViewById(R.id.ll_left_box);
            rbox = (LinearLayout)itemView.findViewById(R.id.ll_right_box);

            cbox = (LinearLayout)itemView.findViewById(R.id.ll_center_box);

            //horizontal image layouts
            horizontal_left_ScrollViewLL = (LinearLayout)itemView.findViewById(R.id.horizontal_left_ScrollViewLL);

            child_left_doc_1 = (MenorImageView)itemView.findViewById(R.id.child_left_doc_1);
            child_left_doc_2 = (MenorImageView)itemView.findViewById(R.id.child_left_doc_2);
            child_left_doc_3 = (MenorImageView)itemView.findViewById(R.id.child_left_doc_3);
            child_left_doc_4 = (MenorImageView)itemView.findViewById(R.id.child_left_doc_4);


            horizontal_ScrollViewLL = (LinearLayout)itemView.findViewById(R.id.horizontal_ScrollViewLL);

            child_doc_1 = (MenorImageView)itemView.findViewById(R.id.child_doc_1);
            child_doc_2 = (MenorImageView)itemView.findViewById(R.id.child_doc_2);
            child_doc_3 = (MenorImageView)itemView.findViewById(R.id.child_doc_3);
            child_doc_4 = (MenorImageView)itemView.findViewById(R.id.child_doc_4);


        }
    }


    public SpecificFeedbackAdapter(SpecificFeedbackActivity context, ArrayList<FeedbackListData> mFeedback){
        this.mContext = context;
        this.mFeedback = mFeedback;
        // Loaded once here so binding does not read resources for every row.
        circleColor = context.getResources().getStringArray(R.array.circle_color);
    }
    @NonNull
    @Override
    public SpecificFeedbackAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_specificfblist_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedbackListData feedbackData = mFeedback.get(position);
        // Declared final so the thumbnail click listeners below can capture this row's attachment
        // list.
        final ArrayList<FeedbackAttachment> mfeedattach = mFeedback.get(position).getFeed_att();
        // An align value of "L" fills the left box, "R" fills the right box, and any other value
        // is shown as a centered status line.
        if (feedbackData.getAlign().equals("L")){
            holder.lbox.setVisibility(View.VISIBLE);
            holder.rbox.setVisibility(View.GONE);
            holder.cbox.setVisibility(View.GONE);
            // The circle color follows the row position, not the sender, so one user's messages
            // can appear in different colors.
            drawCircle(holder.specific_L_IndexTV, position);
            holder.specific_L_IndexTV.setText(feedbackData.getUser_name());
            holder.message_body_l.setText(feedbackData.getMsg());
            holder.specific_fb_time_l.setText(feedbackData.getPost_tm());
            // The requesting user is followed by a fixed separator before the time text.
            holder.specific_fb_upd_l.setText(feedbackData.getReq_user()+"  |  ");
            if(feedbackData.getFeed_att().isEmpty()){
                holder.horizontal_left_ScrollViewLL.setVisibility(View.GONE);
            }else{
                holder.horizontal_left_ScrollViewLL.setVisibility(View.VISIBLE);}
            // Slot n is visible only when there are at least n attachments. With two attachments,
            // slots 1 and 2 show and 3 and 4 are hidden. Every slot is set on each bind so a
            // recycled row loses thumbnails from its previous item.
            holder.child_left_doc_1.setVisibility(mfeedattach.size() > 0 ? View.VISIBLE : View.GONE);
            holder.child_left_doc_2.setVisibility(mfeedattach.size() > 1 ? View.VISIBLE : View.GONE);
            holder.child_left_doc_3.setVisibility(mfeedattach.size() > 2 ? View.VISIBLE : View.GONE);
            holder.child_left_doc_4.setVisibility(mfeedattach.size() > 3 ? View.VISIBLE : View.GONE);

            // Only indices 0 to 3 have a slot, so a fifth or later attachment is not shown.
            for(int i=0; i<mfeedattach.size();i++){

                if(i==0){
                    holder.child_left_doc_1.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_left_doc_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A type of exactly "pdf" goes to startDownload with this index; any
                            // other type is treated as an image and its URL is opened.
                            if(mfeedattach.get(0).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,0);
                            }else {
                                onClickImage(mfeedattach.get(0).getAtt_url());
                            }

                        }
                    });
                }if(i==1){
                    holder.child_left_doc_2.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_left_doc_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mfeedattach.get(1).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,1);
                            }else {
                                onClickImage(mfeedattach.get(1).getAtt_url());
                            }

                        }
                    });
                }if(i==2){
                    holder.child_left_doc_3.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_left_doc_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mfeedattach.get(2).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,2);
                            }else {
                                onClickImage(mfeedattach.get(2).getAtt_url());
                            }

                        }
                    });
                }if(i==3){
                    holder.child_left_doc_4.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_left_doc_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mfeedattach.get(3).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,3);
                            }else {
                                onClickImage(mfeedattach.get(3).getAtt_url());
                            }

                        }
                    });
                }

            }
        } else if (feedbackData.getAlign().equals("R")) {
            // Mirrors the left branch using the right-hand views, with the same four-slot limit
            // and the same click handling.
            holder.lbox.setVisibility(View.GONE);
            holder.rbox.setVisibility(View.VISIBLE);
            holder.cbox.setVisibility(View.GONE);
            drawCircle(holder.specific_R_IndexTV, position);
            holder.specific_R_IndexTV.setText(feedbackData.getUser_name());
            holder.message_body_r.setText(feedbackData.getMsg());
            holder.specific_fb_time_r.setText(feedbackData.getPost_tm());
            holder.specific_fb_upd_r.setText(feedbackData.getReq_user()+"  |  ");
            if(feedbackData.getFeed_att().isEmpty()){
                holder.horizontal_ScrollViewLL.setVisibility(View.GONE);
            }else{
                holder.horizontal_ScrollViewLL.setVisibility(View.VISIBLE);}
            // Same visibility rule as the left side: slot n shows only when at least n attachments
            // exist.
            holder.child_doc_1.setVisibility(mfeedattach.size() > 0 ? View.VISIBLE : View.GONE);
            holder.child_doc_2.setVisibility(mfeedattach.size() > 1 ? View.VISIBLE : View.GONE);
            holder.child_doc_3.setVisibility(mfeedattach.size() > 2 ? View.VISIBLE : View.GONE);
            holder.child_doc_4.setVisibility(mfeedattach.size() > 3 ? View.VISIBLE : View.GONE);

            // As on the left, attachments past the fourth are skipped.
            for(int i=0; i<mfeedattach.size();i++){

                if(i==0){
                    holder.child_doc_1.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_doc_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures a fixed index, so a tap always acts on the
                            // attachment that was bound to that slot.
                            if(mfeedattach.get(0).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,0);
                            }else {
                                onClickImage(mfeedattach.get(0).getAtt_url());
                            }

                        }
                    });
                }if(i==1){
                    holder.child_doc_2.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_doc_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mfeedattach.get(1).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,1);
                            }else {
                                onClickImage(mfeedattach.get(1).getAtt_url());
                            }

                        }
                    });
                }if(i==2){
                    holder.child_doc_3.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_doc_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mfeedattach.get(2).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,2);
                            }else {
                                onClickImage(mfeedattach.get(2).getAtt_url());
                            }

                        }
                    });
                }if(i==3){
                    holder.child_doc_4.setImageUrl( mfeedattach.get(i).getAtt_img(), false);
                    holder.child_doc_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mfeedattach.get(3).getAtt_typ().equals("pdf")){
                                startDownload(mfeedattach,3);
                            }else {
                                onClickImage(mfeedattach.get(3).getAtt_url());
                            }

                        }
                    });
                }

            }

        } else {
            // Status rows hide both bubbles and show only the message text on a background color
            // sent with the item.
            holder.lbox.setVisibility(View.GONE);
            holder.rbox.setVisibility(View.GONE);
            holder.cbox.setVisibility(View.VISIBLE);
            holder.specific_process.setText(feedbackData.getMsg());
            // parseColor accepts forms such as "#RRGGBB" or a named color and throws
            // IllegalArgumentException for anything else.
            holder.specific_process.setBackgroundColor(Color.parseColor(feedbackData.getBgcolor().toString()));


        }
    }

    /**
     * Does nothing when no network is available. With a non-empty URL it first checks storage
     * write permission. If permission is missing it only requests it and does not download, so the
     * user must tap again after granting. A null or empty URL shows a toast instead.
     */
    private void startDownload(ArrayList<FeedbackAttachment> feedbackAttachments,int pos) {
        if (Utils.isNetworkAvailable(mContext)) {
            if (feedbackAttachments.get(pos).getAtt_url() != null && !feedbackAttachments.get(pos).getAtt_url().equalsIgnoreCase("")) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    // The task gets the URL followed by two empty strings as its execute
                    // arguments.
                    new DownloadPdfTask(mContext).execute(feedbackAttachments.get(pos).getAtt_url(), "", "");
                }
            } else {
                Toast.makeText(mContext, "Content url missing", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public int getItemCount() {
        return mFeedback.size();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void drawCircle(TextView textView, int position){
        int colorPos = position%9;
        int height = textView.getHeight();
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.getPaint().setShader(new LinearGradient(0, 0, 0, height,
                Color.parseColor(circleColor[colorPos]), Color.parseColor(circleColor[colorPos]),
                Shader.TileMode.REPEAT));
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            textView.setBackgroundDrawable(sd);
        else
            textView.setBackground(sd);
    }
    /**
     * Passes the URL under the "img_url" extra and starts FeedBackImageActivity from the hosting
     * activity.
     */
    private void onClickImage(String imgUrl){
        Intent intent = new Intent(mContext, FeedBackImageActivity.class);
        intent.putExtra("img_url", imgUrl);
        mContext.startActivity(intent);
    }
}
