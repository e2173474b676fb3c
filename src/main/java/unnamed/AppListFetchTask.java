package unnamed;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/**
 * Gets the list of apps ({"data":[{"name","link","icon"}...]}) from the app-list server, whose
 * address is the app_list_url setting, stores it and the fetch time under the screen's keys and
 * has the screen show it. When the fetch fails the cache stays as it was.
 */
public abstract class AppListFetchTask implements Runnable {

    public final Activity activity;
    public final String jsonKey;
    public final String timeKey;

    AppListFetchTask(Activity activity, String jsonKey, String timeKey) {
        this.activity = activity;
        this.jsonKey = jsonKey;
        this.timeKey = timeKey;
    }

    @Override
    public void run() {
        String json;
        try {
            json = download(activity.getString(R.string.app_list_url));
            // Parsed only to check that a "data" array is there; the result is dropped and the raw
            // text is what gets stored.
            new JSONObject(json).getJSONArray("data");
        } catch (IOException | JSONException e) {
            Log.w("AppListFetchTask", "App list not fetched", e);
            return;
        }
        // Reached only with a body that holds "data", so a broken answer never replaces a good
        // cache.
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        prefs.putString(jsonKey, json);
        // Day-month-year and 24-hour time, in the default locale and time zone.
        prefs.putString(timeKey, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
        // run() does network work and so runs off the main thread; show() touches views and must
        // run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    /** Shows the stored list on the screen that started the fetch. */
    abstract void show();

    static String download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Ten seconds each for connecting and reading, so a silent server ends in an IOException
        // instead of a wait with no end.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status but 200 is an IOException, which run() treats like a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // The whole body is read into memory and decoded as UTF-8.
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every throw, so the connection is always let go.
            connection.disconnect();
        }
    }
}
