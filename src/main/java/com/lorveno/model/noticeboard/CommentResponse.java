package com.lorveno.model.noticeboard;

import java.util.ArrayList;

/**
 * Reply of loadNbComments and postNbComments: the post's comments and their count.
 */
public class CommentResponse {

    private CommentListData res_data;

    public CommentListData getRes_data() {
        return res_data;
    }

    public static class CommentListData {

        private String com_cnt;
        private ArrayList<CommentData> com_list;

        public String getCom_cnt() {
            return com_cnt;
        }

        public ArrayList<CommentData> getCom_list() {
            return com_list;
        }
    }
}
