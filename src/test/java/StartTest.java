import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    // J1, J4, J5, J6: start, quick play, character list, select, enter the world and walk
    @Test
    public void playsFromStartIntoTheWorldAndWalks() throws Exception {
        Harness.enterWorld();
        final Player me = Player.getLocal();
        assertTrue(World.npcs.size() > 0);
        assertTrue(World.monsters.size() > 0);
        final int x = me.posX;
        Player.tryMoveTo(x + 24, me.posY);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.posX != x;
            }
        });
        assertNotNull(World.getInstance());
    }
}
