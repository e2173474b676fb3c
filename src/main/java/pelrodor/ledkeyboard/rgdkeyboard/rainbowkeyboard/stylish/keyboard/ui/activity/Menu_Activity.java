/*
 * Menu screen with two buttons, each starting one of the keyboard's settings screens; the activity
 * is the click listener for both, and onClick tells them apart by view id.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/** The keyboard's menu: leads to Themes and Sounds, which come back here on back. */
public class Menu_Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only these two views get this listener, so onClick sees no other id; a new button needs
        // a registration here and its own case below, or its taps do nothing.
        findViewById(R.id.btn_theme).setOnClickListener(this);
        findViewById(R.id.btn_sound).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_theme:
                startActivity(new Intent(Menu_Activity.this, Theme_Activity.class));
                break;
            case R.id.btn_sound:
                startActivity(new Intent(Menu_Activity.this, Song_Activity.class));
                break;
        }
    }
}
