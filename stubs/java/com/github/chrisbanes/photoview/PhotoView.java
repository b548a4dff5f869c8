package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the PhotoView 2.x class, which no registry serves: the served 1.2.4 library
 * (uk.co.senab.photoview) does the zooming; this adds the 2.x click behaviour the app relies on.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 1.2.4's touch handling eats the taps, so, as in 2.x, a single tap is passed on to the click
     * listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The 2.x tap behaviour is built on the 1.2.4 library here.
        setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onClick(this));
    }
}
