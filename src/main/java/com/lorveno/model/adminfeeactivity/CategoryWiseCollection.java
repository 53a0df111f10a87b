/*
 * One category's part of a day's fee collection, used as a row of FeeCollection's category list.
 * All four values are stored as text with no parsing or checks, so any arithmetic on amount or
 * total is left to the caller.
 */
package com.lorveno.model.adminfeeactivity;

public class CategoryWiseCollection {

    private String category;
    private String amount;
    private String date;
    private String total;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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
