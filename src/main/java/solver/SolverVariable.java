package solver;

/**
 * A variable of the constraint solver with the strengths of its goal row, one per strength level.
 */
public final class SolverVariable {
    /**
     * Nine entries, one per strength level, all 0 until set.
     */
    public final float[] goalStrengthVector = new float[9];
}
