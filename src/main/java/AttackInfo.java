/** An area attack being shown: {@code count} picks the frame set (World.frameSets[count - 1]) of its targets. */
public final class AttackInfo {
    public int count;
}
