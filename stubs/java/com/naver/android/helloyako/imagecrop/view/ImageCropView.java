package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the helloyako ImageCropView, which no registry serves: an ImageView without crop
 * gestures whose crop is the centred part of the image with the aspect ratio set.
 */
public class ImageCropView extends ImageView {

    private int aspectRatioWidth;
    private int aspectRatioHeight;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatioWidth, int aspectRatioHeight) {
        this.aspectRatioWidth = aspectRatioWidth;
        this.aspectRatioHeight = aspectRatioHeight;
    }

    /**
     * No gestures, so the scale never changes.
     */
    public boolean isChangingScale() {
        return false;
    }

    /**
     * The centred crop of the shown bitmap with the set aspect ratio (the whole bitmap if none is
     * set), or null when no bitmap is shown.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectRatioWidth > 0 && aspectRatioHeight > 0) {
            // Keep the full side that limits the ratio and cut the other one evenly on both ends.
            if ((long) width * aspectRatioHeight > (long) height * aspectRatioWidth) {
                width = Math.max(1, Math.round((float) height * aspectRatioWidth / aspectRatioHeight));
            } else {
                height = Math.max(1, Math.round((float) width * aspectRatioHeight / aspectRatioWidth));
            }
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
