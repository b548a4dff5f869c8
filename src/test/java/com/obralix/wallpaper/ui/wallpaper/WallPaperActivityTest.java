/*
 * Opens WallPaperActivity from the second Trending thumbnail, checks that the pager starts on item
 * 1, and records that page's centre colour. The tests then use the pager, the overflow menu, the
 * set menu and the permission callback. Results are checked through started intents,
 * ShadowWallpaperManager's slots and toasts. shownColour waits until the current page's full image
 * is a BitmapDrawable and returns its centre pixel. near() allows 12 per channel, so a colour read
 * from the viewer shows which wallpaper ended up in a slot.
 */
package com.obralix.wallpaper.ui.wallpaper;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.AppRun;
import com.utility.PermissionHelper;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The viewer opened from the Trending list against the service stand-in: pages, heart, share,
 * slideshow, and setting the wallpaper on home, lock or both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallPaperActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WallPaperActivity viewer;
    private ViewPager pager;
    /**
     * Centre colour of page 1's image, taken in setup; it is the baseline the tests compare
     * against.
     */
    private int shown;

    @Before
    public void openViewerFromTrending() throws Exception {
        AppRun.server();
        // Storage allowed, as at the Gallery tab's first prompt; the failure case takes it back.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // A one-element array lets the lambda hand back the grid it found, since captured locals
        // must be effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        // At least two rows are needed so that child 1 exists.
        AppRun.waitFor(() -> (grid[0] = main.findViewById(R.id.rv_wallpaper_trending)) != null && grid[0].getChildCount() > 1);
        // Child 1 is the second visible row, which is why the viewer opens at position 1.
        grid[0].getChildAt(1).findViewById(R.id.iv_thumbnail_wallpaper).performClick();
        viewer = AppRun.next(main);
        pager = viewer.findViewById(R.id.view_pager_details);
        assertEquals(1, pager.getCurrentItem());
        shown = shownColour();
    }

    @Test
    public void swipeHeartShareAndSlideshow() throws Exception {
        System.out.println("Viewer written to " + AppRun.snapshot(viewer, "wallpaper_viewer"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ll_menu_bottom).getVisibility());
        pager.setCurrentItem(2, true);
        // A different centre colour shows that page 2 loaded a different image.
        assertTrue(shownColour() != shown);
        // This heart is checked at the end through the Favorites tab.
        click(R.id.btn_favorite_wallpaper);

        // Share: a chooser with the image through the FileProvider
        click(R.id.btn_more_wallpaper);
        click(R.id.btn_more_share);
        Intent[] started = new Intent[1];
        // The share is prepared asynchronously, so the wait polls until the chooser intent has
        // been queued.
        AppRun.waitFor(() -> (started[0] = Shadows.shadowOf(viewer).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream URI's authority is the package name followed by ".provider".
        assertEquals(app.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Slideshow from the last but one page: one page per tick, then back to the first
        int last = pager.getAdapter().getCount() - 1;
        // With n pages, last is n-1 and the show starts at n-2: one tick reaches the last page,
        // and the next wraps to 0.
        pager.setCurrentItem(last - 1, false);
        click(R.id.btn_more_wallpaper);
        click(R.id.btn_more_slide_show);
        AppRun.waitFor(() -> pager.getCurrentItem() == last);
        AppRun.waitFor(() -> pager.getCurrentItem() == 0);
        // Stopped so the timer does not move pages during the steps that follow.
        viewer.stopSlideShow();
        // Started on the last page, it goes on with the first.
        pager.setCurrentItem(last, false);
        click(R.id.btn_more_wallpaper);
        click(R.id.btn_more_slide_show);
        // From the last page, the first tick goes straight to 0.
        AppRun.waitFor(() -> pager.getCurrentItem() == 0);
        viewer.stopSlideShow();

        // Back on the main screen, the hearted wallpaper is in the Favorites tab
        viewer.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Pausing and resuming MainActivity replays the return from the viewer before the
        // Favorites tab is opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(2).select();
        RecyclerView favorites = main.findViewById(R.id.rv_favorite);
        // Exactly one entry: the heart given on page 2.
        AppRun.waitFor(() -> favorites.getAdapter().getItemCount() == 1);
    }

    @Test
    public void setsHomeLockBothOnlyWithPermission() throws Exception {
        // Denied first, so the set request must stop at the permission prompt.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_set_wallpaper);
        click(R.id.btn_set_home);
        // The tap asked for storage with PermissionHelper's request code rather than setting
        // anything.
        assertEquals(PermissionHelper.REQUEST_STORAGE, Shadows.shadowOf(viewer).getLastRequestedPermission().requestCode);
        viewer.onRequestPermissionsResult(PermissionHelper.REQUEST_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AppRun.waitFor(() -> true);
        // After the denial, nothing is set in either slot.
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));

        // Granted at the next prompt, the set the user asked for runs, not a save.
        click(R.id.btn_set_wallpaper);
        click(R.id.btn_set_home);
        // Granted before the callback, so the pending home set runs without another tap.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(PermissionHelper.REQUEST_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.waitFor(() -> wallpaper(WallpaperManager.FLAG_SYSTEM) != null);

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        set(R.id.btn_set_home, WallpaperManager.FLAG_SYSTEM);
        // A home-only set leaves the lock slot empty.
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // Page 1 is the one that was set, so its baseline colour is the expected home colour.
        int home = shown;

        pager.setCurrentItem(2, true);
        // Page 2's colour is the expected lock colour.
        int lock = shownColour();
        set(R.id.btn_set_lock, WallpaperManager.FLAG_LOCK);
        // Setting the lock screen leaves the home slot unchanged.
        assertColour(home, wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertColour(lock, wallpaper(WallpaperManager.FLAG_LOCK));

        pager.setCurrentItem(3, true);
        int both = shownColour();
        set(R.id.btn_set_both, WallpaperManager.FLAG_LOCK);
        // Both slots now show page 3; the set call waited on the lock slot only.
        assertColour(both, wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertColour(both, wallpaper(WallpaperManager.FLAG_LOCK));
    }

    /** Opens the set menu, taps the button and waits until the slot changes and loading ends. */
    private void set(int button, int flag) throws Exception {
        // Captured so the wait can see a new Bitmap reference even when the slot was set before.
        Bitmap before = wallpaper(flag);
        click(R.id.btn_set_wallpaper);
        click(button);
        AppRun.waitFor(() -> wallpaper(flag) != null && wallpaper(flag) != before);
        // The progress dialog closing marks the end of loading; this assumes a dialog was shown.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The stored bitmap is sized for a portrait screen, not the full image.
        assertTrue("portrait screen size", wallpaper(flag).getWidth() < wallpaper(flag).getHeight());
    }

    private Bitmap wallpaper(int flag) {
        return Shadows.shadowOf(WallpaperManager.getInstance(app)).getBitmap(flag);
    }

    private void click(int id) throws Exception {
        viewer.findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    private Fragment current() {
        // Returns the fragment the adapter already holds for the current page, not a new one.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** Waits until the current page's full image has arrived from the stand-in; gives its centre colour. */
    private int shownColour() throws Exception {
        // The wait ends only when the image is visible and holds a bitmap, so the colour comes
        // from the full image.
        AppRun.waitFor(() -> {
            ImageView image = current().getView().findViewById(R.id.iv_wallpaper_details);
            return image.getVisibility() == View.VISIBLE && image.getDrawable() instanceof BitmapDrawable;
        });
        ImageView image = current().getView().findViewById(R.id.iv_wallpaper_details);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int colour, Bitmap bitmap) {
        if (bitmap == null) return false;
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Shifts of 0, 8 and 16 read blue, green and red, and alpha is skipped; blue 0x99 (153)
        // accepts 141 to 165.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs(((c >> shift) & 0xff) - ((colour >> shift) & 0xff)) > 12) return false;
        }
        return true;
    }

    private static void assertColour(int colour, Bitmap bitmap) {
        // The failure message names the expected colour in hex.
        assertTrue(Integer.toHexString(colour) + " expected", near(colour, bitmap));
    }
}
