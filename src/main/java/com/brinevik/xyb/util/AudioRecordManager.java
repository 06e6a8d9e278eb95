/*
 * Records from the microphone while a button is held. startRecord points a MediaRecorder at a new
 * AAC file in the cache directory's voice folder and shows a centred popup. stopRecord stops it,
 * removes the popup and reports the result through the VoiceStare callback. The recorder field
 * also marks a recording in progress, so extra starts or stops are ignored. Recordings shorter
 * than one whole second are deleted and reported as too short.
 */
package com.brinevik.xyb.util;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

/**
 * 按住录音: 按下时开始 (MediaRecorder 录到应用缓存目录的一个文件, 屏幕中间提示正在录音), 松开时结束, 交回文件和秒数;
 * 不足 1 秒的算失败
 */
public class AudioRecordManager {

    private static AudioRecordManager instance;

    private MediaRecorder recorder;
    private String path;
    private long startTime;
    private VoiceStare voiceStare;
    private PopupWindow popupWindow;

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /**
     * 开始录音; root 是按住的按钮所在的界面, 提示显示在它中间
     */
    public void startRecord(View root, VoiceStare voiceStare) {
        // A non-null recorder means a recording is already running, so a second press does nothing
        // and keeps the first callback.
        if (recorder != null) {
            return;
        }
        this.voiceStare = voiceStare;
        File dir = new File(root.getContext().getCacheDir(), "voice");
        dir.mkdirs();
        path = new File(dir, "voice_" + System.currentTimeMillis() + ".mp3").getPath();
        recorder = new MediaRecorder();
        // The calls run in the order MediaRecorder requires: source, format, encoder, output file,
        // then prepare and start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releasing and clearing the recorder here lets the next press start again instead of
            // being stopped by the guard above.
            recorder.release();
            recorder = null;
            voiceStare.mVoiceFailure("录音失败");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        TextView tip = new TextView(root.getContext());
        tip.setText("正在录音, 松开手指结束");
        tip.setPadding(40, 40, 40, 40);
        popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    /**
     * 手指按着移动: 录音继续
     */
    public void continueRecord() {
    }

    /**
     * 松开: 结束录音, 交回文件和秒数
     */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Measured before stopping and truncated toward zero: 999 ms gives 0 (too short), 1999 ms
        // gives 1.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (!ok) {
            voiceStare.mVoiceFailure("录音失败");
        } else if (seconds < 1) {
            new File(path).delete();
            voiceStare.mVoiceFailure("录音时间太短");
        } else {
            voiceStare.mVoiceSuccess(path, seconds);
        }
    }

    /**
     * 同 stopRecord (收衣界面这样叫)
     */
    public void RecordStop() {
        stopRecord();
    }

    public interface VoiceStare {
        /**
         * @param path 录音文件
         * @param type 秒数
         */
        void mVoiceSuccess(String path, int type);

        void mVoiceFailure(String failure);
    }
}
