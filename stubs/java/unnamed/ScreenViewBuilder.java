package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' screen view hit builder (play-services-analytics is not served here). */
public class ScreenViewBuilder {

    public Map<String, String> build() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
