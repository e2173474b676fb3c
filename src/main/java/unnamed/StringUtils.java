package unnamed;

import java.util.ArrayList;

/** String helpers shared by the store's generated code and the keyboard. */
public final class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The builder is changed: first and second stay appended after the call.
     */
    public static String buildString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Each add helper wraps text in a new item and appends it to the end of items.
     */
    public static void addATextItem(String text, ArrayList<ATextItem> items) {
        items.add(new ATextItem(text));
    }

    public static void addETextItem(String text, ArrayList<ETextItem> items) {
        items.add(new ETextItem(text));
    }

    public static void addIKeyItem(String text, ArrayList<IKeyItem> items) {
        items.add(new IKeyItem(text));
    }

    public static void addOKeyItem(String text, ArrayList<OKeyItem> items) {
        items.add(new OKeyItem(text));
    }

    public static void addUKeyItem(String text, ArrayList<UKeyItem> items) {
        items.add(new UKeyItem(text));
    }

    public static void addYKeyItem(String text, ArrayList<YKeyItem> items) {
        items.add(new YKeyItem(text));
    }

    /**
     * Bottom of the fill rectangle drawn in a key: the key's bottom (top + fullHeight) less
     * height / divisor, so a 160 px key at y=0 with divisor 4 gives 120.
     */
    public static float offsetBottom(int height, int divisor, int fullHeight, int top) {
        // The float cast keeps the fraction: height 150 with divisor 4 subtracts 37.5, not 37.
        return top + fullHeight - (float) height / divisor;
    }
}
