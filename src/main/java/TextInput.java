/*
 * Edits one line of text on a keypad canvas and draws it as a framed field with a blinking caret.
 * handleKey turns key codes into edits: direct typing once a letter code is seen, multi-tap
 * cycling through per-key tables on digit, '*' and '#' keys, caret moves and deletion. Each edit
 * runs through syncMasked and updateScroll so the masked copy and scroll follow text and caret.
 * tick must run once per frame: it counts down the commit delay, drives the blink, and on a tap
 * inside the field hands editing to a native TextBox.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * inputMode 0 multi-taps from keyChars, 1 inserts key codes directly, 2 masks the shown text, and
 * 3 shares mode 2's alphanumeric filter and secureKeyChars table without masking.
 */
public final class TextInput implements ObjectCallback
{
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean focused;
    public String label;
    public String title;
    public String hint;
    /**
     * The real content; caretPos indexes into it within 0..text.length().
     */
    private String text;
    /**
     * Mode 2's shown form, rebuilt by syncMasked after changes to text.
     */
    private String maskedText;
    private String displayText;
    private int caretPos;
    private int blinkTick;
    private int maxLength;
    /**
     * Horizontal text offset in the font's width units, kept at or below 0 by updateScroll;
     * negative values slide the text left to keep the caret in view.
     */
    private int scrollX;
    /**
     * Key of the pending multi-tap character, or -1984 when none is pending; a repeat of this key
     * edits that character instead of inserting.
     */
    private int lastKey;
    /**
     * Ticks left before the pending character is committed; while above 0 the caret is hidden and
     * mode 2 shows that character unmasked.
     */
    private int commitDelay;
    private int multiTapIndex;
    /**
     * Keeps the caret lit for 10 ticks after a caret move, overriding the blink.
     */
    private int cursorHoldTicks;
    private int inputMode;
    /**
     * Static and saved: once set, key codes of 32 and above are inserted as typed in every field.
     */
    public static boolean alphaEnabled;
    private static int alphaStep;
    /**
     * 0 lower, 1 upper for one character, 2 upper until changed, 3 the last character of the key's
     * table; caseKey steps it 0, 1, 2, 3, 0.
     */
    private int caseMode;
    private static int caseKey;
    private static int keyDelayIndex = 2;
    /**
     * Commit delays in ticks chosen by keyDelayIndex; a multi-tap character stays open that long.
     */
    private static final int[] keyDelays;
    private static int cursorHeight = 0;
    /**
     * Indexed by key code minus 48: keys '0' to '9', then '*' and '#'.
     */
    private static String[] keyChars;
    private static String[] secureKeyChars;
    public static Canvas canvas;
    public static MIDlet midlet;
    public MenuItem timer;
    public boolean changed;
    private boolean hidden;

    public TextInput()
    {
        hidden = false;
        label = "";
        title = "";
        hint = "";
        text = "";
        maskedText = "";
        displayText = "";
        caretPos = 0;
        blinkTick = 0;
        maxLength = 500;
        scrollX = 0;
        lastKey = -1984;
        commitDelay = 0;
        multiTapIndex = 0;
        cursorHoldTicks = 10;
        inputMode = 0;
        caseMode = 0;
        text = "";
        // cursorHeight is static, so each new field resets it for all fields from the current
        // font.
        cursorHeight = BitmapFont.fontHighlight.getLineHeight() + 1;
        // Its id 1000 matches the delete case in onValue.
        timer = new MenuItem(StringConstants.deleteLabel, this, 1000, null);
        alphaStep = 0;

        // Restores alphaEnabled, so direct typing turned on in an earlier run stays on.
        if (Subscription.readInt(Dec.decrypt("")) == 1)
        {
            alphaEnabled = true;
        }
    }

    public final void backspace()
    {
        // Each method of this class starts with this pair of checks; a mismatch with 1337 or 42
        // throws a NullPointerException.
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // E.g. "abc" with caret 2 becomes "ac" with caret 1; at caret 0 nothing changes, and
        // clearing lastKey stops the next key from cycling a character that is gone.
        if (caretPos > 0 && text.length() > 0)
        {
            text = new StringBuffer().append(text.substring(0, caretPos - 1)).append(text.substring(caretPos, text.length())).toString();
            --caretPos;
            lastKey = -1984;
            updateScroll();
            syncMasked();
        }
    }

    /**
     * Keeps the caret inside the field. With width 100, caret at 120 and scrollX 0, 120 reaches
     * width - 12 = 88, so scrollX becomes 100 - 10 - 120 - 8 = -38 and the caret shows at 82; a
     * caret left of the view is placed 40 units in.
     */
    private void updateScroll()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // the mask character is a hidden string: an empty mask shows no characters, so the caret is held to what is shown
        if (inputMode == 2)
        {
            displayText = maskedText;
        }
        else
        {
            displayText = text;
        }

        // Text scrolled left but now shorter than the field is pulled back so its end sits 10
        // units from the right edge.
        if (scrollX < 0 && BitmapFont.fontHighlight.measureWidth(displayText) + scrollX < width - 4 - 13)
        {
            scrollX = width - 10 - BitmapFont.fontHighlight.measureWidth(displayText);
        }

        // Math.min keeps the substring inside the shown string when caretPos exceeds its length.
        if (scrollX + BitmapFont.fontHighlight.measureWidth(displayText.substring(0, Math.min(caretPos, displayText.length()))) <= 0)
        {
            scrollX = -BitmapFont.fontHighlight.measureWidth(displayText.substring(0, Math.min(caretPos, displayText.length())));
            scrollX += 40;
        }
        else if (scrollX + BitmapFont.fontHighlight.measureWidth(displayText.substring(0, Math.min(caretPos, displayText.length()))) >= width - 12)
        {
            scrollX = width - 10 - BitmapFont.fontHighlight.measureWidth(displayText.substring(0, Math.min(caretPos, displayText.length()))) - 8;
        }

        // Text never starts right of the field's left padding.
        if (scrollX > 0)
        {
            scrollX = 0;
        }
    }

    private void insertChar(int key)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Modes 2 and 3 drop anything outside ASCII digits and letters; a field already at
        // maxLength drops every key silently.
        if ((inputMode == 2 || inputMode == 3) && (key < 48 || key > 57) && (key < 65 || key > 90) && (key < 97 || key > 122))
        {
            return;
        }

        if (text.length() >= maxLength)
        {
            return;
        }
        else
        {
            // The key code is cast straight to char, so key 65 inserts 'A'.
            String result = new StringBuffer().append(text.substring(0, caretPos)).append((char)key).toString();

            if (caretPos < text.length())
            {
                result = new StringBuffer().append(result).append(text.substring(caretPos, text.length())).toString();
            }

            text = result;
            ++caretPos;
            syncMasked();
            updateScroll();
        }
    }

    /**
     * Returns false after a direct insert, a '-' to '_' swap, a case step, a caret move or key 19,
     * and true after backspace codes, digit keys and any other key. Checks run in order, so with
     * direct typing on, codes below 32 such as caseKey still reach the keypad handling.
     */
    public final boolean handleKey(int key)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        char typed;
        if (key == 8 || key == -8 || key == 204)
        {
            backspace();
            return true;
        }
        else
        {
            // The first key code in 65..122 turns direct typing on for all fields and saves that
            // choice.
            if (key >= 65 && key <= 122 && !alphaEnabled)
            {
                alphaEnabled = true;
                alphaStep = 0;
                Subscription.writeInt(Dec.decrypt(""), 1);
            }

            if (alphaEnabled)
            {
                if (key == 45)
                {
                    // A second '-' within the commit delay turns the '-' before the caret into
                    // '_', e.g. "a-" becomes "a_"; clearing lastKey makes a third '-' insert anew.
                    if (key == lastKey && caretPos > 0 && text.charAt(caretPos - 1) == '-' && commitDelay < keyDelays[keyDelayIndex])
                    {
                        text = new StringBuffer().append(text.substring(0, caretPos - 1)).append('_').append(text.substring(caretPos)).toString();
                        displayText = text;
                        syncMasked();
                        updateScroll();
                        lastKey = -1984;
                        return false;
                    }

                    lastKey = 45;
                }

                if (key >= 32)
                {
                    insertChar(key);
                    return false;
                }
            }

            if (key == caseKey)
            {
                caseMode++;

                if (caseMode > 3)
                {
                    caseMode = 0;
                }

                // commitDelay 1 lets the next tick commit any pending character, and since lastKey
                // is caseKey that commit keeps caseMode 1.
                commitDelay = 1;
                lastKey = key;
                return false;
            }
            else
            {
                // '*' and '#' map to the two entries after '9'
                if (key == 42)
                {
                    // Now key - 48 is 10 for '*' and 11 for '#'.
                    key = 58;
                }

                if (key == 35)
                {
                    key = 59;
                }

                if (key >= 48 && key <= 59)
                {
                    if (inputMode == 0 || inputMode == 2 || inputMode == 3)
                    {
                        TextInput input = this;
                        String[] keys;

                        if (input.inputMode != 2 && input.inputMode != 3)
                        {
                            keys = keyChars;
                        }
                        else
                        {
                            keys = secureKeyChars;
                        }

                        // Same key again cycles the last character (multi-tap)
                        if (key == input.lastKey)
                        {
                            // E.g. a four-character table at index 3 wraps to 0; the character
                            // replaced at caretPos - 1 is the one the previous press of this key
                            // inserted.
                            input.multiTapIndex = (input.multiTapIndex + 1) % keys[key - 48].length();

                            typed = keys[key - 48].charAt(input.multiTapIndex);

                            // Modes 1 and 2 both uppercase; mode 1 differs only in reverting to 0
                            // once a character commits.
                            if (input.caseMode == 0)
                            {
                                typed = Character.toLowerCase(typed);
                            }
                            else if (input.caseMode == 1)
                            {
                                typed = Character.toUpperCase(typed);
                            }
                            else if (input.caseMode == 2)
                            {
                                typed = Character.toUpperCase(typed);
                            }
                            else
                            {
                                typed = keys[key - 48].charAt(keys[key - 48].length() - 1);
                            }

                            String replaced = new StringBuffer().append(input.text.substring(0, input.caretPos - 1)).append(typed).toString();

                            if (input.caretPos < input.text.length())
                            {
                                replaced = new StringBuffer().append(replaced).append(input.text.substring(input.caretPos, input.text.length())).toString();
                            }

                            input.text = replaced;
                            // Each press restarts the commit countdown.
                            input.commitDelay = keyDelays[keyDelayIndex];
                            input.syncMasked();
                        }
                        else if (input.text.length() < input.maxLength)
                        {
                            // One-shot uppercase survives only when lastKey is clear, as after a
                            // case step's commit tick; a new key following a still-pending
                            // character ends it.
                            if (input.caseMode == 1 && input.lastKey != -1984)
                            {
                                input.caseMode = 0;
                            }

                            input.multiTapIndex = 0;
                            typed = keys[key - 48].charAt(input.multiTapIndex);

                            if (input.caseMode == 0)
                            {
                                typed = Character.toLowerCase(typed);
                            }
                            else if (input.caseMode == 1)
                            {
                                typed = Character.toUpperCase(typed);
                            }
                            else if (input.caseMode == 2)
                            {
                                typed = Character.toUpperCase(typed);
                            }
                            else
                            {
                                typed = keys[key - 48].charAt(keys[key - 48].length() - 1);
                            }

                            String inserted = new StringBuffer().append(input.text.substring(0, input.caretPos)).append(typed).toString();

                            if (input.caretPos < input.text.length())
                            {
                                inserted = new StringBuffer().append(inserted).append(input.text.substring(input.caretPos, input.text.length())).toString();
                            }

                            input.text = inserted;
                            input.commitDelay = keyDelays[keyDelayIndex];
                            ++input.caretPos;
                            input.syncMasked();
                            input.updateScroll();
                        }
                        else
                        {
                            // Clearing lastKey makes a later press of the same key start fresh
                            // instead of cycling the last character.
                            input.lastKey = -1984;
                            return true;
                        }

                        input.lastKey = key;
                    }
                    else if (inputMode == 1)
                    {
                        // Mode 1 inserts the code itself, so '*' and '#' arrive as 58 and 59, ':'
                        // and ';'; commitDelay 1 hides the caret until the next tick.
                        insertChar(key);
                        commitDelay = 1;
                    }

                    return true;
                }
                else
                {
                    // Any other key ends multi-tap, so the next digit starts a new character.
                    multiTapIndex = 0;
                    lastKey = -1984;

                    if (key == 14)
                    {
                        // Keys 14 and 15 move the caret one step left or right within
                        // 0..text.length().
                        if (caretPos > 0)
                        {
                            --caretPos;
                            updateScroll();
                            cursorHoldTicks = 10;
                            return false;
                        }
                    }
                    else if (key == 15)
                    {
                        if (caretPos < text.length())
                        {
                            ++caretPos;
                            updateScroll();
                            cursorHoldTicks = 10;
                            return false;
                        }
                    }
                    else if (key == 19)
                    {
                        backspace();
                        return false;
                    }
                    else
                    {
                        lastKey = key;
                    }

                    return true;
                }
            }
        }
    }

    /**
     * Draws the panel clipped to the whole screen, then clips to the field's inner area for the
     * caret. An empty value shows the hint; the caret is 0xAAAAAA grey, 1 wide and cursorHeight
     * tall, drawn only when focused with nothing pending.
     */
    public final void paint(ScaledGraphics graphics)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        boolean isFocused = focused;

        if (inputMode == 2)
        {
            displayText = maskedText;
        }
        else
        {
            displayText = text;
        }

        if (displayText.equals(""))
        {
            displayText = hint;
        }

        UiPanel.drawFramedPanel(graphics, isFocused, left, top, width, height, 4 + scrollX + left, top + (height - BitmapFont.fontHighlight.getLineHeight()) / 2, displayText);
        graphics.setClip(left + 3, top + 1, width - 4, height - 4);
        graphics.setColor(0);

        // blinkTick / 5 % 2 shows the caret for 5 ticks and hides it for 5, e.g. ticks 0..4 on and
        // 5..9 off; cursorHoldTicks overrides it after a move.
        if (focused && commitDelay == 0 && (cursorHoldTicks > 0 || blinkTick / 5 % 2 == 0))
        {
            graphics.setColor(11184810);
            graphics.fillRect(5 + scrollX + left + BitmapFont.fontHighlight.measureWidth(displayText.substring(0, Math.min(caretPos, displayText.length()))) - 1, top + (height - cursorHeight) / 2 + 1, 1, cursorHeight);
        }
    }

    /**
     * Like paint, but the clip is left as it is and the panel comes from drawFramedPanelText,
     * which takes no height.
     */
    public final void paintSimple(ScaledGraphics graphics)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        boolean isFocused = focused;

        if (inputMode == 2)
        {
            displayText = maskedText;
        }
        else
        {
            displayText = text;
        }

        if (displayText.equals(""))
        {
            displayText = hint;
        }

        UiPanel.drawFramedPanelText(graphics, isFocused, left, top, width, 4 + scrollX + left, top + (height - BitmapFont.fontHighlight.getLineHeight()) / 2, displayText);
        graphics.setColor(0);

        if (focused && commitDelay == 0 && (cursorHoldTicks > 0 || blinkTick / 5 % 2 == 0))
        {
            graphics.setColor(11184810);
            graphics.fillRect(5 + scrollX + left + BitmapFont.fontHighlight.measureWidth(displayText.substring(0, Math.min(caretPos, displayText.length()))) - 1, top + (height - cursorHeight) / 2 + 1, 1, cursorHeight);
        }
    }

    /**
     * Only mode 2 keeps a mask: one Dec.decrypt result appended per character of text. While a
     * character is pending, the real character before the caret is spliced in at caretPos - 1, and
     * tick calls this again at commit to mask it.
     */
    private void syncMasked()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        if (inputMode == 2)
        {
            maskedText = "";

            for (int i = 0; i < text.length(); ++i)
            {
                maskedText = new StringBuffer().append(maskedText).append(Dec.decrypt("")).toString();
            }

            // Keep the character being typed visible until it is committed
            if (commitDelay > 0)
            {
                if (caretPos > 0)
                {
                    maskedText = new StringBuffer().append(maskedText.substring(0, caretPos - 1)).append(text.charAt(caretPos - 1)).append(maskedText.substring(caretPos, maskedText.length())).toString();
                }
            }
        }
    }

    /**
     * When commitDelay reaches 0 the pending character is committed: the cycle index and lastKey
     * reset and mode 2 masks it again. A pointer release inside the field opens the TextBox;
     * outside, it drops focus.
     */
    public final void tick()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        ++blinkTick;

        if (commitDelay > 0)
        {
            --commitDelay;

            if (commitDelay == 0)
            {
                multiTapIndex = 0;

                if (caseMode == 1 && lastKey != caseKey)
                {
                    caseMode = 0;
                }

                lastKey = -1984;
                syncMasked();
            }
        }

        if (cursorHoldTicks > 0)
        {
            --cursorHoldTicks;
        }

        if (GameScreen.pointerReleased)
        {
            if (GameScreen.currentScreen == MenuScreen.instance)
            {
                if (MenuScreen.instance == null)
                {
                    MenuScreen.instance = new MenuScreen();
                }

                // In MenuScreen the field scrolls with the menu, so the hit test moves top up by
                // the scroller's currentY.
                int scrollOffset = MenuScreen.instance.scroller.currentY;

                if (!GameScreen.isPointerIn(left, top - scrollOffset, width, height))
                {
                    focused = false;
                    return;
                }

                // Opening the box leaves focused unchanged.
                showTextBox();
            }
            else
            {
                if (GameScreen.isPointerIn(left, top, width, height))
                {
                    showTextBox();
                    return;
                }

                focused = false;
            }
        }
    }

    public final String getText()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        return text;
    }

    public final void setText(String value)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Replaces the content and puts the caret at the end; null is ignored.
        if (value != null)
        {
            lastKey = -1984;
            // Pending multi-tap state is cleared before syncMasked so every character is masked.
            commitDelay = 0;
            multiTapIndex = 0;
            text = value;
            displayText = text;
            syncMasked();
            // caretPos is set after syncMasked, which only reads it while commitDelay is above 0.
            caretPos = text.length();
            updateScroll();
        }
    }

    public final void setMaxLength(int length)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Limits later key input and the TextBox size; longer existing text is kept as it is.
        maxLength = length;
    }

    public final void setInputMode(int mode)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Takes effect on the next edit or paint; maskedText is not rebuilt here.
        inputMode = mode;
    }

    public final void showTextBox()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        TextBox box;
        (box = new TextBox(title, "", maxLength, 0)).addCommand(new Command(StringConstants.okLabel, 4, 0));
        // Commands of types 4 and 3 are OK and CANCEL; TextBoxListener receives them with this
        // field and the box.
        box.addCommand(new Command(Dec.decrypt(""), 3, 0));
        box.setCommandListener(new TextBoxListener(this, box));

        try
        {
            if (inputMode == 2)
            {
                // 65536 is TextField.PASSWORD for mode 2, 2 is NUMERIC for mode 1 and 0 is ANY
                // otherwise; a failure is only printed.
                box.setConstraints(65536);
            }
            else if (inputMode == 1)
            {
                box.setConstraints(2);
            }
            else
            {
                box.setConstraints(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The text is loaded after the constraints, since a constraint change may clear contents
        // that don't fit it.
        box.setString(text);
        box.setMaxSize(maxLength);
        Display.getDisplay(GameMidlet.midlet).setCurrent(box);
    }

    public final void onValue(int id, Object value)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        switch (id)
        {
            // The id given to the timer MenuItem; any other id does nothing.
            case 1000:
                backspace();
                break;

            default:
                break;
        }
    }

    public static boolean isAlphaNumeric(char c)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // ASCII digits and letters only, the same set insertChar accepts in modes 2 and 3; e.g.
        // '_' fails.
        return c >= 48 && c <= 57 || c >= 65 && c <= 90 || c >= 97 && c <= 122;
    }

    static
    {
        keyDelays = new int[] {};
        // Twelve entries each, matching key codes 48..59 after the '*' and '#' remap.
        keyChars = new String[] {Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt("")};
        secureKeyChars = new String[] {Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt("")};
        String[] unusedLabels = new String[] {Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt("")};
        // The key code that steps caseMode.
        caseKey = 11;
        int[][] unusedTable = new int[0][];
    }
}
