import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    // start, quick play, character list, select, enter the world and walk
    @Test
    public void playsFromStartIntoTheWorldAndWalks() throws Exception {
        Harness.enterWorld();
        final Player me = Player.getLocal();
        assertTrue(World.npcs.size() > 0);
        assertTrue(World.monsters.size() > 0);
        final int x = me.posX;
        // the joystick's right key walks the local player (World.walk), which sends its moves
        GameCanvas.getInstance().keyPressed(-4);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.posX > x;
            }
        });
        GameCanvas.getInstance().keyReleased(-4);
    }
}
