/*
 * Shows a swipeable, full-screen preview of a list of image paths or URLs passed in the launching
 * Intent, with a "current/total" indicator kept in step with the pager. onCreate reads the extras,
 * builds the adapter and jumps to the requested page, and the page listener tracks the shown index
 * in currentPosition. Remote images can be shown with a watermark query appended by getNewUrl. A
 * long press may open an action sheet whose save entry downloads the image through Glide on a
 * background task, copies it into external storage and asks the media scanner to index the copy.
 */
package com.brinevik.xyb.ui.common.photochoose.photoview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.photochoose.MyViewPager;
import com.brinevik.xyb.util.FileUtil;
import com.brinevik.xyb.view.ActionSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览界面
 */
public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Passed to requestPermissions when the storage permissions are missing on a long press.
     */
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    public static final String CAN_SHOW_DOWN = "show_down";
    public static final String IS_SHOW_WATERMARK = "isShowWatermark";
    private MyViewPager viewPager; // 图片预览滑动控件
    private ViewPagerAdapter adapter; // 图片预览滑动适配器
    private TextView pagePositionText; // 图片当前位置文本指示控件

    private int totalSize = 0; // 图片总数量
    private ArrayList<String> imagePaths;
    private int currentPosition = 0; // 当前图片位置
    private boolean isShowWatermark = true;//是否显示水印，
    /**
     * Read from the "type" extra; only the value 1 lets a non-watermarked remote image be saved.
     */
    private int isMater = 0; //是否为素材
    /**
     * When false, a long press does nothing at all.
     */
    private boolean canDown = true;// 是否可以下载图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // Each extra falls back to a default, so a bare Intent opens an empty pager at position 0
        // with watermarking and saving enabled.
        isShowWatermark = getIntent().getBooleanExtra(IS_SHOW_WATERMARK, true);
        isMater = getIntent().getIntExtra("type", 0);
        System.out.println("........isMater......" + isMater);
        canDown = getIntent().getBooleanExtra(CAN_SHOW_DOWN, true);
        imagePaths = getIntent().getStringArrayListExtra("photos_path");
        currentPosition = getIntent().getIntExtra("position", 0);
        // A missing list becomes empty so that size() and the adapter never see null.
        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        }
        totalSize = imagePaths.size();
        for (int i = 0; i < imagePaths.size(); i++) {
            System.out.println(".......url........" + imagePaths.get(i));
        }
        // Shown one-based, for example position 0 of 3 images reads "1/3"; pagePositionText and
        // viewPager are assigned in initView, which must already have run here.
        pagePositionText.setText((currentPosition + 1) + "/" + totalSize);
        initViewPager();
        // Set after the adapter is attached, since the pager has no pages to select before that.
        viewPager.setCurrentItem(currentPosition);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Keeps currentPosition on the visible page, because the long-press and save handlers read
        // it rather than the position an item was created for.
        public void onPageSelected(int position) {
            currentPosition = position;
            pagePositionText.setText((position + 1) + "/" + totalSize);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void initView() {
        // The listener is attached here, so the indicator updates on each swipe once the adapter
        // exists.
        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pagePositionText = (TextView) findViewById(R.id.pic_position_text);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }

    private void initViewPager() {
        adapter = new ViewPagerAdapter(imagePaths, this);
        viewPager.setAdapter(adapter);
    }

    // 适配器
    private class ViewPagerAdapter extends PagerAdapter {
        private List<String> urls;
        private Context context;

        public ViewPagerAdapter(List<String> urlLists, Context context) {
            this.urls = urlLists;
            this.context = context;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the inflated view itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.photo_item, container, false);
            final EasePhotoView photoView = (EasePhotoView) view
                    .findViewById(R.id.image);
            final ProgressBar loadingBar = (ProgressBar) view
                    .findViewById(R.id.loading_bar);

            // A single tap on the photo closes the preview.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Saving needs canDown, granted storage permissions and a remote URL; then a
                    // watermarked image can always be saved, while an unwatermarked one needs
                    // isMater == 1, otherwise a toast is shown.
                    if(canDown){
                        String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                        // requestPermission returns true only when it had to ask, so the sheet
                        // opens on a later long press after the user grants access.
                        if (!requestPermission(permission, PHOTO_PERMISSION_REQUEST_CODE)) { //如果有权限
                            if (urls.get(currentPosition).startsWith("http")) {
                                if (!isShowWatermark) {  //不显示水印
                                    if (isMater == 1) { // 是素材可下载
                                        showActionSheet();
                                    } else { // 不是素材，提示需使用素材并积分兑换
                                        Toast.makeText(PhotoPreviewActivity.this,"点击使用素材，并积分兑换后才可保存该图片", Toast.LENGTH_SHORT).show();
                                    }
                                } else { // 显示水印
                                    showActionSheet();
                                }
                            }
                        }
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            // The watermark query is built for every item, but only remote URLs use it; local
            // paths go straight to Glide below.
            String uri = isShowWatermark ? getNewUrl(urls.get(position)) : urls.get(position);
            if(urls.get(position).startsWith("http")){
                // The loading bar is hidden only when the resource is ready; on a failed load it
                // stays visible because onLoadFailed does nothing and returns false.
                Glide.with(getApplicationContext()).load(uri).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        loadingBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(photoView);
            }else{
                // Local files are not watermarked and the bar is hidden at once, without waiting
                // for the load.
                loadingBar.setVisibility(View.GONE);
                Glide.with(context.getApplicationContext()).load(urls.get(position)).into(photoView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Offers a single "save" button; its index 0 in onOtherButtonClick triggers the download
         * of the image at currentPosition.
         */
        public void showActionSheet() {
            ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    if (index == 0) {  //保存图片
                        // The processed URL begins with the original one, so the http check below
                        // has the same result as on the raw URL.
                        String uri = getNewUrl(urls.get(currentPosition));
                        if (uri.startsWith("http")) {
                            // With watermarking on, the resized, watermarked copy is saved;
                            // otherwise the original URL is fetched.
                            if (isShowWatermark) {
                                download(uri);
                            } else {
                                download(urls.get(currentPosition));
                            }
                        }
                    }
                }
            };
            ActionSheet.createBuilder(context, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("保存图片到本地")
                    .setCancelableOnTouchOutside(true)
                    .setListener(actionSheetListener).show();
        }

        /**
         * Returns true only when a permission was missing and a request was started; below Android
         * M, or when every permission is already granted, it returns false and the caller goes
         * ahead.
         */
        public boolean requestPermission(String[] permissions, int requestCode) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            PackageManager pm = getPackageManager();
            for (String permission : permissions) {
                // On the first missing permission the whole array is requested in one call.
                if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, requestCode);
                    return true;
                }
            }
            return false;
        }

        private void download(final String url) {
            // The loading dialog is shown on the main thread before the background task starts and
            // is dismissed in onPostExecute.
            showLoadingDialog();
            AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
                @Override
                protected File doInBackground(Void... voids) {
                    FutureTarget<File> future = null;
                    File file = null;
                    try {
                        // Requests the file at its original size; future.get() then blocks this
                        // background thread until Glide has the file.
                        future = Glide.with(PhotoPreviewActivity.this).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                        file = future.get();

                        // Saved copies go under an xyb/photo folder of external storage, created
                        // on first use.
                        File parentFile = new File(Environment.getExternalStorageDirectory() + "/xyb/photo/");
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        // Named by the current time in milliseconds, so saves made in different
                        // milliseconds get distinct names.
                        File targetFile = new File(parentFile, System.currentTimeMillis() + ".jpg");
                        if (FileUtil.copyFile(file.getPath(), targetFile.getPath())) {
                            // 最后通知图库更新
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetFile.getPath()))));
                            // Returns the copy in the public folder; if copying fails, null is
                            // returned and no success is reported.
                            return targetFile;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // After an exception, null is returned, and onPostExecute dismisses the
                        // dialog a second time.
                        mDialog.dismissLoadingDialog();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(final File file) {
                    // onPostExecute already runs on the main thread, so this post only defers the
                    // toast. A null file means nothing could be saved, and no toast is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                showToast("下载成功" + file.getPath());
                            }
                        }
                    });
                    mDialog.dismissLoadingDialog();
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    // Progress is never published, so this only calls the default.
                    super.onProgressUpdate(values);
                }
            };

            task.execute();
        }
    }

    /**
     * Appends a query of image resize and text-watermark parameters to the URL; the watermark text
     * is the app name's bytes in Base64 without line breaks, so it stays on a single line inside
     * the query string.
     */
    private String getNewUrl(String url) {
        return url + "?x-oss-process=image/resize,w_1024,h_1024/watermark,type_ZmFuZ3poZW5na2FpdGk=," +
                "color_FFFFFF,shadow_40,t_60,size_60,text_" + Base64.encodeToString(getResources().getString(R.string.app_name)
                .getBytes(), Base64.NO_WRAP) + ",g_se,x_10,y_10";

    }

}
