/**
 * Outcome of one `ScrollPhysics.update`: picked item, tap or hold flag, drag state.
 */
public final class ScrollResult {
    public int targetIndex = -1;
    public boolean snapping = false;
    public boolean dragging;
}
