/*
 * Shrinks an image file for upload by decoding it at a reduced size and writing it back out as
 * JPEG.
 */
package com.brinevik.xyb.ui.common.photochoose.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩
 */
public class ImageCompressUtils {
    /**
     * 压缩后长边的最大像素
     */
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把图片缩小到长边不超过1280像素, 以JPEG(质量80)写入目标文件
     *
     * @return 目标文件, 原图无法解码或写入失败时为null
     */
    public static File compressBitmapToFile(File srcFile, File destFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so no pixel memory is used. An unreadable file
        // leaves the sizes at -1, the loop stops at 1, and the real decode below returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getPath(), options);
        int sample = 1;
        // The sample is doubled because the decoder works in powers of two. Example: 4000x3000
        // gives 4000, 2000, then 1000, so the sample is 4 and the decoded bitmap is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        File parent = destFile.getParentFile();
        // Missing parent folders are created so the output stream can open.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(destFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return destFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is freed whether or not writing worked.
            bitmap.recycle();
        }
    }
}
