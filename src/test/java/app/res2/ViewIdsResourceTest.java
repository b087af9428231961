/*
 * Checks that ViewIds constants resolve to resource entries with the same names. One test covers
 * ids held as constants, and the other covers an id assigned in the class's static block. The
 * second test also looks the id up by name through getIdentifier and compares it with the
 * generated R.id field.
 */
package app.res2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The view ids of ViewIds meet the ids that aapt gives the same names (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewIdsResourceTest {

    @Test
    public void constantIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("ALT", res.getResourceEntryName(ViewIds.ALT));
        assertEquals("Backward", res.getResourceEntryName(ViewIds.Backward));
        assertEquals("zero_corner_chip", res.getResourceEntryName(ViewIds.zero_corner_chip));
        // The check also pins the id to the app's own package, not to a library's.
        assertEquals("com.funme.lite", res.getResourcePackageName(ViewIds.ALT));
    }

    @Test
    public void idsSetInTheStaticBlockNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("year_picker", res.getResourceEntryName(ViewIds.year_picker));
        // This is the reverse lookup: the name and the type "id" must give back the same number.
        assertEquals(ViewIds.year_picker, res.getIdentifier("year_picker", "id", "com.funme.lite"));
        assertEquals(com.funme.lite.R.id.year_picker, ViewIds.year_picker);
    }
}
