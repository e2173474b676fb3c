package unnamed;

import android.media.MediaPlayer;

/** The one player of the sound previews, so a new preview replaces the one still playing. */
public class MusicPlayer {
    /**
     * Shared by every preview; nothing here sets it.
     */
    public static MusicPlayer instance;

    public MediaPlayer player;
    /** -1 while no player is in use, 1 once its preview plays (0 or 1: a player to stop and release). */
    public int state = -1;
}
