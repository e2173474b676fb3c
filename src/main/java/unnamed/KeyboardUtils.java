package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Helpers of the keyboard and its screens. */
public final class KeyboardUtils {

    /** Sets the music stream, the one the sound previews play on, to a fraction (0 to 1) of its maximum. */
    public static void setVolume(Context context, float volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max), 0);
    }
}
