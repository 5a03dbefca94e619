/*
 * Fixed set of five page types, each holding a numeric value and hidden and enabled flags. Only
 * TYPE_2 is not hidden, and only the deprecated TYPE_1 is enabled.
 */
package unnamed;

public class PageType {
    public PageType(int value, boolean isHidden, boolean isEnabled) {
        this.value = value;
        this.isHidden = isHidden;
        this.isEnabled = isEnabled;
    }

    public final int value;
    public final boolean isHidden;
    public final boolean isEnabled;

    public static final PageType TYPE_0 = new PageType(0,true, false);
    @Deprecated
    public static final PageType TYPE_1 = new PageType(1,true, true);
    public static final PageType TYPE_2 = new PageType(2,false, false);
    public static final PageType TYPE_3 = new PageType(3,true, false);
    public static final PageType TYPE_4 = new PageType(4,true, false);


    /**
     * Ordered by value, so VALUES[n].value equals n for n from 0 to 4.
     */
    public static final PageType[] VALUES = new PageType[]{TYPE_0, TYPE_1, TYPE_2, TYPE_3,TYPE_4};


}
