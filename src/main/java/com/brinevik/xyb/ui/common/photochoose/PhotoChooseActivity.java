/*
 * Lets the user pick photos from external storage. onCreate reads how many photos were already
 * chosen and the cap from the intent, then getImages queries MediaStore for JPEG and PNG rows on a
 * worker thread. It groups them by parent folder, counts each folder's files with IMAGE_FILTER,
 * and keeps the folder with the most. mHandler then runs on the main thread to dismiss the
 * progress dialog, fill the grid from that folder and build the folder popup. Choosing a folder in
 * the popup reloads the grid through selected, and the complete button returns the selected paths
 * as the "photos" extra.
 */
package com.brinevik.xyb.ui.common.photochoose;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.common.photochoose.util.OnSelectListener;
import com.brinevik.xyb.util.LoggerUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 功        能:图片选择界面
 */
public class PhotoChooseActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected, View.OnClickListener {
    private static final String TAG = "PhotoChooseActivity";
    /**
     * Picture files by extension only, case-sensitive, so ".JPG" files are left out; the scan,
     * the chosen folder and the top folder all list with it.
     */
    private static final FilenameFilter IMAGE_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
                return true;
            }
            return false;
        }
    };
    private GridView mGirdView;
    private List<String> mImgs;
    private ProgressDialog mProgressDialog;
    /**
     * 存储文件夹中的图片数量
     */
    private int mPicsSize;
    /**
     * 图片数量最多的文件夹
     */
    private File mImgDir;
    private PhotoChooseAdapter mAdapter;
    /**
     * 临时的辅助类，用于防止同一个文件夹的多次扫描
     */
    private HashSet<String> mDirPaths = new HashSet<>();
    /**
     * 扫描拿到所有的图片文件夹
     */
    private List<ImageFolder> mImageFolders = new ArrayList<>();
    /**
     * Sum of every distinct folder's filtered picture count, added on the scan thread.
     */
    int totalCount = 0;
    private int mScreenHeight;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    private TextView mPreviewText;
    private Button mCompleteBtn;

    /**
     * Stays -1 until the scan finds a folder with pictures, and each new largest folder adds one;
     * folders with 3, 2 and 5 pictures leave it at 1.
     */
    private int maxIndex = -1;
    /**
     * Photos chosen before this screen opened, from the photo_count extra; it is added to the
     * adapter's count in the button label.
     */
    private int chooseCount = 0;


    /**
     * Created while the activity is built on the main thread, so the scan thread's message is
     * handled there; the message's what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            //绑定初始展示的图片
            data2View();
            //初始化展示文件自夹的popupWindow
            initListDirPopupWindow();
        }
    };
    private int maxSelectNum;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Kept for the folder popup, which is sized to 70% of this height.
        mScreenHeight = outMetrics.heightPixels;
        chooseCount = getIntent().getIntExtra("photo_count", 0);
        maxSelectNum = getIntent().getIntExtra("max_photo_count", 9);
        // mCompleteBtn is assigned only in initView, so initView must have run by now; a prior
        // count of 2 shows the complete_num text with 2.
        mCompleteBtn.setText(0 == chooseCount ? getString(R.string.complete) : getString(R.string.complete_num, chooseCount));
        getImages();
    }

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中，完成图片的扫描，最终获得jpg最多的那个文件夹
     */
    private void getImages() {
        // Without mounted storage, no scan starts and the handler never fires, so the grid stays
        // empty and the popup stays null.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast("暂无外部存储");
            return;
        }

        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = getContentResolver();//访问外部内容提供者--获取扫描到的照片
                // Sorted by date modified in ascending order, so the first row seen in each folder
                // is its oldest match and becomes the folder's cover.
                Cursor cursor = resolver.query(mImageUri, null, "mime_type=? or mime_type=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                LoggerUtil.d(TAG, cursor.getCount() + "");
                String firstImage = null;
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (firstImage == null)
                        firstImage = path;
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFolder imageFolder = null;
                    // Only the first row per folder is used, because the whole folder is counted
                    // at once from disk below.
                    if (mDirPaths.contains(dirPath)) {//防止重复扫描同一个文件夹下的多张图片
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        imageFolder = new ImageFolder();
                        imageFolder.setDir(dirPath);
                        imageFolder.setFirstImagePath(path);
                    }
                    // Counts files on disk rather than MediaStore rows. A null listing drops the
                    // folder, though its path stays in mDirPaths. A folder with no matching files
                    // is still added with count 0.
                    String[] picNames = parentFile.list(IMAGE_FILTER);
                    if (picNames == null)
                        continue;
                    int picSize = picNames.length;
                    totalCount += picSize;
                    if (null != imageFolder) {
                        imageFolder.setCount(picSize);
                        mImageFolders.add(imageFolder);
                    }

                    // Strictly greater, so on a tie the folder scanned first stays the largest.
                    if (picSize > mPicsSize) {
                        maxIndex++;//过滤0张图片的自夹
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                cursor.close();
                // Needed only to detect repeat folders during the loop.
                mDirPaths = null;
                // Hands the UI work to mHandler on the main thread.
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    @Override
    public void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mPreviewText = (TextView) findViewById(R.id.preview);
        mCompleteBtn = (Button) findViewById(R.id.complete_btn);
    }


    @Override
    public void bindEvent() {
        titleBar.setLeftImgOnClickListener(this);
        titleBar.setRightTextOnClickListener(this);
        titleBar.setRightTextContent("更多图片");
        mPreviewText.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
    }

    /**
     * 选择最上面的文件夹，最终会在这里通知绘制文件夹下的内容
     *
     * @param folder
     */
    @Override
    public void selected(ImageFolder folder) {
        // Relies on mAdapter built by data2View. Selections are kept as full paths, so picks from
        // other folders persist across the switch.
        mImgDir = new File(folder.getDir());
        mImgs = Arrays.asList(mImgDir.list(IMAGE_FILTER));
        mAdapter.setData(mImgs);
        mAdapter.setDirPath(mImgDir.getAbsolutePath());
        mListImageDirPopupWindow.dismiss();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_text:
                showPopupWindow();
                break;
            case R.id.preview:

                // With no photo selected, the tap does nothing.
                if (null != mAdapter && mAdapter.getSelectImages().size() > 0) {
                    Intent intent = new Intent(this, PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("photos_path", mAdapter.getSelectImages());
                    startActivity(intent);
                }
                break;
            case R.id.complete_btn:
                if (null != mAdapter && mAdapter.getSelectImages().size() > 0) {
                    Intent intent = new Intent();
                    // With none selected, the activity finishes without setting a result, so the
                    // caller gets the default canceled result.
                    intent.putExtra("photos", mAdapter.getSelectImages());
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    /**
     * 绑定数据
     */
    private void data2View() {
        // Null when no scanned folder had any picture, which leaves the grid empty and mAdapter
        // null.
        if (mImgDir == null) {
            return;
        }

        // Like selected, this lists the top folder's files with the same extension filter.
        mImgs = Arrays.asList(mImgDir.list(IMAGE_FILTER));
        mAdapter = new PhotoChooseAdapter(getApplicationContext(), mImgs, R.layout.grid_item,
                mImgDir.getAbsolutePath(), mOnSelectListener);
        // setMaxSelectNum runs next and overwrites the max set here, so the cap becomes the
        // max_photo_count extra (9 by default).
        mAdapter.setChooseCount(chooseCount);
        mAdapter.setMaxSelectNum(maxSelectNum);
        mGirdView.setAdapter(mAdapter);
    }

    private OnSelectListener mOnSelectListener = new OnSelectListener() {
        @Override
        public void onSelectCount(int count) {
            // Adds photos chosen earlier so the label shows the total; 2 earlier plus 3 now shows
            // 5.
            count += chooseCount;

            mCompleteBtn.setText(count == 0 ? getString(R.string.complete) : getString(R.string.complete_num, count));
        }
    };

    private void initListDirPopupWindow() {
        // A 1920-pixel screen gives a 1344-pixel popup.
        int mScreen = (int) (mScreenHeight * 0.7);//PopupWindow高
        List<ImageFolder> mImageFolders = this.mImageFolders;//数据集合
        View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null);
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                LinearLayout.LayoutParams.MATCH_PARENT, mScreen, mImageFolders,
                mView);
        mListImageDirPopupWindow.setCurrentChoose(maxIndex);
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the full opacity that showPopupWindow dimmed to 0.3.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    private void showPopupWindow() {
        // Null until the scan finishes, so taps before then do nothing.
        if (mListImageDirPopupWindow == null) {
            return;
        }
        mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mListImageDirPopupWindow.showAsDropDown(findViewById(R.id.bottom_line), 0, 0);
        //设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .3f;
        getWindow().setAttributes(lp);
    }
}
