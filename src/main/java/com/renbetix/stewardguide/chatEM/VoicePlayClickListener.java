/*
 * Plays one chat voice message from its local file and shares playback state across all instances
 * through two static fields. A tap while anything is playing first stops the current player; if
 * the tapped message was the one playing, the tap ends there, otherwise the tapped message starts.
 * The id of the playing message is pushed into ChatActivity so its row can redraw. Every stop
 * resets the icon and refreshes the adapter.
 */
package com.renbetix.stewardguide.chatEM;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ChatActivity;

import java.io.File;

/**
 * Plays a chat voice message on tap; a second tap on the playing message stops it. Only one
 * message plays at a time (currentPlayListener); the chat marks it by playMsgId.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    /**
     * Static, so this flag and currentPlayListener describe the whole app, not one row. Both are
     * set together when playback starts and cleared together in stopPlayVoice.
     */
    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener;

    private EMMessage message;
    private ImageView voiceIcon;
    private TextView stat;
    private BaseAdapter adapter;
    private Activity activity;
    /**
     * Created anew for each playback and released in stopPlayVoice, which sets it back to null.
     */
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(EMMessage message, ImageView voiceIcon, TextView stat, BaseAdapter adapter,
                                  Activity activity, String username) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.stat = stat;
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * Only a ChatActivity has playMsgId; with any other activity this call does nothing, and the
     * same-message check in onClick is never true.
     */
    private void setPlayMsgId(String id) {
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).playMsgId = id;
        }
    }

    /**
     * Stops the player, then releases it to free its native resources, then drops the reference.
     * After that it restores the idle icon chosen by message direction, clears the shared state
     * and the activity's id, and refreshes the list. With no player it still resets the icon and
     * state.
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        voiceIcon.setImageResource(message.direct == EMMessage.Direct.RECEIVE
                ? R.mipmap.chatfrom_voice_playing : R.mipmap.to_icon);
        isPlaying = false;
        currentPlayListener = null;
        setPlayMsgId(null);
        adapter.notifyDataSetChanged();
    }

    public void playVoice(String filePath) {
        // A null path or a missing file ends the call silently, and no state changes.
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        // The id is set before prepare so the row can show as playing; the catch below clears it
        // again if setup fails.
        setPlayMsgId(message.getMsgId());
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare blocks until the file is ready. start runs only after the completion
            // listener and the shared state are set, so a clip that finishes always resets through
            // stopPlayVoice.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            // The status view is hidden once playback has started.
            if (stat != null) {
                stat.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            isPlaying = false;
            setPlayMsgId(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // Computed before stopping, because stopPlayVoice clears playMsgId. Checked afterwards
            // it would always be false, and a second tap on the playing message would replay it
            // instead of stopping it.
            boolean same = activity instanceof ChatActivity
                    && message.getMsgId().equals(((ChatActivity) activity).playMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        playVoice(((VoiceMessageBody) message.getBody()).getLocalUrl());
    }
}
