package unnamed;

/** One emoji in the history: when it was tapped (ms), its name and its asset path. */
public class EmojiHistoryItem extends RealmObjectUtils {
    private long time;
    private String name;
    private String path;

    /**
     * There are no setters, so the values stay as given here.
     */
    public EmojiHistoryItem(long time, String name, String path) {
        this.time = time;
        this.name = name;
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
