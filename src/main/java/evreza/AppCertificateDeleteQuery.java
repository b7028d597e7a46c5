/*
 * Supplies Room with the reusable statement that deletes app_certificate rows whose gid equals the
 * single bound argument.
 */
package evreza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppCertificateDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM app_certificate WHERE gid == ?";
    }

    protected AppCertificateDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
