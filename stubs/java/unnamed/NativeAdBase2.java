package unnamed;

import android.graphics.drawable.Drawable;

/** Stand-in for the ad SDK's native ad base and its image asset (play-services-ads is not served here). */
public abstract class NativeAdBase2 {

    public static class NativeAdImage {

        public final Drawable drawable;

        public NativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
