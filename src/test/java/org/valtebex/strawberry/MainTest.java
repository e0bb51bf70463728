/*
 * Tests the main map screen. It covers one marker per station with field counts and icons, info
 * windows and what tapping them opens, and the stored forecast station. It also covers a refresh
 * after a field is added, and stations loaded before the map is ready. The helpers read the map's
 * markers by title or as one line per marker, so the asserts compare plain strings.
 */
package org.valtebex.strawberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.valtebex.AppTestCase;
import org.valtebex.Set.SetField;
import org.valtebex.ViewControllers.DetailFieldViewController;
import org.valtebex.ViewControllers.DetailViewController;

public class MainTest extends AppTestCase {

    private Main startSignedIn() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userid", "1").commit();
        return startMain();
    }

    private Marker marker(Main main, String title) {
        for (Marker m : main.map.getMarkers()) {
            if (m.getTitle().equals(title)) {
                return m;
            }
        }
        // Failing here names the missing title, where a null would only fail later.
        throw new AssertionError("no marker " + title);
    }

    private List<String> markers(Main main) {
        List<String> markers = new ArrayList<>();
        for (Marker m : main.map.getMarkers()) {
            // Each line is the title, then the snippet in brackets when one is set, then the icon
            // name. For example: "Plant City (2 fields) marker1".
            markers.add(m.getTitle() + (m.getSnippet() == null ? "" : " (" + m.getSnippet() + ")")
                    + (m.getIconResource() == R.drawable.marker1 ? " marker1" : " marker"));
        }
        return markers;
    }

    @Test
    public void startsFromTheLauncherWithTheAppTitle() {
        Main main = startMain();
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
    }

    @Test
    public void showsOneMarkerPerStationWithTheUsersFieldCounts() {
        Main main = startSignedIn();
        assertEquals(List.of("Plant City (2 fields) marker1", "Balm marker", "Lake Alfred marker",
                "Tifton marker", "Attapulgus marker", "Vidalia marker"), markers(main));

        View info = main.map.getInfoWindowAdapter().getInfoContents(marker(main, "Plant City"));
        assertEquals("Plant City", ((TextView) info.findViewById(R.id.main_label)).getText().toString());
        assertEquals("2 fields", ((TextView) info.findViewById(R.id.secondary_label)).getText().toString());
        View plain = main.map.getInfoWindowAdapter().getInfoContents(marker(main, "Balm"));
        // A station without fields hides the second label rather than leaving it empty.
        assertEquals(View.GONE, plain.findViewById(R.id.secondary_label).getVisibility());

        // First launch sends the device log once; a stored user sends the device token.
        assertEquals(1, service.calls("setDevice.php").size());
        // firstload is set to "S" once the first-launch call has been made.
        assertEquals("S", PreferenceManager.getDefaultSharedPreferences(context).getString("firstload", ""));
        assertEquals("1", service.calls("addToken.php").get(0).get("userid"));
    }

    @Test
    public void theForecastStationIsTheSavedOne() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("station_forecast", "5").commit();
        startMain();
        assertEquals("Attapulgus", org.valtebex.Util.AppDelegate.getInstance().getSelectedStationForecast().getName());
    }

    @Test
    public void infoWindowOpensTheStationsScreen() {
        Main main = startSignedIn();
        // The listener is called directly, as a tap on the info window would call it. Plant City
        // has fields, so the field-list screen starts with the station's name and code.
        main.map.getOnInfoWindowClickListener().onInfoWindowClick(marker(main, "Plant City"));
        Intent withFields = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailFieldViewController.class.getName(), withFields.getComponent().getClassName());
        assertEquals("Plant City", withFields.getStringExtra("station"));
        assertEquals("1", withFields.getStringExtra("codigo"));

        // Balm has no fields for this user, so it opens the plain detail screen.
        main.map.getOnInfoWindowClickListener().onInfoWindowClick(marker(main, "Balm"));
        Intent without = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailViewController.class.getName(), without.getComponent().getClassName());
        assertEquals("2", without.getStringExtra("codigo"));
    }

    @Test
    public void refreshShowsTheServicesNewData() {
        Main main = startSignedIn();
        // Adds a field named East under Balm, which the refresh must show as a count and the
        // marker1 icon.
        assertTrue(new SetField().set(1, "East", 2, "2026/10/01", "2027/03/01", 20, 90, 2, "Disabled", "Balm", "t", 20));
        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        await(() -> main.map.getMarkers().size() == 6 && "1 field".equals(marker(main, "Balm").getSnippet()));
        assertEquals(R.drawable.marker1, marker(main, "Balm").getIconResource());
    }

    @Test
    public void stationsLoadedBeforeTheMapIsReadyAreDrawnThen() throws Exception {
        // Only create runs, so the activity is not started and has no map yet.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create();
        Main main = controller.get();
        // The loading, and a reload asked for meanwhile, end before the map is ready.
        finishTasks();
        assertNull(main.map);
        // A reload requested while the map is absent must neither fail nor be lost.
        main.update();
        finishTasks();
        controller.start().resume().visible();
        // Once the map is ready it shows the six stations exactly once, not one set per load.
        assertEquals(6, main.map.getMarkers().size());
    }

    /** Waits until the tasks queued so far have run, then delivers their results. */
    private void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countDown runs after every
        // task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The test fails if the queued tasks have not finished within 15 seconds.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Results posted back to the main looper are delivered only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
