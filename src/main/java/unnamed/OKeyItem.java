package unnamed;

/** One form of "o" in the long-press accent popup: the text it commits. */
public class OKeyItem {
    public String text;

    public OKeyItem(String text) {
        this.text = text;
    }
}
