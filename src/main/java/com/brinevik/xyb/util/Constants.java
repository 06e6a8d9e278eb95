package com.brinevik.xyb.util;

import android.os.Environment;

/**
 * 常量
 */
public class Constants {
    /**
     * 下载文件(如视频封面)的保存目录
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/xyb/download/";
}
