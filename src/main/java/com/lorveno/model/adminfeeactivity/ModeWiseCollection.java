/*
 * One mode's part of a day's fee collection, used as a row of FeeCollection's mode list. It has
 * the same text fields as the category and class rows, with mode in place of their label.
 */
package com.lorveno.model.adminfeeactivity;

public class ModeWiseCollection {

    private String mode;
    private String amount;
    private String date;
    private String total;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
