/*
 * Landing screen. On creation it sends a screen view through the shared tracker, requests a
 * full-screen ad, asks for storage permissions on API 23 and up, and fills a grid of app entries.
 * The list logic matches the exit screen, but it uses the "time_of_get_app_splash" timestamp and
 * the "splash1_json" cache, which Second_Main_Activity reads too, and it refetches with
 * MainFetchTask. The start button opens Second_Main_Activity; Back opens Exit_Activity.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.App;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRequest;
import unnamed.AppGridAdapter;
import unnamed.FullScreenAd;
import unnamed.MainAdListener;
import unnamed.MainFetchTask;
import unnamed.PrefsHelper;
import unnamed.ScreenViewBuilder;
import unnamed.Tracker;

public class MainActivity extends AppCompatActivity {

    /**
     * Static parallel lists, with index i of each describing one entry. Being static, they outlive
     * any single instance and are reachable from other classes; loadCachedApps clears them before
     * refilling.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();

    public GridView gridView;
    public int hoursSinceFetch = 0;
    /**
     * Raw milliseconds since the stored fetch. It is only assigned when both dates parse, so after
     * a parse failure it keeps its previous value.
     */
    public long millisSinceFetch = 0L;
    public ImageView go_Button;
    public PrefsHelper prefs;
    public FullScreenAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        AdHelper.showAd();
        startActivity(new Intent(MainActivity.this, Exit_Activity.class));
        // Finishing here means the exit screen's Home button creates a fresh MainActivity instead
        // of returning to this one.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = PrefsHelper.getInstance(this);

        // The cast requires App to be the running Application class. The application object is the
        // lock, so concurrent first calls still create only one tracker.
        App application = (App) getApplication();
        Tracker tracker;
        // Create the shared tracker on first use.
        synchronized (application) {
            if (App.tracker == null) {
                // App.analytics is assigned in App.onCreate, and the Application's onCreate runs
                // before any activity is created.
                App.tracker = App.analytics.newTracker(R.xml.global_tracker);
            }
            tracker = App.tracker;
        }

        // Set before send, so the screen-view hit built next carries this value.
        tracker.set("&cd", "MainActivity");

        tracker.send(new ScreenViewBuilder().build());

        // The ad is only requested here; the start button shows it later if it has finished
        // loading. MainAdListener receives its events.
        mInterstitialAd = new FullScreenAd(this);
        mInterstitialAd.impl.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new MainAdListener(this));
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        mInterstitialAd.impl.zza(adRequest.requestData);

        // Runtime permission checks exist only from API 23. The request is made if either storage
        // permission is missing, with 10 as the request code that identifies its result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request the storage permissions

                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        10);
            }

        }


        go_Button = (ImageView) findViewById(R.id.splash_main_start_btn);

        go_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation always happens; the ad is shown only if it is already loaded, so a
                // slow ad never blocks the tap.
                startActivity(new Intent(MainActivity.this, Second_Main_Activity.class));

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.impl.show();
                }
            }
        });

        gridView = (GridView) findViewById(R.id.gvAppList);

        refreshAppList();

    }

    /**
     * Same rule as the exit screen: the cache is reused while 0 to 11 whole hours old. Example:
     * stored 06:30:00 and now 18:45:00 the same day gives 44,100,000 ms, which is 12 hours, so
     * MainFetchTask runs if online, and the old cache is used if offline.
     */
    public final void refreshAppList() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String prevFetch = prefs.getString("time_of_get_app_splash");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = df.parse(formattedDate);
            d2 = df.parse(prevFetch);

            millisSinceFetch = d1.getTime() - d2.getTime();
            // The divisor is the int 3,600,000, but millisSinceFetch is a long, so the division is
            // done in long and the cast to int applies only to the hour count.
            hoursSinceFetch = (int) (millisSinceFetch / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceFetch = 0;
        }


        if (hoursSinceFetch >= 0 && hoursSinceFetch < 12) {

            loadCachedApps();

        } else {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (isConnected) {

                MainFetchTask fetchTask = new MainFetchTask(this);
                new Thread(fetchTask).start();

            } else {

                loadCachedApps();
            }
        }
    }

    /**
     * Rebuilds the static lists from "splash1_json" and binds a grid adapter; with no cached JSON
     * it starts MainFetchTask. If "data" is missing, the exception comes before the clear and the
     * previous lists stay intact. If a later entry is bad, the lists are left partly filled.
     */
    public final void loadCachedApps() {
        String jsonString = prefs.getString("splash1_json");

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject mainObj = new JSONObject(jsonString);
                JSONArray jsonArray = mainObj.getJSONArray("data");
                iconUrls.clear();
                appNames.clear();
                appLinks.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String name = jsonObject.getString("name");
                    String link = jsonObject.getString("link");
                    String iconurl = jsonObject.getString("icon");

                    System.out.println("photo_url -" + name);
                    System.out.println("photo_url -" + link);
                    System.out.println("photo_url -" + iconurl);

                    iconUrls.add(iconurl);
                    appNames.add(name);
                    appLinks.add(link);
                }

                final AppGridAdapter grid = new AppGridAdapter(MainActivity.this, appLinks, iconUrls, appNames);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridView.setAdapter(grid);
                    }
                });
                final Runnable r = new Runnable() {
                    int delayMillis = 4000;

                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void run() {
                        gridView.postDelayed(this, delayMillis);
                    }
                };
                r.run();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            MainFetchTask fetchTask = new MainFetchTask(this);
            new Thread(fetchTask).start();

        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses MainActivity's own static list, which is separate from
                // Second_Main_Activity's lists even though both are filled from the same cache.
                Uri uri = Uri.parse(MainActivity.appLinks.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
