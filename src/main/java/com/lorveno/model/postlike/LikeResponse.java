package com.lorveno.model.postlike;

import com.lorveno.model.LikeListData;

import java.util.ArrayList;

/**
 * Reply of postNblike and loadNblikeList: the post's like count and the users who liked it.
 */
public class LikeResponse {

    private LikeData res_data;

    public LikeData getRes_data() {
        return res_data;
    }

    public static class LikeData {

        private String like_cnt;
        private ArrayList<LikeListData> like_list;

        public String getLike_cnt() {
            return like_cnt;
        }

        public ArrayList<LikeListData> getLike_list() {
            return like_list;
        }
    }
}
