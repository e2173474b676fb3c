package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker (play-services-analytics is not served here): a hit is
 * the tracker's own parameters with the sent ones over them, kept by its {@link Analytics}.
 */
public class Tracker {

    public final Analytics analytics;
    final Map<String, String> params = new HashMap<>();

    Tracker(Analytics analytics) {
        this.analytics = analytics;
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hitParams) {
        Map<String, String> hit = new HashMap<>(params);
        hit.putAll(hitParams);
        synchronized (analytics.hits) {
            analytics.hits.add(hit);
        }
    }
}
