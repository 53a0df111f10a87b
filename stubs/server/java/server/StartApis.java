/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * The way in: registration and activation of an installation, its school list, a school's home
 * menu, and the PIN that guards the fee screens. Records: st_numbers (the mobile numbers the
 * schools know, with their sch_ids), st_registrations (activation codes issued), st_school_info,
 * st_menu (each school's menu with counts) and st_pins (a PIN a school per installation, with its
 * security question and answer; status "S" set, "R" reset asked).
 */
class StartApis {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("appRegistration", StartApis::registration);
        apis.put("resendActivation", StartApis::resend);
        apis.put("appActivation", StartApis::activation);
        apis.put("getSchoolList", StartApis::schoolList);
        apis.put("getHomeStatus", StartApis::homeStatus);
        apis.put("createPinLogin", StartApis::createPin);
        apis.put("setPinValue", StartApis::setPin);
        apis.put("checkPinLogin", StartApis::checkPin);
        apis.put("resetPinRequest", StartApis::resetPin);
    }

    /** Issues an activation code for a number a school knows, and keeps it with the number. */
    private static JsonElement registration(JsonObject req, SchoolServer db) throws Exception {
        String mobile = SchoolServer.str(req, "mobile_no").trim();
        db.find("st_numbers", "This number is not registered with any school", "mobile_no", mobile);
        JsonArray registrations = db.table("st_registrations");
        for (JsonElement e : db.where("st_registrations", "mobile_no", mobile)) {
            registrations.remove(e);
        }
        JsonObject reg = new JsonObject();
        reg.addProperty("mobile_no", mobile);
        reg.addProperty("country", SchoolServer.str(req, "country"));
        reg.addProperty("reg_id", SchoolServer.str(req, "reg_id"));
        reg.addProperty("act_code", String.valueOf(100000 + RANDOM.nextInt(900000)));
        registrations.add(reg);
        return new JsonObject();
    }

    /** Sends the kept activation code again. */
    private static JsonElement resend(JsonObject req, SchoolServer db) throws Exception {
        String mobile = SchoolServer.str(req, "mobile_no").trim();
        db.find("st_registrations", "Please register this number first", "mobile_no", mobile);
        return new JsonObject();
    }

    /** Checks the code issued to the number and hands back a new installation key and its schools. */
    private static JsonElement activation(JsonObject req, SchoolServer db) throws Exception {
        String mobile = SchoolServer.str(req, "mobile_no").trim();
        JsonObject reg = db.find("st_registrations", "Please register this number first", "mobile_no", mobile);
        if (!SchoolServer.str(reg, "act_code").equals(SchoolServer.str(req, "act_code").trim())) {
            throw new SchoolServer.Failure("The activation code is not valid");
        }
        JsonObject number = db.find("st_numbers", "This number is not registered with any school", "mobile_no", mobile);
        String key;
        do {
            key = "INST-" + (1000 + RANDOM.nextInt(9000));
        } while (db.where("installations", "inst_key", key).size() > 0);
        JsonObject inst = new JsonObject();
        inst.addProperty("inst_key", key);
        inst.addProperty("mobile_no", mobile);
        inst.addProperty("country", SchoolServer.str(reg, "country"));
        inst.addProperty("reg_id", SchoolServer.str(reg, "reg_id"));
        inst.addProperty("activated", "Y");
        inst.add("sch_ids", number.getAsJsonArray("sch_ids").deepCopy());
        db.table("installations").add(inst);
        db.table("st_registrations").remove(reg);
        JsonObject res = schools(inst, db);
        res.addProperty("inst_key", key);
        return res;
    }

    private static JsonElement schoolList(JsonObject req, SchoolServer db) throws Exception {
        return schools(db.installation(req), db);
    }

    /** The installation's schools; the list screen shows when there is more than one. */
    private static JsonObject schools(JsonObject inst, SchoolServer db) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement id : inst.getAsJsonArray("sch_ids")) {
            JsonObject school = db.find("schools", "Unknown school", "sch_id", id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("sch_id", SchoolServer.str(school, "sch_id"));
            row.addProperty("sch_name", SchoolServer.str(school, "sch_name"));
            row.addProperty("sch_city", SchoolServer.str(school, "sch_city"));
            list.add(row);
        }
        JsonObject res = new JsonObject();
        res.addProperty("sch_list_show", list.size() > 1 ? "Y" : "N");
        res.add("sch_list_data", list);
        return res;
    }

    /** The request's school, when the installation is linked to it. */
    private static JsonObject school(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        JsonObject inst = db.installation(req);
        String schId = SchoolServer.str(req, "sch_id");
        for (JsonElement id : inst.getAsJsonArray("sch_ids")) {
            if (id.getAsString().equals(schId)) {
                return db.find("schools", "Unknown school", "sch_id", schId);
            }
        }
        throw new SchoolServer.Failure("This school is not linked to your installation");
    }

    /** The school's menu with its counts; the fee entry carries the PIN state (F none, S set, R reset). */
    private static JsonElement homeStatus(JsonObject req, SchoolServer db) throws Exception {
        JsonObject school = school(req, db);
        String schId = SchoolServer.str(school, "sch_id");
        JsonArray menu = new JsonArray();
        for (JsonElement e : db.where("st_menu", "sch_id", schId)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("sch_id");
            if (SchoolServer.str(item, "men_code").equals("FA")) {
                JsonArray pins = db.where("st_pins", "inst_key", SchoolServer.str(req, "inst_key"), "sch_id", schId);
                JsonObject fee = new JsonObject();
                fee.addProperty("data_key", "PIN");
                fee.addProperty("data_value", pins.size() == 0 ? "F" : SchoolServer.str(pins.get(0).getAsJsonObject(), "status"));
                item.add("men_dat", new JsonArray());
                item.getAsJsonArray("men_dat").add(fee);
            }
            menu.add(item);
        }
        JsonObject res = new JsonObject();
        res.addProperty("sch_name", SchoolServer.str(school, "sch_name"));
        res.addProperty("sch_logo", SchoolServer.str(school, "sch_logo"));
        res.addProperty("start_month", SchoolServer.str(school, "start_month"));
        JsonArray info = db.where("st_school_info", "sch_id", schId);
        res.addProperty("socket_url", info.size() == 0 ? "" : SchoolServer.str(info.get(0).getAsJsonObject(), "socket_url"));
        res.add("menu_list", menu);
        return res;
    }

    private static String pinValue(JsonObject req) throws SchoolServer.Failure {
        String pin = SchoolServer.str(req, "pin");
        if (!pin.matches("\\d{4}")) {
            throw new SchoolServer.Failure("The PIN must be 4 digits");
        }
        return pin;
    }

    private static JsonObject pinRecord(JsonObject req, SchoolServer db) throws SchoolServer.Failure {
        school(req, db);
        return db.find("st_pins", "No PIN has been set for this school", "inst_key", SchoolServer.str(req, "inst_key"),
                "sch_id", SchoolServer.str(req, "sch_id"));
    }

    /** Sets the first PIN of the installation for the school, with its security question and answer. */
    private static JsonElement createPin(JsonObject req, SchoolServer db) throws Exception {
        school(req, db);
        String pin = pinValue(req);
        String question = SchoolServer.str(req, "sec_question").trim();
        String answer = SchoolServer.str(req, "sec_answer").trim();
        if (question.isEmpty() || answer.isEmpty()) {
            throw new SchoolServer.Failure("Please enter a security question and its answer");
        }
        if (db.where("st_pins", "inst_key", SchoolServer.str(req, "inst_key"), "sch_id", SchoolServer.str(req, "sch_id")).size() > 0) {
            throw new SchoolServer.Failure("A PIN is already set for this school");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("inst_key", SchoolServer.str(req, "inst_key"));
        rec.addProperty("sch_id", SchoolServer.str(req, "sch_id"));
        rec.addProperty("pin", pin);
        rec.addProperty("sec_question", question);
        rec.addProperty("sec_answer", answer);
        rec.addProperty("status", "S");
        db.table("st_pins").add(rec);
        return new JsonObject();
    }

    private static JsonElement checkPin(JsonObject req, SchoolServer db) throws Exception {
        JsonObject rec = pinRecord(req, db);
        if (!SchoolServer.str(rec, "pin").equals(SchoolServer.str(req, "pin"))) {
            throw new SchoolServer.Failure("You have entered a wrong PIN");
        }
        return new JsonObject();
    }

    /** Marks the PIN for reset and hands back the security question to answer. */
    private static JsonElement resetPin(JsonObject req, SchoolServer db) throws Exception {
        JsonObject rec = pinRecord(req, db);
        rec.addProperty("status", "R");
        JsonObject res = new JsonObject();
        res.addProperty("sec_question", SchoolServer.str(rec, "sec_question"));
        return res;
    }

    /** Sets a new PIN when the security answer matches. */
    private static JsonElement setPin(JsonObject req, SchoolServer db) throws Exception {
        JsonObject rec = pinRecord(req, db);
        String pin = pinValue(req);
        if (!SchoolServer.str(rec, "sec_answer").equalsIgnoreCase(SchoolServer.str(req, "sec_answer").trim())) {
            throw new SchoolServer.Failure("The answer to the security question is not correct");
        }
        rec.addProperty("pin", pin);
        rec.addProperty("status", "S");
        return new JsonObject();
    }
}
