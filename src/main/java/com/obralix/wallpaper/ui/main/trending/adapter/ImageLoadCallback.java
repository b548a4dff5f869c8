/*
 * Reports, without details, whether an image load succeeded or failed.
 */
package com.obralix.wallpaper.ui.main.trending.adapter;

public interface ImageLoadCallback {
	void onSuccess();
	void onError();
}
