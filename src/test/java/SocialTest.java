import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SocialTest {
    // J9: the news list; a friend added and confirmed; a private chat tab; a party asked for by another player, accepted through
    // the prompt, its member list, group chat and leaving it
    @Test
    public void friendsWhispersAndParty() throws Exception {
        final Player mira = WorldTest.townsfolk("Mira");
        // the news the server sent on entering (100)
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.messages.size() > 0 && World.messages.elementAt(0) instanceof TextEntry;
            }
        });

        PacketSender.getInstance().sendUtfD83(mira.name);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.friends.size() > 0 && ((TaggedValue2) World.friends.elementAt(0)).text.equals(mira.name)
                        && ((TaggedValue2) World.friends.elementAt(0)).tag == 3;
            }
        });

        // private tab: the line goes out to Mira, and her answer lands in the same tab
        final Menu menu = Menu.getInstance();
        final MessageLog tab = menu.addItem(mira.name);
        menu.selectItem(tab);
        final int lines = tab.lines.size();
        World.getInstance().onText("hello there", null);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return tab.lines.size() >= lines + 2;
            }
        });

        // Mira asks for a party (43): the prompt's accept answers with 43
        World.getInstance().onText("party", null);
        answerPrompt(88810);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 2;
            }
        });
        assertEquals(mira.name, ((Contact) World.partyMembers.elementAt(0)).displayName);
        assertTrue(menu.findItem(mira.name) != null);

        // group chat from the group tab comes back from the party
        menu.setSelectedIndex(1);
        assertEquals(1, menu.getSelected().level);
        final MessageLog first = (MessageLog) menu.items.elementAt(0);
        final int groupLines = first.lines.size();
        World.getInstance().onText("all here", null);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return first.lines.size() > groupLines;
            }
        });

        PacketSender.getInstance().sendByteD86(0);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 0;
            }
        });
        menu.setSelectedIndex(0);
    }

    // a server prompt (GameScreen.showChoiceDialog) answered with its accept button
    static void answerPrompt(final int action) throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.dialog && GameScreen.dialog.topSlot != null
                        && GameScreen.dialog.topSlot.actionId == action;
            }
        });
        GameScreen.getInstance().onValue(action, GameScreen.dialog.topSlot.data);
    }
}
