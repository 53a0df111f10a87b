/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.ClassroomApis.school;
import static server.SchoolServer.str;

/**
 * The document vault: documents of a school with approvers (app_1, app_2), watchers, files,
 * comments and a status. The app's user is the staff member that doc_users links to the
 * installation's mobile number; staff names come from the directory's dir_staff records.
 */
class DocumentApis {

    private static final int PAGE_SIZE = 3;
    private static final String UPLOAD_URL = "http://api.schoolportal.example/uploads/";

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getDocList", DocumentApis::docList);
        apis.put("getDocView", DocumentApis::docView);
        apis.put("postDocComments", DocumentApis::postComment);
        apis.put("saveDocStatus", DocumentApis::saveStatus);
        apis.put("saveDocVault", DocumentApis::saveDoc);
        apis.put("getDocVaultbyId", DocumentApis::docById);
    }

    /** The staff id of the installation's user. */
    private static String user(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        String mobile = str(db.installation(req), "mobile_no");
        return str(db.find("doc_users", "No staff record for this user", "mobile_no", mobile), "staff_id");
    }

    private static JsonObject document(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        return db.find("doc_vault", "Document not found", "doc_id", str(req, "doc_id"), "sch_id", school(req, db));
    }

    private static boolean has(JsonObject doc, String list, String staffId) {
        return doc.getAsJsonArray(list).contains(new JsonPrimitive(staffId));
    }

    private static JsonObject staff(SchoolServer db, String staffId) {
        JsonObject out = new JsonObject();
        out.addProperty("staff_id", staffId);
        for (JsonElement e : db.where("dir_staff", "staff_id", staffId)) {
            for (String key : new String[]{"staff_name", "staff_img", "staff_role"}) {
                out.add(key, e.getAsJsonObject().get(key));
            }
        }
        return out;
    }

    private static JsonArray staffList(SchoolServer db, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(staff(db, id.getAsString()));
        }
        return out;
    }

    private static String role(JsonObject doc, String user) {
        return str(doc, "crd_by").equals(user) ? "Creator" : has(doc, "app_1", user) ? "Approver 1"
                : has(doc, "app_2", user) ? "Approver 2" : has(doc, "watcher", user) ? "Watcher" : "";
    }

    private static JsonArray statuses(SchoolServer db, List<String> chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.table("doc_statuses")) {
            JsonObject status = e.getAsJsonObject().deepCopy();
            status.addProperty("stat_status", chosen.contains(str(status, "stat_code")) ? "Y" : "N");
            out.add(status);
        }
        return out;
    }

    /** The fields shared by a list row (DocumentDetails) and the detail view (DocumentViewDetails). */
    private static JsonObject details(SchoolServer db, JsonObject doc, String user) throws SchoolServer.Failure {
        JsonObject creator = staff(db, str(doc, "crd_by"));
        JsonObject out = new JsonObject();
        out.addProperty("doc_id", str(doc, "doc_id"));
        out.addProperty("doc_tit", str(doc, "doc_title"));
        out.addProperty("doc_des", str(doc, "doc_desc"));
        out.addProperty("usr_nm", str(creator, "staff_name"));
        out.addProperty("post_dat", str(doc, "crd_dat"));
        out.addProperty("due_date", str(doc, "due_date"));
        out.addProperty("cur_stat", str(db.find("doc_statuses", "Unknown status", "stat_code", str(doc, "stat_code")), "stat_name"));
        out.addProperty("usr_alo", has(doc, "app_1", user) || has(doc, "app_2", user) ? "Y" : "N");
        out.addProperty("edit_alo", str(doc, "crd_by").equals(user) ? "Y" : "N");
        out.addProperty("user_roll", role(doc, user));
        out.addProperty("cmt_cnt", String.valueOf(db.where("doc_comments", "doc_id", str(doc, "doc_id")).size()));
        JsonArray files = new JsonArray();
        for (JsonElement e : doc.getAsJsonArray("attach")) {
            JsonObject file = new JsonObject();
            file.addProperty("d_url", str(e.getAsJsonObject(), "attach_path"));
            files.add(file);
        }
        out.add("doc_att", files);
        return out;
    }

    private static List<String> texts(JsonElement array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** One page of a school's documents, newest first, narrowed by search text and filters. */
    private static JsonElement docList(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String user = user(req, db);
        JsonObject filters = req.has("filters") ? req.getAsJsonObject("filters") : new JsonObject();
        List<String> chosen = texts(filters.get("doc_stat"));
        String search = str(req, "ser_str").toLowerCase();
        boolean anyRole = "Y".equals(str(filters, "app_1")) || "Y".equals(str(filters, "app_2")) || "Y".equals(str(filters, "watcher"));
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : db.where("doc_vault", "sch_id", schId)) {
            JsonObject doc = e.getAsJsonObject();
            boolean roleOk = !anyRole || ("Y".equals(str(filters, "app_1")) && has(doc, "app_1", user))
                    || ("Y".equals(str(filters, "app_2")) && has(doc, "app_2", user))
                    || ("Y".equals(str(filters, "watcher")) && has(doc, "watcher", user));
            if ((str(doc, "doc_title") + " " + str(doc, "doc_desc")).toLowerCase().contains(search)
                    && (chosen.isEmpty() || chosen.contains(str(doc, "stat_code")))
                    && (!"Y".equals(str(filters, "bk_mark")) || "Y".equals(str(doc, "bk_mark")))
                    && roleOk) {
                docs.add(doc);
            }
        }
        docs.sort((a, b) -> Long.compare(Long.parseLong(str(b, "doc_id")), Long.parseLong(str(a, "doc_id"))));
        int start = str(req, "seq_id").isEmpty() ? 0 : Integer.parseInt(str(req, "seq_id"));
        JsonArray list = new JsonArray();
        for (int i = start; i < docs.size() && i < start + PAGE_SIZE; i++) {
            list.add(details(db, docs.get(i), user));
        }
        JsonObject out = new JsonObject();
        out.addProperty("seq_id", start + PAGE_SIZE < docs.size() ? String.valueOf(start + PAGE_SIZE) : "0");
        out.add("doc_list", list);
        out.add("status_list", statuses(db, chosen));
        return out;
    }

    /** One document with its statuses (the current one marked "Y") and comments. */
    private static JsonElement docView(JsonObject req, SchoolServer db) throws Exception {
        JsonObject doc = document(req, db);
        JsonObject out = details(db, doc, user(req, db));
        out.add("usr_sta", statuses(db, Collections.singletonList(str(doc, "stat_code"))));
        JsonArray comments = new JsonArray();
        for (JsonElement e : db.where("doc_comments", "doc_id", str(doc, "doc_id"))) {
            JsonObject c = e.getAsJsonObject();
            JsonObject author = staff(db, str(c, "staff_id"));
            JsonObject comment = new JsonObject();
            comment.addProperty("u_nam", str(author, "staff_name"));
            comment.addProperty("u_tsp_dt", str(c, "u_tsp_dt"));
            comment.addProperty("u_tsp_tm", str(c, "u_tsp_tm"));
            comment.addProperty("u_com", str(c, "u_com"));
            comments.add(comment);
        }
        out.add("com_lst", comments);
        return out;
    }

    private static JsonElement postComment(JsonObject req, SchoolServer db) throws Exception {
        JsonObject doc = document(req, db);
        if (str(req, "u_com").trim().isEmpty()) {
            throw new SchoolServer.Failure("Please enter a comment");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("doc_id", str(doc, "doc_id"));
        comment.addProperty("staff_id", user(req, db));
        comment.addProperty("u_com", str(req, "u_com"));
        comment.addProperty("u_tsp_dt", LocalDate.now().toString());
        comment.addProperty("u_tsp_tm", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        db.table("doc_comments").add(comment);
        return new JsonObject();
    }

    /** Only an approver of the document may change its status. */
    private static JsonElement saveStatus(JsonObject req, SchoolServer db) throws Exception {
        JsonObject doc = document(req, db);
        String user = user(req, db);
        if (!has(doc, "app_1", user) && !has(doc, "app_2", user)) {
            throw new SchoolServer.Failure("Only an approver can change the status");
        }
        JsonObject status = db.find("doc_statuses", "Please choose a status", "stat_code", str(req, "doc_stat"));
        doc.addProperty("stat_code", str(status, "stat_code"));
        return new JsonObject();
    }

    /**
     * Creates (empty doc_id) or updates a document. Attachments named in del_attach are dropped;
     * each uploaded file becomes a new attachment under its part name (the app names a part after
     * its file), whose address serves the file.
     */
    private static JsonElement saveDoc(JsonObject req, SchoolServer db) throws Exception {
        String schId = school(req, db);
        String user = user(req, db);
        if (str(req, "doc_title").trim().isEmpty() || texts(req.get("app_1")).isEmpty()) {
            throw new SchoolServer.Failure("Title and first approver are required");
        }
        JsonObject doc;
        if (str(req, "doc_id").isEmpty()) {
            doc = new JsonObject();
            doc.addProperty("doc_id", db.nextId("doc_vault", "doc_id"));
            doc.addProperty("sch_id", schId);
            doc.addProperty("crd_by", user);
            doc.addProperty("crd_dat", LocalDate.now().toString());
            doc.addProperty("stat_code", "N");
            doc.addProperty("bk_mark", "N");
            doc.add("attach", new JsonArray());
            db.table("doc_vault").add(doc);
        } else {
            doc = document(req, db);
            if (!str(doc, "crd_by").equals(user)) {
                throw new SchoolServer.Failure("Only the author can edit this document");
            }
        }
        doc.addProperty("doc_title", str(req, "doc_title"));
        doc.addProperty("doc_desc", str(req, "doc_desc"));
        doc.addProperty("due_date", str(req, "due_date"));
        for (String list : new String[]{"app_1", "app_2", "watcher"}) {
            JsonArray ids = new JsonArray();
            for (String id : texts(req.get(list))) {
                ids.add(id);
            }
            doc.add(list, ids);
        }
        List<String> removed = texts(req.get("del_attach"));
        JsonArray attach = new JsonArray();
        long nextAttach = 1;
        for (JsonElement d : db.table("doc_vault")) {
            for (JsonElement a : d.getAsJsonObject().getAsJsonArray("attach")) {
                nextAttach = Math.max(nextAttach, Long.parseLong(str(a.getAsJsonObject(), "attach_id")) + 1);
            }
        }
        for (JsonElement a : doc.getAsJsonArray("attach")) {
            if (!removed.contains(str(a.getAsJsonObject(), "attach_id"))) {
                attach.add(a);
            }
        }
        for (String name : db.files.keySet()) {
            JsonObject file = new JsonObject();
            file.addProperty("attach_id", String.valueOf(nextAttach++));
            file.addProperty("attach_path", db.keep(UPLOAD_URL + name, name));
            attach.add(file);
        }
        doc.add("attach", attach);
        return new JsonObject();
    }

    /** A document as its author edits it, with the staff of each list. */
    private static JsonElement docById(JsonObject req, SchoolServer db) throws Exception {
        JsonObject doc = document(req, db);
        if (!str(doc, "crd_by").equals(user(req, db))) {
            throw new SchoolServer.Failure("Only the author can edit this document");
        }
        JsonObject out = new JsonObject();
        out.addProperty("doc_title", str(doc, "doc_title"));
        out.addProperty("doc_desc", str(doc, "doc_desc"));
        out.addProperty("due_date", str(doc, "due_date"));
        out.add("attch_det", doc.getAsJsonArray("attach"));
        out.add("app_1", staffList(db, doc.getAsJsonArray("app_1")));
        out.add("app_2", staffList(db, doc.getAsJsonArray("app_2")));
        out.add("watcher", staffList(db, doc.getAsJsonArray("watcher")));
        return out;
    }
}
