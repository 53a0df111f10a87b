/*
 * Gson reads res_data and its two lists by key, and either list is null when missing. Both lists
 * hold CalendarData, so the same row code can show either one.
 */
package com.lorveno.model.calendar;

import java.util.ArrayList;

/**
 * The getCalendarData reply: all the school's events, and the upcoming ones.
 */
public class CalendarList {
    private CalendarEvents res_data;

    public CalendarEvents getRes_data() {
        return res_data;
    }

    public static class CalendarEvents {
        private ArrayList<CalendarData> cal_list;
        private ArrayList<CalendarData> nxt_list;

        public ArrayList<CalendarData> getCal_list() {
            return cal_list;
        }

        public ArrayList<CalendarData> getNxt_list() {
            return nxt_list;
        }
    }
}
