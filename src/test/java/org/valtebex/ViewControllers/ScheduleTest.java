/*
 * Drives the irrigation schedule screens. It covers typed field values on a station's detail
 * screen, the schedules of saved fields, a single tapped field, and a save that needs a sign-in
 * first. It also covers the input checks that stop a request. Tests read the schedule list through
 * the schedule helper. They check the recorded calls to getScheduleStrawberry.php to see what was
 * sent.
 */
package org.valtebex.ViewControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.AppTestCase;
import org.valtebex.Get.GetFields;
import org.valtebex.Model.Field;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

public class ScheduleTest extends AppTestCase {

    /**
     * Expected dialog texts come from ErrorMessages rather than being written out here.
     */
    private final ErrorMessages messages = new ErrorMessages();

    private List<String> schedule(ScheduleViewController screen) {
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        return rows(list);
    }

    @Test
    public void typedValuesGiveAScheduleForOneField() {
        Main main = startMain();
        DetailViewController detail = openStation(main, "Balm", DetailViewController.class);
        // A touch while no input holds the focus is taken like any other.
        assertNull(detail.getCurrentFocus());
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // The six values keep one fixed order, which the wrong-input table below also uses. The
        // first date is 60 days before today and the second is 60 days after.
        type(detail, "2", monthDay(-60), monthDay(60), "24", "90", "30");
        detail.findViewById(R.id.button1).performClick();

        ScheduleViewController screen = next(detail, ScheduleViewController.class);
        List<String> rows = schedule(screen);
        assertEquals(2, rows.size());
        // Row 0 is a heading, so row 1 is the one schedule. It must name the field and give
        // minutes to irrigate, plus a GDD value that starts with a non-zero digit.
        assertTrue(rows.get(1), rows.get(1).matches("Field \\| Irrigate .* min.* \\| GDD: [1-9][0-9]*"));
        // With no userid stored, the request goes out for station 2 and user 0.
        assertEquals("2", service.calls("getScheduleStrawberry.php").get(0).get("station"));
        assertEquals("0", service.calls("getScheduleStrawberry.php").get(0).get("user"));
    }

    @Test
    public void savedFieldsOfAStationGetTheirSchedules() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userid", "1").commit();
        Main main = startMain();
        DetailFieldViewController fields = openStation(main, "Plant City", DetailFieldViewController.class);
        fields.findViewById(R.id.button1).performClick();

        List<String> rows = schedule(next(fields, ScheduleViewController.class));
        // Plant City has two saved fields, so the list is a heading plus one row for each field.
        assertEquals(3, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("North Block | Irrigate"));
        assertTrue(rows.get(2), rows.get(2).startsWith("South Block | Irrigate"));
    }

    @Test
    public void aTappedFieldGetsItsOwnSchedule() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userid", "1").commit();
        Main main = startMain();
        // A stored date in another form than month/day/year is passed on as it is.
        String isoPlanting = java.time.LocalDate.now().minusDays(60).toString();
        // The field at index 1 gets a yyyy-mm-dd date, which the second tap below must send
        // unchanged.
        AppDelegate.getInstance().getListFields().get(1).setPdate(isoPlanting);
        DetailFieldViewController fields = openStation(main, "Plant City", DetailFieldViewController.class);

        // Position 1 is the first field under the heading, so only that field is scheduled.
        shadowOf((ListView) fields.findViewById(R.id.list)).performItemClick(1);
        List<String> rows = schedule(next(fields, ScheduleViewController.class));
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("North Block | Irrigate"));
        // The schedule is asked with the dates rewritten as year/month/day.
        assertTrue(service.calls("getScheduleStrawberry.php").get(0).get("pdate").matches("\\d{4}/\\d{2}/\\d{2}"));

        shadowOf((ListView) fields.findViewById(R.id.list)).performItemClick(2);
        next(fields, ScheduleViewController.class);
        // The second request may be recorded after the screen opens, so the test waits for it
        // before reading its pdate.
        await(() -> service.calls("getScheduleStrawberry.php").size() == 2);
        assertEquals(isoPlanting, service.calls("getScheduleStrawberry.php").get(1).get("pdate"));
    }

    @Test
    public void aSavedFieldIsKeptAndListedAfterSigningIn() {
        Main main = startMain();
        DetailViewController detail = openStation(main, "Balm", DetailViewController.class);
        type(detail, "2", monthDay(-60), monthDay(60), "24", "90", "30");
        shadowOf(detail).clickMenuItem(R.id.action_save);

        // Without a user the account screen comes first, then the save carries on.
        ManageFieldsViewController account = next(detail, ManageFieldsViewController.class);
        ((EditText) account.findViewById(R.id.editTextEmail)).setText(EMAIL);
        ((EditText) account.findViewById(R.id.editTextPassword)).setText(PASSWORD);
        account.findViewById(R.id.buttonSignIn).performClick();
        // After sign-in a dialog asks for the field's name, and the test waits for it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        dialogInput(name).setText("East Block");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The save is complete once the map is redrawn with six markers and Balm, at index 1,
        // shows one field.
        await(() -> main.map.getMarkers().size() == 6 && "1 field".equals(main.map.getMarkers().get(1).getSnippet()));

        // Index 2 comes after Plant City's two fields, so it is the new field, and station 2 is
        // Balm.
        Field saved = new GetFields().get().get(2);
        assertEquals("East Block", saved.getDescricao());
        assertEquals(2, saved.getStationid());
        DetailFieldViewController balm = openStation(main, "Balm", DetailFieldViewController.class);
        assertEquals("East Block", rows(balm.findViewById(R.id.list)).get(1).split(" \\| ")[0]);
    }

    @Test
    public void inputsAreCheckedBeforeAnythingIsAsked() {
        Main main = startMain();
        DetailViewController detail = openStation(main, "Balm", DetailViewController.class);
        detail.findViewById(R.id.button1).performClick();
        assertEquals(messages.getFillAllFieldsError(), dialogMessage());

        // Each row breaks one value while the rest stay valid: the first value is 11, the fifth is
        // 45, and the first date is April 31, which does not exist.
        String[][] wrong = {
                {"11", monthDay(-60), monthDay(60), "24", "90", "30"},
                {"2", monthDay(-60), monthDay(60), "24", "45", "30"},
                {"2", "04/31", monthDay(60), "24", "90", "30"},
        };
        for (String[] values : wrong) {
            type(detail, values[0], values[1], values[2], values[3], values[4], values[5]);
            detail.findViewById(R.id.button1).performClick();
            assertEquals(messages.getInputDataError(), dialogMessage());
        }

        // All values are valid except the planting date, which is tomorrow. This date gets its own
        // error rather than the generic one.
        type(detail, "2", monthDay(1), monthDay(60), "24", "90", "30");
        detail.findViewById(R.id.button1).performClick();
        assertEquals(messages.getPlantingDateError(), dialogMessage());
        // None of the failed checks led to a schedule request.
        assertEquals(0, service.calls("getScheduleStrawberry.php").size());
    }
}
