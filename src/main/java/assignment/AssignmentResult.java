package assignment;

/**
 * Outcome of a card assignment request: 1 assigned, 2 pending email confirmation, 3 refused.
 */
public final class AssignmentResult {
    public final int status;

    public AssignmentResult(int status) {
        this.status = status;
    }
}
