/*
 * Holds one message's fields (text, type, target users, id, link and two further strings) as
 * package-private members behind plain getters and setters, with no validation or defaults, so
 * every value stays null until its setter runs.
 */
package com.lorveno.model.compose;

import java.util.ArrayList;

public class ComposeData {
    String msg_text;
    String msg_typ;
    /**
     * The list is stored and returned as the same reference, so later changes to the caller's
     * list, or to the list from getTarUsers, show up in this object.
     */
    ArrayList<String> tar_users;
    String msg_id;
    String lnk_url;
    String m_tit;
    String m_txt;

    public String getMsgText() {
        return msg_text;
    }

    public void setMsgText(String msg_text) {
        this.msg_text = msg_text;
    }

    public String getMsgTyp() {
        return msg_typ;
    }

    public void setMsgTyp(String msg_typ) {
        this.msg_typ = msg_typ;
    }

    public ArrayList<String> getTarUsers() {
        return tar_users;
    }

    public void setTarUsers(ArrayList<String> tar_users) {
        this.tar_users = tar_users;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsgId() {
        return msg_id;
    }

    public String getLnkUrl() {
        return lnk_url;
    }

    public void setLnkUrl(String lnk_url) {
        this.lnk_url = lnk_url;
    }

    public String getMTit() {
        return m_tit;
    }

    public void setMTit(String m_tit) {
        this.m_tit = m_tit;
    }

    public String getMTxt() {
        return m_txt;
    }

    public void setMTxt(String m_txt) {
        this.m_txt = m_txt;
    }
}
