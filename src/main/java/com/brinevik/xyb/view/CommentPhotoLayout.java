/*
 * Shows a comma-separated media string in one of three forms. If the first entry ends in .mp4 or
 * .MP4, it shows a video cover with a play button. If there is only one entry, it shows one large
 * image in the same frame. Otherwise it shows a grid of all entries. Tapping an image opens
 * PhotoPreviewActivity with the paths under "photos_path" and the start index under "position",
 * and the play button passes the video path to AppUtils.playVideo. setData can be called again on
 * the same view, and each call resets visibility and listeners for the form it picks.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.PostPhotoAdapter;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**<li>包 路 径  ： com.brinevik.xyb.view
 * <li>描      述  ：超大图，多张图片，视频
 */
public class CommentPhotoLayout extends LinearLayout {
    /**
     * videoImg serves as the cover in the video case and as the picture itself in the single-image
     * case.
     */
    private ImageView videoImg, playImg;
    private RelativeLayout videoLayout;
    private CustomerGridView photoGridView;
    /**
     * A new adapter is made on each multi-image setData, and grid taps read this one's current
     * data.
     */
    private PostPhotoAdapter photoAdapter;
    private String videoUrl;

    /**
     * The grid position is also the preview's start index; the cast holds for lists set in
     * setData, which are built as ArrayList.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
            intent.putStringArrayListExtra("photos_path", (ArrayList<String>) photoAdapter.getData());
            intent.putExtra("position", position);
            getContext().startActivity(intent);
        }
    };

    public CommentPhotoLayout(Context context) {
        super(context);
        initView();
    }

    public CommentPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.comment_photo_layout, this);
        photoGridView = (CustomerGridView) findViewById(R.id.photo_grid_view);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        videoImg = (ImageView) findViewById(R.id.video_img);
        playImg = (ImageView) findViewById(R.id.play_img);

        photoGridView.setOnItemClickListener(itemClickListener);
        // This default handler plays whatever videoUrl holds; the video branch of setData sets
        // videoUrl and then replaces this listener.
        playImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.playVideo(getContext(), videoUrl);
            }
        });
    }

    /**
     * @param photos  多张图图片
     * @param columns 一行显示个数
     */
    public void setData(final String photos, final int columns) {
        // split drops trailing empty pieces, so "a.jpg," gives one entry, and an empty string
        // gives a single empty entry that goes to the single-image branch.
        final String[] pics = photos.split(",");
        // Only the first entry is checked, so "a.mp4,b.jpg" is shown as a video and b.jpg is not
        // displayed.
        if (pics[0].endsWith(".MP4") || pics[0].endsWith(".mp4")) { //视频
            videoLayout.setVisibility(VISIBLE);
            photoGridView.setVisibility(GONE);
            playImg.setVisibility(VISIBLE);
            videoUrl = pics[0];
            ImageUtil.loadVideoImage(pics[0], videoImg);
            // Removes the preview listener that an earlier single-image call may have put on
            // videoImg.
            videoImg.setOnClickListener(null);
            videoImg.setClickable(false);
            playImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.playVideo(getContext(), pics[0]);
                }
            });
        } else {
            // For example, "a.jpg" takes this branch, while "a.jpg,b.jpg" goes to the grid with
            // two items.
            if (pics.length == 1) { //单张图片，超大图
                videoLayout.setVisibility(VISIBLE);
                photoGridView.setVisibility(GONE);
                // playImg is made visible again by a later call with a video on the same view.
                playImg.setVisibility(GONE);
                videoImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A one-item list is built on each tap, so the preview opens at index 0
                        // with just this image.
                        final ArrayList<String> singlePhoto = new ArrayList<>();
                        singlePhoto.add(pics[0]);
                        Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                        intent.putStringArrayListExtra("photos_path", singlePhoto);
                        intent.putExtra("position", 0);
                        getContext().startActivity(intent);
                    }
                });
                ImageUtil.loadImageWithDip(getContext(), pics[0], 135, videoImg);
            } else {
                videoLayout.setVisibility(GONE);
                photoGridView.setVisibility(VISIBLE);
                List<String> mList = new ArrayList<>();
                for (String id : pics) {
                    mList.add(id);
                }
                photoAdapter = new PostPhotoAdapter(getContext(), 1, columns);
                photoAdapter.setDataList(mList);
                photoGridView.setAdapter(photoAdapter);
            }
        }
    }
}
