package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/** Helpers of the keyboard and its screens. */
public final class KeyboardUtils {

    /** dp to pixels at the screen's density, for defaults of dimension attributes. */
    public static float dpToPx(float dp) {
        // Uses the system's density, so no context is needed; for example 8 dp at density 2.0
        // gives 16.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to whole pixels; for example 3 dp at density 1.5 gives 4.5, rounded to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A default theme's background image, named by its path inside the assets. */
    public static Bitmap decodeBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing or unreadable asset gives null, so callers must check for it; decodeStream
            // may also return null.
            return null;
        }
    }

    /** A copy of the bitmap with every visible pixel in the given colour, its alpha kept. */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // Always ARGB_8888, so the copy has alpha even when the source has none.
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and takes the colour, so transparent pixels stay
        // transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }

    /** The system's key click at the given volume (0 to 1). */
    public static void playKeySound(Context context, float volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
    }

    /**
     * The image files of the user's custom emoji folder, the app's own folder named by
     * R.string.nameFolder in the external cache dir, by file name; empty while there is none.
     */
    public static ArrayList<String> loadEmojiPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(context.getExternalCacheDir().getAbsolutePath()
                + context.getString(R.string.nameFolder)).listFiles();
        // listFiles() gives null when the folder is missing or is not a folder.
        if (files == null) {
            return paths;
        }
        // Sorted by path so the list keeps the same order between loads.
        Arrays.sort(files);
        for (File file : files) {
            // Locale.ROOT so the extension check does not change with the user's language.
            String name = file.getName().toLowerCase(Locale.ROOT);
            // Folders and other file types are skipped.
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** Sets the music stream, the one the sound previews play on, to a fraction (0 to 1) of its maximum. */
    public static void setVolume(Context context, float volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A fraction of the maximum; for example 0.5 of 15 gives 7.5, rounded to 8. Flags 0 means
        // no volume panel is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max), 0);
    }
}
