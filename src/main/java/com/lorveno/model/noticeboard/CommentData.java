package com.lorveno.model.noticeboard;

/**
 * One comment of a post, as loadNbComments and postNbComments list it.
 */
public class CommentData {

    private String usr_name;
    private String usr_img;
    private String com_text;
    private String com_time;

    public String getUsr_name() {
        return usr_name;
    }

    public String getUsr_img() {
        return usr_img;
    }

    public String getCom_text() {
        return com_text;
    }

    public String getCom_time() {
        return com_time;
    }
}
