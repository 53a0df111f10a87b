/* Part of the school server stand-in (see SchoolServer): the api_names of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ClassroomApis.school;

/**
 * Transport: the school's vehicles and their last positions (tr_vehicles, moved on by the GPS
 * feed of TransportSocket), the routes, the trips run on each date, and each date's alert
 * settings (tr_alerts: a route given a vehicle on a date, with its switches and alert time).
 */
class TransportApis {

    static void register(Map<String, SchoolServer.Api> apis) {
        apis.put("getLiveData", (req, db) -> {
            String sch = school(req, db);
            JsonObject loc = db.find("tr_schools", "Transport is not set up for this school", "sch_id", sch);
            JsonObject school = db.find("schools", "Unknown school", "sch_id", sch);
            JsonObject schoolLocation = new JsonObject();
            schoolLocation.addProperty("lat", SchoolServer.str(loc, "lat"));
            schoolLocation.addProperty("lng", SchoolServer.str(loc, "lng"));
            schoolLocation.addProperty("sch_name", SchoolServer.str(school, "sch_name"));
            JsonArray vehicles = new JsonArray();
            for (JsonObject v : located(db, sch)) {
                JsonObject copy = v.deepCopy();
                copy.addProperty("node_key", SchoolServer.str(loc, "node_key"));
                vehicles.add(copy);
            }
            JsonObject info = new JsonObject();
            info.addProperty("stat", vehicles.size() == 0 ? "E" : "S");
            info.addProperty("msg", vehicles.size() == 0 ? "No vehicle is on the road now" : "");
            JsonObject res = new JsonObject();
            res.add("school_location", schoolLocation);
            res.add("vech_list", vehicles);
            res.add("info_win", info);
            res.addProperty("live_cam_flag", SchoolServer.str(loc, "live_cam_flag"));
            return res;
        });
        apis.put("getLiveVehicleList", (req, db) -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : located(db, school(req, db))) {
                list.add(pick(v, "vehicle_id", "vno", "lat", "lng"));
            }
            return wrap("veh_list", list);
        });
        apis.put("getSettingVehicleRouteList", (req, db) -> {
            JsonArray list = new JsonArray();
            for (JsonElement v : db.where("tr_vehicles", "sch_id", school(req, db))) {
                list.add(pick(v.getAsJsonObject(), "vehicle_id", "vno"));
            }
            return wrap("veh_list", list);
        });
        apis.put("getVehicleRouteList", (req, db) -> {
            String sch = school(req, db);
            Map<String, String> routes = new LinkedHashMap<>();
            Map<String, String> vehicles = new LinkedHashMap<>();
            for (JsonElement e : db.where("tr_trips", "sch_id", sch, "date", SchoolServer.str(req, "date"))) {
                JsonObject t = e.getAsJsonObject();
                String route = SchoolServer.str(t, "route_id");
                String vehicle = SchoolServer.str(t, "vehicle_id");
                routes.put("R_" + route, SchoolServer.str(db.find("tr_routes", "Unknown route", "route_id", route),
                        "route_name"));
                vehicles.put("V_" + vehicle, SchoolServer.str(db.find("tr_vehicles", "Unknown vehicle",
                        "vehicle_id", vehicle), "vno"));
            }
            routes.putAll(vehicles);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> r : routes.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("vr_id", r.getKey());
                o.addProperty("vr_name", r.getValue());
                list.add(o);
            }
            return wrap("vr_list", list);
        });
        apis.put("getTripData_v1", (req, db) -> {
            String sch = school(req, db);
            String[] vr = SchoolServer.str(req, "vr_id").split("_", 2);
            String key = vr[0].equals("R") ? "route_id" : vr[0].equals("V") ? "vehicle_id" : "";
            if (vr.length < 2 || key.isEmpty()) {
                throw new SchoolServer.Failure("Choose a route or a vehicle");
            }
            db.find(key.equals("route_id") ? "tr_routes" : "tr_vehicles", "Unknown route or vehicle",
                    "sch_id", sch, key, vr[1]);
            JsonObject loc = db.find("tr_schools", "Transport is not set up for this school", "sch_id", sch);
            JsonObject details = pick(loc, "lat", "lng");
            details.addProperty("sname",
                    SchoolServer.str(db.find("schools", "Unknown school", "sch_id", sch), "sch_name"));
            JsonObject res = new JsonObject();
            res.add("school_details", details);
            res.add("trip_details", db.where("tr_trips", "sch_id", sch, "date", SchoolServer.str(req, "date"), key, vr[1]));
            return res;
        });
        apis.put("getAlertData_v1", (req, db) -> {
            String sch = school(req, db);
            JsonArray mapped = new JsonArray();
            JsonArray unmapped = new JsonArray();
            boolean allAlert = true;
            boolean allRoute = true;
            for (JsonElement e : db.where("tr_routes", "sch_id", sch)) {
                JsonObject route = e.getAsJsonObject();
                JsonArray maps = db.where("tr_alerts", "sch_id", sch, "date", SchoolServer.str(req, "date"),
                        "route_id", SchoolServer.str(route, "route_id"));
                JsonObject row = pick(maps.size() > 0 ? maps.get(0).getAsJsonObject() : new JsonObject(),
                        "alert_id", "route_map_id", "alert_sta", "route_sta", "alert_time");
                row.add("route_id", route.get("route_id"));
                row.add("route_name", route.get("route_name"));
                row.add("pickup_time", route.get("pickup_time"));
                JsonObject vehicle = maps.size() > 0 ? db.find("tr_vehicles", "Unknown vehicle", "vehicle_id",
                        SchoolServer.str(maps.get(0).getAsJsonObject(), "vehicle_id")) : new JsonObject();
                row.addProperty("vno", SchoolServer.str(vehicle, "vno"));
                row.addProperty("driver_phone", SchoolServer.str(vehicle, "driver_phone"));
                (maps.size() > 0 ? mapped : unmapped).add(row);
                allAlert &= maps.size() == 0 || SchoolServer.str(row, "alert_sta").equals("Y");
                allRoute &= maps.size() == 0 || SchoolServer.str(row, "route_sta").equals("Y");
            }
            JsonObject res = new JsonObject();
            res.addProperty("all_alert", allAlert && mapped.size() > 0 ? "Y" : "N");
            res.addProperty("all_route", allRoute && mapped.size() > 0 ? "Y" : "N");
            res.add("mapped_list", mapped);
            res.add("unmapped_list", unmapped);
            return res;
        });
        apis.put("saveAlertType", (req, db) -> {
            String sch = school(req, db);
            String type = SchoolServer.str(req, "alert_type");
            String sta = SchoolServer.str(req, "alert_sta");
            String field = type.equals("A") ? "alert_sta" : type.equals("V") ? "route_sta" : "alert_time";
            String value = type.isEmpty() ? SchoolServer.str(req, "alert_time") : sta;
            if (type.isEmpty() ? value.isEmpty() : !(sta.equals("Y") || sta.equals("N"))) {
                throw new SchoolServer.Failure("Nothing to save");
            }
            JsonArray targets = SchoolServer.str(req, "upd_type").equals("A")
                    ? db.where("tr_alerts", "sch_id", sch, "date", SchoolServer.str(req, "date"))
                    : db.where("tr_alerts", "sch_id", sch, "alert_id", SchoolServer.str(req, "alert_id"));
            if (targets.size() == 0) {
                throw new SchoolServer.Failure("No route has a vehicle on this date");
            }
            for (JsonElement e : targets) {
                e.getAsJsonObject().addProperty(field, value);
            }
            return wrap("upd_cnt", new JsonPrimitive(targets.size()));
        });
        apis.put("updateSettingAlertDataList", (req, db) -> {
            String sch = school(req, db);
            JsonObject map = db.find("tr_alerts", "Unknown route map", "sch_id", sch,
                    "route_map_id", SchoolServer.str(req, "route_map_id"));
            map.addProperty("vehicle_id", vehicle(req, db, sch));
            return pick(map, "route_map_id", "vehicle_id");
        });
        apis.put("saveUnmapData", (req, db) -> {
            String sch = school(req, db);
            String date = SchoolServer.str(req, "date");
            String routeId = SchoolServer.str(db.find("tr_routes", "Unknown route", "sch_id", sch,
                    "route_id", SchoolServer.str(req, "route_id")), "route_id");
            if (db.where("tr_alerts", "sch_id", sch, "date", date, "route_id", routeId).size() > 0) {
                throw new SchoolServer.Failure("This route already has a vehicle on this date");
            }
            JsonObject map = new JsonObject();
            map.addProperty("alert_id", db.nextId("tr_alerts", "alert_id"));
            map.addProperty("route_map_id", db.nextId("tr_alerts", "route_map_id"));
            map.addProperty("sch_id", sch);
            map.addProperty("date", date);
            map.addProperty("route_id", routeId);
            map.addProperty("vehicle_id", vehicle(req, db, sch));
            map.addProperty("alert_sta", "N");
            map.addProperty("route_sta", "Y");
            map.addProperty("alert_time",
                    SchoolServer.str(db.find("tr_routes", "Unknown route", "route_id", routeId), "pickup_time") + ":00");
            db.table("tr_alerts").add(map);
            return pick(map, "route_map_id", "vehicle_id");
        });
    }

    /** The request's vehicle_id, which must be one of the school's vehicles. */
    private static String vehicle(JsonObject req, SchoolServer db, String sch) throws SchoolServer.Failure {
        return SchoolServer.str(db.find("tr_vehicles", "Choose a vehicle", "sch_id", sch,
                "vehicle_id", SchoolServer.str(req, "vehicle_id")), "vehicle_id");
    }

    /** The school's vehicles that have a position. */
    private static List<JsonObject> located(SchoolServer db, String sch) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.where("tr_vehicles", "sch_id", sch)) {
            if (!SchoolServer.str(e.getAsJsonObject(), "lat").isEmpty()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The named fields of a record ("" where absent). */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, SchoolServer.str(o, k));
        }
        return out;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
