/*
 * Plays one recording from a path or URL with a single MediaPlayer, preparing asynchronously. Two
 * flags connect the calls: prepared is set by the prepared listener, and playWhenPrepared lets
 * play() be called before preparation ends. The player is public so callers can add completion and
 * error listeners; destroy() must be the last call.
 */
package com.brinevik.xyb.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放一段录音 (本地文件或网址): playUrl 装上并准备, play 在准备好后播放; 调用方可在 mediaPlayer 上听播放完成和出错
 */
public class VoicePlayManger {

    private static final String TAG = "VoicePlayManger";

    public MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * Set by play() while preparation is still running; the prepared listener then starts
     * playback.
     */
    private boolean playWhenPrepared;

    public VoicePlayManger() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
    }

    /**
     * 换成这段录音 (还不播放)
     */
    public void playUrl(String url) {
        // Both flags are cleared first so a pending play() from the previous recording cannot
        // start the new one.
        prepared = false;
        playWhenPrepared = false;
        try {
            // reset() returns the player to idle, which setDataSource requires if a recording was
            // loaded before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Errors are only logged; prepared stays false, so a later play() just waits for a
            // preparation that will not come.
            Log.e(TAG, "playUrl: " + e);
        }
    }

    public void play() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void stop() {
        playWhenPrepared = false;
        // After stop() the player must be prepared again, so prepared is cleared; a later play()
        // only sets the flag and waits for the next playUrl.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    public void destroy() {
        // After release the player cannot be used again, so no other method of this object may
        // follow.
        mediaPlayer.release();
    }
}
