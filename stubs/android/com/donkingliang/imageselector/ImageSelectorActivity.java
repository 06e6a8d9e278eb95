// Stand-in for donkingliang ImageSelector's ImageSelectorActivity (not served by any reachable registry): only the members this app calls.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页：交给系统的图片选择器去选，把选中的图片复制到缓存目录，
 * 以文件路径列表返回给调用方。需要在 AndroidManifest.xml 里声明。
 */
public class ImageSelectorActivity extends Activity {
    private static final String KEY_SINGLE = "is_single";
    private static final String KEY_MAX = "max_select_count";
    private static final String KEY_SELECTED = "selected";
    private static final int PICK_REQUEST = 1;

    public static void openActivity(Activity activity, int requestCode, boolean isSingle, int maxSelectCount,
                                    ArrayList<String> selected) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(KEY_SINGLE, isSingle);
        intent.putExtra(KEY_MAX, maxSelectCount);
        intent.putStringArrayListExtra(KEY_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(KEY_SINGLE, false));
            startActivityForResult(Intent.createChooser(pick, "选择图片"), PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(KEY_SELECTED);
        if (selected != null) {
            result.addAll(selected);
        }
        int max = getIntent().getBooleanExtra(KEY_SINGLE, false) ? 1 : getIntent().getIntExtra(KEY_MAX, 0);
        for (Uri uri : uris) {
            // The system picker can't cap how many are chosen, so picks past the limit are dropped
            // in order here, whereas ImageSelector caps the count while the user picks in its own
            // grid.
            if (max > 0 && result.size() >= max) {
                break;
            }
            try {
                // Gives the path of a copy in the cache directory, unlike ImageSelector, which
                // returns the image's own path in storage.
                result.add(copyToCache(uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, result));
        finish();
    }

    /** 复制到缓存目录，文件名带上按图片类型取的后缀 */
    private String copyToCache(Uri uri) throws IOException {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + uri.hashCode() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
