import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Driven by keys from the world: the world menu's bag, the merchant's Buy/Sell/Market, the banker's storage,
 * the trade panel; rows are picked with up/down and fire opens the row's item menu.
 */
public class ItemsTest {
    static final int OPEN_BAG = 19801, USE = 19802, USE_ALL = 19803, SELL = 19804, SPLIT = 19805, DROP_ALL = 19806,
            DEPOSIT = 19807, WITHDRAW = 19808, DEPOSIT_ALL = 19809, WITHDRAW_ALL = 19810, BUY = 19811, UPGRADE = 19812,
            UPGRADE_AT_NPC = 19813, OFFER = 19814, TRADE_SEND = 19815, TRADE_CONFIRM = 19816, TRADE_GOLD = 19818, DETAIL = 19819,
            MARKET_SELL = 19820;

    // the bag from the world menu; at the merchant buy a potion stack and a sword, sell a potion; drink a potion
    // (one used), equip the sword; at the banker deposit and withdraw; away from the merchant split the stack
    @Test
    public void buysSellsUsesEquipsStoresAndSplits() throws Exception {
        WorldTest.townsfolk("Mira");
        final Player me = Player.getLocal();
        closePanel();
        openBag();
        WorldTest.paint();
        assertTrue(rows().size() > 1);
        Field top = World.class.getDeclaredField("rowsTop");
        top.setAccessible(true);
        int y = top.getInt(World.getInstance()) + BitmapFont.fontCaption.getLineHeight() + 1;
        Harness.tap(20, y);   // a tap on the second row selects it
        assertEquals(1, row());
        closePanel();

        final int potions = potions(me);
        final int credits = me.credits;
        talk(1, 0);
        onRow(shopItem(16), BUY);
        onRow(shopItem(16), BUY);
        onRow(shopItem(6), BUY);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return potions(me) == potions + 2 && findType(me, 6) != null && me.credits < credits;
            }
        });
        closePanel();
        talk(1, 1);
        final int afterBuy = me.credits;
        onRow(findType(me, 16), SELL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.credits > afterBuy && potions(me) == potions + 1;
            }
        });
        closePanel();

        openBag();
        final Item2 sword = findType(me, 6);
        onRow(sword, USE);
        onRow(findType(me, 16), USE);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.equipment[6] != null && potions(me) == potions;
            }
        });
        assertEquals(sword.def.id, me.equipment[6].def.id);
        closePanel();

        talk(2, 0);
        final Item2 potion = findType(me, 16);
        final int stack = potion.count;
        onRow(potion, DEPOSIT);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return findType(me, 16) == null && Player.findStorageItem(potion.def.id) != null;
            }
        });
        onRow(Player.findStorageItem(potion.def.id), WITHDRAW);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return findType(me, 16) != null;
            }
        });
        assertEquals(stack, findType(me, 16).count);
        closePanel();

        openBag();
        final Item2 pile = findType(me, 16);
        assertTrue(pile.count >= 2);
        onRow(pile, SPLIT);
        AccountTest.type("1");
        Harness.key(-5);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return pile.count == stack - 1 && stacks(me, 16) == 2;
            }
        });
        assertEquals(potions(me), World.hpPotionCount);
        closePanel();
    }

    // another player's menu asks him to trade (88812); my bag row is offered, sent (45) and confirmed (46):
    // my item leaves the bag and the partner's comes in; again, with an armor bought for it and coins (88833),
    // the offer sent by 88813 and confirmed by 88814: the coins and the armor leave
    @Test
    public void offersAnItemInATrade() throws Exception {
        final Player tobin = WorldTest.townsfolk("Tobin");
        final Player me = Player.getLocal();
        SocialTest.openMenuOf(tobin);
        Harness.choose(88812);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.tradeOpen && World.tradeOffer != null && World.tradeOffer[0] != null;
            }
        });
        final Item2 offered = World.tradeOffer[0];
        WorldTest.paint();
        final Item2 mine = findType(me, 6) != null ? findType(me, 6) : findType(me, 16);
        final int expected = Player.countItem(offered.def.id) + offered.count - (mine.def.id == offered.def.id ? mine.count : 0);
        onRow(mine, OFFER);
        assertEquals(mine, World.tradeOfferOther[0]);
        onRow(mine, TRADE_SEND);
        onRow(mine, TRADE_CONFIRM);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return !World.tradeOpen && me.inventory[mine.slot] != mine && Player.countItem(offered.def.id) == expected;
            }
        });
        assertNull(World.tradeOffer);

        talk(1, 0);
        onRow(shopItem(1), BUY);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return findType(me, 1) != null;
            }
        });
        closePanel();
        SocialTest.openMenuOf(tobin);
        Harness.choose(88812);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.tradeOpen;
            }
        });
        final int coins = me.coins;
        final Item2 next = findType(me, 1);
        onRow(next, OFFER);
        onRow(next, TRADE_GOLD);
        AccountTest.type("5");
        Harness.key(-5);
        onRow(next, 88813);
        onRow(next, 88814);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return !World.tradeOpen && me.coins == coins - 5 && me.inventory[next.slot] != next;
            }
        });
    }

    // the upgrade window takes the armor and a bone (21) and gives the armor back a level up when the panel closes;
    // the market lists the stand-in's offers (103) and shows a listing's price (104); the bot menu's sale list
    // (19875) removes the selected bag item's price (876); the armor put on the market at a price (102) leaves
    // the bag and is listed
    @Test
    public void upgradesListsTheMarketAndEditsTheSaleList() throws Exception {
        WorldTest.townsfolk("Mira");
        final Player me = Player.getLocal();
        talk(1, 0);
        onRow(shopItem(1), BUY);
        onRow(shopItem(26), BUY);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return findType(me, 1) != null && findType(me, 26) != null;
            }
        });
        closePanel();
        openBag();
        final Item2 armor = findType(me, 1);
        final int level = armor.level;
        onRow(armor, UPGRADE);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return armor.level == level + 1 && World.upgradeMaterials[0] == null;
            }
        });
        closePanel();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.inventory[armor.slot] != null && me.inventory[armor.slot].level == level + 1;
            }
        });

        talk(1, 2);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.marketListings.length > 0 && World.isWindowOpen();
            }
        });
        final Item2 listing = World.marketListings[0].item;
        onRow(listing, DETAIL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return listing.cost == World.marketListings[0].price;
            }
        });
        WorldTest.paint();
        closePanel();

        openBag();
        Item2 item = findType(me, 1);
        BuildQueue.addEntry(item.def, "t4", 100);
        selectRow(item);
        Harness.key(-5);      // the row's menu opens: the row is the selected bag slot
        Harness.key(-7);
        closePanel();
        Harness.botMenu(19875);
        Harness.choose(876);
        assertNull(BuildQueue.findEntryById(item.def.id));

        openBag();
        final Item2 sold = findType(me, 1);
        onRow(sold, MARKET_SELL);
        AccountTest.type("25");
        Harness.key(-5);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.inventory[sold.slot] == null;
            }
        });
        talk(1, 2);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                Dummy last = World.marketListings[World.marketListings.length - 1];
                return last.ownerName.equals(me.name) && last.price == 25 && last.item.def.id == sold.def.id;
            }
        });
        closePanel();
    }

    // ---- driving the world by keys

    private static int index(int actionId) {
        try {
            ObjectList items = Harness.rows();
            for (int i = 0; i < items.size(); i++) {
                if (((MenuItem) items.elementAt(i)).actionId == actionId) {
                    return i;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return -1;
    }

    // the world menu (left soft key) and its bag entry
    static void openBag() throws Exception {
        Harness.key(-6);
        Harness.choose(OPEN_BAG);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.inventoryOpen;
            }
        });
    }

    // the right soft key closes the panel (again, if the server's answer opened it once more); # the chat log
    static void closePanel() throws Exception {
        if (World.chatFocused) {
            Harness.key(35);
        }
        for (int i = 0; i < 5 && (World.isWindowOpen() || GameScreen.commandMenu.visible); i++) {
            Harness.key(-7);
            Harness.frames();
        }
        assertTrue(!World.isWindowOpen());
    }

    static ObjectList rows() throws Exception {
        Method m = World.class.getDeclaredMethod("panelRows");
        m.setAccessible(true);
        return (ObjectList) m.invoke(World.getInstance());
    }

    static int row() throws Exception {
        Field f = World.class.getDeclaredField("row");
        f.setAccessible(true);
        return f.getInt(World.getInstance());
    }

    // moves the panel's selection to the item's row with up/down, opens its menu with fire, picks the action
    static void onRow(final Item2 item, int actionId) throws Exception {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                try {
                    return rows().contains(item);
                } catch (Exception e) {
                    return false;
                }
            }
        });
        selectRow(item);
        Harness.key(-5);
        Harness.choose(actionId);
    }

    static void selectRow(Item2 item) throws Exception {
        int target = rows().indexOf(item);
        for (int i = 0; i < 40 && row() != target; i++) {
            Harness.key(row() < target ? -2 : -1);
        }
        assertEquals(target, row());
    }

    // walks up to the NPC, a tap on it talks to it, the server's menu shows; picks the option
    static void talk(int kind, int option) throws Exception {
        closePanel();
        final Monster2 npc = World.findNpc(kind);
        final Player me = Player.getLocal();
        SocialTest.openMenuOf(npc);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.commandMenu.visible && index(88822) == 0 && me.npcTarget == npc;
            }
        });
        Harness.chooseRow(option);
    }

    // the panel's first row of that type, once the merchant's list has come in (before, the rows are the bag's)
    static Item2 shopItem(final int type) throws Exception {
        final Item2[] found = new Item2[1];
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                try {
                    ObjectList rows = World.isShopOpen() ? rows() : new ObjectList();
                    for (int i = 0; i < rows.size() && found[0] == null; i++) {
                        if (((Item2) rows.elementAt(i)).def.type == type) {
                            found[0] = (Item2) rows.elementAt(i);
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    // what the bots read as the potion count: the HP potions in the bag
    static int potions(Player me) {
        int n = 0;
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] != null && me.inventory[i].def.type == 16) {
                n += me.inventory[i].count;
            }
        }
        return n;
    }

    // the first item of a bag or a store
    static Item2 first(Item2[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                return items[i];
            }
        }
        return null;
    }

    static int stacks(Player me, int type) {
        int n = 0;
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] != null && me.inventory[i].def.type == type) {
                n++;
            }
        }
        return n;
    }

    static Item2 findType(Player me, int type) {
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] != null && me.inventory[i].def != null && me.inventory[i].def.type == type) {
                return me.inventory[i];
            }
        }
        return null;
    }

    // the bag's split row (88835) confirmed with nothing typed: the count dialog closes and the invalid-count alert
    // shows (fire closes it); the stack stays whole
    @Test
    public void splitWithNoCountTypedAlerts() throws Exception {
        Harness.enterWorld();
        final Player me = Player.getLocal();
        closePanel();
        if (stack(me) == null) {
            talk(1, 0);
            onRow(shopItem(16), BUY);
            onRow(shopItem(16), BUY);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return stack(me) != null;
                }
            });
            closePanel();
        }
        final Item2 pile = stack(me);
        final int count = pile.count;
        openBag();
        onRow(pile, SPLIT);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.inputFormA;
            }
        });
        Harness.key(-5);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.dialog;
            }
        });
        Harness.key(-5);
        assertNull(GameScreen.activeOverlay);
        assertEquals(count, pile.count);
        closePanel();
    }

    // a bag item that is a stack of two or more
    static Item2 stack(Player me) {
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] != null && me.inventory[i].count > 1) {
                return me.inventory[i];
            }
        }
        return null;
    }
}
