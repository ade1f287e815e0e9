/*
 * Wraps another input stream, returning each of its bytes bit-inverted and turning read errors
 * into end of stream.
 */
import java.io.InputStream;

// Returns the bytes of the wrapped stream with all bits inverted.
public final class InvertedInputStream extends InputStream {
    private final InputStream source;

    public InvertedInputStream(InputStream source) {
        this.source = source;
    }

    public final int read() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        try {
            int read = source.read();
            // A byte 0x0F comes back as 0xF0; the 0xff mask keeps results in 0..255, apart from
            // the end-of-stream -1.
            return read == -1 ? -1 : (~read & 0xff);
        } catch (Exception ex) {
            // Any exception reads as end of stream.
            return -1;
        }
    }
}
