/*
 * Stand-in, not a real SMS service: MicroEmulator opens "sms:" URLs through this class
 * (org.microemu.cldc.<scheme>.Connection). Nothing is sent anywhere: each message is recorded in
 * Connection.sent (as "address|text") and printed on System.out.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection {

    /** Every message sent, oldest first, as "address|text". */
    public static final Vector sent = new Vector();

    public javax.microedition.io.Connection open(String name) throws IOException {
        return new RecordingConnection();
    }

    public static class RecordingConnection implements MessageConnection {
        public Message newMessage(String type, String address) {
            return new RecordedMessage(address);
        }

        public void send(Message message) throws IOException {
            String line = message.getAddress() + "|" + ((TextMessage) message).getPayloadText();
            synchronized (sent) {
                sent.addElement(line);
            }
            System.out.println("SMS stand-in: " + line);
        }

        public void close() {
        }
    }

    public static class RecordedMessage implements TextMessage {
        private final String address;
        private String text;

        RecordedMessage(String address) {
            this.address = address;
        }

        public String getAddress() {
            return this.address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getPayloadText() {
            return this.text;
        }
    }
}
