package unnamed;

/** Stand-in for the ad SDK's video options of a native ad (play-services-ads is not served here). */
public class VideoOptions {

    public final boolean startMuted;

    public VideoOptions(VideoOptionsBuilder builder, Object unused) {
        startMuted = builder.startMuted;
    }

    /**
     * Unlike the SDK builder, this sets only start-muted, not custom controls or click-to-expand.
     */
    public static class VideoOptionsBuilder {
        public boolean startMuted = true;
    }
}
