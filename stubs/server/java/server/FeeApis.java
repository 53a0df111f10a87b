/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static server.ClassroomApis.school;

/**
 * Fees (dashboard, daily collection, unpaid, forecast), the tally, school strength, admission and
 * attendance. Dates are yyyy-MM-dd text, so they compare as strings. Records: fee_payments,
 * fee_dues (amt and paid_amt), fin_tally, ss_classes, adm_sessions, adm_applications,
 * att_students, att_staff and att_staff_list, each with its sch_id.
 */
class FeeApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getFeeHomeMenu", FeeApis::feeHome);
        apis.put("getDailyCollection", FeeApis::dailyCollection);
        apis.put("getFeeUnpaid", FeeApis::unpaid);
        apis.put("getFeeForecast", FeeApis::forecast);
        apis.put("getTallyData", FeeApis::tally);
        apis.put("getSchoolStrength", FeeApis::strength);
        apis.put("getApplicationDetails", FeeApis::admission);
        apis.put("getAttendanceDetails", FeeApis::attendance);
    }

    private static String date(JsonObject req, String key) throws SchoolServer.Failure {
        String dat = SchoolServer.str(req, key);
        if (!dat.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new SchoolServer.Failure("Please choose a valid date");
        }
        return dat;
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }

    private static double num(JsonObject o, String key) {
        String s = SchoolServer.str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static double owed(JsonObject due) {
        return num(due, "amt") - num(due, "paid_amt");
    }

    private static JsonElement feeHome(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String today = date(req, "cur_dat");
        double day = 0, collected = 0, unpaid = 0, later = 0;
        for (JsonElement e : db.where("fee_payments", "sch_id", schId)) {
            JsonObject pay = e.getAsJsonObject();
            String dat = SchoolServer.str(pay, "pay_dat");
            if (dat.compareTo(today) <= 0) {
                collected += num(pay, "amt");
            }
            if (dat.equals(today)) {
                day += num(pay, "amt");
            }
        }
        for (JsonElement e : db.where("fee_dues", "sch_id", schId)) {
            JsonObject due = e.getAsJsonObject();
            if (SchoolServer.str(due, "due_dat").compareTo(today) <= 0) {
                unpaid += owed(due);
            } else {
                later += owed(due);
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("day_col", amount(day));
        res.addProperty("tot_col", amount(collected));
        res.addProperty("tot_unpaid", amount(unpaid));
        res.addProperty("tot_forecast", amount(later));
        res.addProperty("col_pct", collected + unpaid == 0 ? "0" : String.valueOf(Math.round(collected * 100 / (collected + unpaid))));
        return res;
    }

    /** The day's payments added up by category, class and mode; an empty list for a day without. */
    private static JsonElement dailyCollection(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String dat = date(req, "pay_dat");
        JsonArray payments = db.where("fee_payments", "sch_id", schId, "pay_dat", dat);
        JsonArray days = new JsonArray();
        if (payments.size() == 0) {
            return days;
        }
        double total = 0;
        for (JsonElement e : payments) {
            total += num(e.getAsJsonObject(), "amt");
        }
        JsonObject day = new JsonObject();
        day.addProperty("dat_col", dat);
        day.addProperty("day_col", amount(total));
        day.add("cat_cols", sums(payments, "cat", "cat_val", "cat_amt"));
        day.add("cls_cols", sums(payments, "cls_name", "cat_val", "cat_amt"));
        day.add("mod_cols", sums(payments, "mode", "mod_val", "mod_amt"));
        days.add(day);
        return days;
    }

    private static JsonArray sums(JsonArray payments, String by, String valKey, String amtKey) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonElement e : payments) {
            JsonObject pay = e.getAsJsonObject();
            sums.merge(SchoolServer.str(pay, by), num(pay, "amt"), Double::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Double> sum : sums.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(valKey, sum.getKey());
            row.addProperty(amtKey, amount(sum.getValue()));
            out.add(row);
        }
        return out;
    }

    /** What each student still owes of the fees due on or before the date. */
    private static JsonElement unpaid(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String dat = date(req, "dat");
        Map<String, JsonObject> byStudent = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : db.where("fee_dues", "sch_id", schId)) {
            JsonObject due = e.getAsJsonObject();
            if (SchoolServer.str(due, "due_dat").compareTo(dat) > 0 || owed(due) <= 0) {
                continue;
            }
            String key = SchoolServer.str(due, "stu_name") + "|" + SchoolServer.str(due, "cls_name");
            JsonObject row = byStudent.get(key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("name", SchoolServer.str(due, "stu_name"));
                row.addProperty("detail", SchoolServer.str(due, "cls_name"));
                row.addProperty("amt", "0");
                byStudent.put(key, row);
            }
            row.addProperty("amt", amount(num(row, "amt") + owed(due)));
            total += owed(due);
        }
        return feeList(total, byStudent.values());
    }

    /** The fees due after the date, by month, with the number of students due in each. */
    private static JsonElement forecast(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String dat = date(req, "dat");
        Map<String, Double> byMonth = new TreeMap<>();
        Map<String, Set<String>> students = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : db.where("fee_dues", "sch_id", schId)) {
            JsonObject due = e.getAsJsonObject();
            String dueDat = SchoolServer.str(due, "due_dat");
            if (dueDat.compareTo(dat) <= 0 || owed(due) <= 0) {
                continue;
            }
            String month = dueDat.substring(0, 7);
            byMonth.merge(month, owed(due), Double::sum);
            students.computeIfAbsent(month, m -> new LinkedHashSet<>()).add(SchoolServer.str(due, "stu_name"));
            total += owed(due);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Double> month : byMonth.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", new SimpleDateFormat("MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM", Locale.US).parse(month.getKey())));
            row.addProperty("detail", String.valueOf(students.get(month.getKey()).size()));
            row.addProperty("amt", amount(month.getValue()));
            rows.add(row);
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_amt", amount(total));
        res.add("fee_list", rows);
        return res;
    }

    private static JsonObject feeList(double total, Iterable<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_amt", amount(total));
        res.add("fee_list", list);
        return res;
    }

    /** The school's two tallies with each category's amount and the totals added up from the items. */
    private static JsonElement tally(JsonObject req, SchoolServer db) throws Exception {
        JsonObject record = db.find("fin_tally", "No financial data has been synced for this school", "sch_id", school(req, db));
        JsonObject res = new JsonObject();
        for (String group : new String[]{"pl", "cb"}) {
            JsonObject stored = record.getAsJsonObject(group);
            JsonArray cats = new JsonArray();
            double total = 0;
            for (JsonElement c : stored.getAsJsonArray("cat_list")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                double catTotal = 0;
                for (JsonElement item : cat.getAsJsonArray("item_list")) {
                    catTotal += num(item.getAsJsonObject(), "item_amount");
                }
                cat.addProperty("cat_amount", amount(catTotal));
                cats.add(cat);
                total += catTotal;
            }
            JsonObject out = new JsonObject();
            out.addProperty("cat_tot_name", SchoolServer.str(stored, "cat_tot_name"));
            out.addProperty("cat_tot_amount", amount(total));
            out.addProperty("cat_tot_amount_words", SchoolServer.str(stored, "cat_tot_amount_words"));
            out.addProperty("cat_tot_amount_color", total < 0 ? "#C62828" : "#2E7D32");
            out.addProperty("last_sync_dt", SchoolServer.str(record, "last_sync_dt"));
            out.add("cat_list", cats);
            res.add(group, out);
        }
        return res;
    }

    private static JsonElement strength(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        long boys = 0, girls = 0;
        JsonArray classes = new JsonArray();
        for (JsonElement e : db.where("ss_classes", "sch_id", schId)) {
            JsonObject cls = e.getAsJsonObject();
            long b = (long) num(cls, "boys"), g = (long) num(cls, "girls");
            JsonObject row = new JsonObject();
            row.addProperty("cls_name", SchoolServer.str(cls, "cls_name"));
            row.addProperty("boys", String.valueOf(b));
            row.addProperty("girls", String.valueOf(g));
            row.addProperty("tot", String.valueOf(b + g));
            classes.add(row);
            boys += b;
            girls += g;
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_cnt", String.valueOf(boys + girls));
        res.addProperty("tot_boys", String.valueOf(boys));
        res.addProperty("tot_girls", String.valueOf(girls));
        res.add("cls_list", classes);
        return res;
    }

    /** The applications counted by status, each split by class, under the session's title. */
    private static JsonElement admission(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        JsonArray apps = db.where("adm_applications", "sch_id", schId);
        Map<String, Map<String, Integer>> byStatus = new LinkedHashMap<>();
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject();
            byStatus.computeIfAbsent(SchoolServer.str(app, "status"), s -> new LinkedHashMap<>())
                    .merge(SchoolServer.str(app, "cls_name"), 1, Integer::sum);
        }
        JsonArray statuses = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> status : byStatus.entrySet()) {
            JsonArray classes = new JsonArray();
            int count = 0;
            for (Map.Entry<String, Integer> cls : status.getValue().entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("cls_name", cls.getKey());
                row.addProperty("cnt", String.valueOf(cls.getValue()));
                classes.add(row);
                count += cls.getValue();
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", status.getKey());
            row.addProperty("cnt", String.valueOf(count));
            row.add("cls_arr", classes);
            statuses.add(row);
        }
        JsonArray sessions = db.where("adm_sessions", "sch_id", schId);
        JsonObject res = new JsonObject();
        res.addProperty("tot_cnt", String.valueOf(apps.size()));
        res.addProperty("title", sessions.size() == 0 ? "" : SchoolServer.str(sessions.get(0).getAsJsonObject(), "title"));
        res.add("tot_arr", statuses);
        return res;
    }

    /** The day's absent (A) and late (L) students by class and staff by name, against the strength. */
    private static JsonElement attendance(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String dat = date(req, "dat");
        long students = 0;
        for (JsonElement e : db.where("ss_classes", "sch_id", schId)) {
            students += (long) (num(e.getAsJsonObject(), "boys") + num(e.getAsJsonObject(), "girls"));
        }
        int staff = db.where("att_staff_list", "sch_id", schId).size();
        JsonObject res = new JsonObject();
        res.add("stud_abs", studentGroup(db.where("att_students", "sch_id", schId, "dat", dat, "status", "A"), students));
        res.add("stud_lte", studentGroup(db.where("att_students", "sch_id", schId, "dat", dat, "status", "L"), students));
        res.add("staff_abs", staffGroup(db.where("att_staff", "sch_id", schId, "dat", dat, "status", "A"), staff));
        res.add("staff_lte", staffGroup(db.where("att_staff", "sch_id", schId, "dat", dat, "status", "L"), staff));
        return res;
    }

    private static JsonObject studentGroup(JsonArray marks, long strength) {
        Map<String, long[]> byClass = new LinkedHashMap<>();
        long boys = 0, girls = 0;
        for (JsonElement e : marks) {
            JsonObject mark = e.getAsJsonObject();
            long[] count = byClass.computeIfAbsent(SchoolServer.str(mark, "cls_name"), c -> new long[2]);
            if (SchoolServer.str(mark, "gender").equals("B")) {
                count[0]++;
                boys++;
            } else {
                count[1]++;
                girls++;
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, long[]> cls : byClass.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("cls_name", cls.getKey());
            row.addProperty("boys", String.valueOf(cls.getValue()[0]));
            row.addProperty("girls", String.valueOf(cls.getValue()[1]));
            row.addProperty("tot", String.valueOf(cls.getValue()[0] + cls.getValue()[1]));
            rows.add(row);
        }
        JsonObject group = new JsonObject();
        group.addProperty("tot", String.valueOf(boys + girls));
        group.addProperty("boys", String.valueOf(boys));
        group.addProperty("girls", String.valueOf(girls));
        group.addProperty("dashbrd", (boys + girls) + "/" + strength);
        group.add("list_data", rows);
        return group;
    }

    private static JsonObject staffGroup(JsonArray marks, int strength) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : marks) {
            JsonObject mark = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("staff_name", SchoolServer.str(mark, "staff_name"));
            row.addProperty("desig", SchoolServer.str(mark, "desig"));
            row.addProperty("time", SchoolServer.str(mark, "time"));
            rows.add(row);
        }
        JsonObject group = new JsonObject();
        group.addProperty("tot", String.valueOf(marks.size()));
        group.addProperty("dashbrd", marks.size() + "/" + strength);
        group.add("list_data", rows);
        return group;
    }
}
