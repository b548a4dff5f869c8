/*
 * Sorts file names into categories by their endings, adds up the bytes under a directory tree, and
 * lists a directory's entries of one category. The name checks compare endings against the arrays
 * in FileExtensions. listFilesByType's filter uses the check that matches the requested FileType.
 * All methods are static and hold no state.
 */
package com.file.category;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件/文件夹工具
 */
@SuppressLint("DefaultLocale")
public class FileUtils {

    /**
     * With FOLDER, listFilesByType adds no name check, so every entry that passes its file checks
     * is accepted.
     */
    public static enum FileType {
        FOLDER, DOCUMENT, IMAGE, VIDEO, MUSIC, ZIP, APK
    }

    /**
     * Recurses into every entry that is not a plain file. For a directory holding a 10-byte file
     * and a subdirectory with a 5-byte file, the result is 10 + 5 = 15.
     */
    public static long getTotalSize(File f) {
        long size = 0;
        File[] fileList = f.listFiles();
        // listFiles() returns null for unreadable directories
        if (fileList == null) {
            return size;
        }
        for (File file : fileList) {
            if (file.isFile()) {
                size += file.length();
            } else {
                size += getTotalSize(file);
            }
        }
        return size;
    }

    /**
     * Compares endings exactly as written, so letter case must match the FileExtensions entries.
     * The same holds for the next three checks and for isArchive.
     */
    public static boolean isDocument(String filename) {
        boolean result = false;
        for (int i = 0; i < FileExtensions.documentExtensions.length; i++) {
            if (filename.endsWith(FileExtensions.documentExtensions[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isImage(String filename) {
        boolean result = false;
        for (int i = 0; i < FileExtensions.imageExtensions.length; i++) {
            if (filename.endsWith(FileExtensions.imageExtensions[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isVideo(String filename) {
        boolean result = false;
        for (int i = 0; i < FileExtensions.videoExtensions.length; i++) {
            if (filename.endsWith(FileExtensions.videoExtensions[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isMusic(String filename) {
        boolean result = false;
        for (int i = 0; i < FileExtensions.musicExtensions.length; i++) {
            if (filename.endsWith(FileExtensions.musicExtensions[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isArchive(String filename) {
        boolean result = false;
        for (int i = 0; i < FileExtensions.archiveExtensions.length; i++) {
            if (filename.endsWith(FileExtensions.archiveExtensions[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isApk(String filename) {
        // Lower-cases first, so "Game.APK" matches, unlike in the other checks. This uses the
        // default locale, which the class-level lint suppression allows.
        filename = filename.toLowerCase();
        return filename.endsWith(".apk");
    }

    /**
     * Returns null when the path does not exist or cannot be listed, so callers must check for
     * null. Only visible, readable plain files pass.
     */
    public static File[] listFilesByType(String path, final FileType type) {
        File dir = new File(path);
        File[] files = null;
        if (dir.exists()) {
            files =
                dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        // The filter gets only a name, so a File is rebuilt to test existence,
                        // kind, visibility and readability.
                        File file = new File(dir, filename);
                        return
                            file.exists() && file.isFile() && !file.isHidden() && file.canRead()
                                && ((type == FileType.DOCUMENT && isDocument(filename))
                                    || (type == FileType.IMAGE && isImage(filename))
                                    || (type == FileType.VIDEO && isVideo(filename))
                                    || (type == FileType.MUSIC && isMusic(filename))
                                    || (type == FileType.ZIP && isArchive(filename))
                                    || (type == FileType.APK && isApk(filename)) || (type == FileType.FOLDER));
                    }
                });
        }
        return files;
    }
}
