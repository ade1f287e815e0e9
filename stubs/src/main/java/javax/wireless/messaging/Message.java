/*
 * Stand-in, not the real API: MicroEmulator has no javax.wireless.messaging. This holds only what the
 * client calls (SmsSendTask); org.microemu.cldc.sms.Connection records each message sent.
 */
package javax.wireless.messaging;

public interface Message {
    String getAddress();
}
