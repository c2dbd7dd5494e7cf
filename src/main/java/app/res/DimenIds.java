/*
 * Three dimension resource ids, held as int constants set in a static block.
 */
package app.res;

// 资源 ID
public final class DimenIds {

    public static final int DIMEN_0;
    public static final int DIMEN_1;
    public static final int DIMEN_2;

    static {
        DIMEN_0 =  2131165273;
        DIMEN_1 =  2131165274;
        DIMEN_2 =  2131165277;
    }

}
