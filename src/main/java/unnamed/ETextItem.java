package unnamed;

/** One form of "e" in the long-press accent popup: the text it commits. */
public class ETextItem {
    public String text;

    public ETextItem(String text) {
        // The text is kept as given, null included; nothing here checks it.
        this.text = text;
    }
}
