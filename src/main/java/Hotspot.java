/**
 * Marks a screen point and tests whether it lies inside the camera view. Building one scans
 * World.monsters to record a shared entity that the test also checks.
 */
public final class Hotspot {
    public int screenX;
    public int screenY;
    public int padding;

    public byte phase;
    public int rank;
    public static Monster playerEntity;

    public final boolean isOnScreen() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        // The view is stretched 30 pixels downward, and the point counts as hidden while the
        // recorded entity's state is 8.
        return this.screenX >= World.cameraX && this.screenX <= World.cameraX + World.viewWidth
                && this.screenY >= World.cameraY && this.screenY <= World.cameraY + World.viewHeight + 30
                && ( playerEntity == null || playerEntity.state != 8 );
    }

    public Hotspot(final int x, final int y) {
        this.padding = 0;
        this.phase = 0;
        this.screenX = x;
        this.screenY = y;
// Every monster with templateId 202 is assigned in turn, so the last match wins; with no match the
// earlier value stays.
for( int i = 0; i < World.monsters.size(); ++i) {
            
            final Monster npc;
            if( ( npc = (Monster)World.monsters.elementAt( i ) ).templateId == 202 ) {
                Hotspot.playerEntity = npc;
            }
        }

    }

}
