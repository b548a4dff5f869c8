/*
 * Lets DownloadPresenter hand a view its downloaded image files.
 */
package com.obralix.wallpaper.ui.download;

import com.obralix.wallpaper.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface DownloadView extends BaseView {

    void showDownloads(List<File> files);

}
