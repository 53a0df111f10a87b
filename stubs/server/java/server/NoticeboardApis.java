/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.SchoolServer.str;

/**
 * The notice board: a school's posts (nb_posts, also written by ComposeApis) page by page, likes
 * (nb_likes, one record a post and installation), comments (nb_comments), the filter choices
 * (nb_filters, by message type) with each installation's saved choice (nb_filter_saved), and the
 * author's edit and removal of a post. The names shown for likes and comments of this app come
 * from nb_users (by installation). A post's edi_stat/del_stat say whether it may be changed or
 * removed; a del_name of "Block" blocks it (stat "B") instead of deleting it.
 */
class NoticeboardApis {

    private static final int PAGE_SIZE = 10;

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getNoticeBoard", NoticeboardApis::noticeBoard);
        apis.put("getSpecificNB", NoticeboardApis::specific);
        apis.put("postNblike", NoticeboardApis::like);
        apis.put("loadNblikeList", NoticeboardApis::likeList);
        apis.put("loadNbComments", NoticeboardApis::comments);
        apis.put("postNbComments", NoticeboardApis::postComment);
        apis.put("loadNbFilter", NoticeboardApis::filters);
        apis.put("saveNbFilter", NoticeboardApis::saveFilter);
        apis.put("modifyNoticeBoard", NoticeboardApis::modify);
        apis.put("removeNoticeBoard", NoticeboardApis::remove);
    }

    /**
     * Newest first, narrowed to the saved filter's types. seq_code is where the page starts ("0"
     * the first); the reply's seq_code is where the next one starts, "0" when none is left.
     */
    private static JsonElement noticeBoard(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        List<String> types = savedTypes(req, db, schId);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : db.where("nb_posts", "sch_id", schId)) {
            if (types.isEmpty() || types.contains(str(e.getAsJsonObject(), "msg_typ"))) {
                posts.add(e.getAsJsonObject());
            }
        }
        posts.sort((a, b) -> {
            int byTime = str(b, "msg_time").compareTo(str(a, "msg_time"));
            return byTime != 0 ? byTime : Long.compare(Long.parseLong(str(b, "msg_id")), Long.parseLong(str(a, "msg_id")));
        });
        int start;
        try {
            start = Integer.parseInt(str(req, "seq_code"));
        } catch (NumberFormatException e) {
            start = -1;
        }
        if (start < 0) {
            throw new SchoolServer.Failure("Invalid seq_code");
        }
        JsonArray list = new JsonArray();
        for (int i = start; i < posts.size() && i < start + PAGE_SIZE; i++) {
            list.add(view(req, db, posts.get(i)));
        }
        JsonObject res = new JsonObject();
        res.add("msg_list", list);
        res.addProperty("seq_code", start + PAGE_SIZE < posts.size() ? String.valueOf(start + PAGE_SIZE) : "0");
        return res;
    }

    private static JsonElement specific(JsonObject req, SchoolServer db) throws Exception {
        JsonObject post = post(req, db, str(req, "nb_id"));
        JsonArray list = new JsonArray();
        list.add(view(req, db, post));
        JsonObject res = new JsonObject();
        res.add("msg_list", list);
        return res;
    }

    /** Likes the post for this installation, or takes the like back. */
    private static JsonElement like(JsonObject req, SchoolServer db) throws Exception {
        JsonObject post = post(req, db, str(req, "msg_id"));
        JsonArray mine = db.where("nb_likes", "msg_id", str(post, "msg_id"), "inst_key", str(req, "inst_key"));
        if (mine.size() > 0) {
            db.table("nb_likes").remove(mine.get(0));
        } else {
            JsonObject like = user(req, db);
            like.addProperty("msg_id", str(post, "msg_id"));
            db.table("nb_likes").add(like);
        }
        JsonObject res = new JsonObject();
        res.addProperty("like_cnt", String.valueOf(db.where("nb_likes", "msg_id", str(post, "msg_id")).size()));
        return res;
    }

    private static JsonElement likeList(JsonObject req, SchoolServer db) throws Exception {
        JsonObject post = post(req, db, str(req, "msg_id"));
        JsonArray likes = new JsonArray();
        for (JsonElement e : db.where("nb_likes", "msg_id", str(post, "msg_id"))) {
            JsonObject like = new JsonObject();
            like.addProperty("usr_name", str(e.getAsJsonObject(), "usr_name"));
            like.addProperty("usr_img", str(e.getAsJsonObject(), "usr_img"));
            likes.add(like);
        }
        JsonObject res = new JsonObject();
        res.add("like_list", likes);
        return res;
    }

    private static JsonElement comments(JsonObject req, SchoolServer db) throws Exception {
        return commentList(db, str(post(req, db, str(req, "msg_id")), "msg_id"));
    }

    private static JsonElement postComment(JsonObject req, SchoolServer db) throws Exception {
        JsonObject post = post(req, db, str(req, "msg_id"));
        String text = str(req, "com_text").trim();
        if (text.isEmpty()) {
            throw new SchoolServer.Failure("Please write a comment");
        }
        JsonObject comment = user(req, db);
        comment.addProperty("com_id", db.nextId("nb_comments", "com_id"));
        comment.addProperty("msg_id", str(post, "msg_id"));
        comment.addProperty("com_text", text);
        comment.addProperty("com_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        db.table("nb_comments").add(comment);
        return commentList(db, str(post, "msg_id"));
    }

    private static JsonElement filters(JsonObject req, SchoolServer db) throws Exception {
        List<String> types = savedTypes(req, db, ClassroomApis.school(req, db));
        JsonArray list = new JsonArray();
        for (JsonElement e : db.table("nb_filters")) {
            JsonObject choice = e.getAsJsonObject().deepCopy();
            choice.addProperty("flt_stat", types.contains(str(choice, "flt_code")) ? "Y" : "N");
            list.add(choice);
        }
        return list;
    }

    /** Keeps the chosen types for this installation and school; none chosen shows every post. */
    private static JsonElement saveFilter(JsonObject req, SchoolServer db) throws Exception {
        String schId = ClassroomApis.school(req, db);
        JsonArray codes = req.has("flt_list") && req.get("flt_list").isJsonArray() ? req.getAsJsonArray("flt_list") : new JsonArray();
        for (JsonElement code : codes) {
            db.find("nb_filters", "Unknown filter " + code.getAsString(), "flt_code", code.getAsString());
        }
        for (JsonElement e : db.where("nb_filter_saved", "inst_key", str(req, "inst_key"), "sch_id", schId)) {
            db.table("nb_filter_saved").remove(e);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("inst_key", str(req, "inst_key"));
        saved.addProperty("sch_id", schId);
        saved.add("flt_list", codes.deepCopy());
        db.table("nb_filter_saved").add(saved);
        return new JsonObject();
    }

    /** New text, type and recipients; of the media only the ids in mid_dat stay, with any new files. */
    private static JsonElement modify(JsonObject req, SchoolServer db) throws Exception {
        JsonObject post = post(req, db, str(req, "msg_id"));
        if (!str(post, "edi_stat").equalsIgnoreCase("Y")) {
            throw new SchoolServer.Failure("This post cannot be edited");
        }
        JsonArray keep = req.has("mid_dat") && req.get("mid_dat").isJsonArray() ? req.getAsJsonArray("mid_dat") : new JsonArray();
        JsonArray media = new JsonArray();
        for (JsonElement m : post.getAsJsonArray("media_cont")) {
            if (keep.contains(new JsonPrimitive(str(m.getAsJsonObject(), "m_id")))) {
                media.add(m);
            }
        }
        long next = 0;
        for (JsonElement m : post.getAsJsonArray("media_cont")) {
            String id = str(m.getAsJsonObject(), "m_id");
            try {
                next = Math.max(next, Long.parseLong(id.substring(id.lastIndexOf('-') + 1)));
            } catch (NumberFormatException e) {
                // ids without a number at the end do not count
            }
        }
        for (String name : db.files.keySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("m_id", str(post, "msg_id") + "-" + (++next));
            String url = db.keep("http://api.schoolportal.example/files/" + str(post, "msg_id") + "/" + name, name);
            m.addProperty("m_url", url);
            m.addProperty("m_img", url);
            media.add(m);
        }
        if (req.has("tar_users") && req.get("tar_users").isJsonArray()) {
            JsonArray users = new JsonArray();
            for (JsonElement conId : req.getAsJsonArray("tar_users")) {
                JsonObject user = new JsonObject();
                user.addProperty("con_id", conId.getAsString());
                user.addProperty("cname", contactName(db, post, conId.getAsString()));
                users.add(user);
            }
            post.add("tar_users", users);
        }
        post.addProperty("msg_text", str(req, "msg_text"));
        post.addProperty("msg_typ", str(req, "msg_typ"));
        post.addProperty("alt_stat", str(req, "alt_stat"));
        post.add("media_cont", media);
        return new JsonObject();
    }

    /** Deletes the post, or blocks it when its removal is a block. */
    private static JsonElement remove(JsonObject req, SchoolServer db) throws Exception {
        JsonObject post = post(req, db, str(req, "msg_id"));
        if (!str(post, "del_stat").equalsIgnoreCase("Y")) {
            throw new SchoolServer.Failure("This post cannot be removed");
        }
        if (str(post, "del_name").equalsIgnoreCase("Block")) {
            post.addProperty("stat", "B");
        } else {
            db.table("nb_posts").remove(post);
        }
        return new JsonObject();
    }

    // ---- shared parts ----

    /** The request's school's post with that id, or a Failure. */
    private static JsonObject post(JsonObject req, SchoolServer db, String msgId) throws SchoolServer.Failure {
        return db.find("nb_posts", "This post is no longer available", "sch_id", ClassroomApis.school(req, db), "msg_id", msgId);
    }

    /**
     * A post as this installation sees it: its like and comment counts and its own like. A post
     * made in the app has no status (active) and no sender picture yet.
     */
    private static JsonObject view(JsonObject req, SchoolServer db, JsonObject post) {
        JsonObject out = post.deepCopy();
        String msgId = str(post, "msg_id");
        if (!out.has("stat")) {
            out.addProperty("stat", "A");
        }
        if (!out.has("msg_img")) {
            out.addProperty("msg_img", "");
        }
        out.addProperty("like_cnt", String.valueOf(db.where("nb_likes", "msg_id", msgId).size()));
        out.addProperty("com_cnt", String.valueOf(db.where("nb_comments", "msg_id", msgId).size()));
        out.addProperty("like_stat", db.where("nb_likes", "msg_id", msgId, "inst_key", str(req, "inst_key")).size() > 0 ? "Y" : "N");
        return out;
    }

    private static JsonObject commentList(SchoolServer db, String msgId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.where("nb_comments", "msg_id", msgId)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("inst_key");
            list.add(c);
        }
        JsonObject res = new JsonObject();
        res.addProperty("com_cnt", String.valueOf(list.size()));
        res.add("com_list", list);
        return res;
    }

    /** The name and picture this installation likes and comments under. */
    private static JsonObject user(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        JsonObject inst = db.installation(req);
        JsonArray users = db.where("nb_users", "inst_key", str(inst, "inst_key"));
        JsonObject user = new JsonObject();
        user.addProperty("inst_key", str(inst, "inst_key"));
        user.addProperty("usr_name", users.size() > 0 ? str(users.get(0).getAsJsonObject(), "usr_name") : str(inst, "mobile_no"));
        user.addProperty("usr_img", users.size() > 0 ? str(users.get(0).getAsJsonObject(), "usr_img") : "");
        return user;
    }

    private static List<String> savedTypes(JsonObject req, SchoolServer db, String schId) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : db.where("nb_filter_saved", "inst_key", str(req, "inst_key"), "sch_id", schId)) {
            for (JsonElement code : e.getAsJsonObject().getAsJsonArray("flt_list")) {
                types.add(code.getAsString());
            }
        }
        return types;
    }

    /** A recipient's name: a group or contact of the school, else the name the post already had. */
    private static String contactName(SchoolServer db, JsonObject post, String conId) {
        for (String table : new String[]{"cmp_groups", "cmp_contacts"}) {
            JsonArray found = db.where(table, "sch_id", str(post, "sch_id"), "con_id", conId);
            if (found.size() > 0) {
                return str(found.get(0).getAsJsonObject(), "cname");
            }
        }
        for (JsonElement e : post.has("tar_users") ? post.getAsJsonArray("tar_users") : new JsonArray()) {
            if (str(e.getAsJsonObject(), "con_id").equals(conId)) {
                return str(e.getAsJsonObject(), "cname");
            }
        }
        return conId;
    }
}
