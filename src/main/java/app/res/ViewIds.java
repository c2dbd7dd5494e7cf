/*
 * Ten view resource ids as int constants, grouped here for lookup by view id.
 */
package app.res;

// 资源 ID
public final class ViewIds {

    public static final int VIEW_0;
    public static final int VIEW_1;
    public static final int VIEW_2;
    public static final int VIEW_3;
    public static final int VIEW_4;
    public static final int VIEW_5;
    public static final int VIEW_6;
    public static final int VIEW_7;
    public static final int VIEW_8;
    public static final int VIEW_9;

    static {
        // Because they are assigned in a static block, these are not constant expressions: they
        // are not inlined into callers and cannot be switch case labels.
        VIEW_0 =  2131296604;
        VIEW_1 =  2131296605;
        VIEW_2 =  2131296687;
        VIEW_3 =  2131296688;
        VIEW_4 =  2131296736;
        VIEW_5 =  2131296737;
        VIEW_6 =  2131296912;
        VIEW_7 =  2131297199;
        VIEW_8 =  2131297200;
        VIEW_9 =  2131297243;
    }

}
