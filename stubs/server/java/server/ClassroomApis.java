/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.SchoolServer.str;

class ClassroomApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getStudentList", ClassroomApis::studentList);
        apis.put("getStudentProfile", ClassroomApis::studentProfile);
        apis.put("getAttendanceData", ClassroomApis::attendance);
        apis.put("getMarkReportData", ClassroomApis::markReport);
        apis.put("getReportDownload", ClassroomApis::reportDownload);
        apis.put("getFeeData", ClassroomApis::fees);
        apis.put("getRecentMessages", ClassroomApis::recentMessages);
    }

    /** Checks the installation and that it may see the request's school; returns the sch_id. */
    static String school(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        JsonObject inst = db.installation(req);
        String schId = str(req, "sch_id");
        if (!inst.getAsJsonArray("sch_ids").contains(new JsonPrimitive(schId))) {
            throw new SchoolServer.Failure("Invalid school");
        }
        return schId;
    }

    /** The request's student of the request's school, or a Failure. */
    private static JsonObject student(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        return db.find("cr_students", "Student not found", "sch_id", school(req, db), "stu_id", str(req, "stu_id"));
    }

    private static JsonElement studentList(JsonObject req, SchoolServer db) throws Exception {
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement e : db.where("cr_students", "sch_id", school(req, db))) {
            students.add(e.getAsJsonObject());
        }
        students.sort(Comparator.comparing((JsonObject s) -> str(s, "stu_class")).thenComparing(s -> str(s, "stu_name")));
        JsonArray list = new JsonArray();
        for (JsonObject s : students) {
            JsonObject c = new JsonObject();
            c.addProperty("con_id", str(s, "stu_id"));
            c.addProperty("con_Name", str(s, "stu_name"));
            c.addProperty("con_code", str(s, "stu_roll"));
            c.addProperty("con_desc", str(s, "stu_class"));
            c.addProperty("prof_img", str(s, "stu_image"));
            list.add(c);
        }
        JsonObject res = new JsonObject();
        res.add("con_list", list);
        return res;
    }

    /** The student first, then the brothers and sisters (same fam_id) the user can switch to. */
    private static JsonElement studentProfile(JsonObject req, SchoolServer db) throws Exception {
        JsonObject stu = student(req, db);
        JsonArray list = new JsonArray();
        list.add(stu);
        for (JsonElement e : db.where("cr_students", "sch_id", str(stu, "sch_id"), "fam_id", str(stu, "fam_id"))) {
            if (!str(e.getAsJsonObject(), "stu_id").equals(str(stu, "stu_id"))) {
                list.add(e);
            }
        }
        JsonObject res = new JsonObject();
        res.add("stu_list", list);
        return res;
    }

    private static JsonElement attendance(JsonObject req, SchoolServer db) throws Exception {
        String stuId = str(student(req, db), "stu_id");
        JsonObject res = new JsonObject();
        res.add("abs_list", db.where("cr_attendance", "stu_id", stuId, "att_type", "A"));
        res.add("lte_list", db.where("cr_attendance", "stu_id", stuId, "att_type", "L"));
        return res;
    }

    private static JsonElement markReport(JsonObject req, SchoolServer db) throws Exception {
        String stuId = str(student(req, db), "stu_id");
        JsonObject res = new JsonObject();
        res.add("mark_list", db.where("cr_marks", "stu_id", stuId));
        res.add("rep_list", db.where("cr_reports", "stu_id", stuId));
        return res;
    }

    private static JsonElement reportDownload(JsonObject req, SchoolServer db) throws Exception {
        JsonObject stu = student(req, db);
        JsonObject rep = db.find("cr_reports", "Report not found", "stu_id", str(stu, "stu_id"), "rep_id", str(req, "rep_id"));
        JsonObject res = new JsonObject();
        res.addProperty("tmp_url", "http://api.school-app.example/reports/" + str(rep, "rep_file"));
        res.addProperty("tmp_ref", str(rep, "rep_id"));
        res.addProperty("tmp_name", str(rep, "rep_file"));
        return res;
    }

    private static JsonElement fees(JsonObject req, SchoolServer db) throws Exception {
        String stuId = str(student(req, db), "stu_id");
        long total = 0;
        long paid = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : db.where("cr_fees", "stu_id", stuId)) {
            JsonObject fee = e.getAsJsonObject().deepCopy();
            long amt = Long.parseLong(str(fee, "fee_amt"));
            long got = Long.parseLong(str(fee, "paid_amt"));
            total += amt;
            paid += got;
            fee.addProperty("fee_stat", got >= amt ? "Paid" : got > 0 ? "Partly paid" : "Due");
            list.add(fee);
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_amt", String.valueOf(total));
        res.addProperty("paid_amt", String.valueOf(paid));
        res.addProperty("due_amt", String.valueOf(total - paid));
        res.add("fee_list", list);
        return res;
    }

    private static JsonElement recentMessages(JsonObject req, SchoolServer db) throws Exception {
        String stuId = str(student(req, db), "stu_id");
        JsonObject res = new JsonObject();
        res.add("msg_list", db.where("cr_messages", "stu_id", stuId, "msg_type", "SP"));
        res.add("hw_list", db.where("cr_messages", "stu_id", stuId, "msg_type", "HW"));
        return res;
    }
}
