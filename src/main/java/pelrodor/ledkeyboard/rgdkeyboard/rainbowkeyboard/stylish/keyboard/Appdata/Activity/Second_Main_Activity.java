/*
 * Second menu screen with start, more-apps and rate buttons, a horizontal row of app entries and,
 * when online, a native content ad. onCreate requests a full-screen ad, builds a native ad loader
 * through the ads SDK delegate, routes the three buttons to onClick and calls refreshAppList. The
 * row reads the same "time_of_get_app_splash" timestamp and "splash1_json" cache as MainActivity,
 * but uses a 6-hour freshness window and refetches with SecondFetchTask. populateNativeAd copies a
 * loaded content ad's assets into a NativeContentAdView; it is static and receives the activity as
 * a parameter.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.internal.ads.zzadz;
import com.google.android.gms.internal.ads.zzags;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzvg;
import com.google.android.gms.internal.ads.zzwq;
import com.google.android.gms.internal.ads.zzwz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerWrapper;
import unnamed.AdRequest;
import unnamed.AppList_Adapter_splash_hor;
import unnamed.ContentAdListener;
import unnamed.FullScreenAd;
import unnamed.NativeAdBase2;
import unnamed.NativeAdLoader;
import unnamed.NativeAdOptions;
import unnamed.NativeContentAd;
import unnamed.PrefsHelper;
import unnamed.SecondAdListener;
import unnamed.SecondFetchTask;
import unnamed.VideoOptions;

public class Second_Main_Activity extends AppCompatActivity implements View.OnClickListener {

    public ImageView startButton;
    public ImageView moreButton;
    public ImageView rateButton;
    /**
     * Static parallel lists, separate from MainActivity's, where index i of each describes one
     * entry. loadCachedApps clears and refills them from the shared cache.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    /**
     * Set to true by the start button and never reset in this class. Being static, it outlives the
     * activity and can be read from other classes.
     */
    public static boolean startPressed = false;

    public int hoursSinceFetch = 0;
    public long millisSinceFetch = 0L;
    public RecyclerView appRecycler;
    public PrefsHelper prefs;
    public FullScreenAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        AdHelper.showAd();
        startActivity(new Intent(Second_Main_Activity.this,MainActivity.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_main);

        // The interstitial is only requested here, and its events go to SecondAdListener.
        mInterstitialAd = new FullScreenAd(this);
        mInterstitialAd.impl.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new SecondAdListener(this));
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        mInterstitialAd.impl.zza(adRequest.requestData);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = PrefsHelper.getInstance(this);


        // The native ad is requested only when a network is connected or connecting; offline, the
        // screen appears without it.
        if (isOnline()){

            // Build the native content ad loader and request an ad.
            String adUnitId = getString(R.string.Ad_mob_native_advance);
            Preconditions.checkNotNull(this, "context cannot be null");
            // Gets the SDK's loader delegate for the native ad unit. The content-ad listener, the
            // native options and the general ad listener are then registered on it before it is
            // wrapped into a NativeAdLoader. Each registration catches its own RemoteException and
            // logs it, so one failed step does not skip the others.
            zzwz adLoaderDelegate = zzwq.zzqb().zzb(this, adUnitId, new zzanj());
            ContentAdListener contentAdListener = new ContentAdListener(this);
            try {
                adLoaderDelegate.zza(new zzags(contentAdListener));
            } catch (RemoteException e) {
                zzaza.zzd("Failed to add content ad listener", e);
            }
            VideoOptions.VideoOptionsBuilder videoOptionsBuilder = new VideoOptions.VideoOptionsBuilder();
            NativeAdLoader adLoader = null;
            // A fresh VideoOptions builder gives default video settings, and these are placed in
            // the NativeAdOptions passed to the delegate.
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeAdOptions = optionsBuilder.build();
            try {
                adLoaderDelegate.zza(new zzadz(nativeAdOptions));
            } catch (RemoteException e) {
                zzaza.zzd("Failed to specify native ad options", e);
            }
            // A general ad listener, separate from the content-ad listener registered above,
            // attached through zzb.
            AdListenerWrapper adListener = new AdListenerWrapper(this);
            try {
                adLoaderDelegate.zzb(new zzvg(adListener));
            } catch (RemoteException e) {
                zzaza.zzd("Failed to set AdListener.", e);
            }
            try {
                adLoader = new NativeAdLoader(this, adLoaderDelegate.zzqj());
            } catch (RemoteException e) {
                zzaza.zzc("Failed to build AdLoader.", e);
            }
            // The request starts only after all listeners and options are registered, so the
            // callbacks are in place before any result arrives.
            adLoader.loadAd(new AdRequest.AdRequestBuilder().build());

        }

        startButton = (ImageView) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);

        moreButton = (ImageView) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);

        rateButton = (ImageView) findViewById(R.id.btn_rate);
        rateButton.setOnClickListener(this);

        appRecycler = (RecyclerView) findViewById(R.id.app_list);
        // Span count 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        appRecycler.setLayoutManager(layoutManager);
        refreshAppList();
    }

    /**
     * Returns false when there is no active network. "Connecting" counts as online, so a request
     * started on true can still fail.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }


    @Override
    public void onClick(View v) {
        // Only the three buttons registered in onCreate are routed here; any other id matches no
        // case and does nothing.
        switch (v.getId()) {

            case R.id.btn_start:

                startPressed = true;

                // The fully qualified name targets the ui.activity MainActivity, a different class
                // from this package's MainActivity, which has the same simple name.
                startActivity(new Intent(Second_Main_Activity.this, pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.MainActivity.class));

                break;

            case R.id.btn_more:

                // Both store links need a network; offline, a short toast replaces the launch. The
                // rate case below follows the same rule.
                if (isOnline()) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));

                } else {
                    Toast.makeText(Second_Main_Activity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.btn_rate:

                if (isOnline()) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard")));

                } else {
                    Toast.makeText(Second_Main_Activity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }

                break;


        }

    }

    /**
     * Same scheme as MainActivity.refreshAppList, but the cache counts as fresh only for 0 to 5
     * whole hours. Example: 8 hours since the shared timestamp gives 8, so this screen refetches
     * when online while MainActivity, with its 12-hour window, would still use the cache.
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
            hoursSinceFetch = (int) (millisSinceFetch / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceFetch = 0;
        }

        if (hoursSinceFetch >= 0 && hoursSinceFetch < 6) {

            loadCachedApps();

        } else {
            if (isOnline()) {

                SecondFetchTask fetchTask = new SecondFetchTask(this);
                new Thread(fetchTask).start();

            } else {

                loadCachedApps();

            }
        }
    }

    /**
     * Parses the "splash1_json" cache, the same one MainActivity reads, into this class's static
     * lists and binds them to the RecyclerView through AppList_Adapter_splash_hor; with no cached
     * JSON it starts SecondFetchTask. No tap handler is set here.
     */
    public final void loadCachedApps() {
        String jsonString = prefs.getString("splash1_json");

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject mainObj = new JSONObject(jsonString);
                JSONArray jsonArray = mainObj.getJSONArray("data");

                Second_Main_Activity.iconUrls.clear();
                Second_Main_Activity.appNames.clear();
                Second_Main_Activity.appLinks.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String name = jsonObject.getString("name");
                    String link = jsonObject.getString("link");
                    String iconurl = jsonObject.getString("icon");

                    System.out.println("photo_url -" + name);
                    System.out.println("photo_url -" + link);
                    System.out.println("photo_url -" + iconurl);

                    Second_Main_Activity.iconUrls.add(iconurl);
                    Second_Main_Activity.appNames.add(name);
                    Second_Main_Activity.appLinks.add(link);
                }

                // The adapter receives the links, icons and names in that order, matching its
                // constructor.
                final AppList_Adapter_splash_hor adapter = new AppList_Adapter_splash_hor(Second_Main_Activity.this, Second_Main_Activity.appLinks, Second_Main_Activity.iconUrls, Second_Main_Activity.appNames);
                Second_Main_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appRecycler.setAdapter(adapter);
                    }
                });
                final Runnable r = new Runnable() {
                    int delayMillis = 4000;

                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void run() {
                        appRecycler.postDelayed(this, delayMillis);
                    }
                };
                r.run();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            SecondFetchTask fetchTask = new SecondFetchTask(this);
            new Thread(fetchTask).start();

        }
    }
    /**
     * Each asset view is registered on the ad view before the getters are used, so getHeadlineView
     * and the others return the views found by id. The layout must supply TextViews for the
     * headline, body, call to action and advertiser, and ImageViews for the image and logo, or the
     * casts throw.
     */
    public static void populateNativeAd(Second_Main_Activity activity, NativeContentAd nativeContentAd, NativeContentAdView adView) {
        // Map the individual assets into the ad view.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView())
                .setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView())
                .setText(nativeContentAd.getAdvertiser());

        // Show the first image asset, if there is one.
        List<NativeAdBase2.NativeAdImage> images = nativeContentAd.getImages();
        // With no images, the image view keeps whatever it showed before.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // The logo may be missing; hide its view in that case.
        NativeAdBase2.NativeAdImage logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            // INVISIBLE rather than GONE keeps the logo's space, so the other views do not shift.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            // Visibility is set explicitly because the same view may have been hidden for an
            // earlier ad without a logo.
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

}
