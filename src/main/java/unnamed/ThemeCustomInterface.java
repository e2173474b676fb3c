/*
 * Declares a getter and setter for each field of a stored keyboard theme. ThemeRepository fills
 * them when it stores its default themes, and ThemeHostHolder reads getPreview to load each grid
 * cell's asset image.
 */
package unnamed;

/** The accessors of a stored theme, which its proxy ({@link ThemeCustomRealmObject}) implements over its row. */
public interface ThemeCustomInterface {
    int getBgABC();

    void setBgABC(int value);

    int getBgEmoji();

    void setBgEmoji(int value);

    int getBgMicro();

    void setBgMicro(int value);

    int getBgShift();

    void setBgShift(int value);

    int getBgSpace();

    void setBgSpace(int value);

    int getColorBgButton();

    void setColorBgButton(int value);

    int getDrawableBackground();

    void setDrawableBackground(int value);

    int getId();

    void setId(int value);

    boolean getIsDefault();

    void setIsDefault(boolean value);

    String getName();

    void setName(String value);

    String getPathBackgournd();

    void setPathBackgournd(String value);

    String getPreview();

    void setPreview(String value);

    int getTextColor();

    void setTextColor(int value);

    /**
     * Default themes put the delete key's drawable resource here, and put the text color into
     * setColorBgButton.
     */
    int getTransBgButton();

    void setTransBgButton(int value);

    int getTypeBackground();

    void setTypeBackground(int value);

    int getTypeBgButton();

    void setTypeBgButton(int value);
}
