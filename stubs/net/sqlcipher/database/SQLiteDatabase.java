// Stands in for net.sqlcipher.database.SQLiteDatabase of SQLCipher for Android, whose served build
// needs native libraries that do not load on this JVM: only the passphrase conversion the app calls.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {

    /**
     * The passphrase characters as UTF-8 bytes; null for a null or empty passphrase.
     */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        byte[] result = new byte[byteBuffer.limit()];
        byteBuffer.get(result);
        return result;
    }
}
