/*
 * Checks that MainActivity starts with an action bar, labelled detail rows, a map, click listeners
 * on query and fab, and a visible details card. label reads the TextView with id label inside the
 * row found by id, so each row needs its own label view.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    private static String label(MainActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void startsWithItsMainScreen() {
        MainActivity activity = startMain();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Country", label(activity, R.id.row_country));
        assertEquals("Timezone", label(activity, R.id.row_timezone));
        assertNotNull(activity.mapView);
        // hasOnClickListeners checks that a listener is attached without clicking it.
        assertTrue(activity.queryButton.hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.fab).hasOnClickListeners());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details_card).getVisibility());
    }
}
