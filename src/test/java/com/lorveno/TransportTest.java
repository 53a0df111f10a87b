/*
 * Drives the transport screens under Robolectric against the test school server and checks both
 * what they show and what they write to the server's tables. Each test begins at openLiveView,
 * which opens the first school's drawer entry and waits for the school marker. openTrips and
 * openAlerts build on it: they click a child of transport_buttons, take the activity that click
 * starts with follow, and pick a June 2024 day. Anything that loads in the background is checked
 * through waitFor rather than asserted at once. Map contents are read by reflection through onMap,
 * and server rows through the server's table and where calls.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorveno.activities.TransportAlertSettings;
import com.lorveno.activities.TransportLiveViewActivity;
import com.lorveno.activities.TransportTripDataActivitity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import server.SchoolServer;

/**
 * Transport: the drawer's live view with the school's vehicles on the map stand-in,
 * moved by the positions the socket sends; the cameras' grid; the trips of a date by route or
 * vehicle; a date's alert settings. The records are of 14-06-2024, picked on the date pickers.
 */
public class TransportTest extends AppTest {

    @Test
    public void liveViewShowsTheVehiclesWhereTheSocketMovesThem() throws Exception {
        TransportLiveViewActivity live = openLiveView();
        // vehicle 3 has no position yet, so it is not on the map
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "S")), live.mMarkers.keySet());
        // The "S" key holds the school's own marker, not a vehicle's, so its title is the school
        // name.
        assertEquals("Green Valley School", live.mMarkers.get("S").getTitle());
        // the vehicle reports a new position, which the socket brings to the map
        JsonObject report = new JsonObject();
        report.addProperty("vehicle_id", "1");
        report.addProperty("lat", "18.5162");
        report.addProperty("lng", "73.8562");
        report.addProperty("last_datetime", "07:51");
        report.addProperty("loc_addr", "Swargate, Pune");
        report.addProperty("stats", "Y");
        // The row is added while holding the server object's monitor, so it cannot run at the same
        // time as other code that synchronizes on that object.
        synchronized (server()) {
            server().table("tr_gps_feed").add(report);
        }
        // The wait compares doubles with ==, so the latitude the map ends up with must equal the
        // literal 18.5162 exactly.
        waitFor(() -> live.mMarkers.get("1").getPosition().latitude == 18.5162);
        assertEquals("MH12 AB 1001", live.mMarkers.get("1").getTitle());
        assertEquals("Swargate, Pune", live.mMarkers.get("1").getSnippet());
        // The marker is moved in place: the vehicle's title appears once, and the map still has
        // three markers (1, 2 and S), not a fourth.
        assertEquals(1, Collections.frequency(titles(live), "MH12 AB 1001"));
        assertEquals(3, titles(live).size());

        // The button offers the vehicles to choose from; choosing one writes its number followed
        // by " (" into veh_upt.
        live.findViewById(R.id.addvirbtn).performClick();
        chooseItem("MH12 AB 1002");
        assertTrue(text(live, R.id.veh_upt).startsWith("MH12 AB 1002 ("));
    }

    @Test
    public void liveCameraShowsTheGridOfTheVehiclesCameras() throws Exception {
        TransportLiveViewActivity live = openLiveView();
        View camera = live.findViewById(R.id.live_camera);
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        Activity cameras = follow(live);
        GridView grid = (GridView) cameras.findViewById(R.id.simpleGridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The first cell is built with a player view, while the second has none and shows an image
        // instead.
        View playing = grid.getAdapter().getView(0, null, grid);
        assertEquals("MH12 AB 1001", text(playing, R.id.textView));
        assertEquals(View.VISIBLE, playing.findViewById(R.id.simple_player).getVisibility());
        View thumbnail = grid.getAdapter().getView(1, null, grid);
        assertEquals("MH12 AB 1002", text(thumbnail, R.id.textView));
        assertNull(thumbnail.findViewById(R.id.simple_player));
        // The thumbnail's picture arrives after the cell is built, so the test waits until the
        // ImageView has a drawable.
        waitFor(() -> ((ImageView) thumbnail.findViewById(R.id.imageView)).getDrawable() != null);
    }

    @Test
    public void tripsOfARouteShowPickupAndDropOnTheMap() throws Exception {
        // openTrips has already picked the 14th, which pickTripDate checks has four routes and
        // vehicles.
        TransportTripDataActivitity trips = openTrips(14);
        trips.findViewById(R.id.vehicle_headerRL).performClick();
        chooseItem("Route 1 - Shivaji Nagar");
        waitFor(() -> titles(trips).contains("Start Location"));
        // A route shows the school, then its stops in pickup order, then markers for the trip's
        // start and end.
        assertEquals(Arrays.asList("Green Valley School", "Shivaji Nagar stop", "Deccan stop", "Start Location",
                "End Location"), titles(trips));
        assertEquals(1, onMap(trips, "polylines").size());
        assertEquals(View.VISIBLE, trips.findViewById(R.id.trip_tab).getVisibility());
        assertTrue(showsPicture(trips, R.id.first_tab, R.mipmap.pickup_tab_on));

        trips.findViewById(R.id.second_tab).performClick();
        assertTrue(showsPicture(trips, R.id.first_tab, R.mipmap.pickup_tab_off));
        assertTrue(showsPicture(trips, R.id.second_tab, R.mipmap.drop_tab_on));
        // On the drop tab the same stops come in reverse order, and the polylines go from one to
        // two.
        assertEquals(Arrays.asList("Green Valley School", "Deccan stop", "Shivaji Nagar stop", "Start Location",
                "End Location"), titles(trips));
        assertEquals(2, onMap(trips, "polylines").size());

        trips.findViewById(R.id.first_tab).performClick();
        // The 15th has nothing to load, so the progress dialog must close once the date is picked.
        pickTripDate(trips, 15);
        waitFor(() -> !showsProgress());
        trips.findViewById(R.id.second_tab).performClick();
        // Switching tabs on an empty date must not open a new progress dialog.
        assertFalse(showsProgress());
    }

    @Test
    public void tripsOfAVehiclePageOneByOneAndAnUntrackedTripOrEmptyDateSaySo() throws Exception {
        TransportTripDataActivitity trips = openTrips(15);
        trips.findViewById(R.id.vehicle_headerRL).performClick();
        // Clicking the header on an empty date opens a list dialog with no items and a message;
        // the predicate picks that dialog out from the others.
        AlertDialog none = shownDialog(dialog -> dialog.getListView() != null && dialog.getListView().getCount() == 0);
        assertEquals("No route or vehicle ran on this date", text(none.getWindow().getDecorView(), android.R.id.message));
        none.dismiss();

        pickTripDate(trips, 14);
        trips.findViewById(R.id.vehicle_headerRL).performClick();
        chooseItem("MH12 AB 1001");
        waitFor(() -> text(trips, R.id.veh_name).startsWith("Trip1"));
        assertEquals("Trip1 - 07:00 - 07:45", text(trips, R.id.veh_name));
        // A vehicle's trips are shown one at a time; the left arrow is hidden on the first trip
        // and the right arrow on the last, so this vehicle has exactly two.
        assertEquals(View.INVISIBLE, trips.findViewById(R.id.trip_left_btn).getVisibility());
        trips.findViewById(R.id.trip_right_btn).performClick();
        assertEquals("Trip2 - 14:30 - 15:10", text(trips, R.id.veh_name));
        assertEquals(View.INVISIBLE, trips.findViewById(R.id.trip_right_btn).getVisibility());
        // The pickup and drop tabs are hidden for a vehicle but shown for a route.
        assertEquals(View.GONE, trips.findViewById(R.id.trip_tab).getVisibility());

        trips.findViewById(R.id.vehicle_headerRL).performClick();
        chooseItem("Route 2 - Kothrud");
        waitFor(() -> trips.findViewById(R.id.msg_blockLL).getVisibility() == View.VISIBLE);
        // A route with no GPS feed for its trip shows msg_blockLL with this text instead of a
        // path.
        assertEquals("GPS data was not received for this trip", text(trips, R.id.veh_upt));
    }

    @Test
    public void alertsOfADateAreSwitchedOnInBulkTimedAndARouteIsGivenAVehicle() throws Exception {
        TransportAlertSettings alerts = openAlerts(14);
        waitFor(() -> rows(alerts.alertList) == 2);
        assertEquals("MH12 AB 1001", text(row(alerts.alertList, 0), R.id.txt_veh_no_data));
        assertEquals("Route 2 - Kothrud", text(row(alerts.alertList, 1), R.id.txt_veh_name_data));
        // The bulk switch starts off because not every route on the 14th has its alert on.
        assertFalse(alerts.all_alert_switch.isChecked());

        alerts.all_alert_switch.performClick();
        // The bulk switch asks for confirmation, and only the positive answer writes "Y" to every
        // route map of the date on the server.
        answer(DialogInterface.BUTTON_POSITIVE);
        // The row count is checked again so that rows lays the list out before the rebound row's
        // checkbox is read.
        waitFor(() -> rows(alerts.alertList) == 2
                && ((CheckBox) row(alerts.alertList, 1).findViewById(R.id.alertswitch)).isChecked());
        for (JsonObject map : alertsOf("14-06-2024")) {
            assertEquals("Y", SchoolServer.str(map, "alert_sta"));
        }

        row(alerts.alertList, 0).findViewById(R.id.time_ll).performClick();
        TimePickerDialog picker = (TimePickerDialog) shownDialog(dialog -> dialog instanceof TimePickerDialog);
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked time is shown as hour without a leading zero, then minutes and seconds, so 6
        // and 30 give "6:30:00".
        waitFor(() -> rows(alerts.alertList) == 2
                && text(row(alerts.alertList, 0), R.id.alertstarttime).equals("6:30:00"));
        assertEquals("6:30:00", SchoolServer.str(alertsOf("14-06-2024").get(0), "alert_time"));

        // The second tab lists the routes of the date that have no vehicle yet.
        alerts.findViewById(R.id.second_tab).performClick();
        RecyclerView unmapped = (RecyclerView) alerts.findViewById(R.id.unmappedList);
        assertEquals(1, rows(unmapped));
        assertEquals("Route 3 - Aundh", text(row(unmapped, 0), R.id.txt_veh_name_data));
        row(unmapped, 0).findViewById(R.id.bus_button).performClick();
        // Giving the route a vehicle moves it into alertList (2 rows become 3) and empties the
        // unmapped list.
        chooseItem("MH12 AB 1003");
        waitFor(() -> rows(alerts.alertList) == 3);
        assertEquals(0, rows(unmapped));
        // The new map is read as the third row that where returns for the date, with the chosen
        // vehicle's id.
        assertEquals("3", SchoolServer.str(alertsOf("14-06-2024").get(2), "vehicle_id"));
    }

    @Test
    public void bulkSwitchIsPutBackOnNoAndRefusedOnADateWithoutVehicles() throws Exception {
        TransportAlertSettings alerts = openAlerts(15);
        alerts.all_route_switch.performClick();
        assertTrue(alerts.all_route_switch.isChecked());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A negative answer puts the switch back off after the click has turned it on.
        assertFalse(alerts.all_route_switch.isChecked());

        alerts.all_route_switch.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // With no vehicles on the 15th, a positive answer only shows a toast and writes no maps.
        waitFor(() -> "No route has a vehicle on this date".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(alertsOf("15-06-2024").isEmpty());
    }

    /** The drawer's transport entry of the first school, once its vehicles are on the map. */
    private static TransportLiveViewActivity openLiveView() throws Exception {
        // "TP" is the drawer's transport entry, and openSchool(0) opens the first school.
        TransportLiveViewActivity live = (TransportLiveViewActivity) openFromDrawer(openSchool(0), "TP");
        // Waiting for the school marker means the map is ready before any test reads it.
        waitFor(() -> live.mMarkers.containsKey("S"));
        return live;
    }

    /** The live view's trip history on the day of June 2024. */
    private static TransportTripDataActivitity openTrips(int day) throws Exception {
        TransportLiveViewActivity live = openLiveView();
        ((ViewGroup) live.findViewById(R.id.transport_buttons)).getChildAt(0).performClick();
        TransportTripDataActivitity trips = (TransportTripDataActivitity) follow(live);
        // The date is picked only after the screen's first load has put the school marker on the
        // map.
        waitFor(() -> titles(trips).contains("Green Valley School"));
        pickTripDate(trips, day);
        return trips;
    }

    private static void pickTripDate(TransportTripDataActivitity trips, int day) throws Exception {
        trips.findViewById(R.id.calendar_btn).performClick();
        pickDate(2024, 6, day);
        // The wait expects four route and vehicle entries on the 14th and none on any other day,
        // so only those two days give a wait that can end.
        waitFor(() -> trips.vehicleRouteDataBeans.size() == (day == 14 ? 4 : 0));
    }

    /** The live view's alert settings on the day of June 2024, once today's have loaded. */
    private static TransportAlertSettings openAlerts(int day) throws Exception {
        TransportLiveViewActivity live = openLiveView();
        ((ViewGroup) live.findViewById(R.id.transport_buttons)).getChildAt(1).performClick();
        TransportAlertSettings alerts = (TransportAlertSettings) follow(live);
        // A non-null adapter means today's settings have loaded, so the date picked next is not
        // overwritten by that first load.
        waitFor(() -> alerts.alertList.getAdapter() != null);
        alerts.findViewById(R.id.calendar_btn).performClick();
        pickDate(2024, 6, day);
        return alerts;
    }

    /** Taps a button of the alert on screen. */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's route maps of the first school on the date. */
    private static List<JsonObject> alertsOf(String date) {
        List<JsonObject> maps = new ArrayList<>();
        // Rows are filtered on sch_id "1" and the date, and kept in the order where returns them,
        // which the tests index into.
        for (JsonElement e : server().where("tr_alerts", "sch_id", "1", "date", date)) {
            maps.add(e.getAsJsonObject());
        }
        return maps;
    }

    /** A list the map stand-in keeps (markers or polylines) of the screen's map. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> onMap(FragmentActivity screen, String name) throws Exception {
        // The fragment's private map field holds the GoogleMap, and the list field named by name
        // is read from that GoogleMap; if a field name is not declared, getDeclaredField throws
        // NoSuchFieldException.
        Field map = SupportMapFragment.class.getDeclaredField("map");
        Field list = GoogleMap.class.getDeclaredField(name);
        map.setAccessible(true);
        list.setAccessible(true);
        // The map is the one in the fragment with id trackmap.
        return (List<T>) list.get(map.get(screen.getSupportFragmentManager().findFragmentById(R.id.trackmap)));
    }

    private static List<String> titles(FragmentActivity screen) throws Exception {
        List<String> titles = new ArrayList<>();
        // Titles keep the list's order, so tests can assert the order in which markers were added.
        for (Object marker : onMap(screen, "markers")) {
            titles.add(((Marker) marker).getTitle());
        }
        return titles;
    }

    private static boolean showsProgress() {
        // The shown dialogs include ones already dismissed, so each dialog must also pass
        // isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Lays the list out so every row is bound, and returns its row count. */
    private static int rows(RecyclerView list) {
        // The exact 480-pixel width and unbounded height let every row be laid out and bound, not
        // just those that fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Only bound rows have a view holder; call rows first, or this returns null and the
        // itemView read throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
