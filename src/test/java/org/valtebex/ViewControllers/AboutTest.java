/*
 * Tests the about screen that Main's about menu item opens, against the test service. Each test
 * starts Main, opens the about list through the menu and taps rows by their list position, so the
 * expected indexes depend on the list's layout. A tap that opens a link or an e-mail is checked
 * through the intent the screen started. A tap that opens another screen is followed with next,
 * which fails when a different screen was started.
 */
package org.valtebex.ViewControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.valtebex.AppTestCase;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

public class AboutTest extends AppTestCase {

    /**
     * startMain waits until Main has loaded its markers before the menu item is clicked. next then
     * builds the about screen from the intent Main started.
     */
    private AboutViewController openAbout() {
        Main main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_about);
        return next(main, AboutViewController.class);
    }

    /**
     * Positions count every adapter row, section headers included, in the same order that rows()
     * lists them.
     */
    private void tap(android.app.Activity screen, int position) {
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(position);
    }

    @Test
    public void aboutListsItsRowsAndOpensLinks() {
        AboutViewController about = openAbout();
        List<String> rows = rows(about.findViewById(R.id.list));
        assertEquals("Realization", rows.get(3));
        assertTrue(rows.get(4), rows.get(4).startsWith("ValteBex"));
        assertEquals("Development resources", rows.get(19));
        assertEquals("Contact", rows.get(23));

        tap(about, 4);
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://valtebex.org", link.getDataString());

        tap(about, 21);
        DisclaimerViewController terms = next(about, DisclaimerViewController.class);
        assertTrue(((TextView) terms.findViewById(R.id.widget33)).getText().length() > 0);
    }

    @Test
    public void resourcesComeFromTheServiceAndOpenTheirLinks() {
        AboutViewController about = openAbout();
        tap(about, 19);
        ResourcesViewController resources = next(about, ResourcesViewController.class);
        ListView list = resources.findViewById(R.id.list);
        // The resource rows come from the service in the background, and the adapter is only set
        // once they arrive. Reading rows before then would find no adapter.
        await(() -> list.getAdapter() != null);
        assertEquals("Freeze protection guide", rows(list).get(3));

        tap(resources, 3);
        Intent link = shadowOf(resources).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/strawberry/freeze-protection", link.getDataString());
    }

    @Test
    public void aContactRowStartsAnEmail() {
        AboutViewController about = openAbout();
        tap(about, 23);
        ContactViewController contact = next(about, ContactViewController.class);
        tap(contact, 3);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:" + contact.getString(R.string.ClydeFraisseEmail) + "?subject=Smartirrigation%20Strawberry&body=",
                mail.getDataString());
    }
}
