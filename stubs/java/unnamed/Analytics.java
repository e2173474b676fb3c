package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics (play-services-analytics is not served here). Trackers are made
 * from a tracker XML resource; the hits they send are kept in {@link #hits} instead of being sent.
 */
public class Analytics {

    static Analytics instance;

    public final Context context;
    public final List<Map<String, String>> hits = new ArrayList<>();

    Analytics(Context context) {
        this.context = context;
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads the tracker's settings ("ga_trackingId") from the XML resource. */
    public Tracker newTracker(int xmlResId) {
        Tracker tracker = new Tracker(this);
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String name = null;
            // Only ga_trackingId is read; the real tracker XML's other settings, like
            // ga_sampleFrequency, are ignored.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && "ga_trackingId".equals(name)) {
                    tracker.set("&tid", parser.getText().trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad tracker configuration " + xmlResId, e);
        }
        return tracker;
    }
}
