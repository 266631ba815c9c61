/*
 * Records microphone audio to a file and turns that file into a multipart upload part.
 * startRecording must run first, because it sets the mAudioFile that stopRecording, getrecord and
 * getPath all use; each start creates a new file and replaces the previous reference.
 */
package com.bravador.raadmeeting.Utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.github.piasy.rxandroidaudio.AudioRecorder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecordUtils {
    AudioRecorder mAudioRecorder;
    File mAudioFile;

    public void startRecording() {
        mAudioRecorder = AudioRecorder.getInstance();
        // The file is created in the external storage root and named by System.nanoTime, so
        // successive recordings get distinct names.
        mAudioFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + System.nanoTime() + ".file.mp3");
        mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC,
                mAudioFile);
        mAudioRecorder.startRecord();
    }

    public void stopRecording() {

        mAudioRecorder.stopRecord();
    }

    public MultipartBody.Part getrecord() {
        // The form field name and the file name are both "message".
        MultipartBody.Part part = MultipartBody.Part.createFormData("message", "message", RequestBody.create(
                MediaType.parse("multipart/form-data")
                , mAudioFile));

        Log.e("Constraints", "multipart : " + part);
        return part;
    }

    public String getPath(){
        return mAudioFile.getPath();
    }
}
