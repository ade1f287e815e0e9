import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class WorldTest {
    static final int TILE = 24;

    // the scene is drawn; the world menu lists the skills the character knows (the strike its attacks use); the
    // keys walk up to a monster and fire attacks it until it dies and drops an item (effects and floating texts
    // ticked away by World's frame); a tap on the drop picks it up into the bag or purse
    @Test
    public void fightsAMonsterUntilItDropsAndPicksTheDropUp() throws Exception {
        townsfolk("Mira");
        final Player me = Player.getLocal();
        paint();
        Harness.key(-6);
        Harness.choose(19822);
        assertTrue(me.skills.size() > 0);
        assertEquals(me.skills.size(), Harness.rows().size());
        assertSame(me.skills.elementAt(0), ((MenuItem) Harness.rows().elementAt(0)).data);
        Harness.key(-7);

        final Monster mob = liveliest();
        assertNotNull(mob);
        walkTo(mob.posX - TILE, mob.posY);
        final int dropsBefore = World.drops.size();
        final long exp = me.exp;
        final int level = me.level;
        for (int hits = 0; mob.state != 0 && hits < 40; hits++) {
            final int hp = mob.hp;
            Harness.key(-5);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return mob.hp < hp;
                }
            });
            assertTrue(World.labels.size() > 0);
            if (hits == 0 && mob.hp > 0) {
                // fire picked the nearest thing, the monster; up, held, picks past it (nothing) and takes no step
                assertSame(mob, me.monsterTarget);
                final int y = me.posY;
                GameCanvas.getInstance().keyPressed(-1);
                Harness.frames();
                GameCanvas.getInstance().keyReleased(-1);
                assertNull(me.monsterTarget);
                assertEquals(y, me.posY);
            }
        }
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return mob.state == 0 && World.drops.size() > dropsBefore && (me.level > level || me.exp > exp);
            }
        });
        assertEquals(0, mob.hp);
        assertTrue(GameTask.activeTasks.size() > 0);
        paint();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameTask.activeTasks.size() == 0 && World.labels.size() == 0;
            }
        });

        final Attacker drop = (Attacker) World.drops.elementAt(World.drops.size() - 1);
        final int items = countItems(me);
        final int credits = me.credits;
        tap(drop.posX, drop.posY - TILE / 2);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return !World.drops.contains(drop) && (countItems(me) > items || me.credits > credits);
            }
        });
        // the healer (NPC kind 3) restores HP and answers in a speech bubble over the NPC (38)
        final Monster2 healer = World.findNpc(3);
        World.openMenu(3, 0, 0);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.hp == me.maxHp && healer.bubble != null && GameTask.activeTasks.contains(healer.bubble);
            }
        });
        World.getInstance().closeMenus();
        // the monster comes back (-5) with full HP
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return mob.state == 5 && mob.hp == mob.maxHp && mob.hp > 0;
            }
        });
    }

    // map change: the ferryman (NPC kind 5) takes us to the field and back; each map's scene replaces the last
    @Test
    public void travelsToAnotherMapAndBack() throws Exception {
        townsfolk("Mira");
        final short home = GameState.mapId;
        final int npcs = World.npcs.size();
        final int monsters = World.monsters.size();
        final int away = 1 - home;
        // the first bag item's type, dropped here from the bag (-12), leaves the bag (and the potion count the bots
        // read) and lies in this map only
        final Player me = Player.getLocal();
        final Item2 item = ItemsTest.first(me.inventory);
        ItemsTest.openBag();
        ItemsTest.onRow(item, ItemsTest.DROP_ALL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return Player.findItem(item.def.id) == null;
            }
        });
        ItemsTest.closePanel();
        final Attacker dropped = (Attacker) World.drops.lastElement();
        assertEquals(ItemsTest.potions(me), World.hpPotionCount);
        ItemsTest.talk(5, 1);   // Travel, the field
        Harness.chooseRow(away);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameState.mapId == away && !Player.loading && World.findPlayer("Pell") != null;
            }
        });
        final boolean left = !World.drops.contains(dropped);
        final int fieldNpcs = World.npcs.size();
        final int fieldMonsters = World.monsters.size();
        final boolean noMira = World.findPlayer("Mira") == null;
        ItemsTest.talk(5, 1);   // Travel, the town
        Harness.chooseRow(home);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameState.mapId == home && !Player.loading && World.findPlayer("Mira") != null;
            }
        });
        assertTrue(left);
        assertEquals(1, fieldNpcs);
        assertEquals(6, fieldMonsters);
        assertTrue(noMira);
        assertEquals(npcs, World.npcs.size());
        assertEquals(monsters, World.monsters.size());
        assertEquals(null, World.findPlayer("Pell"));
        // the drop is still here: walked up to and tapped, it is picked up again
        Attacker again = null;
        for (int i = 0; i < World.drops.size(); i++) {
            if (((Attacker) World.drops.elementAt(i)).id == dropped.id) {
                again = (Attacker) World.drops.elementAt(i);
            }
        }
        final int items = countItems(me);
        walkTo(again.posX - TILE, again.posY);
        tap(again.posX, again.posY - TILE / 2);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return countItems(me) > items;
            }
        });
    }

    // enters the world and, if a test left us elsewhere, goes back to the town; waits for its players to arrive
    static Player townsfolk(final String name) throws Exception {
        Harness.enterWorld();
        if (GameState.mapId != 0) {
            ItemsTest.talk(5, 1);   // the ferryman: Travel, the town
            Harness.chooseRow(0);
        }
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameState.mapId == 0 && !Player.loading && World.findPlayer(name) != null;
            }
        });
        return World.findPlayer(name);
    }

    // one frame of the World screen as GameScreen.paint draws it
    static void paint() {
        ScaledGraphics g = new ScaledGraphics(Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight).getGraphics());
        World.getInstance().paint(g);
        World.paintOverlay(g);
    }

    // the live monster with the most HP
    static Monster liveliest() {
        Monster best = null;
        for (int i = 0; i < World.monsters.size(); i++) {
            Monster m = (Monster) World.monsters.elementAt(i);
            if (m.state != 0 && m.hp > 0 && (best == null || m.hp > best.hp)) {
                best = m;
            }
        }
        return best;
    }

    // the joystick walks the local player to within half a tile of (x, y): up or down first, then left or right
    static void walkTo(final int x, final int y) throws InterruptedException {
        final Player me = Player.getLocal();
        hold(y < me.posY ? -1 : -2, new Harness.Condition() {
            public boolean holds() {
                return Math.abs(me.posY - y) <= TILE / 2;
            }
        });
        hold(x < me.posX ? -3 : -4, new Harness.Condition() {
            public boolean holds() {
                return Math.abs(me.posX - x) <= TILE / 2;
            }
        });
    }

    // after a walk under way, the key is held (pressed again while nothing moves: up/down first pick among what is
    // in reach) until there
    private static void hold(final int key, final Harness.Condition there) throws InterruptedException {
        final Player me = Player.getLocal();
        Harness.Condition still = new Harness.Condition() {
            public boolean holds() {
                return me.walkPath == null || me.pathDone;
            }
        };
        Harness.waitFor(still);
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    if (!there.holds() && (me.walkPath == null || me.pathDone)) {
                        GameCanvas.getInstance().keyPressed(key);
                    }
                    return there.holds();
                }
            });
        } finally {
            GameCanvas.getInstance().keyReleased(key);
        }
        Harness.waitFor(still);
    }

    // a tap on the scene at a map position
    static void tap(int x, int y) throws InterruptedException {
        int sx = (x - World.cameraX) * ScaledGraphics.scale;
        int sy = (y - World.cameraY) * ScaledGraphics.scale;
        GameCanvas.getInstance().pointerPressed(sx, sy);
        GameCanvas.getInstance().pointerReleased(sx, sy);
        Harness.frames();
    }

    static int countItems(Player me) {
        int n = 0;
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] != null) {
                n += me.inventory[i].count;
            }
        }
        return n;
    }
}
