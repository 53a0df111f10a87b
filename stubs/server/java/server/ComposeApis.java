/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static server.SchoolServer.str;

/**
 * Composing a post: the recipients a school can write to (cmp_groups, cmp_contacts), its message
 * templates (cmp_templates), and the new post itself. A post goes into the notice board's posts
 * (nb_posts) with its attached files as media, and each recipient (a group stands for its
 * members) gets a pending delivery record in st_status.
 */
class ComposeApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getPostContactList", ComposeApis::contactList);
        apis.put("getAllWhatsAppTemp", ComposeApis::templates);
        apis.put("postNoticeBoard", ComposeApis::post);
    }

    private static JsonElement contactList(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        JsonObject res = new JsonObject();
        res.add("grp_list", db.where("cmp_groups", "sch_id", schId));
        res.add("con_list", db.where("cmp_contacts", "sch_id", schId));
        return res;
    }

    /** The contacts of a school that belong to a group. */
    private static List<JsonObject> members(SchoolServer db, String schId, String groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.where("cmp_contacts", "sch_id", schId)) {
            if (e.getAsJsonObject().getAsJsonArray("grp_ids").toString().contains("\"" + groupId + "\"")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonElement templates(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        String schoolName = str(db.find("schools", "Invalid school", "sch_id", schId), "sch_name");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.where("cmp_templates", "sch_id", schId)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("school_name", schoolName);
            list.add(t);
        }
        return list;
    }

    private static JsonElement post(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        // the id of a removed post is not given again: its delivery records stay
        String msgId = String.valueOf(Math.max(Long.parseLong(db.nextId("nb_posts", "msg_id")),
                Long.parseLong(db.nextId("st_status", "msg_id"))));
        JsonArray tarUsers = new JsonArray();
        Map<String, JsonObject> recipients = new TreeMap<>();
        for (JsonElement t : req.getAsJsonArray("tar_users")) {
            String conId = t.getAsString();
            JsonArray group = db.where("cmp_groups", "sch_id", schId, "con_id", conId);
            JsonObject target = group.size() > 0 ? group.get(0).getAsJsonObject()
                    : db.find("cmp_contacts", "Unknown recipient " + conId, "sch_id", schId, "con_id", conId);
            JsonObject user = new JsonObject();
            user.addProperty("con_id", conId);
            user.addProperty("cname", str(target, "cname"));
            tarUsers.add(user);
            for (JsonObject member : group.size() > 0 ? members(db, schId, conId) : Collections.singletonList(target)) {
                recipients.put(str(member, "con_id"), member);
            }
        }
        JsonArray media = new JsonArray();
        for (Map.Entry<String, byte[]> file : new TreeMap<>(db.files).entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("m_id", msgId + "-" + (media.size() + 1));
            String url = db.keep("http://api.schoolportal.example/files/" + msgId + "/" + file.getKey(), file.getKey());
            m.addProperty("m_url", url);
            m.addProperty("m_img", url);
            media.add(m);
        }
        JsonObject post = new JsonObject();
        post.addProperty("sch_id", schId);
        post.addProperty("msg_id", msgId);
        post.addProperty("batch_id", msgId);
        post.addProperty("msg_text", str(req, "msg_text"));
        post.addProperty("msg_typ", str(req, "msg_typ"));
        post.addProperty("msg_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        post.addProperty("msg_tit", "School Admin");
        post.addProperty("tit_name", "SA");
        post.addProperty("alt_stat", str(req, "alt_stat"));
        post.addProperty("lang_id", str(req, "lang_id"));
        post.addProperty("con_cat", str(req, "con_cat"));
        post.addProperty("temp_id", str(req, "temp_id"));
        post.addProperty("like_cnt", "0");
        post.addProperty("com_cnt", "0");
        post.addProperty("like_stat", "N");
        post.addProperty("edi_stat", "Y");
        post.addProperty("del_stat", "Y");
        post.addProperty("edi_name", "Edit");
        post.addProperty("del_name", "Delete");
        post.addProperty("read", "0");
        post.addProperty("del", "0");
        post.addProperty("pend", String.valueOf(recipients.size()));
        post.addProperty("sms", "0");
        post.addProperty("tot_cnt", String.valueOf(recipients.size()));
        post.add("media_cont", media);
        post.add("tar_users", tarUsers);
        db.table("nb_posts").add(post);
        for (String conId : recipients.keySet()) {
            JsonObject status = new JsonObject();
            status.addProperty("msg_id", msgId);
            status.addProperty("con_id", conId);
            status.addProperty("status", "pending");
            status.addProperty("del_time", "");
            db.table("st_status").add(status);
        }
        JsonObject res = new JsonObject();
        res.addProperty("msg_id", msgId);
        return res;
    }
}
