/*
 * Two layout resource ids, held as constants set at class load.
 */
package app.res;

// 资源 ID
public final class LayoutIds {

    public static final int LAYOUT_0;
    public static final int LAYOUT_1;

    static {
        LAYOUT_0 =  2131492949;
        LAYOUT_1 =  2131492950;
    }

}
