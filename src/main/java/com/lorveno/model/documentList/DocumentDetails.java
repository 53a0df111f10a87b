/*
 * Holds one entry of a document list: String fields plus a list of DocumentAttributes, each with a
 * plain getter and setter. Instances arrive inside DocumentDataDetails.doc_list when a
 * DocumentListResponse is deserialized. The class implements Parcelable so an entry can be
 * flattened into a Parcel and rebuilt later. writeToParcel emits the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, must read them back in exactly that order.
 */
package com.lorveno.model.documentList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * This class creates the response data that will be used to get a deserialized object from the Response Json
 */

public class DocumentDetails implements Parcelable {
    /**
     * All sixteen String fields travel through the Parcel as strings; a field that is null is
     * written as null and read back as null.
     */
    private String doc_tit;
    private String doc_des;
    private String doc_id;
    private String usr_nm;
    private String usr_img;
    private String post_dat;
    private String crd_dat;
    private String crd_tm;
    private String cur_stat;
    private String bk_stat;
    private String usr_alo;
    /**
     * cmt_cnt is kept as a String rather than a number, so a caller that needs it as a count has
     * to parse it.
     */
    private   String cmt_cnt;
    private   String due_date;
    private String roll_img;
    private String user_roll;

    private String edit_alo;
    /**
     * Android looks up a public static field named exactly CREATOR to rebuild Parcelable objects:
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed array
     * of the requested size.
     */
    public static final Creator<DocumentDetails> CREATOR = new Creator<DocumentDetails>() {
        @Override
        public DocumentDetails createFromParcel(Parcel in) {
            return new DocumentDetails(in);
        }

        @Override
        public DocumentDetails[] newArray(int size) {
            return new DocumentDetails[size];
        }
    };

    /**
     * doc_att is declared after CREATOR but is an ordinary instance field, filled from JSON,
     * setDoc_att or a Parcel.
     */
    private ArrayList<DocumentAttributes> doc_att;

    public String getDoc_tit() {
        return doc_tit;
    }

    public void setDoc_tit(String doc_tit) {
        this.doc_tit = doc_tit;
    }

    public String getDoc_des() {
        return doc_des;
    }

    public void setDoc_des(String doc_des) {
        this.doc_des = doc_des;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    public String getUsr_img() {
        return usr_img;
    }

    public void setUsr_img(String usr_img) {
        this.usr_img = usr_img;
    }

    public String getPost_dat() {
        return post_dat;
    }

    public void setPost_dat(String post_dat) {
        this.post_dat = post_dat;
    }

    public String getCrd_dat() {
        return crd_dat;
    }

    public void setCrd_dat(String crd_dat) {
        this.crd_dat = crd_dat;
    }

    public String getCrd_tm() {
        return crd_tm;
    }

    public void setCrd_tm(String crd_tm) {
        this.crd_tm = crd_tm;
    }

    public String getCur_stat() {
        return cur_stat;
    }

    public void setCur_stat(String cur_stat) {
        this.cur_stat = cur_stat;
    }

    public String getBk_stat() {
        return bk_stat;
    }

    public void setBk_stat(String bk_stat) {
        this.bk_stat = bk_stat;
    }

    public String getUsr_alo() {
        return usr_alo;
    }

    public void setUsr_alo(String usr_alo) {
        this.usr_alo = usr_alo;
    }

    public ArrayList<DocumentAttributes> getDoc_att() {
        return doc_att;
    }

    /**
     * Stores the given list itself, so later changes made to that list are seen through
     * getDoc_att.
     */
    public void setDoc_att(ArrayList<DocumentAttributes> doc_att) {
        this.doc_att = doc_att;
    }


    /**
     * The reads mirror writeToParcel one for one. Adding, removing or reordering a field on only
     * one side shifts every later value into the wrong field. The constructor is protected, so
     * outside code goes through CREATOR.
     */
    protected DocumentDetails(Parcel in) {
        doc_tit = in.readString();
        doc_des = in.readString();
        doc_id = in.readString();
        usr_nm = in.readString();
        usr_img = in.readString();
        post_dat = in.readString();
        crd_dat = in.readString();
        crd_tm = in.readString();
        cur_stat = in.readString();
        bk_stat = in.readString();
        usr_alo = in.readString();
        cmt_cnt = in.readString();
        due_date = in.readString();
        roll_img = in.readString();
        user_roll = in.readString();
        edit_alo = in.readString();
        // The unchecked cast relies on writeToParcel having written an ArrayList of
        // DocumentAttributes in this slot; a list written as null comes back as null.
        doc_att = (ArrayList<DocumentAttributes>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Every field is written, doc_att (a list of Serializable attributes) last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doc_tit);
        dest.writeString(doc_des);
        dest.writeString(doc_id);
        dest.writeString(usr_nm);
        dest.writeString(usr_img);
        dest.writeString(post_dat);
        dest.writeString(crd_dat);
        dest.writeString(crd_tm);
        dest.writeString(cur_stat);
        dest.writeString(bk_stat);
        dest.writeString(usr_alo);
        dest.writeString(cmt_cnt);
        dest.writeString(due_date);
        dest.writeString(roll_img);
        dest.writeString(user_roll);
        dest.writeString(edit_alo);
        // Writing the list as Serializable needs every element to be Serializable, which
        // DocumentAttributes is; an element that is not Serializable would make this write throw.
        dest.writeSerializable(doc_att);
    }


    public String getCmt_cnt() {
        return cmt_cnt;
    }

    public void setCmt_cnt(String cmt_cnt) {
        this.cmt_cnt = cmt_cnt;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getRoll_img() {
        return roll_img;
    }

    public void setRoll_img(String roll_img) {
        this.roll_img = roll_img;
    }

    public String getUser_roll() {
        return user_roll;
    }

    public void setUser_roll(String user_roll) {
        this.user_roll = user_roll;
    }

    public String getEdit_alo() {
        return edit_alo;
    }

    public void setEdit_alo(String edit_alo) {
        this.edit_alo = edit_alo;
    }
}
