/*
 * Checks the sound screen: previewing a sound from a row's play button, installing a row's sound
 * as the keyboard sound, and the switch and volume bar that are written to preferences and read
 * back by a newly built screen. Rows are reached through row, which runs pending main-looper work
 * and lays the list out in a tall fixed frame so each asserted position has a bound holder.
 * MusicPlayer.instance holds the preview player the tests inspect, and tearDown clears it after
 * each test.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.audioadapter.AudioAdapter;

import unnamed.MusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class Song_ActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every raw sound is a short clip that plays for 100 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        // The player is held in a static field, so it is cleared to keep one test's player out of
        // the next.
        MusicPlayer.instance = null;
    }

    private static AudioAdapter.MusicFunnyHolder row(Song_Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.itemRecyclerView;
        // measure(0, 0) measures with no size limit, and the 480 by 4000 pixel layout leaves room
        // for every row the tests ask for, so the holder lookup does not come back null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return (AudioAdapter.MusicFunnyHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static int drawableOf(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which lets icons
        // be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playButtonPreviewsTheSoundAndANewPreviewReplacesTheOldOne() {
        Song_Activity activity = Robolectric.buildActivity(Song_Activity.class).setup().get();

        row(activity, 2).startButton.performClick();
        // Idling runs the work the click posted to the main looper before the player is read.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer first = MusicPlayer.instance.player;
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.pause, drawableOf(row(activity, 2).startButton));
        // Only the tapped row switches to the pause icon; row 1 keeps the play icon.
        assertEquals(R.drawable.playbutton, drawableOf(row(activity, 1).startButton));

        row(activity, 4).startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first player reaching END shows it was released when the second preview began, not
        // merely paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(MusicPlayer.instance.player.isPlaying());
        assertEquals(R.drawable.playbutton, drawableOf(row(activity, 2).startButton));
        assertEquals(R.drawable.pause, drawableOf(row(activity, 4).startButton));
    }

    @Test
    public void tappingARowInstallsItsSoundAndChecksIt() {
        Song_Activity activity = Robolectric.buildActivity(Song_Activity.class).setup().get();
        // Row 0 is checked before anything is installed, so it is the default sound.
        assertEquals(R.drawable.ic_check_circle_black_24dp, drawableOf(row(activity, 0).check));

        row(activity, 3).itemLayout.performClick();

        assertEquals("Installed as a keyboard music", ShadowToast.getTextOfLatestToast());
        // Installing writes two preference files: the raw resource id under nammusic and the row
        // index under mymusic; row 3 maps to R.raw.bom.
        assertEquals(R.raw.bom, context.getSharedPreferences("nammusic", 0).getInt("name", 0));
        assertEquals(3, context.getSharedPreferences("mymusic", 0).getInt("musicno", 0));
        assertEquals(R.drawable.ic_check_circle_black_24dp, drawableOf(row(activity, 3).check));
        // The old choice, row 0, swaps to the other icon once row 3 is checked.
        assertEquals(R.drawable.ic_check_circle_black, drawableOf(row(activity, 0).check));
        // A new screen shows the installed sound checked.
        Song_Activity again = Robolectric.buildActivity(Song_Activity.class).setup().get();
        assertEquals(R.drawable.ic_check_circle_black_24dp, drawableOf(row(again, 3).check));
    }

    @Test
    public void soundSwitchAndVolumeAreSavedAndReadBack() {
        Song_Activity activity = Robolectric.buildActivity(Song_Activity.class).setup().get();
        // A fresh install starts with sound off and the volume bar disabled until the switch is
        // turned on.
        assertFalse(activity.soundSwitch.isChecked());
        assertFalse(activity.volumeSeekBar.isEnabled());

        activity.soundSwitch.performClick();
        assertTrue(activity.volumeSeekBar.isEnabled());

        // A change the user did not make is not saved when tracking stops.
        SeekBar bar = activity.volumeSeekBar;
        // The shadow hands out the listener so its callbacks can be called in the order a real
        // drag makes them.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(10);
        // A setProgress from code followed by a stop, with no start and no user change, must leave
        // the volume key unwritten.
        listener.onStopTrackingTouch(bar);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        assertFalse(settings.contains("volume_sound_music"));
        // The user's drag is saved once the finger lifts, and applied to the music stream.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(40);
        listener.onProgressChanged(bar, 40, true);
        listener.onStopTrackingTouch(bar);
        // Progress 40 is stored as 0.4, one hundredth of the bar value, and the switch is saved as
        // on alongside it.
        assertEquals(0.4f, settings.getFloat("volume_sound_music", 0), 0.0001f);
        assertTrue(settings.getBoolean("is_press_sound_music", false));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to that fraction of its maximum, rounded: were the maximum 15,
        // 0.4 times 15 gives 6.
        assertEquals(Math.round(0.4f * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Song_Activity again = Robolectric.buildActivity(Song_Activity.class).setup().get();
        assertTrue(again.soundSwitch.isChecked());
        assertTrue(again.volumeSeekBar.isEnabled());
        // The new screen turns the stored 0.4 back into progress 40 and enables the bar because
        // the switch was saved on.
        assertEquals(40, again.volumeSeekBar.getProgress());

        again.soundSwitch.performClick();
        assertFalse(again.volumeSeekBar.isEnabled());
        // Turning the switch off disables the bar and writes false straight away, with no drag
        // needed.
        assertFalse(settings.getBoolean("is_press_sound_music", true));
    }
}
