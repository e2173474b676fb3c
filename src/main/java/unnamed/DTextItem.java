package unnamed;

/** One form of "đ" in the long-press accent popup: the text it commits. */
public class DTextItem {
    public String text;

    public DTextItem(String text) {
        this.text = text;
    }
}
