/*
 * Callback with one method taking an integer state and one taking no arguments.
 */
package handler;

public interface Listener {
    void onState(int state);
    void onDone();
}
