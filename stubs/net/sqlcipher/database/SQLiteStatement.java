/*
 * Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), which is not served and whose
 * native library can't run on this host: the classes greenDAO 3.3.0's encrypted path
 * (SqlCipherEncryptedHelper, EncryptedDatabase, EncryptedDatabaseStatement) uses, doing the work
 * on Android's own android.database.sqlite. THE DATABASE IS NOT ENCRYPTED: the password is
 * taken and not used.
 * SQLiteStatement: a compiled statement, run by an android.database.sqlite.SQLiteStatement.
 */
package net.sqlcipher.database;

public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement delegate;

    SQLiteStatement(android.database.sqlite.SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    public void execute() {
        delegate.execute();
    }

    public long executeInsert() {
        return delegate.executeInsert();
    }

    public long simpleQueryForLong() {
        return delegate.simpleQueryForLong();
    }

    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    public void clearBindings() {
        delegate.clearBindings();
    }

    public void close() {
        delegate.close();
    }
}
