package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.ThemeRepository;

/**
 * The keyboard part's first screen, opened by Home's start button. It opens the theme store, so
 * ThemeRepository.instance exists for the screens behind it, and leads to Menu_Activity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called only for its effect: it opens the store so ThemeRepository.instance exists; the
        // returned value is not kept.
        ThemeRepository.get(this);
        findViewById(R.id.btn_menu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_menu has this listener, so any click that reaches here opens the menu.
        startActivity(new Intent(MainActivity.this, Menu_Activity.class));
    }
}
