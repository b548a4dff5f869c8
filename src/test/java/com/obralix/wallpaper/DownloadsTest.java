/*
 * Runs the whole app from splash to main screen against the stub service. It saves the first
 * trending wallpaper twice and expects the second save to be refused. The single file must then
 * appear once in the Downloads tab, in a recreated main screen, and in DownloadActivity and the
 * viewer it opens. Deleting the file must empty the tab again. The steps depend on each other, so
 * their order matters.
 */
package com.obralix.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.download.DownloadActivity;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;
import com.obralix.wallpaper.util.WallPaperDownloader;
import com.obralix.wallpaper.util.WallPaperNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A save from the Trending tab writes Pictures/HDWallpaper/Downloads/Wallpaper_<id>.jpg,
 * the Downloads tab (tab 3) lists it once, DownloadActivity lists it and opens it in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void savedWallpaperIsListedOnceInDownloadsTabAndActivity() throws Exception {
        // Points the app's services at the stub before any screen sends a request.
        AppRun.server();
        // Granted in advance so the save runs without a permission dialog, which no one would
        // answer.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The splash screen starts MainActivity itself; next waits for that start and brings the
        // activity up.
        MainActivity main = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        RecyclerView downloads = main.findViewById(R.id.rv_downloads);
        tabs.getTabAt(3).select();
        // The condition is already true, so this only idles the main looper once so the tab's
        // pending work runs.
        AppRun.waitFor(() -> true);
        // Empty before any save, so the counts checked later can only come from this test.
        assertEquals(0, downloads.getAdapter().getItemCount());

        tabs.getTabAt(0).select();
        RecyclerView trending = main.findViewById(R.id.rv_wallpaper_trending);
        // The first row exists only after the stub's response has arrived and been bound.
        AppRun.waitFor(() -> trending.findViewHolderForAdapterPosition(0) != null);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "HDWallpaper/Downloads/Wallpaper_106.jpg");
        // The same item twice: the first click downloads, the second should get the
        // already-downloaded toast.
        for (int i = 0; i < 2; i++) {
            trending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_save).performClick();
            // Waits until the file has content and the downloader is idle, so the next click never
            // lands during a download.
            AppRun.waitFor(() -> saved.length() > 0 && !WallPaperDownloader.getInstance().isDownloading());
        }
        // Only the latest toast is checked, and it comes from the second click.
        assertEquals(main.getString(R.string.lbl_image_download_already), ShadowToast.getTextOfLatestToast());

        tabs.getTabAt(3).select();
        AppRun.waitFor(() -> true);
        // One entry despite two saves.
        assertEquals(1, downloads.getAdapter().getItemCount());
        // A recreated main screen (turned, say) lists it in the tab too.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ((TabLayout) turned.findViewById(R.id.tabs_main)).getTabAt(3).select();
        // A separately built and recreated activity must show the same single entry.
        AppRun.waitFor(() -> true);
        assertEquals(1, ((RecyclerView) turned.findViewById(R.id.rv_downloads)).getAdapter().getItemCount());

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_downloads);
        // Waits until the first row is bound before counting or clicking it.
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the image starts the viewer activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image_downloaded).performClick();
        Activity viewer = AppRun.next(activity);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager_details)).getAdapter().getCount());
        // The navigator's static list holds what the viewer was given; its entry must point at the
        // saved file itself.
        assertEquals(saved, WallPaperNavigator.wallPapers.get(0).local_file);

        // Only the file is removed, so a cleared list has to come from reading storage again.
        assertTrue(saved.delete());
        // Moving away and back makes tab 3 a fresh selection, not a reselect of the current tab.
        tabs.getTabAt(0).select();
        tabs.getTabAt(3).select();
        AppRun.waitFor(() -> true);
        // With the file gone, the tab shows no entry.
        assertEquals(0, downloads.getAdapter().getItemCount());
    }
}
