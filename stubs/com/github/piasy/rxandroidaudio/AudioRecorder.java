/*
 * Stand-in for com.github.piasy:rxandroidaudio's AudioRecorder, which no registry here serves:
 * one shared recorder over android.media.MediaRecorder that prepares a recording into a file,
 * starts it and stops it.
 */
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static AudioRecorder sInstance;
    private MediaRecorder mRecorder;
    private boolean mStarted;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new AudioRecorder();
        }
        return sInstance;
    }

    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder, File file) {
        release();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(audioSource);
            mRecorder.setOutputFormat(outputFormat);
            mRecorder.setAudioEncoder(audioEncoder);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "prepareRecord failed", e);
            release();
            return false;
        }
    }

    public synchronized boolean startRecord() {
        if (mRecorder == null || mStarted) return false;
        try {
            mRecorder.start();
            mStarted = true;
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "startRecord failed", e);
            release();
            return false;
        }
    }

    /**
     * The stop method here returns nothing and keeps no start time, whereas the library's
     * stopRecord returns the recorded length in seconds, or -1 on error.
     */
    public synchronized void stopRecord() {
        if (mRecorder != null && mStarted) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded yet.
                Log.w(TAG, "stopRecord failed", e);
            }
        }
        release();
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        mStarted = false;
    }
}
