/*
 * A single style attribute resource id, set in a static block.
 */
package app.res;

// 资源 ID
public final class StyleAttrIds {

    public static final int ATTR_0;

    static {
        ATTR_0 =  2130969756;
    }

}
