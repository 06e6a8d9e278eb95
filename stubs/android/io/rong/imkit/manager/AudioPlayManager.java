// Stand-in for RongCloud IM's AudioPlayManager (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.AudioManager;

/**
 * 融云语音消息的播放器。这个应用没有语音消息可放，所以它从不在播放。
 */
public class AudioPlayManager {
    private static final AudioPlayManager sInstance = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return sInstance;
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlay() {
    }

    /** 音频处于普通模式（没有通话占用）时为 true */
    public boolean isInNormalMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_NORMAL;
    }
}
