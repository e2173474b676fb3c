/*
 * Theme picker. It loads the theme results from ThemeRepository.instance, shows them in a
 * two-column grid through ThemeHostHolder, and passes in the saved "current_theme" index. A change
 * listener hands the adapter each new result set and keeps the adapter's selected index, so
 * changes to stored themes appear without reopening the screen. Before the listener is registered,
 * the thread must have a looper and must not be an IntentService thread, or an
 * IllegalStateException is thrown. showMessageDialog shows a dialog with one close button.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.AppPreferences;
import unnamed.KeyboardTheme;
import unnamed.RealmChangeListener;
import unnamed.RealmResultsBase;
import unnamed.StringUtils;
import unnamed.ThemeHostHolder;
import unnamed.ThemeRepository;
import unnamed.LooperInfo;

public class Theme_Activity extends AppCompatActivity implements ThemeHostHolder.HostActivityRef {

    /**
     * Index of the selected theme; it stays 0 when none has been saved.
     */
    public int currentTheme = 0;
    public RealmResultsBase<KeyboardTheme> themes;
    public AppPreferences preferences;
    public ThemeHostHolder themeAdapter;

    public RecyclerView themeRecyclerView;

    @Override
    public void onBackPressed() {
        BackPressHandler.onBackPressed();
        Second_Main_Activity.startPressed = true;
        startActivity(new Intent(this, Menu_Activity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme_);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        themes = ThemeRepository.instance.getThemes();
        preferences = new AppPreferences(this);
        currentTheme = preferences.preferences.getInt("current_theme", 0);
        themeRecyclerView = (RecyclerView) findViewById(R.id.rcvTheme);

        themeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        themeAdapter = new ThemeHostHolder(this ,this);
        themeRecyclerView.setAdapter(themeAdapter);
        // Results and selection are given to the adapter after setAdapter, and
        // notifyDataSetChanged makes it rebind with them.
        themeAdapter.themes = themes;
        themeAdapter.currentTheme = currentTheme;
        themeAdapter.notifyDataSetChanged();
        RealmChangeListener<RealmResultsBase<KeyboardTheme>> listener = new RealmChangeListener<RealmResultsBase<KeyboardTheme>>() {
            @Override
            public void onChange(RealmResultsBase<KeyboardTheme> results) {
                // The selection is read from the adapter, not from currentTheme, so a choice made
                // in the grid after startup survives the refresh.
                int selected = themeAdapter.currentTheme;
                themeAdapter.themes = results;
                themeAdapter.currentTheme = selected;
                themeAdapter.notifyDataSetChanged();
            }
        };
        // the listener can only be registered on a thread that is able to deliver notifications
        themes.realm.ensureValid();
        LooperInfo capabilities = themes.realm.sharedRealm.capabilities;
        if (capabilities.looper == null) {
            throw new IllegalStateException(StringUtils.concat("Listeners cannot be used on current thread.", " ",
                    "Realm cannot be automatically updated on a thread without a looper."));
        }
        if (capabilities.isIntentServiceThread) {
            throw new IllegalStateException(StringUtils.concat("Listeners cannot be used on current thread.", " ",
                    "Realm cannot be automatically updated on an IntentService thread."));
        }
        // Runs only after both thread checks pass; from then on each change to the themes calls
        // onChange above with the new results.
        themes.osResults.addListener(themes, listener);

    }

    @SuppressLint("ResourceType")
    public final void showMessageDialog(String message){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setMessage(message);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        };
        builder.setPositiveButton(R.string.close, listener);
        builder.create().show();
    }
}
