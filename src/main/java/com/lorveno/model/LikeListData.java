package com.lorveno.model;

/**
 * One user who liked a post, as loadNblikeList lists them.
 */
public class LikeListData {

    private String usr_name;
    private String usr_img;

    public String getUsr_name() {
        return usr_name;
    }

    public String getUsr_img() {
        return usr_img;
    }
}
