/*
 * Robolectric tests with native graphics for the viewer's preview screens and its crop. Before
 * each test, WallPaperActivity is opened on a two-item list: 125, whose image loads, and 999,
 * whose image does not. Each test clicks through the preview, home-screen, home-paper, lock-screen
 * or crop activities, following them with AppRun.next. Results are read from
 * ShadowWallpaperManager's FLAG_SYSTEM and FLAG_LOCK slots, from toasts, and from the crop's
 * result intent. Success is judged by shows(), which compares only the centre pixel with COLOUR,
 * so scaling and JPEG encoding do not affect the result.
 */
package com.obralix.wallpaper.ui.preview;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.crop.CropActivity;
import com.obralix.wallpaper.ui.homepaper.HomePaperActivity;
import com.obralix.wallpaper.ui.homepaper.HomeScreenActivity;
import com.obralix.wallpaper.ui.lockpaper.LockScreenActivity;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;
import com.obralix.wallpaper.util.WallPaperNavigator;
import com.obralix.wallpaper.util.WallpaperHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The viewer's previews and crop: each preview sets wallpaper 125 (solid #444499 on the
 * stand-in) into the WallpaperManager slot it names; the crop of a 2:1 part comes back to the
 * viewer. Pictures of the screens go to target/preview-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewCropTest {

    /**
     * ARGB colour of wallpaper 125; it is only ever compared within a tolerance, never exactly.
     */
    private static final int COLOUR = 0xFF444499;
    /**
     * The controller is kept so tests can run the viewer through its lifecycle calls when coming
     * back to it from screens started over it.
     */
    private ActivityController<WallPaperActivity> viewerRun;
    private WallPaperActivity viewer;
    /**
     * getBitmap gives null for a slot that was never set, and the tests rely on that to show a
     * slot was left alone.
     */
    private ShadowWallpaperManager wallpapers;

    @Before
    public void openViewer() {
        String base = AppRun.server().baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the write-storage path would not run, and no wallpaper would be set.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wallpapers = Shadows.shadowOf(WallpaperManager.getInstance(app));
        WallPaper[] list = new WallPaper[2];
        for (int i = 0; i < 2; i++) {
            list[i] = new WallPaper();
            list[i].id = i == 0 ? "125" : "999"; // 999: no such image on the stand-in
            list[i].url_image = base + "img/" + list[i].id + ".png";
            list[i].url_thumb = base + "thumb/" + list[i].id + ".png";
            // Both entries are declared as 270 by 480 portrait; the crop test's landscape check
            // depends on this.
            list[i].width = 270;
            list[i].height = 480;
        }
        // What WallPaperNavigator.openWallPapers hands the viewer, as a list tap does.
        WallPaperNavigator.wallPapers = Arrays.asList(list);
        // The viewer opens on position 0, which is wallpaper 125.
        WallPaperNavigator.selectedPosition = 0;
        viewerRun = Robolectric.buildActivity(WallPaperActivity.class).setup();
        viewer = viewerRun.get();
    }

    @Test
    public void previewTabsSetHomeWideAndFixedAndLock() throws Exception {
        viewer.findViewById(R.id.btn_preview_wallpaper).performClick();
        PreviewActivity preview = AppRun.next(viewer);
        ImageView home = preview.findViewById(R.id.iv_bg_home_wallpaper);
        // The home preview is ready once its drawable's centre matches COLOUR.
        AppRun.waitFor(() -> shows(home.getDrawable()));
        AppRun.snapshot(preview, "preview-tab-home");

        // Wide is set first, then fixed, so the width check after the loop measures the fixed
        // result.
        for (int id : new int[]{R.id.btn_home_wide, R.id.btn_home_fixed}) {
            // != compares references, so any newly stored Bitmap counts as a change, even one that
            // holds the same picture.
            Bitmap before = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
            click(preview, R.id.tv_set_wallpaper_home);
            click(preview, id);
            // After the first round the latest toast is already non-null, so the second round
            // depends on the bitmap reference changing.
            AppRun.waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != before
                    && ShadowToast.getTextOfLatestToast() != null);
            assertTrue(shows(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
            assertEquals(preview.getString(R.string.lbl_wallpaper_success), ShadowToast.getTextOfLatestToast());
        }
        // Fixed is cut to the screen.
        assertEquals(preview.getResources().getDisplayMetrics().widthPixels, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // Setting the home screen in either mode must leave the lock slot empty.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        ((TabLayout) preview.findViewById(R.id.tab_layout_preview)).getTabAt(1).select();
        // Tab 1 is the lock preview; its image is checked before it is set.
        ImageView lock = preview.findViewById(R.id.iv_bg_lock_wallpaper);
        AppRun.waitFor(() -> shows(lock.getDrawable()));
        AppRun.snapshot(preview, "preview-tab-lock");
        click(preview, R.id.tv_set_wallpaper_lock);
        AppRun.waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertTrue(shows(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
    }

    @Test
    public void homeScreenToHomePaperAndLockScreenSet() throws Exception {
        viewer.findViewById(R.id.btn_preview_home).performClick();
        HomeScreenActivity homeScreen = AppRun.next(viewer);
        // Each screen is captured only after its image shows COLOUR.
        AppRun.waitFor(() -> shows(((ImageView) homeScreen.findViewById(R.id.iv_bg_home_screen)).getDrawable()));
        AppRun.snapshot(homeScreen, "preview-home-screen");
        click(homeScreen, R.id.btn_confirm_home);
        HomePaperActivity homePaper = AppRun.next(homeScreen);
        AppRun.waitFor(() -> shows(((ImageView) homePaper.findViewById(R.id.iv_home_paper)).getDrawable()));
        AppRun.snapshot(homePaper, "preview-home-paper");
        // Fixed first, then wide; each round waits for a new Bitmap in the system slot.
        for (int id : new int[]{R.id.btn_home_fixed, R.id.btn_home_wide}) {
            Bitmap before = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
            click(homePaper, id);
            click(homePaper, R.id.btn_confirm_home_paper);
            AppRun.waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != before);
            assertTrue(shows(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        }
        // Neither home mode touches the lock slot.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        // Runs the viewer through pause, stop, restart, start and resume, as a return to it from
        // the two activities above would.
        viewerRun.pause().stop().restart().start().resume();
        viewer.findViewById(R.id.btn_preview_lock).performClick();
        LockScreenActivity lockScreen = AppRun.next(viewer);
        AppRun.waitFor(() -> shows(((ImageView) lockScreen.findViewById(R.id.iv_bg_lock)).getDrawable()));
        AppRun.snapshot(lockScreen, "preview-lock-screen");
        click(lockScreen, R.id.btn_confirm_lock_screen);
        AppRun.waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertTrue(shows(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
        String lockSet = viewer.getString(R.string.lbl_lock_wallpaper_success);
        // showedToast searches every toast since the last reset, not only the latest one.
        assertTrue(ShadowToast.showedToast(lockSet));

        // A wallpaper whose image fails to load sets nothing and does not report success.
        ShadowToast.reset();
        // Kept so assertSame can prove the slot still holds this exact Bitmap.
        Bitmap lockBefore = wallpapers.getBitmap(WallpaperManager.FLAG_LOCK);
        viewerRun.pause().stop().restart().start().resume();
        ((ViewPager) viewer.findViewById(R.id.view_pager_details)).setCurrentItem(1);
        // Page 1 is wallpaper 999, whose image the service does not have.
        viewer.findViewById(R.id.btn_preview_lock).performClick();
        LockScreenActivity broken = AppRun.next(viewer);
        click(broken, R.id.btn_confirm_lock_screen);
        View spinner = broken.findViewById(R.id.indicator_lock_paper);
        // The spinner going away marks the end of the attempt, and only then are the toast and the
        // slot checked.
        AppRun.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertFalse(ShadowToast.showedToast(lockSet));
        assertSame(lockBefore, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void cropOfTwoToOnePartComesBackToTheViewer() throws Exception {
        click(viewer, R.id.btn_more_wallpaper);
        click(viewer, R.id.btn_more_crop);
        CropActivity crop = AppRun.next(viewer);
        // The crop was started for a result with code 110, and this same request is fed back at
        // receiveResult.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(110, request.requestCode);
        ImageCropView cropView = crop.findViewById(R.id.iv_wallpaper_crop);
        AppRun.waitFor(() -> shows(cropView.getDrawable()));
        // With a 2:1 ratio, the saved bitmap's width is twice its height within 1 pixel, for
        // example 540 by 270.
        cropView.setAspectRatio(2, 1);
        click(crop, R.id.btn_confirm);
        // Finishing is the sign that the result intent has been set.
        AppRun.waitFor(crop::isFinishing);

        // The result crosses to the viewer as a parcel, as it does between processes.
        Parcel parcel = Parcel.obtain();
        Shadows.shadowOf(crop).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading the extras after a parcel round trip proves WallPaper survives being written as
        // a Parcelable.
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without WallPaper's class loader, the parcelable extra could not be read back from the
        // unparcelled bundle.
        result.setExtrasClassLoader(WallPaper.class.getClassLoader());
        WallPaper cropped = result.getParcelableExtra("KEY_WALLPAPER_CROP");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
        assertEquals("125", cropped.id);
        // The file must sit in a Crop folder, be named CropWallPaper_125 followed by digits and
        // .jpg, and exist; the path is the failure message.
        assertTrue(cropped.local_file.getPath(), cropped.local_file.getPath()
                .matches(".*/Crop/CropWallPaper_125\\d+\\.jpg") && cropped.local_file.exists());
        Bitmap saved = BitmapFactory.decodeFile(cropped.local_file.getPath());
        // The ints are compared as doubles with a delta of 1, which allows for rounding in the
        // crop.
        assertEquals(saved.getWidth(), 2 * saved.getHeight(), 1);

        Shadows.shadowOf(viewer).receiveResult(request.intent, Activity.RESULT_OK, result);
        ViewPager pager = viewer.findViewById(R.id.view_pager_details);
        // instantiateItem returns the fragment the adapter already holds for position 0.
        ImageView shown = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0))
                .getView().findViewById(R.id.iv_wallpaper_details);
        // A landscape drawable shows that the 2:1 crop has replaced the 270 by 480 original.
        AppRun.waitFor(() -> shows(shown.getDrawable()) && shown.getDrawable().getIntrinsicHeight() < shown.getDrawable().getIntrinsicWidth());
        AppRun.snapshot(viewer, "preview-crop-in-viewer");
    }

    /** A home wallpaper whose image fails to load is reported as not set. */
    @Test
    public void homePaperLoadFailureIsNotReportedAsSet() throws Exception {
        ((ViewPager) viewer.findViewById(R.id.view_pager_details)).setCurrentItem(1);
        // Page 1 is wallpaper 999, so the home paper's image never loads.
        viewer.findViewById(R.id.btn_preview_home).performClick();
        HomeScreenActivity homeScreen = AppRun.next(viewer);
        click(homeScreen, R.id.btn_confirm_home);
        HomePaperActivity homePaper = AppRun.next(homeScreen);
        // Cleared here so that the toast waited for next can only come from this attempt.
        ShadowToast.reset();
        click(homePaper, R.id.btn_confirm_home_paper);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(homePaper.getString(R.string.lbl_set_wallpaper_failure), ShadowToast.getTextOfLatestToast());
        // The system slot stays empty after the failure.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void cropThatCannotBeSavedIsReportedAndNotReturned() throws Exception {
        // Storage that cannot take the crop: a plain file stands where the Crop folder goes.
        File blocked = new File(WallpaperHelper.getAppPictureDir(), "Crop");
        // createNewFile returns false if the path already exists, so a leftover file or folder
        // fails the test here.
        assertTrue(blocked.createNewFile());
        try {
            click(viewer, R.id.btn_more_wallpaper);
            click(viewer, R.id.btn_more_crop);
            CropActivity crop = AppRun.next(viewer);
            ImageCropView cropView = crop.findViewById(R.id.iv_wallpaper_crop);
            AppRun.waitFor(() -> shows(cropView.getDrawable()));
            click(crop, R.id.btn_confirm);
            String failed = crop.getString(R.string.lbl_save_image_failed);
            AppRun.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            // When the save fails, the crop screen stays open and returns nothing.
            assertFalse(crop.isFinishing());
        } finally {
            // Deleted even if the test fails, so later tests can create the real Crop folder.
            blocked.delete();
        }
    }

    /**
     * Each click is followed by the settling wait, so the work it starts gets to run.
     */
    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    /**
     * A drawable that is not a BitmapDrawable gives false, so waits keep going past it.
     */
    private static boolean shows(Drawable drawable) {
        return drawable instanceof BitmapDrawable && shows(((BitmapDrawable) drawable).getBitmap());
    }

    /** The centre pixel is wallpaper 125's colour (JPEG may shift it a little). */
    private static boolean shows(Bitmap bitmap) {
        // A missing bitmap, such as a slot that was never set, counts as not showing.
        if (bitmap == null) return false;
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel must be within 9: red 0x44 (68) accepts 59 to 77.
        return Math.abs(Color.red(c) - Color.red(COLOUR)) < 10 && Math.abs(Color.green(c) - Color.green(COLOUR)) < 10
                && Math.abs(Color.blue(c) - Color.blue(COLOUR)) < 10;
    }
}
