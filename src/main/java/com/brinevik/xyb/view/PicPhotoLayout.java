/*
 * Shows a post's media from one comma-separated string of paths or URLs. If the first entry ends
 * in ".mp4" or ".MP4", it shows a video thumbnail with a play button. A lone image is shown large
 * in the same container and opens a preview when tapped. Several images go into a grid backed by
 * PicPhotoAdapter, where a null entry is the add slot. Tapping an empty grid item calls
 * OnAddPicClickListener.onAddClick, and tapping any other item opens PhotoPreviewActivity.
 * addPhoto drives the editing variant of the grid, and getPhotos joins the entries back into one
 * string.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.PicPhotoAdapter;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.Constants;
import com.brinevik.xyb.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PicPhotoLayout extends LinearLayout {

    public CustomerGridView photoGridView;
    private RelativeLayout videoLayout;
    private OnAddPicClickListener listener;
    private String videoUrl;
    private String videoImagePath;
    private ImageView videoImg;
    private ImageView playImg;
    /**
     * Stays null until setPostData takes the multi-image path or addPhoto runs; getChooseCount,
     * getPhotoList, getPhotos and the grid click handler all dereference it without a check.
     */
    public PicPhotoAdapter photoAdapter;

    public interface OnAddPicClickListener {
        void onAddClick();

        void onDelClick(int position);
    }

    public interface OnAddPicClickListener1 {
        void onAddClick(int size);

        void onDelClick(int size);
    }


    public PicPhotoLayout(Context context) {
        super(context);
        initView();
    }

    public PicPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's children here, so the findViewById
     * calls below resolve against it. The play listener set here plays the videoUrl field, which
     * addVideo assigns; setPostData's video branch replaces it with one bound to its own first
     * entry.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.post_photo_layout, this);
        photoGridView = (CustomerGridView) findViewById(R.id.photo_grid_view);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        videoImg = (ImageView) findViewById(R.id.video_img);
        playImg = (ImageView) findViewById(R.id.play_img);

        photoGridView.setOnItemClickListener(itemClickListener);

        playImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.playVideo(getContext(), videoUrl);
            }
        });
    }

    /**
     * The listener is handed to an adapter only when that adapter is created, so it must be set
     * before setPostData or the first addPhoto call.
     */
    public void setListener(OnAddPicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses 1 as the from value for the adapter.
     */
    public void setPostData(String url, int isLargePic) {
        setPostData(url, 1, isLargePic);
    }

    /**
     * Traced cases: null or "" hides the whole view; "a.jpg" gives the single large image;
     * "v.mp4,x.jpg" shows only the video; "a.jpg,b.jpg" gives a grid of [a.jpg, b.jpg, null]. For
     * "," split drops the trailing empty strings and returns no entries, so the method returns and
     * leaves visibility unchanged.
     */
    public void setPostData(final String pics, int from, int isLargePic) {
        if (TextUtils.isEmpty(pics)) {
            setVisibility(View.GONE);
        } else {
            final String[] temp = pics.split(",");
            if (temp.length == 0) {
                return;
            }
            setVisibility(View.VISIBLE);
            if (temp[0].endsWith(".MP4") || temp[0].endsWith(".mp4")) {
                videoLayout.setVisibility(View.VISIBLE);
                photoGridView.setVisibility(View.GONE);
                playImg.setVisibility(View.VISIBLE);
                videoUrl = temp[0];
                // Only this branch sets the thumbnail path, which is built from
                // Constants.DOWNLOAD_PATH, the name AppUtils derives from the URL, and ".jpg".
                // getVideoImagePath returns it.
                videoImagePath = Constants.DOWNLOAD_PATH + AppUtils.getVideoName(videoUrl) + ".jpg";
                ImageUtil.loadVideoImage(temp[0], videoImg);
                // videoImg is shared by the video and single-image branches, so the preview
                // listener a previous single-image call may have installed is removed here.
                videoImg.setOnClickListener(null);
                videoImg.setClickable(false);

                playImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.playVideo(getContext(), temp[0]);
                    }
                });
            } else {
                if (temp.length == 1) {
                    videoLayout.setVisibility(View.VISIBLE);
                    photoGridView.setVisibility(View.GONE);
                    playImg.setVisibility(View.GONE);

                    // Opens the preview with a one-item list at position 0.
                    videoImg.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(temp[0]);
                            Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                            intent.putStringArrayListExtra("photos_path", list);
                            intent.putExtra("position", 0);
                            getContext().startActivity(intent);
                        }
                    });
                    ImageUtil.loadImageWithDip(getContext(), temp[0], 135, videoImg);
                } else {
                    videoLayout.setVisibility(View.GONE);
                    playImg.setVisibility(View.GONE);
                    photoGridView.setVisibility(View.VISIBLE);

                    List<String> list = new ArrayList<>();
                    // Up to nine entries get a trailing null as the add slot, unless any entry is
                    // empty. For example, "a,,b" splits into [a, "", b], so no slot is added. More
                    // than nine entries never get a slot.
                    if (temp.length <= 9) {
                        boolean isAdd = true;
                        for (String aTemp : temp) {
                            list.add(aTemp);
                            if (TextUtils.isEmpty(aTemp)) {
                                isAdd = false;
                            }
                        }
                        if (isAdd) {
                            list.add(null);
                        }
                    } else {
                        for (String aTemp : temp) {
                            list.add(aTemp);
                        }
                    }
                    // Each call builds a new adapter, so the listener in effect at this moment is
                    // the one it keeps.
                    photoAdapter = new PicPhotoAdapter(getContext(), from, isLargePic);
                    photoAdapter.setDataList(list);
                    photoAdapter.setListener(listener);
                    photoGridView.setAdapter(photoAdapter);
                }
            }
        }
    }

    /**
     * On the first call the adapter is created holding only the null add slot, with from set to 0,
     * and the given list is not appended. On later calls, a data list longer than one is reset in
     * place to [null] before appending. The size check then picks which appendList overload runs.
     */
    public void addPhoto(List<String> list, int isLargePic) {
        photoGridView.setVisibility(View.VISIBLE);
        if (photoAdapter == null) {
            photoAdapter = new PicPhotoAdapter(getContext(), 0, isLargePic);
            photoAdapter.setListener(listener);
            List<String> dataList = new ArrayList<>();
            dataList.add(null);
            photoGridView.setAdapter(photoAdapter);
            photoAdapter.setDataList(dataList);
        } else {
            if (photoAdapter.getData() != null && photoAdapter.getData().size() > 1) {
                List<String> temp = photoAdapter.getData();
                temp.clear();
                temp.add(null);
                photoAdapter.setDataList(temp);
            }
            if (list.size() >= 9) {
                photoAdapter.appendList(list);
            } else {
                photoAdapter.appendList(list.size(), list);
            }
        }
    }

    /**
     * Only the video container is shown; playImg's visibility is left as it was, and clicks on it
     * use the videoUrl stored here.
     */
    public void addVideo(String url) {
        this.videoUrl = url;
        photoGridView.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        ImageUtil.loadVideoImage(url, videoImg);
    }

    /**
     * Subtracts the single placeholder entry, so [a, b, null] gives 2; this needs photoAdapter to
     * exist.
     */
    public int getChooseCount() {
        return photoAdapter.getData().size() - 1;
    }

    public List<String> getPhotoList() {
        return photoAdapter.getData();
    }

    /**
     * A comma goes before each entry once the builder is non-empty, and empty or null entries add
     * no text. For example, [null, a, b] gives "a,b".
     */
    public String getPhotos() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = photoAdapter.getData();
        for (String str : list) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(str)) {
                stringBuilder.append(str);
            }
        }
        return stringBuilder.toString();
    }

    public String getVideoImagePath() {
        return videoImagePath;
    }

    public void setShowText(boolean isText) {
        if (photoAdapter != null) {
            photoAdapter.setShowText(isText);
        }
    }



    /**
     * A null or empty item is the add slot and goes to the listener, if one is set. Any other item
     * opens the preview with only the non-empty paths and the grid position passed unchanged.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (TextUtils.isEmpty(photoAdapter.getItem(position))) {
                if (listener != null) {
                    listener.onAddClick();
                }
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (String str : photoAdapter.getData()) {
                    if (!TextUtils.isEmpty(str)) {
                        list.add(str);
                    }
                }
                Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                intent.putStringArrayListExtra("photos_path", list);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        }
    };
}
