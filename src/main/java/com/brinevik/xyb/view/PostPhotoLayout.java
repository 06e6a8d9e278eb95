/*
 * Shows a post's media in one of three modes, or collects photos for a new post. setPostData
 * parses a comma-separated string and picks a video preview, a single large image or a grid backed
 * by PostPhotoAdapter. The addPhoto variants instead build an editable grid whose data ends in an
 * empty placeholder entry that acts as the add button. Taps on that placeholder go to whichever
 * add listeners are registered, while taps on real photos open PhotoPreviewActivity with the
 * non-empty paths. A listener reaches the adapter only when the adapter is created, so set
 * listeners before the first setPostData or add call.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.PostPhotoAdapter;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.Constants;
import com.brinevik.xyb.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PostPhotoLayout extends LinearLayout{
    private CustomerGridView photoGridView;
    private PostPhotoAdapter photoAdapter;
    /**
     * Self reference and index supplied through the Ext setListener, handed back unchanged in
     * onAddClick so a caller with several such layouts can tell which one was tapped.
     */
    private PostPhotoLayout mPostPhotoLayout;
    private int mIndex;
    /**
     * Upper bound used by addPhoto and addPhoto1, changed by setMaxSize; addPhotoVideo compares
     * against maxSize6 instead.
     */
    private int maxSize = 9;
    private int maxSize6 = 6;
    /**
     * When false, previews receive isShowWatermark=false and the isMater value as "type"; when
     * true, neither extra is sent.
     */
    private boolean isShowWatermark = true;
    private int isMater = 0;
    private OnAddPhotoClickListener listener;
    private OnAddPhotoClickListenerExt listener1;
    private OnAddPhotoClickListenerComment listenerComment;
    private RelativeLayout videoLayout;
    private ImageView videoImg;
    private ImageView playImg;
    private String videoUrl;
    private String videoImagePath;
    private boolean isShowVideo;
    private nullClick nullClick;
    public int getIsMater() {
        return isMater;
    }

    public void setIsMater(int isMater) {
        this.isMater = isMater;
    }

    public void setMaxSize(int max) {
        maxSize = max ;
    }

    public PostPhotoLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public PostPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An empty or null entry is the add placeholder. Every add listener that is set is
            // notified, in this order, not just one of them.
            if(TextUtils.isEmpty((CharSequence) photoAdapter.getItem(position))) {
                if (listener != null) {
                    listener.onAddClick();
                }
                if (listener1 != null) {
                    listener1.onAddClick(mPostPhotoLayout, mIndex);
                }
                if (listenerComment != null) {
                    listenerComment.onAddClick(position, photoAdapter.getCount());
                }
            } else {
                // Empty entries are dropped from the preview list, but the grid position is passed
                // unchanged as the start index.
                ArrayList<String>mPathsOfChoose = new ArrayList<>();
                for (String s : photoAdapter.getData()){
                    if (!TextUtils.isEmpty(s)){
                        mPathsOfChoose.add(s);
                    }
                }
                Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                intent.putStringArrayListExtra("photos_path",mPathsOfChoose);
                if (!isShowWatermark){
                    intent.putExtra("isShowWatermark",isShowWatermark);
                    intent.putExtra("type",getIsMater());
                }
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        }
    };

    private void initView(Context context, AttributeSet attrs) {
        // The first attribute of the PostPhotoLayout styleable sets the watermark flag; the
        // code-only constructor passes no attributes, so the flag keeps its default of true.
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.PostPhotoLayout);
            if(a == null){
                return;
            }
            isShowWatermark = a.getBoolean(0,true);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.post_photo_layout,this);
        photoGridView = (CustomerGridView) findViewById(R.id.photo_grid_view);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        videoImg = (ImageView) findViewById(R.id.video_img);
        playImg = (ImageView) findViewById(R.id.play_img);
        photoGridView.setOnItemClickListener(itemClickListener);
        // A touch on grid space with no item goes to the nullClick callback, if one is set.
        photoGridView.setOnTouchBlankPositionListener(new CustomerGridView.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (nullClick != null){
                    nullClick.nullClick();
                }
            }
        });
        // This default play action uses the videoUrl field, which addVideo sets; setPostData in
        // video mode replaces it with a listener bound to its own first path.
        playImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playVideo(getContext(),videoUrl);
            }
        });
    }

    public void setListener(OnAddPhotoClickListener listener) {
        this.listener = listener;
    }
    public void setListener(OnAddPhotoClickListenerComment listenerComment) {
        this.listenerComment = listenerComment;
    }
    public void setListener(OnAddPhotoClickListenerExt listener,PostPhotoLayout photoLayout,int index) {
        this.listener1 = listener;
        mPostPhotoLayout = photoLayout;
        mIndex = index;
    }
    public void setPostData(String photos, int columns) {
        setPostData(photos,1 , columns);
    }
    public void setPostData(String photos,int type, int columns) {
        // Null or empty input hides the whole layout; a later non-empty call shows it again.
        if(TextUtils.isEmpty(photos)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        final String[] pics = photos.split(",");

        // split drops trailing empty strings, so input like ",," yields zero pieces and leaves the
        // child views as they were.
        if(pics.length == 0) {
            return;
        }
        String imgArr = pics[0];
        // Only the first piece decides video mode, by a .mp4 or .MP4 ending; any further pieces
        // are not shown in this mode.
        if(imgArr.endsWith(".MP4") || imgArr.endsWith(".mp4")){
            videoLayout.setVisibility(VISIBLE);
            photoGridView.setVisibility(GONE);
            playImg.setVisibility(VISIBLE);
            videoUrl = imgArr;
            // Thumbnail location built from DOWNLOAD_PATH, the name AppUtils.getVideoName gives
            // for the URL and a .jpg suffix; only this branch sets it, and getVideoImagePath
            // returns it.
            videoImagePath = Constants.DOWNLOAD_PATH + AppUtils.getVideoName(videoUrl)+".jpg";
            ImageUtil.loadVideoImage(pics[0],videoImg);
            // In video mode the thumbnail must not open a preview, so any listener left from an
            // earlier single-image call is cleared.
            videoImg.setOnClickListener(null);
            videoImg.setClickable(false);
            playImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.playVideo(getContext(),pics[0]);
                }
            });
        } else {
            // A single image reuses the video area as a large picture, loaded at 135 dip with the
            // play icon hidden; tapping it previews just that image at position 0.
            if (pics.length ==1){
                videoLayout.setVisibility(VISIBLE);
                photoGridView.setVisibility(GONE);
                playImg.setVisibility(GONE);
                //设置界面
                videoImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String>mPathsOfChoose = new ArrayList<>();
                        mPathsOfChoose.add(pics[0]);
                        Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                        intent.putStringArrayListExtra("photos_path",mPathsOfChoose);
                        if (!isShowWatermark){
                            intent.putExtra("isShowWatermark",isShowWatermark);
                            intent.putExtra("type",getIsMater());
                        }
                        intent.putExtra("position", 0);
                        getContext().startActivity(intent);
                    }
                });
                ImageUtil.loadImageWithDip(getContext(), pics[0], 135, videoImg);
            } else {
                videoLayout.setVisibility(GONE);
                playImg.setVisibility(GONE);
                photoGridView.setVisibility(VISIBLE);
                List<String> list = new ArrayList<>();
                for (String str : pics) {
                    list.add(str);
                }

                // A new adapter is built on every call. It holds the pieces with no add
                // placeholder and gets only the plain listener.
                photoAdapter = new PostPhotoAdapter(getContext(),type, columns);
                photoAdapter.setDataList(list);

                photoAdapter.setListener(listener);
                photoGridView.setAdapter(photoAdapter);
            }
        }
    }

    /**
     * The first call only builds the adapter with a single null placeholder and ignores list.
     * Later calls insert the paths before the placeholder, unless the total would exceed maxSize;
     * then the placeholder is removed and the paths appended. With maxSize 9 and five photos plus
     * the placeholder (6 entries), adding 3 makes 9, not over, so 8 photos and the placeholder
     * remain. Adding 4 makes 10, so the placeholder goes and 9 photos remain.
     */
    public void addPhoto(List<String> list, int columns) {
        photoGridView.setVisibility(VISIBLE);
        if(photoAdapter == null) {
            photoAdapter = new PostPhotoAdapter(getContext(), 0, columns);
            photoAdapter.setListener(listener);

            List<String> list1 = new ArrayList<>();
            list1.add(null);

            photoGridView.setAdapter(photoAdapter);
            photoAdapter.setDataList(list1);
        } else if(list != null) {
            if(list.size() + photoAdapter.getData().size() > maxSize) {
                photoAdapter.getData().remove(photoAdapter.getData().size() - 1);
                photoAdapter.appendList(list);
            } else {
                photoAdapter.appendList(photoAdapter.getData().size() - 1, list);
            }
        }
    }
    /**
     * Like addPhoto, but each later call replaces the current photos instead of adding to them.
     * Any data longer than the placeholder alone is cut back to just the placeholder, and the new
     * paths are inserted before it. A list of maxSize or more paths becomes the whole data with no
     * placeholder, so with maxSize 9, nine paths leave no add tile.
     */
    public void addPhoto1(List<String> list, int columns) {
        photoGridView.setVisibility(VISIBLE);
        if(photoAdapter == null) {
            photoAdapter = new PostPhotoAdapter(getContext(), 0, columns);
            photoAdapter.setListener(listener);

            List<String> list1 = new ArrayList<>();
            list1.add(null);

            photoGridView.setAdapter(photoAdapter);
            photoAdapter.setDataList(list1);
        } else if(list != null) {
            if (photoAdapter.getData() != null && photoAdapter.getData().size()>1){
                List<String>mList = photoAdapter.getData();
                mList.clear();
                mList.add(null);
                photoAdapter.setDataList(mList);
            }
            if(list.size() >= maxSize) {
                photoAdapter.setDataList(list);
            } else {
                photoAdapter.appendList(photoAdapter.getData().size() - 1, list);
            }
        }
    }

    /**
     * Variant that may include a video. It records isShow, passes it to the adapter and wires the
     * adapter to listenerComment rather than the plain listener. It resets like addPhoto1, but
     * compares against maxSize6 and inserts at data size minus two instead of minus one.
     */
    public void addPhotoVideo(List<String> list, int columns, boolean isShow) {
        this.isShowVideo = isShow;
        photoGridView.setVisibility(VISIBLE);
        if(photoAdapter == null) {
            photoAdapter = new PostPhotoAdapter(getContext(), 0, columns,isShowVideo);
            photoAdapter.setListener(listenerComment);

            List<String> list1 = new ArrayList<>();
            list1.add(null);

            photoGridView.setAdapter(photoAdapter);
            photoAdapter.setDataList(list1,isShowVideo);
        } else if(list != null) {
            if (photoAdapter.getData() != null && photoAdapter.getData().size()>1){
                List<String>mList = photoAdapter.getData();
                mList.clear();
                mList.add(null);
                photoAdapter.setDataList(mList,isShowVideo);
            }
            if(list.size() >= maxSize6) {
                photoAdapter.setDataList(list);
            } else {
                photoAdapter.appendList(photoAdapter.getData().size() - 2, list);
            }
        }
    }

    /**
     * Overwrites the entry at the adapter's last position with the given name and refreshes the
     * grid; empty names are ignored, and the adapter must already exist.
     */
    public void addPhotoChange(String picName) {
        if (!TextUtils.isEmpty(picName)){
            photoAdapter.getData().set(photoAdapter.getCount() - 1, picName);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to the video area showing the URL's thumbnail; the stored URL is what the default
     * play listener plays.
     */
    public void addVideo(String videoUrl) {
        this.videoUrl = videoUrl;
        photoGridView.setVisibility(GONE);
        videoLayout.setVisibility(VISIBLE);
        ImageUtil.loadVideoImage(videoUrl,videoImg);
    }

    /**
     * Subtracts one for the trailing placeholder entry.
     */
    public int getChooseCount() {
        return photoAdapter.getData().size() - 1;
    }

    public List<String> getPhotoList() {
        return photoAdapter.getData();
    }

    /**
     * Joins the data with commas and skips empty entries. A comma is written before an entry
     * whenever text already exists, even if that entry is empty, so ["a", "b", null] gives "a,b,"
     * while a leading null adds nothing.
     */
    public String getPhotos() {
        StringBuilder sb = new StringBuilder();
        for(String str : photoAdapter.getData()) {
            if(sb.toString().length() > 0) {
                sb.append(",");
            }
            if(!TextUtils.isEmpty(str)) {
                sb.append(str);
            }
        }
        return sb.toString();
    }
    public String getVideoImagePath(){
        return videoImagePath;
    }

    /**
     * Plain listener, called on a placeholder tap and handed to the adapters built by setPostData,
     * addPhoto and addPhoto1.
     */
    public static interface OnAddPhotoClickListener {
        void onAddClick();
        void onDelClick(int position);
    }
    /**
     * Receives the tapped position and the adapter's count; the adapter built by addPhotoVideo
     * gets this listener.
     */
    public static interface OnAddPhotoClickListenerComment {
        void onAddClick(int position,int selectedCount);
        void onDelClick(int position,int selectedCount);
    }
    public static interface OnAddPhotoClickListenerExt {
        void onAddClick(PostPhotoLayout photoLayout, int index);
        void onDelClick(int index);
    }
    /**
     * Has no effect until an adapter has been created by setPostData or an add method.
     */
    public void setShowImag(Boolean isShowImage){
        if (photoAdapter != null){
            photoAdapter.setShow(isShowImage);
        }
    }
    public interface nullClick{
        void nullClick();
    }
    public void setNullClick(nullClick nullClick){
        this.nullClick = nullClick;
    }
}
