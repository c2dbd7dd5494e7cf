/*
 * Five attribute resource ids as int constants, set in a static block so they are not compile-time
 * constants.
 */
package app.res;

// 资源 ID
public final class AttrIds {

    public static final int ATTR_0;
    public static final int ATTR_1;
    public static final int ATTR_2;
    public static final int ATTR_3;
    public static final int ATTR_4;

    static {
        ATTR_0 =  2130771980;
        ATTR_1 =  2130771981;
        ATTR_2 =  2130771983;
        ATTR_3 =  2130771984;
        ATTR_4 =  2130771986;
    }

}
