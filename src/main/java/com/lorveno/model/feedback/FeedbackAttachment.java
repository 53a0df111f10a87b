package com.lorveno.model.feedback;

/**
 * One file attached to a feedback message: att_img is its thumbnail, att_url the file itself and
 * att_typ its type ("pdf" or an image type).
 */
public class FeedbackAttachment {
    private String att_img;
    private String att_url;
    private String att_typ;

    public String getAtt_img() {
        return att_img;
    }

    public String getAtt_url() {
        return att_url;
    }

    public String getAtt_typ() {
        return att_typ;
    }
}
