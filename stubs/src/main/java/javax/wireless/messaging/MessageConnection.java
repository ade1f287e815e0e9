/*
 * Stand-in, not the real API: MicroEmulator has no javax.wireless.messaging. This holds only what the
 * client calls (SmsSendTask); org.microemu.cldc.sms.Connection records each message sent.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type, String address);

    void send(Message message) throws IOException;
}
