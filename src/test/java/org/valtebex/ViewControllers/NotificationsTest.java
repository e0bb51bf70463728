/*
 * Checks the notifications screen that opens from the main menu. With userid 1 stored, it expects
 * ten rows that pair a block with a message. With no user stored, it expects only the heading and
 * an empty-list line. Both tests use the notifications helper, which opens the screen and returns
 * the list rows once an adapter is set.
 */
package org.valtebex.ViewControllers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.valtebex.AppTestCase;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

public class NotificationsTest extends AppTestCase {

    private List<String> notifications(Main main) {
        shadowOf(main).clickMenuItem(R.id.menu_notifications);
        NotificationsViewController screen = next(main, NotificationsViewController.class);
        ListView list = screen.findViewById(R.id.list);
        // Rows are read only after the list has an adapter. Before then there are no rows to read.
        await(() -> list.getAdapter() != null);
        return rows(list);
    }

    @Test
    public void listsTheUsersNotifications() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userid", "1").commit();
        List<String> rows = notifications(startMain());
        assertEquals(10, rows.size());
        assertEquals("North Block | Irrigate 20 minutes today", rows.get(2));
        assertEquals("South Block | Temperatures near 32 F expected tonight", rows.get(5));
    }

    @Test
    public void saysSoWhenThereAreNone() {
        List<String> rows = notifications(startMain());
        assertEquals(List.of("Notifications", "There are no notifications."), rows);
    }
}
