/*
 * Plays voice clips from URLs for a chat screen using one shared MediaPlayer, and toggles between
 * play and pause each time playAudio is called for the same URL. Each call registers the row's
 * button, seek bar and duration label. Switching to a different URL releases the player and resets
 * every registered row. connectSeekBar starts a 200 ms loop that mirrors the playback position on
 * the seek bar and label, and lets a user drag seek the player. Both playback completion and reset
 * replace the released player with a new instance.
 */
package com.bravador.raadmeeting.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravador.raadmeeting.Main.Chat.ChatActivity;
import com.bravador.raadmeeting.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayerUtils {

    MediaPlayer mediaPlayer;
    String TAG = "AudioPlayer";
    /**
     * Compared with each incoming URL to detect a change of clip; firstTime keeps the very first
     * call from triggering a reset.
     */
    String lastURL = "ms";
    boolean firstTime = true;

    Context context;
    /**
     * These three lists stay index-aligned and grow on every playAudio call, including repeat
     * calls for the same row.
     */
    List<ImageView> btnList = new ArrayList<>();
    List<SeekBar> seekBarsList = new ArrayList<>();
    List<TextView> durationList = new ArrayList<>();
    /**
     * Static, so every instance of this class shares the paused flag.
     */
    static boolean isPaused;
    /**
     * Playback position in milliseconds where Resume restarts.
     */
    int length;
    Handler mHandler;


    public AudioPlayerUtils(Context context) {
        mediaPlayer = new MediaPlayer();
        this.context = context;
    }

    public void playAudio(String URL, SeekBar seekBar, ProgressBar progressBar, TextView textView, ImageView imageView) {
        btnList.add(imageView);
        seekBarsList.add(seekBar);
        durationList.add(textView);


        // Resetting only after the first call also means an earlier connectSeekBar has already
        // created mHandler, which ResetALLRecords uses.
        if (!lastURL.equals(URL) && !firstTime) {
            ResetALLRecords();
        }
        firstTime = false;
        lastURL = URL;
        Log.d(TAG, "isPaused : " + isPaused);
        Log.d(TAG, "isPlaying : " + mediaPlayer.isPlaying());

        // With the same clip loaded, a paused player resumes and a playing one pauses; otherwise
        // the clip is loaded and started from the beginning.
        if (mediaPlayer.isPlaying() || isPaused) {
            if (isPaused)
                Resume(imageView);
            else
                Pause(imageView);

        } else {
            LoadMedia(progressBar, imageView, seekBar, URL);
        }

        connectSeekBar(seekBar, textView, imageView);
    }

    private void LoadMedia(final ProgressBar progressBar, final ImageView imageView, final SeekBar seekBar, String URL) {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(URL);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource prints the trace and puts the play button back in
            // place of the spinner.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                mediaPlayer.start();
                Log.d(TAG, "PLAY");
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_pause);
                // The seek bar's max equals the duration in milliseconds, which matches the
                // millisecond progress set by the update loop.
                seekBar.setMax(mediaPlayer.getDuration());
            }
        });

    }

    private void ResetALLRecords() {
        try {
            Log.d(TAG, "mediaPlayer reset: ");

            mediaPlayer.release();
            isPaused = false;
            // Removing all callbacks stops the 200 ms update loop; any exception in this block is
            // swallowed.
            mHandler.removeCallbacksAndMessages(null);


            mediaPlayer = new MediaPlayer();

            for (int i = 0; i < btnList.size(); i++) {
                btnList.get(i).setImageResource(R.drawable.ic_play_primary);
                // A max of 1000 with progress 0 shows an empty bar until a new clip sets its real
                // duration.
                seekBarsList.get(i).setMax(1000);
                seekBarsList.get(i).setProgress(0);
                durationList.get(i).setText("00:00");
            }
        } catch (Exception e) {

        }
    }

    private void connectSeekBar(final SeekBar seekBar, final TextView textDuration, final ImageView imageView) {


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacksAndMessages(null);
                textDuration.setText("00:00");
                seekBar.setProgress(0);
                // The finished player is released and replaced, so the next playAudio call takes
                // the load path.
                mediaPlayer.release();
                isPaused = false;
                mediaPlayer = new MediaPlayer();
                Log.d(TAG, "MEDIAPLAYER RELEASE ");
                imageView.setImageResource(R.drawable.ic_play_primary);
            }
        });

        // Stops the previous call's loop, which would otherwise keep running on its own row.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mHandler = new Handler();
        // Updates the seek bar and elapsed time, re-posting itself every 200 ms
        ((ChatActivity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mediaPlayer != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition(), true);
                        Log.d("msmr", "msm1");
                    } else {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        Log.d("msmr", "msm2");
                    }
                    // The value is whole seconds: 75400 ms gives 75, so minutes is 1, seconds is
                    // 15 and the label reads "01:15".
                    long elapsedSeconds = mediaPlayer.getCurrentPosition() / 1000;
                    int minutes = (int) (elapsedSeconds / 60);
                    int seconds = (int) (elapsedSeconds % 60);
                    String minute;
                    String second;

                    if (minutes < 10)
                        minute = "0" + minutes;
                    else
                        minute = minutes + "";

                    if (seconds < 10)
                        second = "0" + seconds;
                    else
                        second = seconds + "";

                    textDuration.setText(minute + ":" + second);

                }
                // Reposting itself keeps the loop running until removeCallbacksAndMessages is
                // called.
                mHandler.postDelayed(this, 200);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Ignores changes made by the update loop's setProgress, so only a user drag seeks
                // the player.
                if (mediaPlayer == null || !fromUser) return;
                mediaPlayer.seekTo(progress);
                length = progress;
                Resume(imageView);
                Log.d(TAG, "MEDIAPLAYER Seek ");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void Pause(final ImageView imageView) {

        imageView.setImageResource(R.drawable.ic_play_primary);

        mediaPlayer.pause();
        isPaused = true;
        length = mediaPlayer.getCurrentPosition();
        Log.d(TAG, "PAUSE AT " + length);
    }

    private void Resume(final ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_pause);

        mediaPlayer.start();
        isPaused = false;
        // start is called first, then playback seeks back to the saved position.
        mediaPlayer.seekTo(length);
        Log.d(TAG, "RESUME TO  " + length);

    }

    public void releaseAudios() {
        ResetALLRecords();
    }
}
