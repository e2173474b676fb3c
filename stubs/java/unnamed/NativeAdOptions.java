package unnamed;

/** Stand-in for the ad SDK's native ad options (play-services-ads is not served here). */
public class NativeAdOptions {

    public final VideoOptions videoOptions;

    NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
    }

    public static class Builder {

        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
