import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemsTest {
    // J8: the merchant's list; buy (a stack, a new item) and sell; equip a weapon and drink a potion;
    // the banker's storage, deposit and withdraw
    @Test
    public void buysSellsEquipsUsesAndStores() throws Exception {
        WorldTest.townsfolk("Mira");
        final Player me = Player.getLocal();
        openMerchant();
        WorldTest.paint();
        final int potions = potions(me);
        final int credits = me.credits;
        buy(me, 16, 3);
        if (findType(me, 6) == null) {
            buy(me, 6, 1);
        }
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return potions(me) == potions + 3 && findType(me, 6) != null && me.credits < credits;
            }
        });
        final Item2 potion = findType(me, 16);
        final int afterBuy = me.credits;
        PacketSender.getInstance().sendValueAt(potion.slot, 1);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.credits > afterBuy && potions(me) == potions + 2;
            }
        });
        World.getInstance().closePanel();
        World.getInstance().closeMenus();

        final Item2 sword = findType(me, 6);
        final int swordSlot = sword.slot;
        PacketSender.getInstance().sendUseItem(swordSlot);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.equipment[6] != null && me.inventory[swordSlot] != sword;
            }
        });
        assertEquals(sword.def.id, me.equipment[6].def.id);
        final int count = potion.count;
        PacketSender.getInstance().sendUseItem(potion.slot);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return potion.count == count - 1;
            }
        });
        World.getInstance().closePanel();

        // the banker (kind 2): storage opens (31 + panel 4); deposit the potions, take them back
        World.openMenu(2, 0, 0);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.isWindowOpen() && me.storage != null && me.storage.length > 0;
            }
        });
        WorldTest.paint();
        final int slot = potion.slot;
        final int stack = potion.count;
        PacketSender.getInstance().depositItem(slot);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.inventory[slot] == null && Player.findStorageItem(potion.def.id) != null;
            }
        });
        final Item2 stored = Player.findStorageItem(potion.def.id);
        assertEquals(stack, stored.count);
        PacketSender.getInstance().withdrawItem(stored.slot);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.storage[stored.slot] == null && findType(me, 16) != null;
            }
        });
        assertEquals(stack, findType(me, 16).count);
        assertEquals(potions(me), World.hpPotionCount);
        World.getInstance().closePanel();
        World.getInstance().closeMenus();
    }

    // J8 trade: another player asks to trade (65), the prompt accepts; the partner's offer arrives (45), my offer
    // (45) and confirmation (46) complete it: my item leaves the bag, the partner's comes in, the panel closes
    @Test
    public void tradesWithAnotherPlayer() throws Exception {
        final Player tobin = WorldTest.townsfolk("Tobin");
        final Player me = Player.getLocal();
        PacketSender.getInstance().sendStringPair(tobin.name, "trade");
        SocialTest.answerPrompt(88812);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.tradeOpen && World.tradeOffer != null && World.tradeOffer[0] != null;
            }
        });
        final Item2 offered = World.tradeOffer[0];
        WorldTest.paint();
        Item2 mine = null;
        for (int i = me.inventory.length - 1; i >= 0; i--) {
            if (me.inventory[i] != null) {
                mine = me.inventory[i];
            }
        }
        final int slot = mine.slot;
        final Item2 given = mine;
        final int expected = Player.countItem(offered.def.id) + offered.count - (mine.def.id == offered.def.id ? mine.count : 0);
        World.selectedSlot = slot;
        World.getInstance().offerSelected();
        assertSame(mine, World.tradeOfferOther[0]);
        World.getInstance().acceptTrade();
        World.getInstance().confirmTrade();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return !World.tradeOpen && me.inventory[slot] != given && Player.countItem(offered.def.id) == expected;
            }
        });
        assertNull(World.tradeOffer);
        assertEquals(potions(me), World.hpPotionCount);
    }

    // J8 upgrade, the steps of the bot's upgrade: the item and a material leave the bag for the upgrade window,
    // 21 goes out, the answer (21) raises the item's level and empties the window; releasing the item brings it back
    @Test
    public void upgradesAnItemWithAMaterial() throws Exception {
        WorldTest.townsfolk("Mira");
        final Player me = Player.getLocal();
        openMerchant();
        for (int i = 0; i < World.shopGeneral.length; i++) {
            int type = World.shopGeneral[i].def.type;
            if (type == 1 || type == 26) {
                PacketSender.getInstance().sendByteShort13(World.shopGeneral[i].container, World.shopGeneral[i].slot, 1);
            }
        }
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return findType(me, 1) != null && findType(me, 26) != null;
            }
        });
        World.getInstance().closePanel();
        World.getInstance().closeMenus();
        final Item2 armor = findType(me, 1);
        Item2 bone = findType(me, 26);
        final int level = armor.level;
        World.upgradeItem = armor;
        me.inventory[armor.slot] = null;
        World.upgradeMaterials = new Item2[18];
        World.upgradeMaterials[0] = bone;
        me.inventory[bone.slot] = null;
        PacketSender.getInstance().sendSlotList(World.upgradeItem, World.upgradeMaterials);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return armor.level == level + 1 && World.upgradeMaterials[0] == null;
            }
        });
        assertTrue(armor.bound);
        PacketSender.getInstance().releaseItem(armor.slot);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.inventory[armor.slot] != null && me.inventory[armor.slot].level == level + 1;
            }
        });
        World.upgradeItem = null;
    }

    // buys from the open merchant's list the first item of a type (the way ItemUseTask buys)
    static void buy(Player me, int type, int count) {
        for (int i = 0; i < World.shopGeneral.length; i++) {
            if (World.shopGeneral[i].def.type == type) {
                PacketSender.getInstance().sendByteShort13(World.shopGeneral[i].container, World.shopGeneral[i].slot, count);
                return;
            }
        }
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

    static Item2 findType(Player me, int type) {
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] != null && me.inventory[i].def != null && me.inventory[i].def.type == type) {
                return me.inventory[i];
            }
        }
        return null;
    }

    // the merchant (NPC kind 1): Buy opens its list (33 type 2 + panel 2)
    static void openMerchant() throws InterruptedException {
        World.openMenu(1, 0, 0);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.shopGeneral != null && World.isShopOpen();
            }
        });
    }
}
