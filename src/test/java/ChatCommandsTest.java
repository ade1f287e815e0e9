import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatCommandsTest {
    // a typed chat line first goes to the command parser; its command words are hidden (empty), so no line
    // is taken as a command: the line (here one shaped as "word number") goes out as map chat and the server's
    // echo shows it over the player's head; the running bot is left as it was
    @Test
    public void typedLineIsNoCommandAndGoesOutAsChat() throws Exception {
        Harness.enterWorld();
        final Player me = Player.getLocal();
        final SpeechBubble before = me.bubble;
        AutoPlayer2.clearBot();
        AccountTest.type("hunt 12");  // a typed letter opens the chat line
        Harness.key(-6);              // left soft key: send
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.bubble != null && me.bubble != before;
            }
        });
        java.lang.reflect.Field f = SpeechBubble.class.getDeclaredField("lines");
        f.setAccessible(true);
        String[] lines = (String[]) f.get(me.bubble);
        StringBuffer shown = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            shown.append(lines[i]);
        }
        assertTrue(shown.toString().replace(" ", "").equals("hunt12"));
        assertNull(AutoPlayer2.currentBot);
        Harness.key(-7);              // right soft key on the empty line closes it
    }
}
