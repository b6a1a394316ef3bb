/*
 * Robolectric tests that check the generated classes string, drawable and layout against the
 * resource table of a set-up activity. setUp runs before each test and keeps the activity's
 * Resources. Each test calls ids, which reads every public int constant by reflection and asserts
 * that its type and entry names match the class and field name, before loading strings or
 * drawables or inflating sample layouts.
 */
package d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Looks up every id of the three classes in the packaged resource table, as an app's caller does.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    private Activity activity;
    private Resources res;

    @Before
    public void setUp() {
        // setup() drives the activity through its lifecycle, so its theme and context are usable
        // by the drawable and inflater tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        res = activity.getResources();
    }

    @Test
    public void stringsGiveTheirText() throws Exception {
        assertEquals("Search…", res.getString(string.abc_search_hint));
        assertEquals("999+", res.getString(string.status_bar_notification_info_overflow));
        for (int id : ids(string.class)) {
            assertNotNull(res.getString(id));
        }
    }

    @Test
    public void drawablesLoad() throws Exception {
        for (int id : ids(drawable.class)) {
            // The entry name is the failure message, so a null drawable names the entry that
            // failed.
            assertNotNull(res.getResourceEntryName(id), res.getDrawable(id, activity.getTheme()));
        }
    }

    @Test
    public void layoutsInflate() throws Exception {
        // Called only for its name checks; the returned ids are discarded.
        ids(layout.class);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        int[] examples = {layout.abc_tooltip, layout.select_dialog_item_material,
            layout.support_simple_spinner_dropdown_item, layout.custom_dialog, layout.notification_action};
        for (int id : examples) {
            // With attachToRoot false, the parent only supplies layout params and the view is not
            // added to it.
            assertNotNull(inflater.inflate(id, parent, false));
        }
    }

    @Test
    public void holesInTheTableAreNotFound() {
        for (int id : new int[] {0x7F08005D, 0x7F110030}) {
            try {
                res.getResourceName(id);
                // AssertionError is not caught below, so the test fails if the lookup succeeds.
                throw new AssertionError("found " + Integer.toHexString(id));
            } catch (Resources.NotFoundException expected) {
                // The table has no entry there.
            }
        }
    }

    /**
     * Returns every constant of a class, checking that each names the resource of that type and
     * field name.
     */
    private int[] ids(Class<?> kind) throws IllegalAccessException {
        Field[] fields = kind.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // getInt(null) reads a static field; an instance field would throw
            // NullPointerException.
            ids[i] = fields[i].getInt(null);
            // For example, string.abc_search_hint must resolve to "string/abc_search_hint".
            assertEquals(kind.getSimpleName() + "/" + fields[i].getName(),
                    res.getResourceTypeName(ids[i]) + "/" + res.getResourceEntryName(ids[i]));
        }
        return ids;
    }
}
