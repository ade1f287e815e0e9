/*
 * Each key's value lives in record 1 of its own record store. readRecord opens without creating,
 * and writeRecord creates the store on demand and then overwrites record 1 or adds it. The typed
 * helpers encode the bytes as one byte, four big-endian bytes, or a DataOutputStream UTF string.
 * Failures are swallowed: reads fall back to -1 or null, and writes only print the stack trace.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * Settings and cached data kept in the record store. Each key names one record store whose first record
 * holds the value; every call opens and closes its store. A key never written reads as -1 (numbers) or
 * null (text and records).
 */
public final class Subscription {

    public static int readByte(String key) {
        byte[] data = readRecord(key);
        if (data == null || data.length == 0) {
            return -1;
        }
        // data[0] is a signed byte, so values 0 to 127 round-trip and larger ones come back
        // negative, e.g. writeByte(k, 200) reads back as -56.
        return data[0];
    }

    public static void writeByte(String key, int value) {
        writeRecord(key, new byte[] {(byte) value});
    }

    // Also reads a value stored with writeByte.
    public static int readInt(String key) {
        byte[] data = readRecord(key);
        if (data == null || data.length == 0) {
            return -1;
        }
        if (data.length < 4) {
            // A record shorter than four bytes is taken as a writeByte value and is sign-extended
            // from its first byte.
            return data[0];
        }
        // Big-endian reassembly in which bytes 1 to 3 are masked with 0xFF to stop sign extension,
        // e.g. bytes 00 00 01 2C give 300.
        return (data[0] << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
    }

    public static void writeInt(String key, int value) {
        // Each shift keeps one byte of the value, most significant first, e.g. 300 is written as
        // 00 00 01 2C.
        writeRecord(key, new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public static String readString(String key) {
        byte[] data = readRecord(key);
        if (data == null) {
            return null;
        }
        try {
            // readUTF expects the two-byte length prefix that writeString puts first; data in any
            // other form ends in the catch and gives null.
            return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(value);
            writeRecord(key, bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] readRecord(String key) {
        RecordStore store = null;
        try {
            // Passing false makes a missing store throw, and the catch turns that into null
            // instead of creating an empty store.
            store = RecordStore.openRecordStore(key, false);
            if (store.getNumRecords() <= 0) {
                return null;
            }
            // The first record added to a fresh store gets id 1, which is the record writeRecord
            // puts there.
            return store.getRecord(1);
        } catch (Exception e) {
            return null;
        } finally {
            // finally runs after the return value has been fetched, so the record bytes are
            // already in hand when the store closes.
            close(store);
        }
    }

    public static void writeRecord(String key, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(key, true);
            // An existing record 1 is overwritten in place, and an empty store receives its first
            // record, which takes id 1.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    public static void deleteRecord(String key) {
        try {
            // Deleting a key that has no store throws, and the exception is ignored, so the call
            // then does nothing.
            RecordStore.deleteRecordStore(key);
        } catch (Exception e) {
        }
    }

    public static void deleteAll() {
        // listRecordStores returns null when the suite owns no stores, which is why the null check
        // comes first.
        String[] names = RecordStore.listRecordStores();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length; i++) {
            deleteRecord(names[i]);
        }
    }

    // Every call above closes its store at once, so nothing is left to write here.
    public static void flush() {
    }

    /**
     * Close errors are ignored, so they can never replace a read's result or a write's own
     * outcome.
     */
    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
