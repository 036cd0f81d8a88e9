/*
 * Shows an alarm screen for a temperature state passed as the int extra "state"; a missing extra
 * or 0 closes the screen at once. Otherwise it opens a full-width dialog whose text comes from
 * G.CurState and, depending on G's voice and vibration flags, loops a sound chosen by the extra
 * and vibrates repeatedly. Yes records G.CurState into G.tip_state and Cancel does not; both
 * finish the activity, and onDestroy stops sound and vibration and restores the music volume.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrorio.babybracelet.utils.G;

/**
 * 警告
 */
public class NotifyActivity extends Activity {

    private String TAG = "NotifyActivity";
    /**
     * Set when an alarm is shown and cleared in onDestroy.
     */
    public static NotifyActivity instance;

    private Dialog notifyDialog;

    private TextView contentTv;

    private Vibrator vibrator;

    private String[] tip;
    private MediaPlayer mediaPlayer;
    private AudioManager mAudioManager;
    /**
     * Music-stream volume saved before the alarm raises it, restored in onDestroy.
     */
    private int mediaPlayerVoice = 0;
    /**
     * Indexed by the state extra, with 0 and 1 sharing v1; like tip it has five entries, so
     * indices must be 0–4.
     */
    private int music[] = {
            R.raw.v1, R.raw.v1, R.raw.v2, R.raw.v3, R.raw.v4,
    };

    int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);

        state = getIntent().getIntExtra("state", 0);
        if(state == 0){
           finish();
        }else{
            vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            tip = new String[]{getString(R.string.history_normal),
                    getString(R.string.max_tem_low),
                    getString(R.string.max_tem_middle),
                    getString(R.string.max_tem_high),
                    getString(R.string.max_tem_supper_high)};

            // showNotify runs before mAudioManager is assigned. This works because the dialog's
            // OnShowListener, which calls showData, is delivered by a posted message after
            // onCreate returns.
            showNotify();
            Log.e(TAG, "NotifyActivity---state" + state);
            instance = this;
            mAudioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);

        }

    }


    private void initNotifyDialog() {
        notifyDialog = new Dialog(this, R.style.dialog);
        notifyDialog.setContentView(getLayoutInflater().inflate(
                R.layout.dialog_setting, null));

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = notifyDialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = display.getWidth();
        notifyDialog.getWindow().setAttributes(lp);
        notifyDialog.getWindow().setGravity(Gravity.CENTER);

        notifyDialog.findViewById(R.id.yes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDialog.dismiss();
                        // Only Yes copies the current state into G.tip_state; Cancel just closes.
                        G.tip_state = G.CurState;
                        finish();

                    }
                });

        notifyDialog.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDialog.dismiss();
                        finish();

                    }
                });


        contentTv = (TextView) notifyDialog.findViewById(R.id.dialog_notify_content);

        notifyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                showData();
            }
        });

        notifyDialog.show();
    }

    private void showData() {
        // The text is chosen by G.CurState and the sound by the state extra, so G.CurState must
        // also be within 0–4 here.
        contentTv.setText(tip[G.CurState]);
        //报警声音，和振动设置
        if(G.MaxTemperatureVoice == 1){
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            mediaPlayerVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Copies the ring volume onto the music stream so the alarm plays at ring loudness,
            // after saving the old music volume for onDestroy.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current,
                    0);
            Log.e(TAG, "max----"+max);
            Log.e(TAG, "current----"+current);
            mediaPlayer = MediaPlayer.create(this, music[state]);

            // Restarts on completion, so the sound loops until cancel stops it.
            mediaPlayer
            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.start();
        }
        //振动
        if(G.MaxTemperatureVibration == 1){
            // Pattern of 1 s wait, then 1 s vibrate, repeating; repeat index 0 keeps it going
            // until vibrator.cancel.
            vibrator.vibrate(new long[]{1000L, 1000L, 1000L, 1000L}, 0);
        }



    }

    /**
     * Stops and releases the player, then the vibration; it is called from onDestroy only when a
     * player exists.
     */
    private void cancel() {
        mediaPlayer.stop();
        mediaPlayer.release();


        mediaPlayer = null;
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }

    /**
     * Builds the dialog on the first call and shows the existing one on later calls.
     */
    public void showNotify() {
        if (notifyDialog == null) {
            initNotifyDialog();
        } else {
            notifyDialog.show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(notifyDialog!=null){
            notifyDialog.dismiss();
        }
        // When a sound played, cancel also stops the vibration; otherwise only the vibration needs
        // stopping.
        if(mediaPlayer!=null){
            cancel();
            // restore the music volume saved before the alarm sound
            if(mAudioManager!=null)
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaPlayerVoice, 0);
        }else if(vibrator!=null){
            vibrator.cancel();
        }
        instance = null;

    }
}
