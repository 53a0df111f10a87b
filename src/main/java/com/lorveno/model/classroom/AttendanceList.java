/*
 * Gson fills res_data and its two lists by key, and either list is null when the server omits it.
 * Absent days and late days share the Day type.
 */
package com.lorveno.model.classroom;

import java.util.ArrayList;

/**
 * The getAttendanceData reply: a student's absent days and late days.
 */
public class AttendanceList {
    private AttendanceDays res_data;

    public AttendanceDays getRes_data() {
        return res_data;
    }

    public static class AttendanceDays {
        private ArrayList<Day> abs_list;
        private ArrayList<Day> lte_list;

        public ArrayList<Day> getAbs_list() {
            return abs_list;
        }

        public ArrayList<Day> getLte_list() {
            return lte_list;
        }
    }

    /**
     * Date, time and reason stay as text; nothing here parses or checks them.
     */
    public static class Day {
        private String att_date;
        private String att_time;
        private String att_reason;

        public String getAtt_date() {
            return att_date;
        }

        public String getAtt_time() {
            return att_time;
        }

        public String getAtt_reason() {
            return att_reason;
        }
    }
}
