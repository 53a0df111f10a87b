/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.SchoolServer.str;

/** The school's lounge: albums (doc_type "A") and videos ("V"), each with its files in doc_data. */
class LoungeApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getLoungeData", LoungeApis::lounge);
        apis.put("getLoungeDataById", LoungeApis::loungeEntry);
    }

    /** All entries of the school, newest first. */
    private static JsonElement lounge(JsonObject req, SchoolServer db) throws Exception {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : db.where("ln_documents", "sch_id", ClassroomApis.school(req, db))) {
            docs.add(e.getAsJsonObject());
        }
        docs.sort(Comparator.comparing((JsonObject d) -> str(d, "doc_date") + " " + str(d, "doc_time")).reversed());
        JsonArray list = new JsonArray();
        docs.forEach(list::add);
        JsonObject res = new JsonObject();
        res.add("lon_dat", list);
        return res;
    }

    /** The one entry the request's doc_id names. */
    private static JsonElement loungeEntry(JsonObject req, SchoolServer db) throws Exception {
        JsonArray list = new JsonArray();
        list.add(db.find("ln_documents", "Album not found", "sch_id", ClassroomApis.school(req, db), "doc_id", str(req, "doc_id")));
        JsonObject res = new JsonObject();
        res.add("lon_dat", list);
        return res;
    }
}
