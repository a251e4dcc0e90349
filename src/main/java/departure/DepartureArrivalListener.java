package departure;

/**
 * Receives the route view's clicks and via choices; the route view's owner implements it.
 */
public interface DepartureArrivalListener {
}
