/*
 * On preparation, starts playback and sets the shared MusicPlayer's state to 1, marking a player
 * that must be stopped and released.
 */
package unnamed;

import android.media.MediaPlayer;

/** Starts a prepared preview on its MusicPlayer. */
public class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayer musicPlayer;

    public MusicPreparedListener(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        musicPlayer.state = 1;
    }
}
