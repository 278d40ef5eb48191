/*
 * Connects a VLC player view to two models. The constructor installs a listener on the view, and
 * each player callback goes either to PlayRecordModel, which collects timed action entries, or to
 * SubtitleModel, which loads subtitle text and looks it up. Start, pause, resume and seek
 * callbacks add one to three entries in a fixed order. Start-before, end and end-reached pass the
 * current time so that a "finish" entry is recorded.
 */
package org.videolan.vlc.ViewModel;

import android.content.Context;

import org.videolan.vlc.VlcPlayerView;
import org.videolan.vlc.model.PlayRecordModel;
import org.videolan.vlc.model.SubtitleModel;

public class VlcViewModel {
    SubtitleModel subtitleModel = new SubtitleModel();
    PlayRecordModel playRecordModel = new PlayRecordModel();
    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is registered with the view.
     */
    VlcPlayerView.PlayerListener listener = new VlcPlayerView.PlayerListener() {
        @Override
        public void startBefore(int vtime, int lms_courseId, int lastVideoId, int totalLength, Context mContext) {
            playRecordModel.upLoadVideoPlayHistory(vtime, lms_courseId, lastVideoId, totalLength, mContext);
        }

        @Override
        public void startAfter(String action, int time) {
            playRecordModel.addPlayTrack(START, time);
            playRecordModel.addPlayTrack(VIEW, time);
        }

        @Override
        public void pause(String action, int time) {
            playRecordModel.addPlayTrack(action, time);
        }

        @Override
        public void resume(String action, int time) {
            playRecordModel.addPlayTrack(action, time);
            playRecordModel.addPlayTrack(VIEW, time);
        }

        @Override
        public void end(int vtime, int lms_courseId, int lastVideoId, int totalLength, Context mContext) {
            playRecordModel.upLoadVideoPlayHistory(vtime, lms_courseId, lastVideoId, totalLength, mContext);
        }

        @Override
        public void endReached(int vtime, int lms_courseId, int lastVideoId, int totalLength, Context mContext) {
            playRecordModel.upLoadVideoPlayHistory(vtime, lms_courseId, lastVideoId, totalLength, mContext);
        }

        @Override
        public void seekBarChangeStart(String actionFrom, int seekFrom) {
            playRecordModel.addPlayTrack(actionFrom, seekFrom);
        }

        @Override
        public void seekBarChangestop(String actionTo, int seekTo) {
            playRecordModel.addPlayTrack(actionTo, seekTo);
            playRecordModel.addPlayTrack(VIEW, seekTo);
        }

        @Override
        public void doSeekTouch(String actionFrom, int seekFrom, String actionTo, int seekTo) {
            playRecordModel.addPlayTrack(actionFrom, seekFrom);
            playRecordModel.addPlayTrack(actionTo, seekTo);
            playRecordModel.addPlayTrack(VIEW, seekTo);
        }

        @Override
        public void loadSubtitle(int lms_courseId, int currentVideoId) {
            subtitleModel.loadSubTitle(lms_courseId, currentVideoId);
        }

        @Override
        public void loadSubtitle(String url) {
            subtitleModel.loadSubTitle(url);
        }

        @Override
        public String getSubtitle(long currentTime) {
            return subtitleModel.getSubtitle(currentTime);
        }
    };

    /**
     * The listener is registered on the given view at once, so the view must be non-null when this
     * object is built.
     */
    public VlcViewModel(VlcPlayerView vlcPlayerView) {
        vlcPlayerView.setPlayerListener(listener);
    }

    public PlayRecordModel getPlayRecordModel() {
        return playRecordModel;
    }

    private static final String START = "start";
    private static final String VIEW = "view";

}
