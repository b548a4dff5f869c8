/*
 * Saves a bitmap under a file name off the main thread and reports the outcome with a toast and a
 * SaveCallback. The running flag is set in onPreExecute and cleared after a finish or a cancel, so
 * isRunning tells whether a save is under way.
 */
package com.obralix.wallpaper.ui.wallpaper.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.backgrounds.hd.wallpaper.pro.R;
import com.utility.NetworkUtils;
import com.obralix.wallpaper.util.WallpaperHelper;

public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * The flag is volatile so that a read through isRunning on another thread sees the latest
     * value.
     */
    private volatile boolean running = false;
    private Bitmap bitmap;
    private Context context;
    private String fileName;
    private SaveCallback callback;

    public interface SaveCallback {
        void onSaveFinished();

        void onSaveCancelled();
    }

    public SaveImageTask(Bitmap bmp, Context context, final String fileName, SaveCallback callback) {
        this.bitmap = bmp;
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.running = true;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return WallpaperHelper.saveImage(bitmap, fileName, false, context);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute when the task is cancelled, so only
        // onSaveCancelled is sent and no toast appears.
        super.onCancelled();
        this.callback.onSaveCancelled();
        this.running = false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.showResult(result);
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);
        this.running = false;
        this.callback.onSaveFinished();
        if (result) {
            NetworkUtils.showToast(context, context.getString(R.string.smg_save_gallery));
        } else {
            NetworkUtils.showToast(context, context.getString(R.string.lbl_save_image_failed));
        }
    }

}
