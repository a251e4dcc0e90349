/*
 * Contract for a named unit that can be observed, given a listener, started against a target with
 * a set of items, stopped, reset, and queried for its state.
 */
package handler;

import java.util.Set;

public interface Session {
    String getName();
    void attachObserver(K1.c_2 observer);
    Set getObservers();
    void reset();
    void setName(String name);
    void setListener(G0.b_2 listener);
    void start(G0.e_2 target, Set items);
    void stop();
    boolean isActive();
    boolean isClosed();
    boolean isPaused();
    int getPriority();
    D0.c_2[] getRules();
}
