/*
 * Plays one video whose address comes in the intent extra named by KEY_URL. onCreate parses the
 * address and attaches a media controller and the error, completion and prepared callbacks to the
 * VideoView. onStart hands the VideoView the URI and starts playback, while onPause records the
 * position and onResume seeks back to it. The play image is shown when playback ends or fails, and
 * tapping it hides it and restarts playback; the loading bar hides once the media is prepared.
 */
package com.brinevik.xyb.ui.group;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;

/**
 * 视频播放
 */
public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    public static final String KEY_URL = "url";
    private ProgressBar mLoadingProgressBar;
    private VideoView mVideoView;
    private ImageView playImg;
    private Uri mUri;
    private MediaController mMediaController;
    // 保存当前的播放位置
    private int mPositionWhenPaused = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        String url = getIntent().getStringExtra(KEY_URL);
        playVideo(url);
    }

    @Override
    protected void onStart() {
        // The URI is set again on every start, so returning from the background reloads the video
        // before onResume seeks.
        mVideoView.setVideoURI(mUri);
        mVideoView.start();
        super.onStart();
    }

    @Override
    protected void onResume() {
        // 恢复播放位置
        if (0 <= mPositionWhenPaused) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 保存位置
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        mVideoView.stopPlayback();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initView() {
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        playImg = (ImageView) findViewById(R.id.play_img);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * 视频播放完成时调用
     **/
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playImg.setVisibility(View.VISIBLE);
    }

    /**
     * 当播放视频发生错误的时候回调
     **/
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        showToast("播放出错");
        playImg.setVisibility(View.VISIBLE);
        // Returning false lets MediaPlayer go on to call onCompletion, which also shows the play
        // image.
        return false;
    }

    /**
     * 当视频加载完毕，可以播放时回调
     **/
    @Override
    public void onPrepared(MediaPlayer mp) {
        mLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * 播放视频
     *
     * @param urlPath 视频地址路径
     */
    private void playVideo(String urlPath) {
        // Only parsed here; the URI is given to the VideoView in onStart.
        mUri = Uri.parse(urlPath);
        // Create media controller
        mMediaController = new MediaController(this);
        mVideoView.setMediaController(mMediaController);
        // 视频播放发生错误的时候回调
        mVideoView.setOnErrorListener(this);
        // 视频播放完毕的时候回调
        mVideoView.setOnCompletionListener(this);
        // 视频加载完毕的时候回调
        mVideoView.setOnPreparedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.play_img:
                // Hides the image so it reappears only at the next completion or error.
                playImg.setVisibility(View.GONE);
                mVideoView.start();
                break;

        }
    }
}
