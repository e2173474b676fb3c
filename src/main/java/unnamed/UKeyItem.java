package unnamed;

/** One form of "u" in the long-press accent popup: the text it commits. */
public class UKeyItem {
    /**
     * The text committed as is when this form is chosen.
     */
    public String text;

    public UKeyItem(String text) {
        this.text = text;
    }
}
