/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.SchoolServer.str;
import static server.ClassroomApis.school;

/**
 * Timetable: periods of a class or a teacher by day (tt_slots), teachers on leave (tt_leaves), the
 * substitutions their leave leaves open (one per lesson of the teacher in the leave span, id
 * "leave_id-per_id"), the substitutes given (tt_sub_assign), their mails, and days assigned as
 * holidays or as another weekday's timetable (tt_holidays).
 */
class TimetableApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getTClassMaster", (req, db) -> db.where("tt_classes", "sch_id", school(req, db)));
        apis.put("getTClassData", TimetableApis::classData);
        apis.put("getTTeacherMaster", TimetableApis::teacherMaster);
        apis.put("getTTeacherData", TimetableApis::teacherData);
        apis.put("getTTSubMaster", TimetableApis::subMaster);
        apis.put("getTTSubData", TimetableApis::subData);
        apis.put("loadSubTeacher", TimetableApis::loadSubTeacher);
        apis.put("saveSubstitution", TimetableApis::saveSubstitution);
        apis.put("loadSubEmail", (req, db) -> db.find("tt_mail", "No email id for this school", "sch_id", school(req, db)));
        apis.put("sendSubEmail", TimetableApis::sendSubEmail);
        apis.put("cancelTeachLeave", TimetableApis::cancelLeave);
        apis.put("loadTeachAttList", TimetableApis::leaveTeachers);
        apis.put("saveTeacherAttendance", TimetableApis::saveLeave);
        apis.put("getTTDayaMaster", TimetableApis::dayMaster);
        apis.put("getTTHolidayList", TimetableApis::holidayList);
        apis.put("saveTTHoliday", TimetableApis::saveHoliday);
        apis.put("removeHoliday", TimetableApis::removeHoliday);
    }

    /** The request's date as yyyy-MM-dd; the app sends dd-MM-yyyy or yyyy-MM-dd. */
    private static String date(JsonObject req) throws SchoolServer.Failure {
        String d = str(req, "date");
        if (d.matches("\\d\\d-\\d\\d-\\d{4}")) {
            d = d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
        }
        if (!d.matches("\\d{4}-\\d\\d-\\d\\d")) {
            throw new SchoolServer.Failure("Invalid date");
        }
        return d;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The teaching periods (per_typ "P") of the school, in order. */
    private static List<String> periods(SchoolServer db, String sch) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : list(db.where("tt_periods", "sch_id", sch, "per_typ", "P"))) {
            out.add(str(p, "per_id"));
        }
        return out;
    }

    /** Whether a span (FD, FN, AN, or PR with its periods) covers a teaching period. */
    private static boolean covers(String typ, String perIds, String per, List<String> periods) {
        int n = periods.indexOf(per);
        switch (typ) {
            case "FD":
                return n >= 0;
            case "FN":
                return n >= 0 && n < periods.size() / 2;
            case "AN":
                return n >= periods.size() / 2;
            default:
                return Arrays.asList(perIds.split(",")).contains(per);
        }
    }

    /** The weekday whose timetable the date follows: an assigned day, else its own. */
    private static String day(SchoolServer db, String sch, String date) {
        for (JsonObject h : list(db.where("tt_holidays", "sch_id", sch, "date", date))) {
            if (!str(h, "day_id").equals("H")) {
                return str(h, "day_id");
            }
        }
        return LocalDate.parse(date).getDayOfWeek().toString().substring(0, 3);
    }

    /** The lessons held on the date: the day's slots less the periods a holiday takes. */
    private static List<JsonObject> lessons(SchoolServer db, String sch, String date) {
        List<JsonObject> out = new ArrayList<>();
        List<String> periods = periods(db, sch);
        for (JsonObject s : list(db.where("tt_slots", "sch_id", sch))) {
            boolean off = !s.getAsJsonArray("days").contains(new JsonPrimitive(day(db, sch, date)));
            for (JsonObject h : list(db.where("tt_holidays", "sch_id", sch, "date", date, "day_id", "H"))) {
                off |= covers(str(h, "day_typ"), "", str(s, "per_id"), periods);
            }
            if (!off) {
                out.add(s);
            }
        }
        return out;
    }

    private static String name(SchoolServer db, String table, String key, String id, String field) {
        JsonArray all = db.where(table, key, id);
        return all.size() == 0 ? "" : str(all.get(0).getAsJsonObject(), field);
    }

    /** Every period of the day (breaks too) with the lesson that a filter picks, or none at all. */
    private static JsonArray dayRows(SchoolServer db, String sch, String date, String key, String id, String other) {
        JsonArray rows = new JsonArray();
        boolean any = false;
        for (JsonObject p : list(db.where("tt_periods", "sch_id", sch))) {
            JsonObject row = new JsonObject();
            row.addProperty("per_nm", str(p, "per_nm"));
            row.addProperty("per_typ", str(p, "per_typ"));
            row.addProperty("sub_nm", "");
            row.addProperty(other, "");
            for (JsonObject s : lessons(db, sch, date)) {
                if (str(s, key).equals(id) && str(s, "per_id").equals(str(p, "per_id"))) {
                    row.addProperty("sub_nm", str(s, "sub_nm"));
                    row.addProperty(other, other.equals("class_nm")
                            ? name(db, "tt_classes", "class_id", str(s, "class_id"), "class_nm")
                            : name(db, "tt_teachers", "tech_id", str(s, "tech_id"), "tech_nm"));
                    any = true;
                }
            }
            rows.add(row);
        }
        return any ? rows : new JsonArray();
    }

    private static JsonElement classData(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        db.find("tt_classes", "Class not found", "sch_id", sch, "class_id", str(req, "class_id"));
        return dayRows(db, sch, date(req), "class_id", str(req, "class_id"), "teach_nm");
    }

    private static JsonElement teacherData(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        db.find("tt_teachers", "Teacher not found", "sch_id", sch, "tech_id", str(req, "tech_id"));
        return dayRows(db, sch, date(req), "tech_id", str(req, "tech_id"), "class_nm");
    }

    private static JsonElement teacherMaster(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        List<JsonObject> lessons = lessons(db, sch, date(req));
        JsonArray teachers = new JsonArray();
        for (JsonObject t : list(db.where("tt_teachers", "sch_id", sch))) {
            int count = 0;
            for (JsonObject s : lessons) {
                count += str(s, "tech_id").equals(str(t, "tech_id")) ? 1 : 0;
            }
            JsonObject o = t.deepCopy();
            o.addProperty("per_cnt", String.valueOf(count));
            teachers.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_per", String.valueOf(periods(db, sch).size()));
        res.add("tt_tech", teachers);
        return res;
    }

    /** The substitutions of the date: each lesson of a teacher on leave within the leave's span. */
    private static List<JsonObject> substitutions(SchoolServer db, String sch, String date) {
        List<JsonObject> out = new ArrayList<>();
        List<String> periods = periods(db, sch);
        for (JsonObject l : list(db.where("tt_leaves", "sch_id", sch, "date", date))) {
            for (JsonObject s : lessons(db, sch, date)) {
                if (str(s, "tech_id").equals(str(l, "tech_id")) && covers(str(l, "lea_typ"), str(l, "per_ids"), str(s, "per_id"), periods)) {
                    JsonObject sub = s.deepCopy();
                    sub.addProperty("subs_id", str(l, "leave_id") + "-" + str(s, "per_id"));
                    JsonArray given = db.where("tt_sub_assign", "subs_id", str(sub, "subs_id"));
                    sub.addProperty("sub_tech", given.size() == 0 ? "" : str(given.get(0).getAsJsonObject(), "tech_id"));
                    out.add(sub);
                }
            }
        }
        return out;
    }

    /** "L" when the teacher is on leave in the period, "B" when teaching or substituting, else "F". */
    private static String status(SchoolServer db, String sch, String date, String tech, String per) {
        List<String> periods = periods(db, sch);
        for (JsonObject l : list(db.where("tt_leaves", "sch_id", sch, "date", date, "tech_id", tech))) {
            if (covers(str(l, "lea_typ"), str(l, "per_ids"), per, periods)) {
                return "L";
            }
        }
        for (JsonObject s : lessons(db, sch, date)) {
            if (str(s, "tech_id").equals(tech) && str(s, "per_id").equals(per)) {
                return "B";
            }
        }
        for (JsonObject s : substitutions(db, sch, date)) {
            if (str(s, "sub_tech").equals(tech) && str(s, "per_id").equals(per)) {
                return "B";
            }
        }
        return "F";
    }

    private static JsonElement subMaster(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        String date = date(req);
        JsonArray teachers = new JsonArray();
        JsonArray pers = new JsonArray();
        List<JsonObject> leaves = list(db.where("tt_leaves", "sch_id", sch, "date", date));
        if (!leaves.isEmpty()) {
            JsonObject all = new JsonObject();
            all.addProperty("per_id", "0");
            all.addProperty("per_name", "All periods");
            all.addProperty("list_name", "All periods");
            pers.add(all);
            for (JsonObject p : list(db.where("tt_periods", "sch_id", sch, "per_typ", "P"))) {
                JsonObject o = new JsonObject();
                o.addProperty("per_id", str(p, "per_id"));
                o.addProperty("per_name", str(p, "per_nm"));
                o.addProperty("list_name", str(p, "per_nm") + " (" + str(p, "time") + ")");
                pers.add(o);
            }
        }
        for (JsonObject l : leaves) {
            JsonObject t = db.find("tt_teachers", "Teacher not found", "sch_id", sch, "tech_id", str(l, "tech_id"));
            teachers.add(teacher(str(t, "tech_id"), str(t, "tech_nm"), str(t, "tech_img"), str(l, "lea_typ")));
        }
        JsonObject res = new JsonObject();
        res.add("per_data", pers);
        res.add("sub_teach_data", teachers);
        res.addProperty("rem_opt", date.compareTo(LocalDate.now().toString()) >= 0 ? "Y" : "N");
        return res;
    }

    private static JsonObject teacher(String id, String name, String img, String leave) {
        JsonObject o = new JsonObject();
        o.addProperty("tech_id", id);
        o.addProperty("tech_nm", name);
        o.addProperty("tech_img", img);
        o.addProperty("lea_typ", leave);
        return o;
    }

    private static JsonElement subData(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        String date = date(req);
        String tech = str(req, "tech_id");
        String per = str(req, "per_id");
        JsonArray rows = new JsonArray();
        for (JsonObject s : substitutions(db, sch, date)) {
            if ((tech.isEmpty() || tech.equals(str(s, "tech_id")))
                    && (per.isEmpty() || per.equals("0") || per.equals(str(s, "per_id")))) {
                String sub = str(s, "sub_tech").isEmpty() ? recommend(db, sch, date, s) : str(s, "sub_tech");
                JsonObject row = new JsonObject();
                row.addProperty("subs_id", str(s, "subs_id"));
                row.addProperty("subj_nm", str(s, "sub_nm"));
                row.addProperty("leav_tech_name", name(db, "tt_teachers", "tech_id", str(s, "tech_id"), "tech_nm"));
                row.addProperty("class_nm", name(db, "tt_classes", "class_id", str(s, "class_id"), "class_nm"));
                row.addProperty("per_nm", name(db, "tt_periods", "per_id", str(s, "per_id"), "per_nm"));
                row.addProperty("recom_tech_id", sub);
                row.addProperty("recom_tech_name", name(db, "tt_teachers", "tech_id", sub, "tech_nm"));
                row.addProperty("sub_stat", str(s, "sub_tech").isEmpty() ? "P" : "A");
                rows.add(row);
            }
        }
        return rows;
    }

    /** A teacher free in the substitution's period, one who teaches its class first; "" if none. */
    private static String recommend(SchoolServer db, String sch, String date, JsonObject sub) {
        String found = "";
        for (JsonObject t : list(db.where("tt_teachers", "sch_id", sch))) {
            String id = str(t, "tech_id");
            if (status(db, sch, date, id, str(sub, "per_id")).equals("F")) {
                if (db.where("tt_slots", "class_id", str(sub, "class_id"), "tech_id", id).size() > 0) {
                    return id;
                }
                found = found.isEmpty() ? id : found;
            }
        }
        return found;
    }

    private static JsonObject substitution(JsonObject req, SchoolServer db) throws Exception {
        for (JsonObject s : substitutions(db, school(req, db), date(req))) {
            if (str(s, "subs_id").equals(str(req, "subs_id"))) {
                return s;
            }
        }
        throw new SchoolServer.Failure("Substitution not found");
    }

    private static JsonElement loadSubTeacher(JsonObject req, SchoolServer db) throws Exception {
        JsonObject sub = substitution(req, db);
        String sch = str(req, "sch_id");
        String date = date(req);
        JsonArray all = new JsonArray();
        JsonArray cls = new JsonArray();
        JsonArray subj = new JsonArray();
        JsonArray any = new JsonArray();
        for (JsonObject t : list(db.where("tt_teachers", "sch_id", sch))) {
            String id = str(t, "tech_id");
            if (id.equals(str(sub, "tech_id"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("tech_id", id);
            o.addProperty("teh_nam", str(t, "tech_nm"));
            o.addProperty("tech_img", str(t, "tech_img"));
            o.addProperty("tech_sel", id.equals(str(sub, "sub_tech")) ? "Y" : "N");
            JsonArray sta = new JsonArray();
            for (String per : periods(db, sch)) {
                sta.add(status(db, sch, date, id, per));
            }
            o.add("per_sta", sta);
            List<String> classes = new ArrayList<>();
            for (JsonObject s : list(db.where("tt_slots", "sch_id", sch, "tech_id", id))) {
                String c = name(db, "tt_classes", "class_id", str(s, "class_id"), "class_nm");
                if (!classes.contains(c)) {
                    classes.add(c);
                }
            }
            o.addProperty("map_cls", String.join(", ", classes));
            all.add(o);
            if (db.where("tt_slots", "class_id", str(sub, "class_id"), "tech_id", id).size() > 0) {
                cls.add(o);
            }
            if (db.where("tt_slots", "sch_id", sch, "sub_nm", str(sub, "sub_nm"), "tech_id", id).size() > 0) {
                subj.add(o);
            }
            if (status(db, sch, date, id, str(sub, "per_id")).equals("F")) {
                any.add(o);
            }
        }
        JsonObject res = new JsonObject();
        res.add("all_arr", all);
        res.add("cls_arr", cls);
        res.add("subj_arr", subj);
        res.add("any_arr", any);
        return res;
    }

    private static JsonElement saveSubstitution(JsonObject req, SchoolServer db) throws Exception {
        JsonObject sub = substitution(req, db);
        String tech = str(req, "tech_id");
        if (tech.isEmpty()) {
            throw new SchoolServer.Failure("Please select a teacher");
        }
        db.find("tt_teachers", "Teacher not found", "sch_id", str(req, "sch_id"), "tech_id", tech);
        if (!tech.equals(str(sub, "sub_tech")) && !status(db, str(req, "sch_id"), date(req), tech, str(sub, "per_id")).equals("F")) {
            throw new SchoolServer.Failure("The teacher is not free in this period");
        }
        for (JsonElement e : db.where("tt_sub_assign", "subs_id", str(sub, "subs_id"))) {
            db.table("tt_sub_assign").remove(e);
        }
        JsonObject given = new JsonObject();
        given.addProperty("sch_id", str(req, "sch_id"));
        given.addProperty("subs_id", str(sub, "subs_id"));
        given.addProperty("tech_id", tech);
        db.table("tt_sub_assign").add(given);
        return given;
    }

    /** Keeps the mail: the date's substitutions (or the one named) with their substitutes. */
    private static JsonElement sendSubEmail(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        String date = date(req);
        if (str(req, "emails").trim().isEmpty()) {
            throw new SchoolServer.Failure("Please enter an email id");
        }
        StringBuilder body = new StringBuilder();
        for (JsonElement e : subData(req, db).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            if (str(req, "subs_id").isEmpty() || str(req, "subs_id").equals(str(row, "subs_id"))) {
                body.append(str(row, "per_nm")).append(", ").append(str(row, "class_nm")).append(" ")
                        .append(str(row, "subj_nm")).append(": ").append(str(row, "leav_tech_name"))
                        .append(" -> ").append(str(row, "recom_tech_name")).append("\n");
            }
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("sch_id", sch);
        mail.addProperty("date", date);
        mail.addProperty("emails", str(req, "emails"));
        mail.addProperty("body", body.toString());
        db.table("tt_sent_mails").add(mail);
        return mail;
    }

    /** Cancels the teacher's leave on the date, for one period or (per_id "0") all of it. */
    private static JsonElement cancelLeave(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        String tech = str(req, "tech_id");
        String per = str(req, "per_id");
        if (tech.isEmpty()) {
            throw new SchoolServer.Failure("Please select a teacher");
        }
        JsonArray leaves = db.where("tt_leaves", "sch_id", sch, "date", date(req), "tech_id", tech);
        if (leaves.size() == 0) {
            throw new SchoolServer.Failure("No leave found");
        }
        List<String> periods = periods(db, sch);
        for (JsonObject l : list(leaves)) {
            List<String> left = new ArrayList<>();
            for (String p : periods) {
                if (!p.equals(per) && !per.isEmpty() && !per.equals("0") && covers(str(l, "lea_typ"), str(l, "per_ids"), p, periods)) {
                    left.add(p);
                }
            }
            for (JsonElement e : db.table("tt_sub_assign").deepCopy()) {
                String subs = str(e.getAsJsonObject(), "subs_id");
                if (subs.startsWith(str(l, "leave_id") + "-") && !left.contains(subs.substring(subs.indexOf('-') + 1))) {
                    db.table("tt_sub_assign").remove(e);
                }
            }
            if (left.isEmpty()) {
                db.table("tt_leaves").remove(l);
            } else {
                l.addProperty("lea_typ", "PR");
                l.addProperty("per_ids", String.join(",", left));
            }
        }
        return leaves;
    }

    private static JsonElement leaveTeachers(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        String date = date(req);
        JsonArray teachers = new JsonArray();
        for (JsonObject t : list(db.where("tt_teachers", "sch_id", sch))) {
            JsonObject o = new JsonObject();
            o.addProperty("tech_id", str(t, "tech_id"));
            o.addProperty("teh_nam", str(t, "tech_nm"));
            o.addProperty("tech_img", str(t, "tech_img"));
            o.addProperty("tech_sel", "N");
            o.addProperty("tech_abstat", db.where("tt_leaves", "sch_id", sch, "date", date, "tech_id", str(t, "tech_id")).size() > 0 ? "Y" : "N");
            teachers.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_per", String.valueOf(periods(db, sch).size()));
        res.add("tec_arr", teachers);
        return res;
    }

    /** Marks the teachers absent for the span; a teacher's earlier leave that day is replaced. */
    private static JsonElement saveLeave(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        String date = date(req);
        String typ = str(req, "lea_typ");
        if (!Arrays.asList("FD", "FN", "AN", "PR").contains(typ)) {
            throw new SchoolServer.Failure("Invalid leave type");
        }
        if (typ.equals("PR") && str(req, "per_ids").isEmpty()) {
            throw new SchoolServer.Failure("Please select the periods");
        }
        JsonArray ids = req.has("tech_ids") ? req.getAsJsonArray("tech_ids") : new JsonArray();
        if (ids.size() == 0) {
            throw new SchoolServer.Failure("Please select the teachers");
        }
        JsonArray saved = new JsonArray();
        for (JsonElement id : ids) {
            db.find("tt_teachers", "Teacher not found", "sch_id", sch, "tech_id", id.getAsString());
            for (JsonElement e : db.where("tt_leaves", "sch_id", sch, "date", date, "tech_id", id.getAsString())) {
                db.table("tt_leaves").remove(e);
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("leave_id", db.nextId("tt_leaves", "leave_id"));
            leave.addProperty("sch_id", sch);
            leave.addProperty("date", date);
            leave.addProperty("tech_id", id.getAsString());
            leave.addProperty("lea_typ", typ);
            leave.addProperty("per_ids", typ.equals("PR") ? str(req, "per_ids") : "");
            db.table("tt_leaves").add(leave);
            saved.add(leave);
        }
        return saved;
    }

    private static JsonElement dayMaster(JsonObject req, SchoolServer db) throws Exception {
        school(req, db);
        JsonObject res = new JsonObject();
        res.add("day_arr", db.table("tt_day_master"));
        return res;
    }

    private static JsonElement holidayList(JsonObject req, SchoolServer db) throws Exception {
        JsonArray rows = new JsonArray();
        for (JsonObject h : list(db.where("tt_holidays", "sch_id", school(req, db)))) {
            JsonObject row = new JsonObject();
            row.addProperty("day_id", str(h, "hol_id"));
            row.addProperty("hol_nam", name(db, "tt_day_master", "day_id", str(h, "day_id"), "day_nam"));
            row.addProperty("day_nam", str(h, "day_typ").equals("FN") ? "Forenoon" : str(h, "day_typ").equals("AN") ? "Afternoon" : "Full day");
            row.addProperty("day_dte", str(h, "date").substring(8) + "-" + str(h, "date").substring(5, 7) + "-" + str(h, "date").substring(0, 4));
            row.addProperty("day_del", str(h, "date").compareTo(LocalDate.now().toString()) >= 0 ? "Y" : "N");
            rows.add(row);
        }
        return rows;
    }

    private static JsonElement saveHoliday(JsonObject req, SchoolServer db) throws Exception {
        String sch = school(req, db);
        db.find("tt_day_master", "Please select the Assign Day", "day_id", str(req, "day_id"));
        if (!Arrays.asList("FD", "FN", "AN").contains(str(req, "day_typ"))) {
            throw new SchoolServer.Failure("Invalid day type");
        }
        String date = date(req);
        if (db.where("tt_holidays", "sch_id", sch, "date", date).size() > 0) {
            throw new SchoolServer.Failure("A day is already assigned on " + date);
        }
        JsonObject h = new JsonObject();
        h.addProperty("hol_id", db.nextId("tt_holidays", "hol_id"));
        h.addProperty("sch_id", sch);
        h.addProperty("day_id", str(req, "day_id"));
        h.addProperty("date", date);
        h.addProperty("day_typ", str(req, "day_typ").toUpperCase(Locale.US));
        db.table("tt_holidays").add(h);
        return h;
    }

    private static JsonElement removeHoliday(JsonObject req, SchoolServer db) throws Exception {
        JsonObject h = db.find("tt_holidays", "Assigned day not found", "sch_id", school(req, db), "hol_id", str(req, "hol_id"));
        db.table("tt_holidays").remove(h);
        return h;
    }
}
