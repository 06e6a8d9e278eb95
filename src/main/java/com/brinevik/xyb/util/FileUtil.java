/*
 * Copies one regular file byte for byte, creating any missing parent folders of the target, and
 * reports success as a boolean instead of throwing.
 */
package com.brinevik.xyb.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 复制文件, 目标目录不存在时先创建
     *
     * @return 是否复制成功
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        // A missing path or a directory returns false before anything is created.
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed on every path; an existing target is truncated and overwritten,
        // and any read or write error returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
