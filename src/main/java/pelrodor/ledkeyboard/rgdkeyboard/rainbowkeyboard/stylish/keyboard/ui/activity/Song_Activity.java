/*
 * Settings screen for keyboard music. It reads the saved volume and on/off flag from
 * AppPreferences, binds them to a SeekBar and a Switch that write changes back, and lists audio
 * items in a vertical RecyclerView through AudioAdapter. Tapping an item previews it through the
 * shared MusicPlayer.instance singleton, stopping and releasing any player in state 0 or 1 first.
 * Tapping an item's layout saves its resource id in "nammusic" and its list position in "mymusic",
 * then refreshes the list. Back navigation always goes to Menu_Activity and finishes this screen.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.App;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.audioadapter.AudioAdapter;

import unnamed.AppPreferences;
import unnamed.KeyboardUtils;
import unnamed.AudioItem;
import unnamed.MusicPlayer;
import unnamed.MusicPreparedListener;

public class Song_Activity extends AppCompatActivity {

    
    /**
     * Editor on the "mymusic" preferences, created once in onCreate and reused by every layout
     * click, so it is only valid after onCreate has run.
     */
    public SharedPreferences.Editor musicPrefsEditor;
    
    @Override
    public void onBackPressed() {
        // Sets the shared startPressed flag before Menu_Activity starts; finish() then drops this
        // screen so it is not left under the menu.
        BackPressHandler.onBackPressed();
        Second_Main_Activity.startPressed = true;
        startActivity(new Intent(this, Menu_Activity.class));
        finish();
    }
    
    public AudioAdapter audioAdapter;
    
    /**
     * Holds whether the latest progress change came from a touch; the setProgress call in onCreate
     * reports false here, so restoring the saved value is never written back.
     */
    public boolean seekByUser = false;
    
    
    public SeekBar volumeSeekBar;
    public Switch soundSwitch;
    public RecyclerView itemRecyclerView;
    public AppPreferences settings;
    public SharedPreferences musicPrefs;
    /**
     * Volume kept as a fraction; the default is 0.0 when nothing has been saved yet.
     */
    public float volume;
    public boolean soundEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        musicPrefs = getSharedPreferences("mymusic", MODE_PRIVATE);
        musicPrefsEditor = musicPrefs.edit();
        settings = new AppPreferences(this);
        volume = settings.preferences.getFloat("volume_sound_music", 0.0F);
        // The fraction is scaled to the SeekBar's 0–100 scale and the cast truncates, e.g. 0.357
        // becomes 35.7 and then 35.
        int progress = (int) (volume * 100);
        soundSwitch = (Switch) this.findViewById(R.id.swtichSound_music);
        volumeSeekBar = (SeekBar) this.findViewById(R.id.seekBarSound_music);

        // Defaults to false, so on a first run the switch is off and the SeekBar starts disabled.
        soundEnabled = settings.preferences.getBoolean("is_press_sound_music", false);
        soundSwitch.setChecked(soundEnabled);
        volumeSeekBar.setProgress(progress);
        volumeSeekBar.setEnabled(soundEnabled);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekByUser = fromUser;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is applied and saved only when the finger lifts, not on every move;
                // progress 60 becomes 0.6 and goes under the same key onCreate reads.
                if (seekByUser) {
                    KeyboardUtils.setVolume(Song_Activity.this, (float) seekBar.getProgress() / 100);
                    settings.setVolume("volume_sound_music", (float) seekBar.getProgress() / 100);
                }
            }
        });
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The SeekBar is enabled exactly when the switch is on, and the flag is saved
                // under the key read in onCreate.
                if (isChecked) {
                    volumeSeekBar.setEnabled(true);
                } else {
                    volumeSeekBar.setEnabled(false);
                }
                settings.setPressSoundEnabled("is_press_sound_music", isChecked);
            }
        });
        itemRecyclerView = (RecyclerView) findViewById(R.id.rl_item_show);
        audioAdapter = new AudioAdapter(this);
        itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        itemRecyclerView.setAdapter(audioAdapter);

        // Item taps only preview a sound; they do not change the saved keyboard music.
        audioAdapter.itemClickListener = new AudioAdapter.OnClickItemMusicFunnyListner() {
            @Override
            public void onClickItem(AudioItem musicItem, int position) {
                MusicPlayer musicPlayer = MusicPlayer.instance;
                if (musicPlayer == null) {
                    musicPlayer = MusicPlayer.instance = new MusicPlayer();
                }
                int state = musicPlayer.state;
                // release the previous player while it is still in use
                if (state == 0 || state == 1) {
                    musicPlayer.player.stop();
                    musicPlayer.player.release();
                    musicPlayer.player = null;
                    musicPlayer.state = -1;
                }
                if (MusicPlayer.instance == null) {
                    MusicPlayer.instance = new MusicPlayer();
                }
                MusicPlayer playerInstance = MusicPlayer.instance;
                int resourceId = musicItem.resourceId;
                try {
                    playerInstance.player = new MediaPlayer();
                    // A raw resource sits inside the APK, so the player needs the descriptor's
                    // file, start offset and length rather than a path; the descriptor is closed
                    // once setDataSource has them.
                    AssetFileDescriptor descriptor = App.appContext.getResources().openRawResourceFd(resourceId);
                    playerInstance.player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    playerInstance.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepare() blocks until the player is ready and throws IOException on
                    // unreadable data.
                    playerInstance.player.prepare();
                    playerInstance.player.setOnPreparedListener(new MusicPreparedListener(playerInstance));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        // Layout taps select the sound as the keyboard music and confirm with a toast.
        audioAdapter.layoutClickListener = new AudioAdapter.OnClickLayoutMusicFunnyListner() {
            @Override
            public void onClickItem(AudioItem musicItem, int position) {
                Toast.makeText(Song_Activity.this, "Installed as a keyboard music", Toast.LENGTH_SHORT).show();
    
                // Two stores are written: "nammusic" gets the raw resource id under "name", and
                // "mymusic" gets the list position under "musicno".
                SharedPreferences.Editor preferencesEditor = getSharedPreferences("nammusic", MODE_PRIVATE).edit();
                preferencesEditor.putInt("name", musicItem.resourceId);
                
                musicPrefsEditor.putInt("musicno", position);
                musicPrefsEditor.apply();
                musicPrefsEditor.commit();

                preferencesEditor.apply();
                // Rebinds every row after the selection has been saved.
                audioAdapter.notifyDataSetChanged();
                
            }
        };
        

    }

}
