/*
 * Action with no arguments and no result, run through execute.
 */
package app.res;

public interface Callback {
    public void execute();
}
