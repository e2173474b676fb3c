package unnamed;

/** One form of "a" in the long-press accent popup: the text it commits. */
public class ATextItem {
    public String text;

    /**
     * The text is kept as given, null included; nothing here checks it.
     */
    public ATextItem(String text) {
        this.text = text;
    }
}
