package org.valtebex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.model.Marker;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.Util.AppDelegate;
import org.valtebex.ViewControllers.DetailFieldViewController;
import org.valtebex.ViewControllers.DetailViewController;
import org.valtebex.ViewControllers.FieldsViewController;
import org.valtebex.ViewControllers.SelectStationMViewController;
import org.valtebex.stubs.WebService;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

/**
 * Starts the replacement web service for each test, points a fresh AppDelegate at it, and
 * drives screens the way the app and the host do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String EMAIL = "grower@example.org";
    protected static final String PASSWORD = "berry2024";

    protected WebService service;
    protected Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startService() throws Exception {
        // The app keeps its state in statics, which outlive a test: start each test afresh.
        clear(AppDelegate.class, "instance");
        for (Class<?> screen : new Class<?>[] {Main.class, DetailViewController.class, DetailFieldViewController.class,
                FieldsViewController.class, SelectStationMViewController.class}) {
            clear(screen, "activityInstance");
        }
        service = new WebService(0).start();
        AppDelegate.getInstance().setServerUrl(service.url() + "/SIServices/WebServices");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Starts Main from the manifest's launcher intent and lets its loading finish. */
    protected Main startMain() {
        // The device draws maps with OpenGL ES 2.0, as Main requires.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Main main = (Main) Robolectric.buildActivity(Main.class, launch).setup().get();
        await(() -> main.map != null && main.map.getMarkers().size() == 6);
        return main;
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the screen that the activity asked for, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the info window of the station's marker and starts the screen that it opens. */
    protected <T extends Activity> T openStation(Main main, String name, Class<T> expected) {
        for (Marker m : main.map.getMarkers()) {
            if (m.getTitle().equals(name)) {
                main.map.getOnInfoWindowClickListener().onInfoWindowClick(m);
            }
        }
        return next(main, expected);
    }

    /** Types a field's values into DetailViewController's inputs. */
    protected void type(Activity detail, String rows, String planting, String harvest, String rate, String efficiency,
            String duration) {
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
        String[] values = {rows, planting, harvest, rate, efficiency, duration};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) detail.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** The date that many days from today as MM/dd, as the inputs take it (never 02/29). */
    protected static String monthDay(int days) {
        LocalDate date = LocalDate.now().plusDays(days);
        if (date.getMonthValue() == 2 && date.getDayOfMonth() == 29) {
            date = date.plusDays(1);
        }
        return date.format(DateTimeFormatter.ofPattern("MM/dd"));
    }

    /** The text input that a dialog holds (the field name dialog). */
    protected EditText dialogInput(AlertDialog dialog) {
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    protected String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The texts of each row that a list shows, in order. */
    protected List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = texts(g.getChildAt(i));
                if (t.length() > 0) {
                    sb.append(sb.length() > 0 ? " | " : "").append(t);
                }
            }
        }
        return sb.toString();
    }
}
