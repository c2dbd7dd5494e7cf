/*
 * Hook with no arguments and no result, called through onShow.
 */
package app.res;

public interface ShowListener {
    public void onShow();
}
