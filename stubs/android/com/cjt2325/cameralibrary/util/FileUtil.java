// Stand-in for CJT2325 CameraLibrary's FileUtil (not served by any reachable registry): only the members this app calls.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相机库的文件工具
 */
public class FileUtil {
    private static final String DIR = "JCamera";

    /**
     * 在外部存储的 JCamera 目录下起一个新的 jpg 文件名（目录不存在时先建好），返回完整路径。
     */
    public static String getNewFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR);
        dir.mkdirs();
        return new File(dir, "picture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 按文件头判断是不是 WebP 图片（"RIFF" .... "WEBP"）；读不了的文件按不是处理。
     */
    public static boolean getFileType(String filePath) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(filePath)) {
            if (in.read(head) < head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return new String(head, 0, 4).equals("RIFF") && new String(head, 8, 4).equals("WEBP");
    }

    /**
     * 把照片存成外部存储 dir 目录下的一个新 jpg 文件, 返回完整路径; 存不了时返回空串。
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
