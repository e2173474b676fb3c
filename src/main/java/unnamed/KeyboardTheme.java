/*
 * Model of one keyboard theme: a private field for each value, each with a getter and a setter,
 * implementing ThemeCustomInterface. The constructor holds the only logic: a store proxy takes its
 * binding from the thread's context, which DefaultModelSchema.createFromObject sets just before
 * constructing it and clears right after, so a proxy can be built only inside that window.
 */
package unnamed;

/**
 * A keyboard theme as the store keeps it (table "class_ThemeCustom"). A stored theme is a
 * {@link ThemeCustomRealmObject}, whose getters and setters read and write its row; a new one holds
 * its values here until the store copies it in.
 */
public class KeyboardTheme extends RealmObjectUtils implements ThemeCustomInterface {
    /**
     * These start at Java's defaults, 0, false or null, until a setter runs.
     */
    private int bgABC;
    private int bgEmoji;
    private int bgMicro;
    private int bgShift;
    private int bgSpace;
    private int colorBgButton;
    private int drawableBackground;
    private int id;
    private boolean isDefault;
    private String name;
    private String pathBackgournd;
    private String preview;
    private int textColor;
    private int transBgButton;
    private int typeBackground;
    private int typeBgButton;

    public KeyboardTheme() {
        // A proxy binds to the realm and row that the store has set for this thread.
        if (this instanceof CacheEntry) {
            ((CacheEntry) this).injectObjectContext();
        }
    }

    /**
     * Each accessor here is a plain field read or write with no check; int values are kept as
     * given, whatever range the theme screens use.
     */
    @Override
    public int getBgABC() {
        return bgABC;
    }

    @Override
    public void setBgABC(int value) {
        this.bgABC = value;
    }

    @Override
    public int getBgEmoji() {
        return bgEmoji;
    }

    @Override
    public void setBgEmoji(int value) {
        this.bgEmoji = value;
    }

    @Override
    public int getBgMicro() {
        return bgMicro;
    }

    @Override
    public void setBgMicro(int value) {
        this.bgMicro = value;
    }

    @Override
    public int getBgShift() {
        return bgShift;
    }

    @Override
    public void setBgShift(int value) {
        this.bgShift = value;
    }

    @Override
    public int getBgSpace() {
        return bgSpace;
    }

    @Override
    public void setBgSpace(int value) {
        this.bgSpace = value;
    }

    @Override
    public int getColorBgButton() {
        return colorBgButton;
    }

    @Override
    public void setColorBgButton(int value) {
        this.colorBgButton = value;
    }

    @Override
    public int getDrawableBackground() {
        return drawableBackground;
    }

    @Override
    public void setDrawableBackground(int value) {
        this.drawableBackground = value;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Stores the value as given, with no check for uniqueness or range; any such rule is up to the
     * callers.
     */
    @Override
    public void setId(int value) {
        this.id = value;
    }

    @Override
    public boolean getIsDefault() {
        return isDefault;
    }

    @Override
    public void setIsDefault(boolean value) {
        this.isDefault = value;
    }

    /**
     * Returns null on a plain theme whose name was never set.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getPathBackgournd() {
        return pathBackgournd;
    }

    @Override
    public void setPathBackgournd(String value) {
        this.pathBackgournd = value;
    }

    @Override
    public String getPreview() {
        return preview;
    }

    @Override
    public void setPreview(String value) {
        this.preview = value;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int value) {
        this.textColor = value;
    }

    @Override
    public int getTransBgButton() {
        return transBgButton;
    }

    @Override
    public void setTransBgButton(int value) {
        this.transBgButton = value;
    }

    @Override
    public int getTypeBackground() {
        return typeBackground;
    }

    @Override
    public void setTypeBackground(int value) {
        this.typeBackground = value;
    }

    @Override
    public int getTypeBgButton() {
        return typeBgButton;
    }

    @Override
    public void setTypeBgButton(int value) {
        this.typeBgButton = value;
    }
}
