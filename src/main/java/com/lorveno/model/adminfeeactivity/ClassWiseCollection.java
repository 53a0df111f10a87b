/*
 * One section's part of a day's fee collection, used as a row of FeeCollection's class list. It
 * matches CategoryWiseCollection except that section replaces category, and its values are plain
 * text with no checks.
 */
package com.lorveno.model.adminfeeactivity;

public class ClassWiseCollection {

    private String section;
    private String amount;
    private String date;
    private String total;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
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
