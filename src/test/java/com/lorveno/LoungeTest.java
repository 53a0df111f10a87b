/*
 * Robolectric tests of the lounge screen, opened from the drawer of school 0, covering its list,
 * video playback in a row, an album's image grid, the image pager and an album that disappears
 * between listing and opening. Screens are reached and awaited through the inherited helpers
 * openSchool, openFromDrawer, follow and waitFor. loungeList waits for the list's adapter before
 * row builds any row. One test adds a record to the server's ln_documents table and removes it in
 * a finally block, so the table is back to how it was for the other tests.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveno.activities.ImageActivity;
import com.lorveno.activities.LoungeActivity;
import com.lorveno.activities.LoungeDetailsGridViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The lounge (albums and videos), an album's grid and its pager. */
public class LoungeTest extends AppTest {

    @Test
    public void loungeListsAlbumsAndVideosNewestFirstAndPlaysAVideoInItsRow() throws Exception {
        LoungeActivity lounge = (LoungeActivity) openFromDrawer(openSchool(0), "LN");
        ListView list = loungeList(lounge);
        // Three rows in this fixed order, with the video first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Annual Day dance", text(row(list, 0), R.id.loungeTitleTV));
        assertEquals("Sports Day 2025", text(row(list, 1), R.id.loungeTitleTV));
        assertEquals("Science Fair", text(row(list, 2), R.id.loungeTitleTV));

        // Clicking the video row must show its video view and start the activity's player, which
        // has to be set to play and already in the ready state.
        View video = row(list, 0);
        video.performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.loungeVideoView).getVisibility());
        assertTrue(lounge.player.getPlayWhenReady());
        assertEquals(SimpleExoPlayer.STATE_READY, lounge.player.getPlaybackState());
    }

    @Test
    public void aTapOnAnAlbumImageOpensThePagerAtThatImage() throws Exception {
        Activity lounge = openFromDrawer(openSchool(0), "LN");
        row(loungeList(lounge), 1).performClick();
        // follow returns the screen the lounge started; the cast fails the test if it is not the
        // album grid.
        LoungeDetailsGridViewActivity album = (LoungeDetailsGridViewActivity) follow(lounge);
        GridView grid = album.gridView;
        // The grid has no adapter until the album has loaded, so counting before this would fail.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());

        // Position 2 and id 2 are the third image, so the pager is expected to open at index 2 of
        // 3.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        ImageActivity pager = (ImageActivity) follow(album);
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(2, viewPager.getCurrentItem());
        // The last child of the pager counts as loaded once its ImageView has a drawable.
        waitFor(() -> ((ImageView) viewPager.getChildAt(viewPager.getChildCount() - 1)).getDrawable() != null);
        assertEquals("Sports Day 2025", text(pager.findViewById(R.id.messageListToolbar), R.id.messageListToolBarTitle));
    }

    @Test
    public void anAlbumRemovedMeanwhileShowsTheServersError() throws Exception {
        // An album of type A with an empty doc_data, dated so that it sorts ahead of the stored
        // records and shows as row 0.
        JsonObject gone = new JsonParser().parse("{\"doc_id\":\"9001\",\"sch_id\":\"1\",\"doc_title\":\"Removed album\","
                + "\"doc_type\":\"A\",\"doc_date\":\"2099-01-01\",\"doc_time\":\"09:00\",\"doc_data\":[]}").getAsJsonObject();
        // The table is changed while holding the server object's monitor, like every other edit of
        // server tables in these tests.
        synchronized (server()) {
            server().table("ln_documents").add(gone);
        }
        Activity lounge;
        View row;
        // The row is built while the record still exists. The finally block removes the record
        // before the tap, so opening the album finds nothing, and it also removes it when the
        // listing fails.
        try {
            lounge = openFromDrawer(openSchool(0), "LN");
            row = row(loungeList(lounge), 0);
        } finally {
            synchronized (server()) {
                server().table("ln_documents").remove(gone);
            }
        }
        assertEquals("Removed album", text(row, R.id.loungeTitleTV));
        row.performClick();
        LoungeDetailsGridViewActivity album = (LoungeDetailsGridViewActivity) follow(lounge);
        // The server's error text appears as a toast, and the grid never gets an adapter.
        waitFor(() -> "Album not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(album.gridView.getAdapter());
    }

    /**
     * Waits for the adapter because it is set only after the lounge data arrives; row relies on it
     * being present.
     */
    private static ListView loungeList(Activity lounge) throws Exception {
        ListView list = (ListView) lounge.findViewById(R.id.loungeListView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so the row is not one of the
     * list's children; clicks on it go straight to the row's own listeners.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

}
