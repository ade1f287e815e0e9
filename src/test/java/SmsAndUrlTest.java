import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmsAndUrlTest {
    // the server's send-a-message offer (55, sent from the stand-in's operator line) and its direct message
    // (-29/-124) start SmsSendTask; the message address is a hidden prefix plus the number, so with the prefix empty
    // the message connection can't be opened and the failure alert answers. The server's link (54) puts its address
    // on the dialog's open button (opening it ends the MIDlet), and the right soft key closes it
    @Test
    public void sendsTheOfferedMessageOrReportsTheFailure() throws Exception {
        Harness.enterWorld();
        int sent = org.microemu.cldc.sms.Connection.sent.size();
        InGameUiTest.operator("offer Send|Cancel|1234|code|Send the code?");
        InGameUiTest.waitForDialog(8883);
        Harness.key(-6);
        waitForFailureAlert();
        assertEquals(sent, org.microemu.cldc.sms.Connection.sent.size());
        Harness.key(-5);
        assertSame(null, GameScreen.activeOverlay);

        InGameUiTest.operator("sms 5550100|PIN 1234");
        waitForFailureAlert();
        Harness.key(-5);

        InGameUiTest.operator("link Open|Later|http://127.0.0.1/news|Read the news?");
        InGameUiTest.waitForDialog(8881);
        assertEquals("http://127.0.0.1/news", GameScreen.dialog.topSlot.data);
        Harness.key(-7);
        assertSame(null, GameScreen.activeOverlay);
        assertTrue(GameCanvas.instance.isShown());
    }

    static void waitForFailureAlert() throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.activeOverlay == GameScreen.dialog && GameScreen.dialog.topSlot == null
                        && GameScreen.dialog.bottomSlot != null && GameScreen.dialog.bottomSlot.actionId == 8882;
            }
        });
    }
}
