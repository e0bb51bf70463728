/*
 * Tests the signed-in user's field list, the harvested list, and editing, deleting and adding
 * fields against the test service. openFields stores userid "1" before Main starts, so Main's
 * fields menu item opens the fields screen rather than the account screen. Screens are walked by
 * list positions and menu items. Results are checked by reloading the user's fields from the
 * service through held, and by the calls the service recorded. Rows are compared by their first
 * text, because rows() joins a row's texts with " | ".
 */
package org.valtebex.ViewControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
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

public class FieldsTest extends AppTestCase {

    /**
     * The id is stored before Main starts, so the fields menu item already finds a signed-in user.
     */
    private FieldsViewController openFields() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userid", "1").commit();
        Main main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_fields);
        return next(main, FieldsViewController.class);
    }

    /**
     * row is a list position in the fields screen. Position 0 is the station header, so 1 and 2
     * are the two fields listed under it.
     */
    private EditFieldViewController edit(FieldsViewController fields, int row) {
        shadowOf((ListView) fields.findViewById(R.id.list)).performItemClick(row);
        return next(fields, EditFieldViewController.class);
    }

    /** The names of the user's fields that the service holds, with their station ids. */
    private List<String> held() {
        List<String> held = new ArrayList<>();
        // GetFields.get fills AppDelegate's list of all fields, which the loop reads right after
        // it returns. Each entry reads as name@stationid, for example "North Block@1".
        new GetFields().get();
        for (Field f : AppDelegate.getInstance().getListFieldsAll()) {
            held.add(f.getDescricao() + "@" + f.getStationid());
        }
        return held;
    }

    @Test
    public void listsTheUsersFieldsByStation() {
        FieldsViewController fields = openFields();
        List<String> rows = rows(fields.findViewById(R.id.list));
        // The five rows are the station header, two fields, the schedule row and the count footer.
        assertEquals(5, rows.size());
        assertEquals("Plant City", rows.get(0));
        assertEquals("North Block", rows.get(1).split(" \\| ")[0]);
        assertEquals("South Block", rows.get(2).split(" \\| ")[0]);
        assertEquals("Generate schedule", rows.get(3));
        assertEquals("2 fields listed", rows.get(4));
        // A tap on the count footer does nothing.
        shadowOf((ListView) fields.findViewById(R.id.list)).performItemClick(4);
        assertNull(shadowOf(fields).getNextStartedActivity());

        shadowOf((ListView) fields.findViewById(R.id.list)).performItemClick(3);
        // The schedule row opens the schedule for the station above it, passing the station id "1"
        // in the intent. Both of that station's fields are handed over to be scheduled.
        assertEquals("1", next(fields, ScheduleViewController.class).getIntent().getStringExtra("station"));
        assertEquals(2, AppDelegate.getInstance().getFieldsToSchedule().size());
    }

    @Test
    public void harvestedFieldsHaveTheirOwnList() {
        FieldsViewController fields = openFields();
        fields.findViewById(R.id.button1).performClick();
        // button1 opens the harvested fields, laid out the same way: a station header, its field,
        // then the count footer.
        HarvestedFieldsViewController harvested = next(fields, HarvestedFieldsViewController.class);
        List<String> rows = rows(harvested.findViewById(R.id.list));
        assertEquals("Tifton", rows.get(0));
        assertEquals("Old Patch", rows.get(1).split(" \\| ")[0]);
        assertEquals("1 field listed", rows.get(2));
        shadowOf((ListView) harvested.findViewById(R.id.list)).performItemClick(2);
        assertNull(shadowOf(harvested).getNextStartedActivity());
    }

    @Test
    public void anEditedFieldIsKeptByTheService() {
        // The stored token must be sent with the update, as the later check of the recorded call
        // shows.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", "stored-token").commit();
        EditFieldViewController edit = edit(openFields(), 1);
        assertEquals("North Block", ((EditText) edit.findViewById(R.id.editTextName)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextName)).setText("North & South #2");
        ((EditText) edit.findViewById(R.id.editText2)).setText(monthDay(-60));
        ((EditText) edit.findViewById(R.id.editText3)).setText(monthDay(90));
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The screen finishes only after the save, so waiting for it comes before reloading from
        // the service.
        await(edit::isFinishing);

        // The edited name comes back whole, "&" and "#" included, and the field keeps station 1
        // and its place in the list.
        assertEquals(List.of("North & South #2@1", "South Block@1", "Old Patch@4"), held());
        assertEquals("stored-token", service.calls("updateFieldStrawberry.php").get(0).get("token"));
        // Saving also sets the "fieldchanged" preference to "S".
        assertEquals("S", PreferenceManager.getDefaultSharedPreferences(context).getString("fieldchanged", ""));
    }

    @Test
    public void aDeletedFieldIsGoneFromTheService() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", "stored-token").commit();
        // Row 2 is the second field. The delete menu item shows a confirmation dialog, and the
        // test presses its positive button to go ahead.
        EditFieldViewController edit = edit(openFields(), 2);
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(edit::isFinishing);
        assertEquals(List.of("North Block@1", "Old Patch@4"), held());
        assertEquals("stored-token", service.calls("deleteFieldStrawberry.php").get(0).get("token"));
    }

    @Test
    public void aFieldIsAddedToThePickedStation() {
        FieldsViewController fields = openFields();
        shadowOf(fields).clickMenuItem(R.id.action_add);
        SelectStationViewController pick = next(fields, SelectStationViewController.class);
        // Position 6 in the station picker opens the detail screen for Attapulgus. The new field
        // ends up under station id 5 in the held check.
        shadowOf((ListView) pick.findViewById(R.id.list)).performItemClick(6);
        DetailViewController detail = next(pick, DetailViewController.class);
        assertEquals("Attapulgus", detail.getSupportActionBar().getTitle());

        // The inputs, in the order type fills them, are the rows, a planting date 30 days back, a
        // harvest date 90 days ahead, the rate, the efficiency and the duration.
        type(detail, "3", monthDay(-30), monthDay(90), "20", "85", "20");
        shadowOf(detail).clickMenuItem(R.id.action_save);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        dialogInput(name).setText("Hill & Dale 100%");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The save ends with a message pointing to the field management menu. Waiting for that
        // message ensures the service has stored the field before held reloads it.
        await(() -> detail.getString(R.string.to_manage_fields_access_menu).equals(dialogMessage()));
        assertEquals(List.of("North Block@1", "South Block@1", "Old Patch@4", "Hill & Dale 100%@5"), held());
    }

    @Test
    public void editsAreCheckedBeforeSending() {
        // The inputs are checked before any call. An empty name gives the fill-all error. With the
        // name restored, 101 in the fourth input gives the input data error, and the service
        // records no update call.
        EditFieldViewController edit = edit(openFields(), 1);
        ErrorMessages messages = new ErrorMessages();
        ((EditText) edit.findViewById(R.id.editTextName)).setText("");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(messages.getFillAllFieldsError(), dialogMessage());

        ((EditText) edit.findViewById(R.id.editTextName)).setText("North Block");
        ((EditText) edit.findViewById(R.id.editText2)).setText(monthDay(-60));
        ((EditText) edit.findViewById(R.id.editText3)).setText(monthDay(90));
        ((EditText) edit.findViewById(R.id.editText4)).setText("101");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(messages.getInputDataError(), dialogMessage());
        assertEquals(0, service.calls("updateFieldStrawberry.php").size());
    }
}
