package unnamed;

/** One sound of the Sounds list. */
public class AudioItem {
    public String title;
    public String time;
    public int resourceId;
    public int icon;
    public int checkIcon;
    /** Set while this row's preview is the one last started, so the row shows the pause icon. */
    public boolean playing;

    /**
     * playing is not an argument, so every item starts as not playing.
     */
    public AudioItem(String title, String time, int resourceId, int icon, int checkIcon) {
        this.title = title;
        this.time = time;
        this.resourceId = resourceId;
        this.icon = icon;
        this.checkIcon = checkIcon;
    }
}
