/*
 * Base screen for the app: it applies the saved locale to the base context, plays slide
 * transitions on entry, navigation and Back, and owns one progress dialog and one reusable OK
 * message dialog that fragments and views reach through BaseView. It also forwards activity and
 * permission results to every attached support fragment. The isNavigating flag is raised by the
 * first navigation or exit and cleared only in onStop, so further launches through navigateTo are
 * ignored until the screen stops. The message dialog exists only between onCreate and onDestroy,
 * so showMessage must be called within that window.
 */
package com.obralix.wallpaper.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.util.LanguageHelper;
import com.obralix.wallpaper.util.WallpaperHelper;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements BaseView {


    /**
     * Current progress dialog; replaced on each showLoading and set to null in onDestroy.
     */
    private MaterialDialog progressDialog;
    /**
     * Single OK dialog built in onCreate and reused for every message by swapping its content.
     */
    private MaterialDialog messageDialog;
    /**
     * Guards against double launches such as two quick taps: set by launchActivity or
     * exitWithAnimation, reset in onStop.
     */
    private boolean isNavigating = false;

    /**************************************************************
     * LIFE CYCLE                                                 *
     **************************************************************/
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LanguageHelper becomes this activity's base context, so every
        // resource lookup on this screen goes through it.
        super.attachBaseContext(LanguageHelper.wrapWithSavedLocale(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageHelper.wrapWithSavedLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideEnterTransition();
        initMessageDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key but Back keeps the default handling.
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Back only sets the right-slide exit animation here, and the method returns false,
            // reporting the key as not consumed; super is not called for it.
            exitWithAnimation();
        }
        return false;
    }

    private void initMessageDialog() {
        messageDialog = WallpaperHelper.buildOkDialog(this);
    }

    /**
     * Hook invoked by BaseFragment.onAttach whenever a fragment attaches to this screen; empty by
     * default.
     */
    public void onFragmentAttached() {
    }

    @Override
    public void showLoading() {
        // Dismisses any earlier progress dialog first so at most one is tracked; subclasses that
        // override hideLoading change this step too.
        hideLoading();
        try {
            progressDialog = new MaterialDialog.Builder(this)
                    .title(R.string.lbl_please_wait)
                    .progress(true, 0)
                    .show();
        } catch (Exception e) {
            // Any failure building or showing the dialog is logged and swallowed, leaving
            // progressDialog at its previous value.
            com.utility.Logger.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        hideMessage();
        // Null, empty or whitespace-only text such as "  " shows nothing, though a visible message
        // has already been dismissed above.
        if (message != null && !message.trim().isEmpty()) {
            messageDialog.setContent(message);
            messageDialog.show();
        }
    }

    public void hideMessage() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the BaseView context.
        return this;
    }

    @Override
    protected void onStop() {
        // Clearing the flag here re-enables navigation once this screen is no longer visible, for
        // example after returning from a launched screen.
        isNavigating = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideMessage();
        // Dismissed here rather than through hideLoading, which screens override with their own
        // work (the splash's leaves for the main screen).
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Dropping both references after dismissing keeps no dialog tied to the destroyed
        // activity.
        messageDialog = null;
        progressDialog = null;
        super.onDestroy();
    }

    /**************************************************************
     * CALL INTERNAL FRAGMENT FUNCTIONS                           *
     **************************************************************/
    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gives each non-null fragment the result before the activity's own handling in super.
        if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
            for (android.support.v4.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same forwarding for permission results: every non-null fragment first, then super.
        if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
            for (android.support.v4.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    // Hides the soft keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Focus is read before dispatch only to learn whether an EditText had it when the
            // touch arrived.
            View view = getCurrentFocus();
            boolean ret = super.dispatchTouchEvent(event);

            if (view instanceof EditText) {
                // Focus is read again after dispatch because the touch may have moved it to
                // another view.
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the view's parent coordinates so it can be
                // compared with getLeft and getRight: with the view at screen x 100, left 20 and
                // rawX 150, x = 150 + 20 - 100 = 70, which is inside if right is above 70.
                float x = event.getRawX() + w.getLeft() - scrcoords[0];
                float y = event.getRawY() + w.getTop() - scrcoords[1];

                // Only the finger-up of a touch outside those bounds hides the keyboard; touches
                // inside keep it open.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight()
                        || y < w.getTop() || y > w.getBottom())) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Failures hiding the keyboard are ignored, and the dispatch result is
                        // still returned.
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                }
            }
            return ret;
        } catch (Exception ex) {
            // Any other exception, including there being no focused view after dispatch, is logged
            // and the touch is reported as not handled.
            com.utility.Logger.logException(ex);
        }
        return false;
    }

    private synchronized void launchActivity(Intent intent) {
        // Only the first launch before onStop goes through; later calls are dropped without
        // notice.
        if (!isNavigating) {
            isNavigating = true;
            super.startActivity(intent);
            // Left slide for forward navigation; exitWithAnimation uses the right-hand pair for
            // going back.
            super.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_left);
        }
    }

    public void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        launchActivity(intent);
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // Target screens read the bundle from the "KEY_BUNDLE" extra.
        intent.putExtra("KEY_BUNDLE", bundle);
        launchActivity(intent);
    }

    public void navigateToForResult(Class<?> clazz, Bundle bundle, int code) {
        Intent intent = new Intent(this, clazz);
        // Unlike navigateTo, this skips the isNavigating guard, so each call starts the screen;
        // SINGLE_TOP keeps a new instance from launching when the target is already at the top of
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_BUNDLE", bundle);
        super.startActivityForResult(intent, code);
        super.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_left);
    }

    protected synchronized void exitWithAnimation() {
        // Also sets isNavigating, so after Back no navigateTo call launches anything until onStop.
        if (!isNavigating) {
            isNavigating = true;
            super.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_right);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void overrideEnterTransition() {
        // Runs only on API 21 and above; older devices keep the default entry animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out);
        }
    }
}
