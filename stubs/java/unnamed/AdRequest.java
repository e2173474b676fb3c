package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the ad SDK's ad request (play-services-ads is not served here). The request data
 * is what the ad stand-ins receive; nothing is sent anywhere.
 */
public class AdRequest {

    public final Bundle requestData;

    AdRequest(AdRequestBuilder builder) {
        requestData = new Bundle(builder.extras);
    }

    public static class AdRequestBuilder {

        final Bundle extras = new Bundle();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
