/*
 * Opens station search from the menu with userid 1 stored. It checks the full list grouped by
 * state, with the user's field count and a total line. It then narrows the list with a query and
 * taps a result to open that station.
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

public class SearchTest extends AppTestCase {

    @Test
    public void searchNarrowsTheStationsAndATapOpensOne() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userid", "1").commit();
        Main main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        SelectStationMViewController search = next(main, SelectStationMViewController.class);
        ListView list = search.findViewById(R.id.list);
        assertEquals(List.of("FLORIDA", "Plant City | 2 fields", "Balm", "Lake Alfred", "GEORGIA", "Tifton",
                "Attapulgus", "Vidalia", "6 stations listed"), rows(list));

        search.searchView.setQuery("la", false);
        // The query "la" keeps only the two stations whose names contain it, ignoring case. It
        // drops the state headings, and the total line follows the narrowed count.
        assertEquals(List.of("Lake Alfred", "Plant City | 2 fields", "2 stations listed"), rows(list));

        // Position 1 is now Plant City, which has fields, so the field-list screen opens under its
        // name.
        shadowOf(list).performItemClick(1);
        DetailFieldViewController detail = next(search, DetailFieldViewController.class);
        assertEquals("Plant City", detail.getSupportActionBar().getTitle());
    }
}
