/*
 * Tests the forecast screen that Main's forecast menu item opens. It covers the weather listed for
 * the selected station, picking another station, the cases with no station or no answering
 * service, and a fetch that ends while a refresh is pending. openForecast keeps the
 * ActivityController so a test can pause and resume the screen. The list's adapter is set only
 * when a fetch delivers data, so tests wait for it before reading rows. Where no adapter is
 * expected, they wait for the progress view to be gone instead.
 */
package org.valtebex.ViewControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.valtebex.AppTestCase;
import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

public class ForecastTest extends AppTestCase {

    /**
     * Waits until a fetch has given the list an adapter, then returns the texts of its rows.
     */
    private List<String> forecast(ForecastViewController screen) {
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        return rows(list);
    }

    private ActivityController<ForecastViewController> openForecast(Main main) {
        shadowOf(main).clickMenuItem(R.id.menu_forecast);
        // The intent Main started is built into the screen here rather than through next, which
        // keeps the controller available for later lifecycle calls.
        return Robolectric.buildActivity(ForecastViewController.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void showsTheForecastStationsWeather() {
        ForecastViewController screen = openForecast(startMain()).get();
        assertEquals("Plant City", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
        List<String> rows = forecast(screen);
        assertEquals("Current conditions", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("74\u00B0F | Sunny | 58 %"));
        assertTrue(rows.get(3), rows.get(3).contains("75\u00B0F"));
        String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        // The daily rows begin with today's weekday name in US English, followed by the service's
        // values 78 and 55.
        assertTrue(rows.get(6), rows.get(6).startsWith(today + " | 78 | 55"));
        assertEquals("Data from NWS", rows.get(8));
    }

    @Test
    public void aPickedStationIsSavedAndItsForecastShown() {
        Main main = startMain();
        ActivityController<ForecastViewController> controller = openForecast(main);
        forecast(controller.get());
        shadowOf(controller.get()).clickMenuItem(R.id.action_select);
        SelectStationViewController pick = next(controller.get(), SelectStationViewController.class);
        // Position 5 in the picker is Tifton, which is stored as "4" under station_forecast. The
        // picker finishes right after the tap.
        shadowOf((ListView) pick.findViewById(R.id.list)).performItemClick(5);
        assertTrue(pick.isFinishing());
        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(context).getString("station_forecast", ""));

        // After pausing and resuming, the screen shows the newly saved station. Its list may still
        // hold the earlier data for a while, so the check waits for Tifton's conditions.
        controller.pause().resume();
        ForecastViewController screen = controller.get();
        assertEquals("Tifton", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
        await(() -> forecast(screen).get(1).startsWith("61\u00B0F | Cloudy"));
    }

    @Test
    public void withoutAStationsForecastNothingIsListed() {
        Main main = startMain();
        // With no forecast station selected, the screen shows its not-available text, hides the
        // progress and sets no adapter.
        AppDelegate.getInstance().setSelectedStationForecast(null);
        ForecastViewController screen = openForecast(main).get();
        assertEquals("Forecast not available", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
        await(() -> screen.progress.getVisibility() == View.GONE);
        assertNull(((ListView) screen.findViewById(R.id.list)).getAdapter());

        // A service that does not answer gives nothing to list either.
        service.stop();
        AppDelegate.getInstance().setSelectedStationForecast(AppDelegate.getInstance().getListStations().get(0));
        ForecastViewController offline = openForecast(main).get();
        await(() -> offline.progress.getVisibility() == View.GONE);
        assertNull(((ListView) offline.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void aFetchEndingAfterARefreshStillShowsWholeData() throws Exception {
        Main main = startMain();
        // Gates on the tasks' serial queue hold the fetches, so that the first one ends after a
        // refresh has started the next.
        CountDownLatch releaseFirst = new CountDownLatch(1), firstDone = new CountDownLatch(1),
                releaseSecond = new CountDownLatch(1);
        try {
            // The serial executor runs one task at a time in submit order. This blocker is queued
            // before the screen starts, so the screen's first fetch waits behind it.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> awaitLatch(releaseFirst));
            ForecastViewController screen = openForecast(main).get();
            // This task is queued after the first fetch. When it runs, counting down firstDone
            // shows the first fetch's background part is over, and it then blocks so the refresh's
            // fetch queues behind it.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                firstDone.countDown();
                awaitLatch(releaseSecond);
            });
            releaseFirst.countDown();
            // At this point the first fetch's result is still waiting on the main looper to be
            // delivered.
            firstDone.await(15, TimeUnit.SECONDS);

            // refresh starts a second fetch while the first result is pending. Idling the looper
            // then delivers the first result, which must still show the whole list from its
            // conditions header.
            screen.refresh(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Current conditions", forecast(screen).get(0));
            // Releasing the second gate lets the refresh's fetch run. Once the progress hides, the
            // list must still be whole.
            releaseSecond.countDown();
            await(() -> screen.progress.getVisibility() == View.GONE);
            assertEquals("Current conditions", forecast(screen).get(0));
        } finally {
            // Counting down again in finally releases the serial queue if an assert fails earlier,
            // so tasks of later tests are not held behind a blocked gate. A count already at zero
            // is left unchanged.
            releaseFirst.countDown();
            releaseSecond.countDown();
        }
    }

    /**
     * Waits at most 15 seconds, so a gate that is never released cannot hang the run. An interrupt
     * is rethrown unchecked because a Runnable cannot throw checked exceptions.
     */
    private static void awaitLatch(CountDownLatch latch) {
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
