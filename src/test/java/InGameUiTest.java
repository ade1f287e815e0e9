import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

public class InGameUiTest {
    // an NPC's menu comes from the server into the command menu (ListMenu); the keys pick "Talk", which
    // GameScreen.onValue (88822) answers to the server, and the NPC's reply shows over it; a typed letter opens the
    // chat line (TextEntryScreen), the left soft key sends it and the server's echo lands in the chat tab picked
    // from the tab menu (12001; Menu/MessageLog)
    @Test
    public void answersAnNpcMenuAndChats() throws Exception {
        Harness.enterWorld();
        final Monster2 npc = World.findNpc(0);
        assertNotNull(npc);
        final Object silent = npc.bubble;
        ItemsTest.talk(0, 0);         // walk up, tap the NPC; the menu's first item, "Talk"
        // the choice closes the menu and the NPC answers in a speech bubble
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return !GameScreen.commandMenu.visible && npc.bubble != null && npc.bubble != silent;
            }
        });

        tabMenu(12001);               // its first tab (public chat)
        final MessageLog tab = Menu.getInstance().getSelected();
        final Object before = tab.lines.lastElement();
        SocialTest.say("hello");      // typed on the keypad (the chat line opens), sent with the left soft key
        TextEntryScreen chat = TextEntryScreen.getInstance();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                // a new last line (the log keeps its last 50)
                return tab.lines.lastElement() != before && tab.lines.lastElement().equals("hello");
            }
        });
        assertEquals("", chat.form.getText());
        Harness.key(-7);        // right soft key on the empty line closes it
        assertFalse(chat.active);
        assertNotSame(null, Player.getLocal().bubble);
        tabMenu(12008);               // its close: back to walking

        // the third tab's line is world chat (-21): the stand-in sends it to every player, the other one too
        java.net.Socket other = SocialTest.clanLine("Ada", "hello clan");
        SocialTest.tab(2);
        SocialTest.say("hello world");
        DataInputStream heard = SocialTest.heard(other, -21);
        assertEquals(Player.getLocal().name, heard.readUTF());
        assertEquals("hello world", heard.readUTF());
        other.close();
        Harness.key(-7);
        Harness.key(35);
    }

    // the world's menu key (left soft key), its chat-tabs row, then the tab menu's row with that action
    static void tabMenu(int action) throws Exception {
        Harness.key(-6);
        Harness.choose(4);
        Harness.choose(action);
    }

    // server prompts, sent from the stand-in's operator line: another player's party invitation (23) accepted
    // with the left soft key reaches the server, which forms the party (82); a text-input request (92) takes the
    // keypad's digits and the fire key sends them (88818) and closes it
    @Test
    public void answersTheServersPromptsByKeys() throws Exception {
        WorldTest.townsfolk("Mira");
        operator("party Mira");
        waitForDialog(8889);
        Harness.key(-6);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 2;
            }
        });
        assertSame(null, GameScreen.activeOverlay);
        SocialTest.social(13003);   // the party: leave
        Harness.choose(13012);

        operator("input How many?|7");
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.inputFormA;
            }
        });
        AccountTest.type("42");
        assertEquals("42", GameScreen.inputFormA.option.getText());
        Harness.key(-5);
        assertSame(null, GameScreen.activeOverlay);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 0;
            }
        });
    }

    /** An operator line to the local player, handed to the stand-in's line handler as its console does. */
    static void operator(String line) {
        String answer = server.Operator.line(Player.getLocal().name + " " + line);
        assertTrue(answer, answer.startsWith("sent"));
    }

    /** Waits for a server dialog whose first button has that action. */
    static void waitForDialog(final int action) throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.dialog && GameScreen.dialog.topSlot != null
                        && GameScreen.dialog.topSlot.actionId == action;
            }
        });
    }

    // HudScreen: the main menu's left soft key asks (8886), its confirm (8880) opens HudScreen, back returns
    @Test
    public void menuLeftKeyOpensHudScreenAndBackReturns() throws Exception {
        AccountTest.toMenu();
        Harness.key(-6);
        assertEquals(8880, GameScreen.dialog.topSlot.actionId);
        Harness.key(-6);
        assertSame(GameScreen.hudScreen, GameScreen.currentScreen);
        assertSame(null, GameScreen.activeOverlay);
        Harness.key(-7);
        assertSame(GameScreen.pendingLoad, GameScreen.currentScreen);
    }

    // dashes typed on the chat line (TextInput in the alpha mode): a dash after other letters is a dash of its own,
    // not the second press that turns the dash just typed into an underscore
    @Test
    public void keepsEveryDashTypedOnTheChatLine() throws Exception {
        Harness.enterWorld();
        AccountTest.type("a-b-c");
        assertEquals("a-b-c", TextEntryScreen.getInstance().form.getText());
        AccountTest.clear();
        Harness.key(-7);        // right soft key on the empty line closes it
        assertFalse(TextEntryScreen.getInstance().active);
    }

    // a chat line with a word wider than the log's 160 px: BitmapFont.wrapText breaks the word, and the lines the
    // chat tab shows hold every letter of it
    @Test
    public void wrapsALongChatWordWithoutLosingALetter() throws Exception {
        Harness.enterWorld();
        tabMenu(12001);               // its first tab (public chat)
        final MessageLog tab = Menu.getInstance().getSelected();
        final Object before = tab.lines.lastElement();
        final String word = "abcdefghijklmnopqrstuvwxyzabcdefghijklmn";
        SocialTest.say(word);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                // the new last line, once the log has trimmed itself to its last 50
                return tab.lines.lastElement() != before && ((String) tab.lines.lastElement()).endsWith("lmn") && tab.lines.size() <= 50;
            }
        });
        int last = tab.lines.size() - 1;
        assertEquals(word, (String) tab.lines.elementAt(last - 1) + tab.lines.elementAt(last));
        Harness.key(-7);        // right soft key on the empty line closes it
        tabMenu(12008);               // its close: back to walking
    }
}
