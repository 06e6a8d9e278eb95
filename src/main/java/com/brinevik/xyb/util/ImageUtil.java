/*
 * Loads images into ImageViews through Glide, with optional pixel or dp sizes, crop mode and
 * placeholders. It also shows video covers. When the cover JPEG already exists under
 * Constants.DOWNLOAD_PATH it is loaded directly. Otherwise one background thread extracts a frame,
 * saves it with saveFile and posts it to the view, and videoRequests makes sure only the view's
 * latest URL is displayed. zoomBitmap downscales local files on its own.
 */
package com.brinevik.xyb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载(Glide)和图片文件工具
 */
public class ImageUtil {
    /**
     * A single worker thread, so frame extraction for many list rows runs one at a time in
     * submission order.
     */
    private static final ExecutorService videoExecutor = Executors.newSingleThreadExecutor();
    /**
     * 每个ImageView最后一次请求的视频地址, 列表复用时丢弃过时的封面
     */
    private static final Map<ImageView, String> videoRequests = new WeakHashMap<>();

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 按给定像素宽高解码并居中裁剪
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        loadImage(context, url, width, height, imageView, true);
    }

    /**
     * @param isCenterCrop true居中裁剪, false完整显示
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView imageView, boolean isCenterCrop) {
        // override makes Glide decode at exactly these pixels; centerCrop fills the box and cuts
        // off the overflow, fitCenter keeps the whole image inside it.
        RequestOptions options = new RequestOptions().override(width, height);
        options = isCenterCrop ? options.centerCrop() : options.fitCenter();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadImage(Context context, String url, int width, int height, ImageView imageView, int placeholder, boolean isCenterCrop) {
        // The same resource is shown while loading and when loading fails.
        RequestOptions options = new RequestOptions().override(width, height).placeholder(placeholder).error(placeholder);
        options = isCenterCrop ? options.centerCrop() : options.fitCenter();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形头像
     *
     * @param size 头像大小(dp)
     */
    public static void loadAvatar(Context context, String url, int size, ImageView imageView, int placeholder) {
        // The dp size goes through AppUtils.dip2px, so the override is in pixels.
        int px = AppUtils.dip2px(context, size);
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(px, px).circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 圆形头像, 宽高为dp
     */
    public static void loadImageAvatar(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(AppUtils.dip2px(context, width), AppUtils.dip2px(context, height)).circleCrop())
                .into(imageView);
    }

    /**
     * 正方形图片, 边长为dp
     */
    public static void loadImageWithDip(Context context, String url, int size, ImageView imageView) {
        loadImageWithDip(context, url, size, size, imageView);
    }

    /**
     * 宽高为dp, 居中裁剪
     */
    public static void loadImageWithDip(Context context, String url, int width, int height, ImageView imageView) {
        loadImageWithPx(context, url, AppUtils.dip2px(context, width), AppUtils.dip2px(context, height), imageView);
    }

    /**
     * 宽高为像素, 居中裁剪
     */
    public static void loadImageWithPx(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }

    public static void loadVideoImage(Context context, String videoUrl, ImageView imageView) {
        loadVideoImage(videoUrl, imageView);
    }

    /**
     * 显示视频的第一帧. 封面保存在 Constants.DOWNLOAD_PATH + 视频名 + ".jpg", 已有时直接加载
     */
    public static void loadVideoImage(final String videoUrl, final ImageView imageView) {
        // The file name comes from AppUtils.getVideoName, so URLs that map to the same name share
        // one cover file.
        final File cover = new File(Constants.DOWNLOAD_PATH + AppUtils.getVideoName(videoUrl) + ".jpg");
        synchronized (videoRequests) {
            // Recorded before the cache check, so a frame still being extracted for an older URL
            // on this view is dropped even when the new URL is served from its cached file.
            videoRequests.put(imageView, videoUrl);
        }
        // A zero-length file counts as missing, and the frame is extracted again.
        if (cover.exists() && cover.length() > 0) {
            Glide.with(imageView.getContext()).load(cover).apply(new RequestOptions().centerCrop()).into(imageView);
            return;
        }
        videoExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = getVideoFrame(videoUrl);
                // With no frame nothing is saved or shown, and the view keeps its previous
                // content.
                if (frame == null) {
                    return;
                }
                // The frame is shown whether or not saving succeeds; only a saved file lets later
                // calls skip extraction.
                saveFile(frame, Constants.DOWNLOAD_PATH, cover.getName());
                // post moves the display step onto the view's UI thread, where Glide's into must
                // run.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (videoRequests) {
                            // Example: a recycled row asked for A, then for B before A's frame
                            // arrived; the map now holds B, so A's frame is discarded.
                            if (!videoUrl.equals(videoRequests.get(imageView))) {
                                return;
                            }
                        }
                        Glide.with(imageView.getContext()).load(frame).apply(new RequestOptions().centerCrop()).into(imageView);
                    }
                });
            }
        });
    }

    private static Bitmap getVideoFrame(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // http and https URLs use the overload that takes a header map (empty here); anything
            // else is treated as a local file path.
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Released in finally so the retriever is freed on both success and failure; an
            // exception from release is swallowed so it cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把图片以JPEG保存到目录下, 目录不存在时先创建
     *
     * @return 是否保存成功
     */
    public static boolean saveFile(Bitmap bitmap, String folderPath, String fileName) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // Writes JPEG at quality 100 to a new or overwritten file and returns compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取本地图片并缩小到长边不超过size像素
     */
    public static Bitmap zoomBitmap(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the sample size is chosen without loading
        // the full image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the power-of-two sample while the halved size still reaches size: 4000x3000 with
        // size 800 stops at 4 and decodes 1000x750.
        while (max / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= size) {
            return bitmap;
        }
        // Finishes with an exact scale: a long side of 1000 brought to 800 gives 0.8, so 1000x750
        // becomes 800x600.
        float scale = (float) size / longSide;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // createScaledBitmap can return its input, so the original is recycled only when a new
        // bitmap was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
