/*
 * Lowercase, dot-prefixed name endings grouped by kind of file. No ending appears in more than one
 * group, so each ending maps to a single kind.
 */
package com.file.category;

/**
 * File name endings FileUtils matches for each file type.
 */
public class FileExtensions {

    public static String[] documentExtensions = {".txt", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".rtf", ".csv"};

    public static String[] imageExtensions = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public static String[] videoExtensions = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm"};

    public static String[] musicExtensions = {".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr"};

    public static String[] archiveExtensions = {".zip", ".rar", ".7z", ".tar", ".gz"};
}
