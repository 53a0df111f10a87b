/*
 * Mutable holder filled through setters, with the total and the date kept as text. The setters
 * keep the lists they are given and the getters return those same lists, so a change made through
 * either reference shows in both places. Each row type also carries its own date and total, and
 * nothing here checks that they match this object's.
 */
package com.lorveno.model.adminfeeactivity;

import java.util.ArrayList;

/**
 * One day's collection with its category, class and mode breakdowns.
 */
public class FeeCollection {

    /**
     * Nothing recomputes this total from the lists. Summing the rows would first need each amount
     * string parsed.
     */
    private String totalCollectionAmount;
    private String date;
    private ArrayList<CategoryWiseCollection> categoryWiseCollectionAmount;
    private ArrayList<ClassWiseCollection> classWiseCollectionAmount;
    private ArrayList<ModeWiseCollection> modeWiseCollectionAmount;

    public String getTotalCollectionAmount() {
        return totalCollectionAmount;
    }

    public void setTotalCollectionAmount(String totalCollectionAmount) {
        this.totalCollectionAmount = totalCollectionAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<CategoryWiseCollection> getCategoryWiseCollectionAmount() {
        return categoryWiseCollectionAmount;
    }

    public void setCategoryWiseCollectionAmount(ArrayList<CategoryWiseCollection> categoryWiseCollectionAmount) {
        this.categoryWiseCollectionAmount = categoryWiseCollectionAmount;
    }

    public ArrayList<ClassWiseCollection> getClassWiseCollectionAmount() {
        return classWiseCollectionAmount;
    }

    public void setClassWiseCollectionAmount(ArrayList<ClassWiseCollection> classWiseCollectionAmount) {
        this.classWiseCollectionAmount = classWiseCollectionAmount;
    }

    public ArrayList<ModeWiseCollection> getModeWiseCollectionAmount() {
        return modeWiseCollectionAmount;
    }

    public void setModeWiseCollectionAmount(ArrayList<ModeWiseCollection> modeWiseCollectionAmount) {
        this.modeWiseCollectionAmount = modeWiseCollectionAmount;
    }

}
