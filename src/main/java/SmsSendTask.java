/*
 * Runnable that makes one blocking send through the Wireless Messaging API and reports the outcome
 * by activating one of two menu items. The connection is closed before either item is activated,
 * so the callback never runs with it still open.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/*
 * Sends one text message: opens the message connection at url, addresses the message, sends text,
 * then activates the success or the failure item.
 */
public final class SmsSendTask implements Runnable {
    private final String url;
    private final String text;
    private final String address;
    private final MenuItem successItem;
    private final MenuItem failureItem;

    public SmsSendTask(String url, String text, String address, MenuItem successItem, MenuItem failureItem) {
        this.url = url;
        this.text = text;
        this.address = address;
        this.successItem = successItem;
        this.failureItem = failureItem;
    }

    public final void run() {
        MessageConnection connection = null;
        boolean sent = false;
        try {
            connection = (MessageConnection) Connector.open(this.url);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE, this.address);
            message.setPayloadText(this.text);
            connection.send(message);
            // sent turns true only after send returns, so an exception from open, newMessage,
            // setPayloadText or send leaves it false.
            sent = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    // A failure while closing is swallowed and does not change the outcome already
                    // recorded in sent.
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
        // Activation sits outside the try, so an exception thrown by either item's activate leaves
        // run.
        if (sent) {
            this.successItem.activate();
        } else {
            this.failureItem.activate();
        }
    }
}
