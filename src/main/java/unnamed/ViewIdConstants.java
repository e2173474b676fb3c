/*
 * Holds 38 named int constants, each distinct. Their values rise in declaration order, and that
 * order matches the alphabetical order of the names. Nothing in this class reads them; callers
 * refer to them by name.
 */
package unnamed;

public final class ViewIdConstants {
    /**
     * Being static final ints set to literals, these are compile-time constants that javac copies
     * into each class that uses them, so a changed value only takes effect in classes that are
     * recompiled.
     */
    public static final int action_container = 2131296318;
    public static final int action_divider = 2131296320;
    public static final int action_image = 2131296321;
    public static final int action_text = 2131296327;
    public static final int actions = 2131296328;
    public static final int async = 2131296343;
    public static final int blocking = 2131296348;
    public static final int chronometer = 2131296367;
    public static final int forever = 2131296410;
    public static final int ghost_view = 2131296411;
    public static final int icon = 2131296418;
    public static final int icon_group = 2131296419;
    public static final int info = 2131296438;
    public static final int italic = 2131296440;
    public static final int line1 = 2131296456;
    public static final int line3 = 2131296457;
    public static final int normal = 2131296479;
    public static final int notification_background = 2131296480;
    public static final int notification_main_column = 2131296481;
    public static final int notification_main_column_container = 2131296482;
    public static final int parent_matrix = 2131296490;
    public static final int right_icon = 2131296502;
    public static final int right_side = 2131296503;
    public static final int save_image_matrix = 2131296508;
    public static final int save_non_transition_alpha = 2131296509;
    public static final int save_scale_type = 2131296510;
    public static final int tag_transition_group = 2131296568;
    public static final int tag_unhandled_key_event_manager = 2131296569;
    public static final int tag_unhandled_key_listeners = 2131296570;
    public static final int text = 2131296571;
    public static final int text2 = 2131296572;
    public static final int time = 2131296583;
    public static final int title = 2131296584;
    public static final int transition_current_scene = 2131296590;
    public static final int transition_layout_save = 2131296591;
    public static final int transition_position = 2131296592;
    public static final int transition_scene_layoutid_cache = 2131296593;
    public static final int transition_transform = 2131296594;
}
