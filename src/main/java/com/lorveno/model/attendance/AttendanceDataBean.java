/*
 * Gson maps the four keys onto two shapes. A student group holds totals split into boys and girls,
 * plus per-class rows. A staff group holds a total plus per-person rows. Absent and late share
 * these types, so the same reading code serves both, and any group or list is null when its key is
 * missing.
 */
package com.lorveno.model.attendance;

import java.util.ArrayList;

/**
 * One day's absent and late figures for students (split by class, boys and girls) and for staff
 * (by name). Counts are text; dashbrd is the count against the strength, e.g. "3/120".
 */
public class AttendanceDataBean {

    private StudentGroup stud_abs;
    private StudentGroup stud_lte;
    private StaffGroup staff_abs;
    private StaffGroup staff_lte;

    public StudentGroup getStud_abs() {
        return stud_abs;
    }

    public StudentGroup getStud_lte() {
        return stud_lte;
    }

    public StaffGroup getStaff_abs() {
        return staff_abs;
    }

    public StaffGroup getStaff_lte() {
        return staff_lte;
    }

    public static class StudentGroup {

        /**
         * tot, boys and girls are separate strings; nothing here checks that boys plus girls
         * equals tot.
         */
        private String tot;
        private String boys;
        private String girls;
        /**
         * To use the two figures, a caller splits at the slash: "3/120" gives 3 and 120.
         */
        private String dashbrd;
        /**
         * Both group types use the key list_data but hold different row types; Gson picks the type
         * from the declared field.
         */
        private ArrayList<ClassCount> list_data;

        public String getTot() {
            return tot;
        }

        public String getBoys() {
            return boys;
        }

        public String getGirls() {
            return girls;
        }

        public String getDashbrd() {
            return dashbrd;
        }

        public ArrayList<ClassCount> getList_data() {
            return list_data;
        }
    }

    /**
     * A class row repeats the group's boys, girls and total split for a single class.
     */
    public static class ClassCount {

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

    public static class StaffGroup {

        private String tot;
        private String dashbrd;
        /**
         * Staff rows are people, not classes, so this group has no boys and girls split.
         */
        private ArrayList<StaffEntry> list_data;

        public String getTot() {
            return tot;
        }

        public String getDashbrd() {
            return dashbrd;
        }

        public ArrayList<StaffEntry> getList_data() {
            return list_data;
        }
    }

    /**
     * time is the arrival time for late staff and empty for absent staff.
     */
    public static class StaffEntry {

        private String staff_name;
        private String desig;
        private String time;

        public String getStaff_name() {
            return staff_name;
        }

        public String getDesig() {
            return desig;
        }

        public String getTime() {
            return time;
        }
    }
}
