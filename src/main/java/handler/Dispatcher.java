/*
 * Callback interface that accepts one D0.a_2 event at a time.
 */
package handler;

public interface Dispatcher {
    void dispatch(D0.a_2 event);
}
