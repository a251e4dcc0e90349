package common;

/**
 * Hands an object on to a later step of a job; kind names the job.
 */
public final class TargetHolder {
    /**
     * Readers cast target to the type their kind expects. A wrong type fails only at that cast.
     */
    public final int kind;
    public final Object target;

    public TargetHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
