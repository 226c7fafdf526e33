/*
 * Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), which is not served and whose
 * native library can't run on this host: the classes greenDAO 3.3.0's encrypted path
 * (SqlCipherEncryptedHelper, EncryptedDatabase, EncryptedDatabaseStatement) uses, doing the work
 * on Android's own android.database.sqlite. THE DATABASE IS NOT ENCRYPTED: the password is
 * taken and not used.
 * CursorWrapper: an Android cursor seen as a net.sqlcipher.Cursor.
 */
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
