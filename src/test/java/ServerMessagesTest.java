import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Messages the stand-in sends (from its operator line or in its normal replies) that the client must read into
 * the right player, buff or wait. The stand-in's effect table: template 0 a plain buff (kind 0), template 1 a
 * max-HP buff (kind 1, layer 23).
 */
public class ServerMessagesTest {
    // -30/-99 and -30/-96: the end of a buff kind the player does not hold leaves the held buffs, hp and mp alone
    @Test
    public void endOfABuffNotHeldChangesNothing() throws Exception {
        final Player mira = WorldTest.townsfolk("Mira");
        final Player me = Player.getLocal();
        int hp = me.hp, mp = me.mp, max = me.maxHp, miraHp = mira.hp, miraMax = mira.maxHp;
        try {
            InGameUiTest.operator("buff 0|0|600000|0");
            InGameUiTest.operator("theirbuff Mira|1|0|600000|0");
            InGameUiTest.operator("buffend 1|1|1");
            InGameUiTest.operator("theirbuffend Mira|0|1|1");
            InGameUiTest.operator("buff 1|0|600000|0");     // read after both ends
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return me.effects.size() == 2;
                }
            });
            assertEquals(1, mira.effects.size());
            assertEquals(hp, me.hp);
            assertEquals(mp, me.mp);
            assertEquals(max, me.maxHp);
            assertEquals(miraHp, mira.hp);
            assertEquals(miraMax, mira.maxHp);
        } finally {
            InGameUiTest.operator("buffend 0|" + hp + "|" + mp);
            InGameUiTest.operator("buffend 1|" + hp + "|" + max);
            InGameUiTest.operator("theirbuffend Mira|1|" + miraHp + "|" + miraMax);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return me.effects.size() == 0 && mira.effects.size() == 0;
                }
            });
        }
    }

    // -30/-96: the end of another player's max-HP buff sets that player's hp and maxHp, not mine
    @Test
    public void endOfAnotherPlayersMaxHpBuffSetsTheirs() throws Exception {
        final Player mira = WorldTest.townsfolk("Mira");
        Player me = Player.getLocal();
        int hp = me.hp, max = me.maxHp;
        InGameUiTest.operator("theirbuff Mira|1|0|600000|0");
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return mira.effects.size() == 1;
            }
        });
        InGameUiTest.operator("theirbuffend Mira|1|" + (max + 3) + "|" + (max + 5));
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return mira.effects.size() == 0;
            }
        });
        assertEquals(max + 3, mira.hp);
        assertEquals(max + 5, mira.maxHp);
        assertEquals(hp, me.hp);
        assertEquals(max, me.maxHp);
    }

    // 116: another player's looks with a pet put the pet 40 px above the position the message gives
    @Test
    public void petStartsAboveItsOwner() throws Exception {
        final Player mira = WorldTest.townsfolk("Mira");
        int x = mira.posX < 500 ? mira.posX + 48 : mira.posX - 48, y = mira.posY;
        String looks = "looks Mira||0|" + mira.characterClass + "|0|1|0|Mira|" + mira.hp + "|" + mira.maxHp + "|"
                + mira.level + "|-1|-1|-1|";
        String rest = "|" + x + "|" + y + "|" + x + "|" + y + "|0|0|0|-1|-1|-1|-1";
        InGameUiTest.operator(looks + 3 + rest);
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return mira.pet != null;
                }
            });
            assertEquals(x, mira.pet.posX);
            assertEquals(y - 40, mira.pet.posY);
        } finally {
            InGameUiTest.operator(looks + -1 + rest);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return mira.pet == null;
                }
            });
        }
    }
}
