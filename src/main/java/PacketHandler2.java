import java.io.DataInputStream;
import java.io.IOException;

/**
 * Message 117 with count -1 (GameScreen.textLoader): the game's text table, read into World.texts.
 * Body after the -1: ubyte n, then n UTF texts.
 */
public final class PacketHandler2 {

    public final void load(DataPacket packet) {
        try {
            DataInputStream in = packet.getInputStream();
            World.texts = new String[in.readUnsignedByte()];
            for (int i = 0; i < World.texts.length; ++i) {
                World.texts[i] = in.readUTF();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
