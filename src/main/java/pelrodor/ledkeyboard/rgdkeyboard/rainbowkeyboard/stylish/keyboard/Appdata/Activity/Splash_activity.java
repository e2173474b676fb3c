/*
 * Splash screen that requests a full-screen ad and checks it once after 6 seconds. If the ad has
 * loaded, it is shown and this class does not navigate; SplashAdListener, which holds this
 * activity, receives the ad's events. If it has not loaded, the screen opens MainActivity and
 * finishes.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.AdRequest;
import unnamed.FullScreenAd;
import unnamed.SplashAdListener;

public class Splash_activity extends AppCompatActivity {


    public FullScreenAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // Registers the test device id from resources with the audience network ad settings before
        // any ad is requested.
        AdSettings.addTestDevice(getResources().getString(R.string.test_device));

        interstitialAd = new FullScreenAd(this);
        interstitialAd.impl.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new SplashAdListener(this));
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        interstitialAd.impl.zza(adRequest.requestData);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Handler handler = new Handler();
        // The check runs once at 6000 ms; an ad that finishes loading after that is not shown by
        // this handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (interstitialAd.isLoaded()) {

                    if (interstitialAd != null && interstitialAd.isLoaded()){
                        interstitialAd.impl.show();
                    }

                } else {

                    startActivity(new Intent(Splash_activity.this, MainActivity.class));
                    finish();
                }
            }
        }, 6000L);
    }

}
