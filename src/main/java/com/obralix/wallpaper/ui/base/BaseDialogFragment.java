/*
 * Base for the app's dialogs: subclasses supply the layout, the cancel rules and the view setup.
 * This class inflates and binds the layout, strips the title and the window background, and sizes
 * the window to 80% of the host's width on start.
 */
package com.obralix.wallpaper.ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends android.support.v4.app.DialogFragment {

    protected Handler handler = new Handler();
    protected Unbinder unbinder;

    protected abstract void initViews(Bundle savedInstanceState, View rootView);

    protected abstract boolean isCancelableOnTouchOutside();

    protected abstract boolean isCancelableOnBack();

    protected abstract int getLayoutResId(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // A layout id of 0 skips inflation and binding, so initViews receives a null root and
        // unbinder stays null.
        int layoutResId = getLayoutResId(savedInstanceState);
        if (layoutResId != 0) {
            rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            unbinder = ButterKnife.bind(this, rootView);
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Whether touching outside of the dialog's area dismisses the dialog
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());

        // Whether the back key cancels the dialog
        getDialog().setCancelable(isCancelableOnBack());
        initViews(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog().getWindow()) {
            // Integer math multiplies before dividing: a decor view 1080 pixels wide gives 1080 *
            // 8 / 10 = 864 pixels.
            getDialog().getWindow().setLayout((getActivity().getWindow().getDecorView().getWidth() * 8) / 10, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != butterknife.Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        // The handler is set to null along with the view, so subclass code posting through it
        // after onDestroyView must check for null.
        handler = null;
    }
}
