/*
 * Names upload files and picks their folders. getUploadFilePath returns a random UUID plus the
 * original extension, and each folder getter joins a fixed prefix to today's date in yyyy-MM-dd
 * form. Nothing is kept between calls.
 */
package com.brinevik.xyb.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class PathUtils {
    public final static String FOLDER_AVATAR = "avatar";
    public final static String FOLDER_IMAGE = "photo";
    public final static String FOLDER_LOG = "log/android";
    private static final String DIR_VOICE = "voice";

    /**
     * Keeps the text from the last dot onward: a.b.jpg gives a UUID followed by .jpg, while null,
     * empty or dot-free names give the bare UUID.
     */
    public static String getUploadFilePath(String filename) {
        String suffix = "";
        if (!TextUtils.isEmpty(filename)) {
            int index = filename.lastIndexOf(".");
            if (index != -1) {
                suffix = filename.substring(index, filename.length());
            }
        }
        String name = UUID.randomUUID().toString() + suffix;
        return name;
    }

    public static String getAvatarFolder() {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads;
        // the date follows the device's default time zone.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return FOLDER_AVATAR + "/" + dateStr;
    }
    public static String getVoidFolder() {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return DIR_VOICE + "/" + dateStr;
    }

    public static String getImageFolder() {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return FOLDER_IMAGE + "/" + dateStr;
    }

    public static String getUploadLogFolder() {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return FOLDER_LOG + "/" + dateStr;
    }
}
