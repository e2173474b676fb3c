package unnamed;

/** One form of "i" in the long-press accent popup: the text it commits. */
public class IKeyItem {
    public String text;

    public IKeyItem(String text) {
        // The text is kept as given, null included; nothing here checks it.
        this.text = text;
    }
}
