package com.lorveno.helpers;

import com.lorveno.activities.CalendarActivity;
import com.lorveno.model.calendar.CalendarList;

/**
 * Loads the school's calendar: every event (eventDates, which marks the grid's days) and the
 * upcoming ones (eventNext), then lets the activity fill the month.
 */
public class CalendarActivityHelper {

    private final CalendarActivity activity;

    public CalendarActivityHelper(CalendarActivity activity) {
        this.activity = activity;
    }

    public void requesthForCalendarData() {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                CalendarList calendarList = GSON.fromJson(response, CalendarList.class);
                activity.eventDates = calendarList.getRes_data().getCal_list();
                activity.eventNext = calendarList.getRes_data().getNxt_list();
                activity.setUpCalendarDataLoad();
            }
        }.post(ServerResponseHandler.request("getCalendarData", activity.schoolId));
    }
}
