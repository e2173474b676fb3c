package unnamed;

/** One form of "y" in the long-press accent popup: the text it commits. */
public class YKeyItem {
    /**
     * The text committed as is when this form is chosen.
     */
    public String text;

    public YKeyItem(String text) {
        this.text = text;
    }
}
