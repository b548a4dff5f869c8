/*
 * Runs under Robolectric and checks two helpers. ListJsonParser.fromJsonList must map a JSON array
 * onto WallPaper objects in order and throw JsonParseException on bad input.
 * PermissionHelper.hasStoragePermission must follow the WRITE_EXTERNAL_STORAGE grant state set
 * through the shadow application.
 */
package com.utility;

import android.Manifest;
import android.app.Application;

import com.google.gson.JsonParseException;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The helper rules the screens rest on: the JSON list parser and the storage permission check. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void parsesJsonArrayAndRejectsMalformedJson() {
        // The first element sets both a string id and a numeric width. The second sets only its
        // id, so only that field is asserted for it.
        List<WallPaper> list = ListJsonParser.fromJsonList(
                "[{\"id\":\"106\",\"width\":270},{\"id\":\"111\"}]", WallPaper.class);
        assertEquals(2, list.size());
        assertEquals("106", list.get(0).id);
        assertEquals(270, list.get(0).width);
        assertEquals("111", list.get(1).id);
        // Each input must fail: a cut-off array, a lone object where an array is expected, and
        // null. A normal return hits fail. Any exception other than JsonParseException escapes the
        // catch and fails the test.
        for (String bad : new String[]{"[{\"id\":", "{\"id\":\"1\"}", null}) {
            try {
                ListJsonParser.fromJsonList(bad, WallPaper.class);
                fail("parsed " + bad);
            } catch (JsonParseException expected) {
            }
        }
    }

    @Test
    public void storagePermissionFollowsGrantAndDenial() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionHelper.hasStoragePermission(app));
        // Denial is applied to the same application after the grant. So the second assertion
        // passes only if the helper reads the current state when called.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(PermissionHelper.hasStoragePermission(app));
    }
}
