package com.obralix.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The start: the service stand-in, then the activity the manifest marks MAIN/LAUNCHER, run until
 * the main screen shows; prints the activity on screen and writes target/start.png. The README's
 * start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensMainScreenWithSixTabs() throws Exception {
        System.out.println("Service stand-in at " + AppRun.server().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        MainActivity main = AppRun.next(splash);
        // The first tab's list, its first thumbnail loaded full size from the stand-in.
        RecyclerView list = main.findViewById(R.id.rv_wallpaper_trending);
        AppRun.waitFor(() -> list.getChildCount() > 0);
        ImageView thumb = list.getChildAt(0).findViewById(R.id.iv_thumbnail_wallpaper);
        AppRun.waitFor(() -> thumb.getDrawable().getIntrinsicWidth() == thumb.getWidth());
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        System.out.println("On screen: " + main.getClass().getName() + ", tabs: " + tabs.getTabCount()
                + ", selected: " + tabs.getSelectedTabPosition());
        assertEquals(6, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        System.out.println("Screen written to " + AppRun.snapshot(main, "start"));
    }
}
