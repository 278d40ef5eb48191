/*
 * Stand-in for libVLC's native player: no decoding, no network. The stand-in's rule: every media is a
 * 1280x720 (16:9) picture lasting LENGTH ms. playMRL opens it at rate 1 and starts it one TICK later;
 * while playing, the time moves on by TICK x rate every TICK ms on the main looper, with TimeChanged
 * and PositionChanged, until EndReached at LENGTH. A file:// media that does not exist gives
 * EncounteredError. stop() keeps the last time and length until the next playMRL.
 */
package org.videolan.libvlc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;

public class LibVLC {
    public static final long LENGTH = 60000;
    private static final int TICK = 250, WIDTH = 1280, HEIGHT = 720;
    private static final int OPENING = 1, PLAYING = 3, PAUSED = 4, STOPPED = 5, ENDED = 6, ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IVideoPlayer player;
    private String mrl;
    private int state;
    private long time = -1, length = -1;
    private float rate = 1;
    private boolean voutSent;

    private final Runnable start = new Runnable() {
        @Override
        public void run() {
            state = PLAYING;
            event(EventHandler.MediaPlayerPlaying);
            if (!voutSent) {
                voutSent = true;
                if (player != null)
                    player.setSurfaceSize(WIDTH, HEIGHT, WIDTH, HEIGHT, 1, 1);
                event(EventHandler.MediaPlayerVout);
            }
            handler.postDelayed(tick, TICK);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time = Math.min(time + (long) (TICK * rate), length);
            event(EventHandler.MediaPlayerTimeChanged);
            event(EventHandler.MediaPlayerPositionChanged);
            if (time < length) {
                handler.postDelayed(this, TICK);
            } else {
                state = ENDED;
                event(EventHandler.MediaPlayerEndReached);
            }
        }
    };

    private void event(int event) {
        EventHandler.getInstance().callback(event, new Bundle());
    }

    private void cancel() {
        handler.removeCallbacks(start);
        handler.removeCallbacks(tick);
    }

    public void init(Context context) throws LibVlcException {
        // Nothing native to load; a second call changes nothing.
        if (context == null)
            throw new LibVlcException("LibVLC needs a context");
    }

    public static String PathToURI(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    public static void sendMouseEvent(int action, int button, int x, int y) {
        // The stand-in shows no interactive menus, so pointer events have no target.
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
        this.player = player;
    }

    public void detachSurface() {
        player = null;
    }

    public void attachSubtitlesSurface(Surface surface) {
        // Subtitles are not rendered by the stand-in.
    }

    public void detachSubtitlesSurface() {
    }

    public void eventVideoPlayerActivityCreated(boolean created) {
        // The stand-in never starts a player activity of its own.
    }

    public boolean isDirectRendering() {
        // Pictures go straight to the attached surface, so subtitles are the view's own text.
        return true;
    }

    public void playMRL(String mrl) {
        cancel();
        if (mrl.startsWith("file://") && !new File(Uri.parse(mrl).getPath()).exists()) {
            this.mrl = null;
            state = ERROR;
            time = length = -1;
            event(EventHandler.MediaPlayerEncounteredError);
            return;
        }
        this.mrl = mrl;
        state = OPENING;
        time = 0;
        length = LENGTH;
        rate = 1;
        voutSent = false;
        handler.postDelayed(start, TICK);
    }

    public void play() {
        if (mrl == null || state == PLAYING)
            return;
        cancel();
        if (state == STOPPED || state == ENDED)
            time = 0;
        start.run();
    }

    public void pause() {
        if (state == PLAYING || state == OPENING) {
            cancel();
            state = PAUSED;
            event(EventHandler.MediaPlayerPaused);
        }
    }

    public void stop() {
        cancel();
        if (mrl != null) {
            state = STOPPED;
            event(EventHandler.MediaPlayerStopped);
        }
    }

    public long setTime(long ms) {
        if (mrl != null)
            time = Math.max(0, Math.min(ms, length));
        return time;
    }

    public long getTime() {
        return time;
    }

    public long getLength() {
        return length;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public int getPlayerState() {
        return state;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void clearBuffer() {
        // The stand-in keeps no log buffer.
    }

    public void closeAout() {
        // The stand-in has no audio output to close.
    }
}
