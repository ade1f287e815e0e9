/**
 * Keeps a list of TimedEffect entries that are drawn in two passes and advanced on each update.
 * paintItems and paintItemsOverlay walk the list in the same order and place each non-null entry
 * at the same point, so an entry's draw and drawOverlay output line up. updateAndPrune calls
 * update on each entry, removes those that report finished, and clears the whole list for two
 * specific argument pairs.
 */
public class ItemListPanel {

    public ObjectList items = new ObjectList();

    public final void paintItems(ScaledGraphics thisgfx, int y, int startY, int itemHeight) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        for(int i = 0; i < this.items.size(); i++) {
            TimedEffect entry;
            if((entry = (TimedEffect)this.items.elementAt(i)) != null) {
                int x = startY;
                // An entry with a header is moved right by itemHeight plus a 4 pixel gap. For
                // example, startY 10 and itemHeight 12 give x 26 instead of 10.
                if(entry.hasHeader) {
                    x += itemHeight + 4;
                }

                entry.draw(thisgfx, y, x);
            }
        }
    }

    public final void paintItemsOverlay(ScaledGraphics thisgfx, int y, int startY, int itemHeight) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }

        for(int i = 0; i < this.items.size(); i++) {
            TimedEffect entry;
            if((entry = (TimedEffect)this.items.elementAt(i)) != null) {
                int x = startY;
                if(entry.hasHeader) {
                    x += itemHeight + 4;
                }

                entry.drawOverlay(thisgfx, y, x);
            }
        }
    }

    public final void updateAndPrune(byte b, int maxCount) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }

        // Advance every entry and drop the finished ones
        for(int i = 0; i < this.items.size(); i++) {
            TimedEffect entry;
            if((entry = (TimedEffect)this.items.elementAt(i)) != null) {
                entry.update();
                if(entry.finished) {
                    this.items.removeElement(entry);
                }
            }
        }

        // Only the exact pairs b 0 with maxCount 14 and b 1 with maxCount 0 empty the list. Any
        // other values leave the remaining entries in place.
        if(b == 0 && maxCount == 14) {
            this.items.removeAllElements();
        }

        if(b == 1 && maxCount == 0) {
            this.items.removeAllElements();
        }
    }
}
