/*
 * Holds the getSchoolStrength reply as parsed. res_data carries the school totals, and cls_list
 * holds one ClassStrength per class. Every count stays a string as the server sent it. Nothing
 * here adds the counts or checks tot_cnt against tot_boys plus tot_girls.
 */
package com.lorveno.model.schoolstrength;

import java.util.ArrayList;

/**
 * getSchoolStrength reply: the school's boys, girls and total, and the same for each class.
 */
public class SchoolStrengthData {

    private Strength res_data;

    public Strength getRes_data() {
        return res_data;
    }

    /**
     * School-wide counts, plus the list of per-class rows.
     */
    public static class Strength {

        private String tot_cnt;
        private String tot_boys;
        private String tot_girls;
        private ArrayList<ClassStrength> cls_list;

        public String getTot_cnt() {
            return tot_cnt;
        }

        public String getTot_boys() {
            return tot_boys;
        }

        public String getTot_girls() {
            return tot_girls;
        }

        public ArrayList<ClassStrength> getCls_list() {
            return cls_list;
        }
    }

    /**
     * One class row: its name and its boys, girls and total counts, all as strings.
     */
    public static class ClassStrength {

        private String cls_name;
        private String boys;
        private String girls;
        private String tot;

        public String getCls_name() {
            return cls_name;
        }

        public String getBoys() {
            return boys;
        }

        public String getGirls() {
            return girls;
        }

        public String getTot() {
            return tot;
        }
    }
}
