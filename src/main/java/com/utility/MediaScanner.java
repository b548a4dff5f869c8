package com.utility;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    /**
     * Has the media scanner index the file so it shows in galleries.
     */
    public static void scanFile(Context context, String path) {
        // No mime type and no callback: the scan runs in the background and nothing reports its
        // end.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
