/*
 * Mutable holder for one user entry in a delivery list: a name, image fields, a message value and
 * a first_char string, each a String with a plain getter and setter.
 */
package com.lorveno.model.msgdeliveryusr;

public class UserListData {
   private String std_name;
   private String img;
   private String img_flag;

   private String msg_dat;
   /**
    * Stored as given. Nothing here derives it from std_name, so keeping the two consistent is up
    * to the caller.
    */
   private String first_char;

    public String getStd_name() {
        return std_name;
    }

    public void setStd_name(String std_name) {
        this.std_name = std_name;
    }
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public String getImg_flag() {
        return img_flag;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }
    public String getMsg_dat() {
        return msg_dat;
    }

    public void setMsg_dat(String msg_dat) {
        this.msg_dat = msg_dat;
    }

    public String getFirst_char() {
        return first_char;
    }
    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

}
