import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RemoteControlTest {
    /** The lines of a chat tab that head a message from that sender. */
    static int linesFrom(String sender) {
        MessageLog tab = Menu.getInstance().findItem(sender);
        int n = 0;
        for (int i = 0; tab != null && i < tab.lines.size(); i++) {
            if (sender.equals(tab.lines.elementAt(i))) {
                n++;
            }
        }
        return n;
    }

    // a private message from a server-run player, sent from the stand-in's operator line; an empty line is the
    // (hidden, empty) hold word: it is taken, not shown as chat; from a name on the friend list it holds the bot for
    // 3 s, from others nothing
    @Test
    public void holdWordFromAFriendHoldsTheBot() throws Exception {
        Harness.enterWorld();
        final String name = BotsTest.walker().name;
        final int shown = linesFrom(name);
        InGameUiTest.operator("whisper " + name + "|");
        InGameUiTest.operator("whisper " + name + "|ok");   // shown, after the first one was taken
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                MessageLog tab = Menu.getInstance().findItem(name);
                return tab != null && "ok".equals(tab.lines.lastElement());
            }
        });
        assertEquals(shown + 1, linesFrom(name));
        assertTrue(!AutoPlayer2.isCooldownActive());
        AutoPlayer2.friendNames.addElement(name);   // its typed command is a hidden word
        try {
            InGameUiTest.operator("whisper " + name + "|");
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return AutoPlayer2.isCooldownActive();
                }
            });
            assertEquals(shown + 1, linesFrom(name));
        } finally {
            AutoPlayer2.friendNames.removeElement(name);
        }
    }

    // while a trade session runs, the partner's private reply carries the agreed quantity between '$' and '#'
    @Test
    public void tradePartnersReplySetsTheQuantity() throws Exception {
        Harness.enterWorld();
        SessionTask session = SessionTask.getInstance();
        Player partner = BotsTest.walker();
        session.setTarget(partner.id, 0);
        AutoPlayer2.pushBot(session);   // as the engine starts a trade session
        try {
            InGameUiTest.operator("whisper " + partner.name + "|x$7#");
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return SessionTask.getInstance().quantity == 7;
                }
            });
        } finally {
            AutoPlayer2.clearBot();
        }
    }
}
