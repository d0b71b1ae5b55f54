package melnerix.ios11.inotify.iphone.notification.layouts;

import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;

/**
 * Shows the current player's track on the music page and follows its playback state.
 */
class RemoteClientUpdateListener implements RemoteController.OnClientUpdateListener {
    final Yuth_MusicNotyLayout layout;

    RemoteClientUpdateListener(Yuth_MusicNotyLayout layout) {
        this.layout = layout;
    }

    public void onClientChange(boolean clearing) {
    }

    public void onClientPlaybackStateUpdate(int state) {
        // Any state but none means there is a player to control; all but playing count as paused.
        layout.playing = state != RemoteControlClient.PLAYSTATE_NONE;
        layout.paused = state != RemoteControlClient.PLAYSTATE_PLAYING;
        // One progress chain at a time.
        layout.handler.removeCallbacks(layout.progressTask);
        layout.handler.post(layout.progressTask);
    }

    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        onClientPlaybackStateUpdate(state);
    }

    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        layout.titleText.setText(metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, ""));
        layout.artistText.setText(metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, ""));
        layout.albumText.setText(metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, ""));
        layout.albumArt.setImageBitmap(metadataEditor.getBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK, null));
        // 0 when the player gives no duration; the progress task then stops.
        layout.duration = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
    }
}
