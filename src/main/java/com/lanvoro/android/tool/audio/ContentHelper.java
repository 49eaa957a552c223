/*
 * Wraps MediaRecorder to record microphone clips into AMR files named by their start time. The
 * recorder field doubles as the recording flag: it is set during startRecord and cleared when
 * recording fails to start or stops. stopRecord hands the finished path to the listener. If the
 * recorder cannot stop, stopRecord deletes the file instead and does not call back.
 */
package com.lanvoro.android.tool.audio;

import android.media.MediaRecorder;

import com.lanvoro.android.util.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip from the microphone into StoragePaths.VOICE_RECORD_DIR; on stop it hands
 * the file's path to the OnRecordFinishListener.
 */
public class ContentHelper {

    public interface OnRecordFinishListener {
        void onRecordFinish(String filePath);
    }

    /**
     * Non-null only while a recording runs; isRecording depends on this.
     */
    private MediaRecorder recorder;
    private String filePath;
    private OnRecordFinishListener listener;

    public void setOnRecordFinishListener(OnRecordFinishListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        File dir = new File(StoragePaths.VOICE_RECORD_DIR);
        // The result is ignored, because the directory may already exist.
        dir.mkdirs();
        // For example, a start at 1700000000000 ms gives "1700000000000.amr".
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, encoder, output file, prepare and
        // start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // If recording fails to start, the recorder is released and cleared, so isRecording is
            // false and stopRecord does nothing.
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop follows start too quickly.
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
            recorder.release();
            recorder = null;
            new File(filePath).delete();
            return;
        }
        recorder.release();
        recorder = null;
        // The listener is called only after a successful stop.
        if (listener != null) {
            listener.onRecordFinish(filePath);
        }
    }
}
