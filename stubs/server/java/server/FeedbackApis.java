/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.SchoolServer.str;

/** Feedback tickets with their threads, and the notifications list; both paged by seq_code. */
class FeedbackApis {

    static final int PAGE = 4;

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getFBListApi_v1", FeedbackApis::feedbackList);
        apis.put("getFeedBack", FeedbackApis::newFeedback);
        apis.put("viewPostListApi_v1", FeedbackApis::posts);
        apis.put("replyPostApi_v1", FeedbackApis::reply);
        apis.put("notificationList", FeedbackApis::notifications);
    }

    /** Records newest first (by the given id), the page seq_code names ("0" is the first) and the next code. */
    private static JsonObject page(JsonArray records, String idKey, String seqCode, String listKey) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : records) {
            all.add(e.getAsJsonObject());
        }
        all.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, idKey))).reversed());
        JsonArray sorted = new JsonArray();
        all.forEach(sorted::add);
        int page = seqCode.isEmpty() || seqCode.equals("0") ? 1 : Integer.parseInt(seqCode);
        JsonObject res = new JsonObject();
        res.addProperty("seq_code", page * PAGE < all.size() ? String.valueOf(page + 1) : "0");
        res.add(listKey, SchoolServer.page(sorted, page, PAGE));
        return res;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static JsonElement feedbackList(JsonObject req, SchoolServer db) throws Exception {
        String search = str(req, "ser_str").toLowerCase(Locale.US);
        JsonArray found = new JsonArray();
        for (JsonElement e : db.where("fb_tickets", "sch_id", ClassroomApis.school(req, db))) {
            JsonObject t = e.getAsJsonObject();
            String text = (str(t, "fed_til") + " " + str(t, "fed_cat") + " " + str(t, "user_name") + " "
                    + str(t, "ticket_id")).toLowerCase(Locale.US);
            if (text.contains(search)) {
                found.add(t);
            }
        }
        return page(found, "master_id", str(req, "seq_code"), "fb_list");
    }

    /** A new feedback of the installation's user: a ticket and its first message. */
    private static JsonElement newFeedback(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        JsonObject user = db.find("fb_staff", "Unknown user", "inst_key", str(req, "inst_key"));
        String masterId = db.nextId("fb_tickets", "master_id");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("master_id", masterId);
        ticket.addProperty("ticket_id", "FB-" + masterId);
        ticket.addProperty("sch_id", schId);
        ticket.addProperty("user_id", str(user, "staff_id"));
        ticket.addProperty("user_name", str(user, "name"));
        ticket.addProperty("fed_cat", str(req, "fed_cat"));
        ticket.addProperty("fed_til", str(req, "fed_til"));
        ticket.addProperty("post_tm", now());
        ticket.addProperty("status", "Open");
        db.table("fb_tickets").add(ticket);
        db.table("fb_posts").add(post(db, masterId, "L", user, str(req, "com_mag")));
        return ticket;
    }

    private static JsonObject post(SchoolServer db, String masterId, String align, JsonObject user, String msg) {
        JsonObject post = new JsonObject();
        post.addProperty("post_id", db.nextId("fb_posts", "post_id"));
        post.addProperty("master_id", masterId);
        post.addProperty("align", align);
        post.addProperty("user_name", str(user, "initials"));
        post.addProperty("req_user", str(user, "name"));
        post.addProperty("msg", msg);
        post.addProperty("post_tm", now());
        post.add("feed_att", new JsonArray());
        return post;
    }

    private static JsonObject ticket(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        return db.find("fb_tickets", "Feedback not found", "sch_id", ClassroomApis.school(req, db), "master_id", str(req, "master_id"));
    }

    private static JsonElement posts(JsonObject req, SchoolServer db) throws Exception {
        JsonObject ticket = ticket(req, db);
        JsonObject res = new JsonObject();
        res.add("post_list", db.where("fb_posts", "master_id", str(ticket, "master_id")));
        return res;
    }

    /** The school's reply (right side) from the installation's user; the ticket becomes answered. */
    private static JsonElement reply(JsonObject req, SchoolServer db) throws Exception {
        JsonObject ticket = ticket(req, db);
        JsonObject user = db.find("fb_staff", "Unknown user", "inst_key", str(req, "inst_key"));
        JsonObject post = post(db, str(ticket, "master_id"), "R", user, str(req, "msg").trim());
        db.table("fb_posts").add(post);
        ticket.addProperty("status", "Answered");
        return post;
    }

    private static JsonElement notifications(JsonObject req, SchoolServer db) throws Exception {
        return page(db.where("nt_notifications", "sch_id", ClassroomApis.school(req, db)), "not_id", str(req, "seq_code"), "not_list");
    }
}
