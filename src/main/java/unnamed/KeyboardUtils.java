package unnamed;

/** Helpers of the keyboard and its screens. */
public final class KeyboardUtils {

    /**
     * The image files of the user's custom emoji folder, the app's own folder named by
     * R.string.nameFolder in the external cache dir, by file name; empty while there is none.
     */
    public static java.util.ArrayList<String> loadEmojiPaths(android.content.Context context) {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        java.io.File[] files = new java.io.File(context.getExternalCacheDir().getAbsolutePath()
                + context.getString(pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R.string.nameFolder)).listFiles();
        if (files == null) {
            return paths;
        }
        java.util.Arrays.sort(files);
        for (java.io.File file : files) {
            String name = file.getName().toLowerCase(java.util.Locale.ROOT);
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
