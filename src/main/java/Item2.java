/*
 * One item held in a container slot: its definition, count, upgrade result, expiry, market
 * listing, options and stat range, plus timers and flags the automatic play keeps. The type tests
 * all read def.type and need def to be set. The grade tests read quality.
 */
import javax.microedition.lcdui.Image;

public final class Item2 {
    // container codes: 3 inventory, 4 storage, 5 equipment, 37 market, 39 companion gear, 41 costumes, others shop lists
    public int container;
    public int slot;
    public ItemDef def;
    public int count = 1;
    /**
     * Set from the item data received; the shown code does not read it.
     */
    public boolean bound;
    public int level;
    public boolean upgraded;
    public boolean succeeded;
    public int resultLevel;
    public boolean locked;
    public int quality;
    public long expiry;
    public int listingId;
    public int cost;
    public ObjectList options;
    public int statMin;
    public int statMax;
    public int durability;
    public Image image;
    public boolean loaded;
    // kept by the automatic play
    public boolean pending;
    public long pendingSince;
    public long lastActionTime;
    public boolean responded;
    public int requestedSlot;
    public long lastRequestTime;
    public int attempts;
    public long lastAttemptTime;
    public boolean givenUp;

    // the equipment slot is ItemDef.type: 0 head, 1 body, 2 legs, 3 boots, 4 ring, 5 necklace, 6 weapon
    public final boolean isWeapon() {
        return def.type == 6;
    }

    public final boolean isArmor() {
        // Armour here means body or legs only, not head or boots.
        return def.type == 1 || def.type == 2;
    }

    public final boolean isHelmet() {
        return def.type == 0;
    }

    public final boolean isBoots() {
        return def.type == 3;
    }

    public final boolean isRing() {
        return def.type == 4;
    }

    public final boolean isNecklace() {
        return def.type == 5;
    }

    public final boolean isJewel() {
        // A jewel is a ring or a necklace.
        return isRing() || isNecklace();
    }

    public final boolean isStackable() {
        return def.stackable;
    }

    public final boolean isUpgradeable() {
        // Types 0..9 count as upgradeable: the seven equipment slots and three more types.
        return def.type >= 0 && def.type <= 9;
    }

    public final boolean isSocketable() {
        // Weapons, body armour and leg armour can take sockets.
        return isWeapon() || isArmor();
    }

    public final boolean isEnchantable() {
        return isJewel();
    }

    public final boolean hasEffect(int optionId) {
        // An item without an option list has no effects.
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                if (((ItemOption) options.elementAt(i)).id == optionId) {
                    return true;
                }
            }
        }
        return false;
    }

    // grade = quality: below 3 mid, 3 to 5 high, 6 and up top (the upgrade stones 455 / 456 / 457)
    public final int getGrade() {
        return quality;
    }

    public final boolean isMidGrade() {
        // The three grade tests split quality into ranges with no overlap, so exactly one of them
        // holds for any quality.
        return quality < 3;
    }

    public final boolean isHighGrade() {
        return quality >= 3 && quality < 6;
    }

    public final boolean isTopGrade() {
        return quality >= 6;
    }

    // detail received (104 / item records): shown again
    public final void refresh() {
        // Only the loaded flag changes here.
        loaded = true;
    }
}
