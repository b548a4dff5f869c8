/*
 * Passes a wallpaper list and starting position to WallPaperActivity through static fields rather
 * than intent extras, so the list is never serialized. The fields keep the last values until the
 * next call.
 */
package com.obralix.wallpaper.util;

import android.content.Context;
import android.content.Intent;

import com.obralix.wallpaper.data.models.wallpager.WallPaper;
import com.obralix.wallpaper.ui.wallpaper.WallPaperActivity;

import java.util.List;

public class WallPaperNavigator {

    public static List<WallPaper> wallPapers;
    public static int selectedPosition = 0;
    public static WallPaper selectedWallPaper;

    public static void openWallPapers(Context context, List<WallPaper> wallPapers, int selectedPosition) {
        WallPaperNavigator.wallPapers = wallPapers;
        WallPaperNavigator.selectedPosition = selectedPosition;
        context.startActivity(new Intent(context, WallPaperActivity.class));
    }
}
