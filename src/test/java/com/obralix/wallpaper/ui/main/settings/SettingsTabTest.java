/*
 * start() runs the splash screen and waits for it to start its next activity. It then builds
 * MainActivity from that intent, opens tab 5 and waits until all four rows are laid out. titles()
 * and tap() find rows by their shown text rather than by position. One test walks the Settings,
 * Share and More apps rows; the other checks that Back on the main screen shows an exit prompt
 * until its never-show-again box is ticked.
 */
package com.obralix.wallpaper.ui.main.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.AppRun;
import com.obralix.wallpaper.ui.details.auto_change.AutoChangeActivity;
import com.obralix.wallpaper.ui.main.MainActivity;
import com.obralix.wallpaper.ui.splash.SplashActivity;
import com.utility.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings tab: rows, the settings screen, share, more apps, and the exit prompt on Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private ActivityController<MainActivity> start() throws Exception {
        AppRun.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it fetched; getNextStartedActivity
        // removes each intent it returns, so it is read just once.
        AppRun.waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // MainActivity is built from the splash's own intent, so any extras it carries reach the
        // main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        ((TabLayout) main.get().findViewById(R.id.tabs_main)).getTabAt(5).select();
        // titles() reads only laid-out children, so the wait needs all four before rows are
        // matched by text.
        AppRun.waitFor(() -> ((RecyclerView) main.get().findViewById(R.id.rv_settings)).getChildCount() == 4);
        return main;
    }

    private static List<String> titles(Activity main) {
        RecyclerView rv = main.findViewById(R.id.rv_settings);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_setting_name)).getText().toString());
        return titles;
    }

    private static void tap(Activity main, String title) throws Exception {
        RecyclerView rv = main.findViewById(R.id.rv_settings);
        // For an unknown title, indexOf gives -1 and getChildAt(-1) returns null, so the click
        // throws a NullPointerException.
        rv.getChildAt(titles(main).indexOf(title)).performClick();
        AppRun.waitFor(() -> true);
    }

    /**
     * Activity handles Back on key up after a tracked key down, so both events are sent.
     */
    private static void back(Activity activity) throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor(() -> true);
    }

    @Test
    public void rowsSettingsScreenShareAndMoreApps() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        assertEquals(Arrays.asList("Settings", "Rate us", "Share", "More apps"), titles(main));

        // Settings: choose the third interval, see it, leave with Back, reopen and see it again.
        tap(main, "Settings");
        AutoChangeActivity settings = AppRun.next(main);
        // The main screen is paused and stopped while the settings screen is in front, then
        // restarted before Settings is opened again.
        controller.pause().stop();
        assertEquals("10 min", ((TextView) settings.findViewById(R.id.tv_time_frequency)).getText().toString());
        settings.findViewById(R.id.rl_frequency).performClick();
        AppRun.waitFor(() -> true);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picks list item 2; the label changes from 10 min to 15 min only after the positive
        // button.
        choice.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.waitFor(() -> true);
        assertEquals("15 min", ((TextView) settings.findViewById(R.id.tv_time_frequency)).getText().toString());
        // Add opens the category choice, which only a choice closes.
        settings.findViewById(R.id.btn_add).performClick();
        AppRun.waitFor(() -> true);
        Dialog categories = ShadowDialog.getLatestDialog();
        assertTrue(categories.isShowing());
        categories.findViewById(R.id.option_gallery).performClick();
        AppRun.waitFor(() -> true);
        assertFalse(categories.isShowing());
        // Besides closing the dialog, the choice must leave no fragment tagged
        // SelectedCategoryDialog.
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("SelectedCategoryDialog") == null);
        back(settings);
        assertTrue(settings.isFinishing());
        controller.restart().resume();
        tap(main, "Settings");
        AutoChangeActivity reopened = AppRun.next(main);
        // A fresh settings screen still shows 15 min, so the interval is stored beyond the
        // activity that set it.
        assertEquals("15 min", ((TextView) reopened.findViewById(R.id.tv_time_frequency)).getText().toString());

        // Share: a chooser over a send intent with the app link (a Facebook app is installed).
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
        // Registers one installed target for a plain-text ACTION_SEND; the send intent must then
        // name that target's package.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
        tap(main, "Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, whose text must be this package's
        // store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals("http://play.google.com/store/apps/details?id=com.backgrounds.hd.wallpaper.pro",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // More apps: the link the more-apps stand-in served at start.
        AppRun.waitFor(() -> !PrefsHelper.get(main, "MORE_APPS_INFO", "").isEmpty());
        tap(main, "More apps");
        // The started intent's data must be the developer link taken from that saved preference.
        assertEquals("market://developer?id=Stub+Apps", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsExitPromptUntilNeverShowAgain() throws Exception {
        MainActivity main = start().get();
        back(main);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Ticks the box and takes the negative button; the prompt must close and the activity stay
        // open.
        prompt.findViewById(R.id.cb_never_show_again).performClick();
        ((android.support.v7.app.AlertDialog) prompt).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> true);
        assertFalse(prompt.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        // assertSame shows the second Back built no new prompt; the activity finishes at once.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }
}
