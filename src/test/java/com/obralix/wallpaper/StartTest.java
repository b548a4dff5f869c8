package com.obralix.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.data.DataManager;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the service stand-in, then the activity the manifest marks MAIN/LAUNCHER, run until
 * the main screen shows; prints the activity on screen and writes target/start.png. The README's
 * start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The launcher is looked up from the package manager, so this follows whatever the manifest
     * marks MAIN/LAUNCHER. asSubclass throws if that class is not an Activity.
     */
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
        // The snapshot is taken only after the thumbnail is drawn at the view's width, so the
        // image shows the loaded picture.
        AppRun.waitFor(() -> thumb.getDrawable().getIntrinsicWidth() == thumb.getWidth());
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        System.out.println("On screen: " + main.getClass().getName() + ", tabs: " + tabs.getTabCount()
                + ", selected: " + tabs.getSelectedTabPosition());
        // Six tabs, with the first one selected.
        assertEquals(6, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        System.out.println("Screen written to " + AppRun.snapshot(main, "start"));
    }

    /**
     * Port 0 takes any free port on loopback. The OS queues up to 50 connections that nothing ever
     * reads, so requests hang until the socket closes.
     */
    @Test
    public void splashTurnedBeforeItsRequestsFailStillOpensMainScreen() throws Exception {
        // A service that takes each request and never answers until it goes away.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The URL is set and DataManager initialised before the splash starts, so both splashes'
        // requests go to the silent socket.
        System.setProperty("wallpaper.service.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        DataManager.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // recreate replaces the first splash while its requests are still pending.
        splash.recreate();
        // Both splashes' requests fail now; the first splash's answers come after it is gone.
        silent.close();
        // The second splash must still hand over to the main screen after both sets of requests
        // fail.
        assertTrue(AppRun.next(splash.get()) instanceof MainActivity);
        AppRun.server();
    }
}
