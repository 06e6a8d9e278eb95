/*
 * Reads a text file from the app's assets and returns its whole contents as one string.
 */
package com.brinevik.xyb.ui.find.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 从assets文件Json获取数据
     *
     * @param context
     * @param fileName
     * @return
     */

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容

        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)));
            String line;
            // Lines are appended without their line breaks, so a file with the lines "a" and "b"
            // comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);

            }

        } catch (IOException e) {
            // If opening or reading fails, the error is only printed and whatever was read so far
            // is returned, which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
