/*
 * Supplies Room with the reusable statement that deletes every digital_key_package_table row whose
 * certId equals the bound argument.
 */
package evreza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EvreZaPackageDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM digital_key_package_table WHERE certId == ?";
    }

    protected EvreZaPackageDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
