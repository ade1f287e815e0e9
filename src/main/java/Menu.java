/**
 * Holds a lazily created singleton list of MessageLog tabs, a selection index into that list, and
 * a list of hidden names. The constructor builds four fixed tabs from StringConstants and gives
 * each its starting lines. setItemText appends to the tab with a given title and creates a new tab
 * through addItem if none exists. selectNext and selectPrevious wrap the index around the tab
 * list, and getSelected reads the tab at that index. reset drops the singleton, so the next
 * getInstance call builds the default tabs again.
 */
public final class Menu
{
    /**
     * Tabs in display order; selected is a position in this list.
     */
    public ObjectList items = new ObjectList();
    private static Menu instance;
    /**
     * setSelectedIndex and selectItem store whatever value they get, so callers must keep it
     * within items for getSelected to return a tab.
     */
    public int selected = 0;
    public static boolean soundEnabled;
    public static boolean vibrationEnabled;
    public static boolean hintsEnabled;
    public static boolean fullscreen;
    /**
     * Names stored without duplicates by addHidden; isHidden and removeHidden compare them with
     * equals.
     */
    public ObjectList hidden = new ObjectList();

    public final void selectNext()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Wraps past the last tab to the first; with 4 tabs, selected 3 becomes 0.
        ++selected;
        if (selected > items.size() - 1)
        {
            selected = 0;
        }
    }

    public final void selectPrevious()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Wraps below the first tab to the last; with 4 tabs, selected 0 becomes 3.
        --selected;
        if (selected < 0)
        {
            selected = items.size() - 1;
        }
    }

    public final void setSelectedIndex(int i)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        selected = i;
    }

    public final void selectItem(MessageLog messagelog)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        selected = items.indexOf(messagelog);
    }

    public final void selectLast()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // With no tabs this sets selected to -1.
        selected = items.size() - 1;
    }

    public static Menu getInstance()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Built on first use and then reused until reset clears it.
        if (Menu.instance == null)
        {
            return Menu.instance = new Menu();
        }
        else
        {
            return Menu.instance;
        }
    }

    public Menu()
    {
        // The second MessageLog argument differs per tab: the fixed tabs use 0, 1, 3 and 4, and
        // addItem uses 2 for tabs created later.
        items.addElement(new MessageLog(StringConstants.firstTabText[0], 0));
        items.addElement(new MessageLog(StringConstants.secondTabText[0], 1));
        items.addElement(new MessageLog(StringConstants.thirdTabText[0], 3));
        items.addElement(new MessageLog(StringConstants.fourthTabText[0], 4));
        MessageLog messagelog;
        // The seeding below finds tabs by title, so it relies on the four titles being distinct;
        // with duplicate titles findItem would return the first tab each time.
        messagelog = findItem(StringConstants.thirdTabText[0]);
        messagelog.appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.thirdTabText[1]).toString());
        messagelog.appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.thirdTabText[2]).toString());
        messagelog.appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.thirdTabText[3]).toString());
        findItem(StringConstants.secondTabText[0]).appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.secondTabText[1]).toString());
        findItem(StringConstants.fourthTabText[0]).appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.fourthTabText[1]).toString());
        findItem(StringConstants.firstTabText[0]).appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.firstTabText[1]).toString());
    }

    public final MessageLog findItem(String title)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < items.size(); ++i)
        {
            MessageLog messagelog;
            // Returns the first tab whose title equals the argument, or null if none does.
            if ((messagelog = (MessageLog)items.elementAt(i)).title.equals(title))
            {
                return messagelog;
            }
        }

        return null;
    }

    public final void setItemText(String title, String source, String text)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        MessageLog messagelog;
        if ((messagelog = findItem(title)) == null)
        {
            // A message for an unknown title opens a new tab at the end of the list instead of
            // being dropped.
            messagelog = addItem(title);
        }
        messagelog.appendEntry(source, text);
    }

    public final MessageLog getSelected()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (MessageLog)items.elementAt(selected);
    }

    public final MessageLog addItem(String title)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        MessageLog messagelog;
        messagelog = new MessageLog(title, 2);
        // The extra starting line is added only when touch input is off.
        if (!GameScreen.touchEnabled)
        {
            messagelog.appendLines((new StringBuffer()).append(Dec.decrypt("")).append(StringConstants.newTabHint).toString());
        }
        items.addElement(messagelog);
        return messagelog;
    }

    public final void addHidden(String s)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < hidden.size(); ++i)
        {
            // Skipping duplicates keeps each name at most once, so the single removal in
            // removeHidden clears the name completely.
            if (((String)hidden.elementAt(i)).equals(s))
            {
                return;
            }
        }

        hidden.addElement(s);
    }

    public final boolean isHidden(String s)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < hidden.size(); ++i)
        {
            if (((String)hidden.elementAt(i)).equals(s))
            {
                return true;
            }
        }

        return false;
    }

    public final void removeHidden(String s)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < hidden.size(); ++i)
        {
            if (((String)hidden.elementAt(i)).equals(s))
            {
                hidden.removeElementAt(i);
                return;
            }
        }

    }

    public static void reset()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Only clears the static reference; the next getInstance builds a fresh menu with the
        // default tabs and selection 0, while callers still holding the old instance keep using
        // it.
        Menu.instance = null;
    }
}
