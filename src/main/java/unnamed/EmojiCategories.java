package unnamed;

/**
 * The emoji panel's categories, one tab and one pager page each. A name is also the asset folder
 * emoji/&lt;name&gt;/ of its images and the tab thumbnail emoji/thumb/&lt;name&gt;.png. The first is the
 * history, whose page lists the stored history instead of a folder.
 */
public final class EmojiCategories {
    /**
     * Order is tab and page order; "history" must stay first. Renaming one means renaming its
     * asset folder and thumbnail too.
     */
    public static final String[] names = {"history", "smileys", "animals", "food", "objects", "flags"};
}
