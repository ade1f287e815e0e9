/**
 * Draws a rounded text bubble above a Player and moves it with that player on each update. The
 * bubble removes itself from the GameTask lists when its countdown reaches zero or when the
 * player's bubble field no longer points to it. create builds one bubble, wraps its text to the
 * bubble width, attaches it to the player and registers it as an active task. show splits the text
 * into pages; for more than one page it keeps the bubble in the static current field and attaches
 * a MenuItem built with code 8000, and onValue with that code replaces the bubble with the next
 * page until the pages run out.
 */
public final class SpeechBubble extends GameTask implements ObjectCallback
{
    private int width = 100;
    /**
     * Update calls left before the bubble removes itself; each update lowers it by one.
     */
    private int timeLeft;
    /**
     * Starts at 7 and drops by one per update down to 1, so the drawn bubble moves up into place
     * as it appears.
     */
    private int bobOffset;
    private String[] lines;
    private int x;
    private int y;
    /**
     * Distance above the target's position, refreshed from target.height + 10 while there is a
     * target.
     */
    private int anchorOffset;
    private Player target;
    private boolean closed = false;
    private int pageIndex;
    /**
     * pageIndex and pages are set only on bubbles that show a text with several pages.
     */
    private String[] pages;
    public MenuItem timer;
    /**
     * The bubble now showing a multi-page text; onValue works on it rather than on the bubble
     * whose method runs.
     */
    public static SpeechBubble current;

    public static void show(String s, int i, Player player)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        String as[];
        as = MiscUtils.splitString(s, Dec.decrypt(""));
        // A single page gets no timer and is not stored in current.
        if (as.length == 1)
        {
            create(as[0], 1000, player);
        }
        else
        {
            SpeechBubble.current = create(as[0], 1000, player);
            SpeechBubble.current.pageIndex = 0;
            SpeechBubble.current.pages = as;
            SpeechBubble.current.timer = new MenuItem(StringConstants.nextPageLabel, SpeechBubble.current, 8000, null);
        }
    }

    public static SpeechBubble create(String s, int i, Player player)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        SpeechBubble speechbubble;
        speechbubble = new SpeechBubble();
        // Texts shorter than 10 characters get a 64-pixel bubble, but on a 128-wide screen the
        // bubble always spans 128.
        if (s.length() < 10)
        {
            speechbubble.width = 64;
        }
        if (GameScreen.screenWidth == 128)
        {
            speechbubble.width = 128;
        }
        // Wraps to 10 less than the width to leave room inside the border.
        speechbubble.lines = BitmapFont.fontTitle.wrapLines(s, speechbubble.width - 10);
        speechbubble.timeLeft = i;
        speechbubble.target = player;
        speechbubble.x = player.posX;
        speechbubble.y = player.posY;
        // Pointing the player at this bubble makes any older bubble on the same player remove
        // itself on its next update.
        player.bubble = speechbubble;
        speechbubble.bobOffset = 7;
        GameTask.activeTasks.addElement(speechbubble);
        return speechbubble;
    }

    public final void update()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (target != null)
        {
            x = target.posX;
            y = target.posY;
            anchorOffset = target.height + 10;
        }
        if (timeLeft > 0)
        {
            --timeLeft;
        }
        if (bobOffset > 1)
        {
            --bobOffset;
        }
        // Removed when the target now holds a different bubble, when the target's bubble was
        // cleared, or when the countdown reaches zero; a bubble without a target ends only by
        // timeout.
        if (target != null && target.bubble != null && target.bubble != this || target != null && target.bubble == null || timeLeft == 0)
        {
            GameTask.staleTasks.removeElement(this);
            GameTask.activeTasks.removeElement(this);
        }
    }

    public final void render(ScaledGraphics scaledgraphics)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        int i;
        i = x;
        int j;
        j = y;
        scaledgraphics.setColor(16777215);
        // The box rises 12 pixels per line above the anchor and has room for one extra line. With
        // 2 lines it is 37 pixels tall, and its bottom edge lies at y - anchorOffset - 12 +
        // bobOffset, one pixel below where the tail image starts, so the tail overlaps the border.
        scaledgraphics.fillRoundRect(i - width / 2 - 1, j - anchorOffset - 15 + bobOffset - lines.length * 12 - 10, width + 2, (lines.length + 1) * 12 + 1, 12, 12);
        scaledgraphics.setColor(0);
        scaledgraphics.drawRoundRect(i - width / 2 - 1, j - anchorOffset - 15 + bobOffset - lines.length * 12 - 10, width + 1, (lines.length + 1) * 12, 12, 12);
        ImageCache2.drawRegion(scaledgraphics, 941, i - 3, j - anchorOffset - 15 + bobOffset + 2, 0, Anchors.topCenter);
        for (int k = 0; k < lines.length; k++)
        {
            // Lines are 12 pixels apart, centred on x, and the first one starts 4 pixels below the
            // box top.
            BitmapFont.fontSmall.drawText(scaledgraphics, lines[k], i, j - anchorOffset - 15 + bobOffset + k * 12 - lines.length * 12 - 4, 2);
        }

    }

    public final void onValue(int i, Object obj)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (i == 8000)
        {
            // Advance to the next page of a multi-page bubble.
            int j;
            // Uses the static current bubble because the one timer is handed from page to page and
            // may call back on an earlier bubble.
            j = SpeechBubble.current.pageIndex;
            ++j;
            if (j >= SpeechBubble.current.pages.length)
            {
                // After the last page the player's bubble is cleared, so update removes the shown
                // bubble, and current is reset.
                SpeechBubble.current.target.bubble = null;
                SpeechBubble.current = null;
                return;
            }
            SpeechBubble speechbubble;
            // The next page inherits the countdown left on the current page, so all pages share
            // one time budget; attaching it to the target also retires the previous page's bubble.
            speechbubble = create(SpeechBubble.current.pages[j], SpeechBubble.current.timeLeft, SpeechBubble.current.target);
            speechbubble.pageIndex = j;
            speechbubble.pages = SpeechBubble.current.pages;
            speechbubble.timer = SpeechBubble.current.timer;
            SpeechBubble.current = speechbubble;
        }
    }
}
