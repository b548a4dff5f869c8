/*
 * Runs the Gallery tab against Robolectric's fake MediaStore. The @Before step registers
 * FakeMediaProvider and writes three small JPEGs through the content resolver, then marks one
 * image's folder with a .nomedia file. Each test sets the storage permissions on the application
 * shadow before openGalleryTab goes from the splash screen to the main screen and selects tab 4.
 * The granted test follows a thumbnail tap into the viewer. The denied test feeds a denial back
 * through onRequestPermissionsResult and checks when the request is repeated.
 */
package com.obralix.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.utility.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Gallery tab (tab 4) lists the MediaStore images outside .nomedia folders once the
 * storage permission is granted, opens one in the viewer, and shows none (asking again) if denied.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void insertImages() throws Exception {
        AppRun.server();
        // Registers FakeMediaProvider under MediaStore.AUTHORITY, so the inserts and queries in
        // insertImage reach it through the application's content resolver.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        insertImage("Pictures/Holiday/", "sea.jpg");
        insertImage("Pictures/Holiday/", "hill.jpg");
        // This file is kept so its folder can be marked, which leaves two Holiday images as the
        // count the granted test expects.
        File hidden = insertImage("Pictures/Private/", "secret.jpg");
        // createNewFile returns false if the marker already exists, so the assertTrue also fails
        // when a .nomedia file is left over in that folder.
        assertTrue(new File(hidden.getParentFile(), ".nomedia").createNewFile());
    }

    /**
     * Inserts a row with a display name and relative path, writes a 4x8 JPEG into it, then reads
     * back the DATA column to return the file the provider assigned.
     */
    private File insertImage(String folder, String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The try-with-resources closes the stream, so the JPEG bytes are written before the DATA
        // query below.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            return new File(row.getString(0));
        }
    }

    /**
     * Permissions must be set before calling, because the tab is selected here and the tests
     * expect any permission request to come from that selection.
     */
    private static MainActivity openGalleryTab() throws Exception {
        MainActivity main = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(4).select();
        AppRun.waitFor(() -> true);
        return main;
    }

    @Test
    public void grantedListsImagesOutsideNomediaAndOpensOneInViewer() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openGalleryTab();
        RecyclerView gallery = main.findViewById(R.id.rv_gallery);
        // Waits until position 0 is bound, so the query result has reached the adapter before the
        // count of 2 is checked.
        AppRun.waitFor(() -> gallery.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, gallery.getAdapter().getItemCount());

        gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail_wallpaper).performClick();
        Activity viewer = AppRun.next(main);
        // The viewer's pager must hold both listed images, not only the tapped one.
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.view_pager_details)).getAdapter().getCount());
        // WallPaperNavigator.wallPapers is the list the viewer opened over; its first entry's
        // local_file must exist on disk.
        assertTrue(WallPaperNavigator.wallPapers.get(0).local_file.exists());
    }

    @Test
    public void deniedShowsNoImagesAndAsksAgainOnNextVisit() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openGalleryTab();
        // Selecting the tab with storage denied must already have recorded a request, carrying
        // PermissionHelper.REQUEST_STORAGE as its code.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(PermissionHelper.REQUEST_STORAGE, asked.requestCode);
        main.onRequestPermissionsResult(PermissionHelper.REQUEST_STORAGE, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRun.waitFor(() -> true);
        // After the denial the adapter must be empty, not holding the inserted images.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_gallery)).getAdapter().getItemCount());

        TabLayout tabs = main.findViewById(R.id.tabs_main);
        tabs.getTabAt(0).select();
        tabs.getTabAt(4).select();
        // assertNotSame compares identity, so a new PermissionsRequest object proves that coming
        // back to tab 4 asked again.
        assertNotSame(asked, Shadows.shadowOf(main).getLastRequestedPermission());

        // Only the tab asks: resuming the main screen (as each answer to a prompt does) asks nothing.
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        other.pause().resume();
        assertNull(Shadows.shadowOf(other.get()).getLastRequestedPermission());
    }
}
