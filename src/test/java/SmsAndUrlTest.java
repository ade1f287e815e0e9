import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmsAndUrlTest {
    // J12: the server's send-a-message offer (showOptionDialog → 8883) starts SmsSendTask through
    // MiscUtils.showDialog; the message address is a hidden prefix plus the number, so with the prefix empty the
    // message connection can't be opened and the failure alert (88828) answers. Open-URL: every link the screens
    // pass is a hidden string, and GameMidlet.openUrl leaves an empty one alone (the program keeps running)
    @Test
    public void sendsTheOfferedMessageOrReportsTheFailure() throws Exception {
        AccountTest.toMenu();
        int sent = org.microemu.cldc.sms.Connection.sent.size();
        GameScreen.instance.showOptionDialog("", "", (short) 1234, "code", "");
        assertEquals(8883, GameScreen.dialog.topSlot.actionId);
        AccountTest.press(-6);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.dialog && GameScreen.dialog.bottomSlot != null
                        && GameScreen.dialog.bottomSlot.actionId == 8882;
            }
        });
        assertEquals(sent, org.microemu.cldc.sms.Connection.sent.size());
        AccountTest.press(-5);
        assertSame(null, GameScreen.activeOverlay);

        GameMidlet.openUrl("");
        AccountTest.press(-2);
        assertSame(GameScreen.pendingLoad, GameScreen.currentScreen);
        assertTrue(GameCanvas.instance.isShown());
    }
}
