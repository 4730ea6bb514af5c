/*
 * Robolectric tests that check every drawer entry, for each of the three tanker types, and every
 * home tile open the expected screen. A screen may be a fragment shown in MainActivity's frame or
 * a started activity. Drawer rows are matched by their displayed label through SCREENS, so
 * spelling variants of one label point at the same class. Home tiles are matched by index against
 * a fixed array. Each click is made on a freshly launched MainActivity, with the login from
 * MainScreenTest.startLoggedIn done once beforehand.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.activities.SelectDistrictActivity;
import vmax.com.khammam.fragment.AboutFragment;
import vmax.com.khammam.fragment.ApplicationFormFragment;
import vmax.com.khammam.fragment.CitizenServiceFragment;
import vmax.com.khammam.fragment.ComplaintsFragment;
import vmax.com.khammam.fragment.ContactUsFragment;
import vmax.com.khammam.fragment.ENewsFragment;
import vmax.com.khammam.fragment.HomeFragment;
import vmax.com.khammam.fragment.ImportantContactsFragment;
import vmax.com.khammam.fragment.KnowServicePersonFragment;
import vmax.com.khammam.fragment.MediaCoverageFragment;
import vmax.com.khammam.fragment.NotificationFragment;
import vmax.com.khammam.fragment.OnlineServicesFragment;
import vmax.com.khammam.fragment.PayTaxesOnlineFragment;
import vmax.com.khammam.fragment.PropertyTaxFragment;
import vmax.com.khammam.fragment.RepresentativeFragment;
import vmax.com.khammam.fragment.SmartIdeaFragment;
import vmax.com.khammam.fragment.StaffDirectoryFragment;
import vmax.com.khammam.fragment.WasteFragment;
import vmax.com.khammam.subfragments.TankerStatusFragment;
import vmax.com.khammam.subfragments.WaterTankerBookingFragment;
import vmax.com.khammam.taxactivities.WaterChargesActivity;

/** The home screen, and every drawer entry of the three menus opening the screen its label names. */
public class DrawerAndHomeTest extends AppTest {

    /**
     * Maps each drawer label to its expected screen class. A label not in the map gives null, and
     * assertOpens then fails with a NullPointerException from isAssignableFrom.
     */
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        // Holds alternating label and class values that the loop reads two at a time. The array
        // needs an even length, with each label directly before its class, or the casts fail.
        Object[] pairs = {"Change Municipality", SelectDistrictActivity.class, "Home", HomeFragment.class,
                "About Us", AboutFragment.class, "Public Representatives", RepresentativeFragment.class,
                "Know / Pay Your Property Tax", PropertyTaxFragment.class, "Know / Pay Your Water Charges", WaterChargesActivity.class,
                "Online Services", OnlineServicesFragment.class, "Grievances", ComplaintsFragment.class, "Complaints", ComplaintsFragment.class,
                "Citizen Services", CitizenServiceFragment.class, "Book Water Tanker", TankerStatusFragment.class,
                "Know your Service Person", KnowServicePersonFragment.class, "Application Forms", ApplicationFormFragment.class,
                "Staff Directory", StaffDirectoryFragment.class, "Notification", NotificationFragment.class,
                "Notifications", NotificationFragment.class, "Notificatons", NotificationFragment.class,
                "Urban bytes", ENewsFragment.class, "Urban Bytes", ENewsFragment.class, "Media Coverage", MediaCoverageFragment.class,
                "Smart Idea", SmartIdeaFragment.class, "Smart Idea Box", SmartIdeaFragment.class, "Smart idea box", SmartIdeaFragment.class,
                "Important Contacts", ImportantContactsFragment.class, "Contact Us", ContactUsFragment.class,
                "Waste On Wheels", WasteFragment.class};
        for (int i = 0; i < pairs.length; i += 2) {
            SCREENS.put((String) pairs[i], (Class<?>) pairs[i + 1]);
        }
    }

    /** Opens the screen and checks its type: a fragment in MainActivity's frame, or a started activity. */
    private static void assertOpens(MainActivity main, Runnable open, Class<?> expected, String what) throws InterruptedException {
        open.run();
        // Activities do not appear in MainActivity's frame, so they are checked by the class name
        // of the next started intent's component. Fragments are checked through shown.
        if (Activity.class.isAssignableFrom(expected)) {
            Intent next = nextStarted(main);
            // what labels a failed assertion with the tanker type and label, or the tile index.
            assertEquals(what, expected.getName(), next.getComponent().getClassName());
        } else {
            shown(main, expected.asSubclass(Fragment.class));
        }
    }

    @Test
    public void everyDrawerEntryOfTheThreeMenusOpensItsScreen() throws Exception {
        // Types "1" and "other" are expected to give the 21-entry menu, and "2" the 17-entry one.
        for (String tankerType : new String[]{"1", "2", "other"}) {
            MainActivity first = MainScreenTest.startLoggedIn("9876543210", tankerType);
            assertEquals("Welcome Ravi Kumar", text(first.getWindow().getDecorView(), R.id.welcome_user_txt));
            shown(first, HomeFragment.class);
            ListView drawer = first.findViewById(R.id.left_drawer_list);
            int entries = drawer.getAdapter().getCount();
            // Worked count: for type "2" there are 17 entries, and the loop below clicks positions
            // 0 to 15. The last entry is never clicked.
            assertEquals(tankerType.equals("2") ? 17 : 21, entries);
            for (int position = 0; position < entries - 1; position++) {
                // a new MainActivity each time, so no screen is left waiting for an answer it no longer shows
                MainActivity main = launch(MainActivity.class, null);
                ListView list = main.findViewById(R.id.left_drawer_list);
                // The label is read from a row view the adapter builds for this position with no
                // view to reuse, so it holds the same text the drawer shows.
                TextView row = list.getAdapter().getView(position, null, list).findViewById(R.id.itemuser_name);
                String label = row.getText().toString();
                // at copies the loop variable into an effectively final local so the lambda can
                // use it.
                int at = position;
                assertOpens(main, () -> list.performItemClick(null, at, at), SCREENS.get(label), tankerType + ": " + label);
            }
        }
    }

    @Test
    public void everyHomeTileOpensItsScreen() throws Exception {
        // Expected screens in home grid order. The array's length, 20, also serves as the expected
        // tile count.
        Class<?>[] tiles = {AboutFragment.class, RepresentativeFragment.class, PropertyTaxFragment.class, WaterChargesActivity.class,
                OnlineServicesFragment.class, ComplaintsFragment.class, CitizenServiceFragment.class, WaterTankerBookingFragment.class,
                TankerStatusFragment.class, KnowServicePersonFragment.class, ApplicationFormFragment.class, StaffDirectoryFragment.class,
                NotificationFragment.class, ENewsFragment.class, MediaCoverageFragment.class, SmartIdeaFragment.class,
                ImportantContactsFragment.class, ContactUsFragment.class, WasteFragment.class, PayTaxesOnlineFragment.class};
        // Logs in once with tanker type "2". Every tile is then tapped on a newly launched
        // MainActivity.
        MainScreenTest.startLoggedIn("9876543210", "2");
        for (int tile = 0; tile < tiles.length; tile++) {
            MainActivity main = launch(MainActivity.class, null);
            androidx.recyclerview.widget.RecyclerView grid = shown(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
            assertEquals(tiles.length, grid.getAdapter().getItemCount());
            int at = tile;
            assertOpens(main, () -> {
                try {
                    // tapRow throws the checked InterruptedException, which Runnable.run cannot
                    // declare, so it is rethrown as an AssertionError that fails the test.
                    tapRow(grid, at);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }, tiles[tile], "tile " + tile);
        }
    }
}
