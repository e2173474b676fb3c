/*
 * Covers the home screen. Its start button opens the keyboard screen, and back returns to the
 * start screen. The more and rate buttons open store pages only while a network is active. The app
 * strip shows a cache younger than six hours and fetches an older one. A native content ad handed
 * out before launch fills the ad views.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.AppListTestSupport.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.AppListServer;
import unnamed.NativeAdBase2;
import unnamed.NativeAdLoader;
import unnamed.NativeContentAd;

@RunWith(RobolectricTestRunner.class)
public class SecondMainActivityTest {

    /**
     * Runs the full create-to-visible lifecycle so the screen's views can be clicked.
     */
    static Second_Main_Activity home() {
        return Robolectric.buildActivity(Second_Main_Activity.class).setup().get();
    }

    /**
     * Fails with a NullPointerException when nothing was started.
     */
    static String nextTarget(Second_Main_Activity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startOpensKeyboardScreenAndBackOpensStartScreen() {
        Second_Main_Activity home = home();

        home.findViewById(R.id.btn_start).performClick();
        // Fully qualified because this is the keyboard screen's MainActivity, a different class
        // from the start screen in this package.
        assertEquals(pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.MainActivity.class.getName(), nextTarget(home));
        assertTrue(Second_Main_Activity.startPressed);

        home.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextTarget(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreAndRateOpenStoreOnlineAndToastOffline() {
        Second_Main_Activity home = home();
        // Both buttons show whole, side by side, their images unsqueezed.
        View more = home.findViewById(R.id.btn_more);
        View rate = home.findViewById(R.id.btn_rate);
        assertEquals(more.getWidth(), rate.getWidth());
        // Height must be a third of the width within one pixel, so a button 300 wide gives 100
        // high.
        assertEquals(rate.getWidth() / 3.0, rate.getHeight(), 1);

        home.findViewById(R.id.btn_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes both buttons take the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.btn_more, R.id.btn_rate}) {
            // Clears earlier toasts so the check reads this click's toast.
            ShadowToast.reset();
            home.findViewById(button).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void stripShowsCacheAndTapOpensLinkOrToasts() {
        // Five hours is under the six-hour limit, so the two cached apps show with no server
        // running.
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 5);
        Second_Main_Activity home = home();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.appRecycler.getAdapter().getItemCount());

        // The strip has children only after the idle above let the adapter bind.
        home.appRecycler.getChildAt(1).performClick();
        assertEquals("market://details?id=cached.two", shadowOf(home).getNextStartedActivity().getDataString());

        // Activity checks make an unresolvable intent throw, so the first app's tap shows a toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.appRecycler.getChildAt(0).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheOlderThanSixHoursIsFetched() throws Exception {
        // Exactly six hours already counts as old enough to fetch.
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 6);
        AppListServer server = startServer();
        try {
            Second_Main_Activity home = home();
            waitFor(() -> home.appRecycler.getAdapter() != null && home.appRecycler.getAdapter().getItemCount() == 4);
        } finally {
            server.stop();
        }
        // The first name the server lists, kept in the static list.
        assertEquals("Red App", Second_Main_Activity.appNames.get(0));
    }

    @Test
    public void handedContentAdFillsAdViews() {
        ColorDrawable image = new ColorDrawable(0xFFFF0000);
        NativeContentAd ad = new NativeContentAd("Headline", "Body", "Install", "Advertiser",
                Collections.singletonList(new NativeAdBase2.NativeAdImage(image)), null);
        // Handed out before the screen is built, so the screen's ad load receives this ad.
        NativeAdLoader.handOut(ad);
        Second_Main_Activity home = home();
        // Runs pending main-thread work so the ad view is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        NativeContentAdView adView = (NativeContentAdView) ((FrameLayout) home.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertSame(ad, adView.getNativeAd());
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.contentad_headline)).getText().toString());
        assertEquals("Body", ((TextView) adView.findViewById(R.id.contentad_body)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.contentad_call_to_action)).getText().toString());
        assertEquals("Advertiser", ((TextView) adView.findViewById(R.id.contentad_advertiser)).getText().toString());
        // The image view must hold the ad's own drawable object, checked by identity.
        assertSame(image, ((ImageView) adView.findViewById(R.id.contentad_image)).getDrawable());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.contentad_logo).getVisibility());
    }
}
