/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.SchoolServer.str;

/**
 * Delivery of what a school sends: one record a recipient and message in st_status (status read,
 * delivered, pending or sms, with its time), read as a post's status tabs and as a message's
 * recipient list; and the school's daily notices (dn_notices), searched and paged.
 */
class StatusApis {

    private static final int NOTICE_PAGE = 5;
    private static final String[] STATES = {"read", "delivered", "pending", "sms"};

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getStatusContactList", StatusApis::statusContactList);
        apis.put("getMessageDelivery", StatusApis::messageDelivery);
        apis.put("getDailyNotice", StatusApis::dailyNotice);
    }

    /** The delivery records of one message with each recipient's contact record. */
    private static List<JsonObject[]> deliveries(SchoolServer db, String schId, String msgId) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : db.where("st_status", "msg_id", msgId)) {
            JsonObject status = e.getAsJsonObject();
            JsonArray contact = db.where("cmp_contacts", "sch_id", schId, "con_id", str(status, "con_id"));
            if (contact.size() > 0) {
                out.add(new JsonObject[]{status, contact.get(0).getAsJsonObject()});
            }
        }
        return out;
    }

    private static JsonElement statusContactList(JsonObject req, SchoolServer db) throws Exception {
        JsonObject res = new JsonObject();
        for (String state : STATES) {
            res.add(state, new JsonArray());
        }
        for (JsonObject[] d : deliveries(db, ClassroomApis.school(req, db), str(req, "batch_id"))) {
            JsonObject c = new JsonObject();
            c.addProperty("cname", str(d[1], "cname"));
            c.addProperty("subtitle", str(d[1], "subtitle"));
            if (d[1].has("usr_img")) {
                c.addProperty("usr_img", str(d[1], "usr_img"));
            }
            c.addProperty("del_time", str(d[0], "del_time"));
            res.getAsJsonArray(str(d[0], "status")).add(c);
        }
        return res;
    }

    private static JsonElement messageDelivery(JsonObject req, SchoolServer db) throws Exception {
        JsonArray all = new JsonArray();
        JsonArray delivered = new JsonArray();
        JsonArray failed = new JsonArray();
        JsonArray notDelivered = new JsonArray();
        for (JsonObject[] d : deliveries(db, ClassroomApis.school(req, db), str(req, "msg_id"))) {
            JsonObject u = new JsonObject();
            String name = str(d[1], "cname");
            u.addProperty("std_name", name);
            u.addProperty("img", str(d[1], "usr_img"));
            u.addProperty("img_flag", d[1].has("usr_img") ? "Y" : "N");
            u.addProperty("msg_dat", str(d[0], "del_time"));
            u.addProperty("first_char", name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.US));
            all.add(u);
            String state = str(d[0], "status");
            (state.equals("pending") ? notDelivered : state.equals("sms") ? failed : delivered).add(u);
        }
        JsonObject res = new JsonObject();
        res.addProperty("tot_cnt", String.valueOf(all.size()));
        res.addProperty("del_cnt", String.valueOf(delivered.size()));
        res.addProperty("fail_cnt", String.valueOf(failed.size()));
        res.addProperty("ndlr_cnt", String.valueOf(notDelivered.size()));
        res.add("tot_usr_list", all);
        res.add("del_list", delivered);
        res.add("fail_list", failed);
        res.add("nodlr_list", notDelivered);
        return res;
    }

    /**
     * The notices whose category or text hold search_text, newest first, NOTICE_PAGE from the
     * offset seq_code ("0" is the start); seq_code in the reply is the next page's offset, empty
     * after the last page. No notice at all is an "N" reply.
     */
    private static JsonElement dailyNotice(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        String search = str(req, "search_text").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.where("dn_notices", "sch_id", schId)) {
            JsonObject n = e.getAsJsonObject();
            if ((str(n, "msg_catg") + " " + str(n, "msg_cont")).toLowerCase(Locale.ROOT).contains(search)) {
                found.add(n);
            }
        }
        found.sort((a, b) -> str(b, "msg_tsmp").compareTo(str(a, "msg_tsmp")));
        int from = str(req, "seq_code").isEmpty() ? 0 : Integer.parseInt(str(req, "seq_code"));
        if (found.isEmpty() || from >= found.size()) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : found.subList(from, Math.min(found.size(), from + NOTICE_PAGE))) {
            JsonObject m = n.deepCopy();
            int total = 0;
            int delivered = 0;
            for (JsonElement s : db.where("st_status", "msg_id", str(n, "msg_id"))) {
                total++;
                String state = str(s.getAsJsonObject(), "status");
                delivered += state.equals("read") || state.equals("delivered") ? 1 : 0;
            }
            m.addProperty("del_cnt", String.valueOf(delivered));
            m.addProperty("tot_cnt", String.valueOf(total));
            list.add(m);
        }
        JsonObject res = new JsonObject();
        res.add("msg_list", list);
        res.addProperty("seq_code", from + NOTICE_PAGE < found.size() ? String.valueOf(from + NOTICE_PAGE) : "");
        return res;
    }
}
