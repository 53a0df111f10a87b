/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.SchoolServer.str;

class DirectoryApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getCalendarData", DirectoryApis::calendar);
        apis.put("getContactData", DirectoryApis::contacts);
        apis.put("getStaffList", DirectoryApis::staff);
    }

    /** All the school's events by date, and those after today as the upcoming ones. */
    private static JsonElement calendar(JsonObject req, SchoolServer db) throws Exception {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : db.where("dir_events", "sch_id", ClassroomApis.school(req, db))) {
            events.add(e.getAsJsonObject());
        }
        events.sort(Comparator.comparing(e -> str(e, "cal_dat")));
        String today = LocalDate.now().toString();
        JsonArray all = new JsonArray();
        JsonArray next = new JsonArray();
        for (JsonObject e : events) {
            all.add(e);
            if (str(e, "cal_dat").compareTo(today) > 0) {
                next.add(e);
            }
        }
        JsonObject res = new JsonObject();
        res.add("cal_list", all);
        res.add("nxt_list", next);
        return res;
    }

    private static JsonElement contacts(JsonObject req, SchoolServer db) throws Exception {
        JsonObject res = new JsonObject();
        res.add("con_list", db.where("dir_contacts", "sch_id", ClassroomApis.school(req, db)));
        return res;
    }

    /**
     * One list of the school's staff in the two shapes its callers read: con_list for the staff
     * room, staff_details for picking staff on the documents screen.
     */
    private static JsonElement staff(JsonObject req, SchoolServer db) throws Exception {
        JsonArray contacts = new JsonArray();
        JsonArray details = new JsonArray();
        for (JsonElement e : db.where("dir_staff", "sch_id", ClassroomApis.school(req, db))) {
            JsonObject s = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("con_Name", str(s, "staff_name"));
            c.addProperty("dept_name", str(s, "dept_name"));
            c.addProperty("mob_no", str(s, "mob_no"));
            c.addProperty("prof_img", str(s, "staff_img"));
            contacts.add(c);
            JsonObject d = new JsonObject();
            d.addProperty("staff_id", str(s, "staff_id"));
            d.addProperty("staff_name", str(s, "staff_name"));
            d.addProperty("staff_img", str(s, "staff_img"));
            d.addProperty("staff_role", str(s, "staff_role"));
            details.add(d);
        }
        JsonObject res = new JsonObject();
        res.add("con_list", contacts);
        res.add("staff_details", details);
        return res;
    }
}
