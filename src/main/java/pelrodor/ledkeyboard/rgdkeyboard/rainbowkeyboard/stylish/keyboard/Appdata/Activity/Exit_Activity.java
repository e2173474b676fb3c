/*
 * Exit screen that shows a grid of app entries (name, link, icon) and, on Back, a dialog to quit
 * the app or return to MainActivity. onCreate finds the grid and calls refreshAppList. If the
 * timestamp stored under "time_of_get_app_EXIT" is under 12 hours old, or the device is offline,
 * loadCachedApps uses the JSON cached under "exit_json". Otherwise an ExitFetchTask runs on a
 * background thread. loadCachedApps fills three parallel lists, builds the adapter, sets it on the
 * UI thread and makes each tapped cell open its link.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppGridAdapter;
import unnamed.ExitFetchTask;
import unnamed.PrefsHelper;

public class Exit_Activity extends AppCompatActivity {

    public GridView gridView;

    /**
     * Whole hours from the stored fetch time to now, truncated toward zero. It is forced to 0 when
     * either date fails to parse, and the freshness check treats 0 as fresh.
     */
    public int hoursSinceFetch;

    /**
     * Parallel lists in the order of the JSON "data" array, so index i in each list describes one
     * entry; the click handler relies on this to map a grid position to its link.
     */
    public ArrayList<String> iconUrls = new ArrayList<>();
    public ArrayList<String> appNames = new ArrayList<>();
    public ArrayList<String> appLinks = new ArrayList<>();
    public PrefsHelper prefs;


    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(Exit_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View btn_exit = dialog.findViewById(R.id.btn_exit);
        View btn_home = dialog.findViewById(R.id.btn_home);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so the app closes rather than falling back to an earlier
                // screen.
                Exit_Activity.this.finish();
                Exit_Activity.this.finishAffinity();

                dialog.dismiss();
            }
        });
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(Exit_Activity.this, MainActivity.class));
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = PrefsHelper.getInstance(this);

        iconUrls.clear();
        appNames.clear();
        appLinks.clear();



        gridView = (GridView) findViewById(R.id.gvAppList);


        refreshAppList();

    }

    /**
     * Both times go through the same "dd-MM-yyyy HH:mm:ss" format, so the current time is cut to
     * whole seconds. Example: stored 08:00:00 and now 19:59:59 the same day gives 43,199,000 ms,
     * which is 11 hours, so the cache is used; at 20:00:00 it is 12 and a fetch runs if a network
     * is up.
     */
    public final void refreshAppList() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String prevFetch = prefs.getString("time_of_get_app_EXIT");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = df.parse(formattedDate);
            // If the stored value is absent or does not parse, the catch sets 0 hours and the
            // cache branch is taken. loadCachedApps then starts a fetch itself if no JSON is
            // cached.
            d2 = df.parse(prevFetch);

            long diff = d1.getTime() - d2.getTime();
            // Integer division truncates, so 11 h 59 min counts as 11. A stored time more than an
            // hour in the future gives a negative count, which fails the >= 0 test and leads to a
            // refetch attempt.
            hoursSinceFetch = (int) (diff / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceFetch = 0;
        }

        // Use the cached list while it is less than 12 hours old.
        if (hoursSinceFetch >= 0 && hoursSinceFetch < 12 ) {

            loadCachedApps();

        } else {
            // The cache is stale here: fetch only when a network is connected or connecting;
            // offline, fall back to whatever JSON is cached, however old.
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (isConnected) {

                ExitFetchTask fetchTask = new ExitFetchTask(this);
                new Thread(fetchTask).start();

            } else {

                loadCachedApps();

            }
        }
    }

    /**
     * Expects an object whose "data" array holds objects with string "name", "link" and "icon"; an
     * empty cache starts an ExitFetchTask instead. The lists are cleared only after "data" is
     * found, so a JSONException on a later entry is logged and leaves them partly filled, with the
     * adapter unchanged.
     */
    public final void loadCachedApps() {
        String jsonString = prefs.getString("exit_json");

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

                final AppGridAdapter grid = new AppGridAdapter(Exit_Activity.this,appLinks,iconUrls,appNames);
                Exit_Activity.this.runOnUiThread(new Runnable() {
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

            ExitFetchTask fetchTask = new ExitFetchTask(this);
            new Thread(fetchTask).start();

        }
        // Set on every call, even when a fetch was started instead. A tap reads appLinks at click
        // time, using the grid position as the list index.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(Exit_Activity.this.appLinks.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no installed app can handle the link, ActivityNotFoundException is caught
                    // and a toast is shown instead of crashing.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Exit_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
