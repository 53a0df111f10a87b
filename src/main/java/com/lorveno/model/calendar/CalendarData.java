package com.lorveno.model.calendar;

/**
 * One school event of getCalendarData; cal_dat is "yyyy-MM-dd".
 */
public class CalendarData {
    private String cal_dat;
    private String cal_title;
    private String cal_desc;

    public String getCal_dat() {
        return cal_dat;
    }

    public String getCal_title() {
        return cal_title;
    }

    public String getCal_desc() {
        return cal_desc;
    }
}
