package outcomes;

/**
 * The result type that app/concurrent/ResultHandler hands on; no caller shows its members.
 */
public interface Outcome {
}
