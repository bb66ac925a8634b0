/*
 * Reads the signed-in user from the USER table. getUserId returns the first row's ID, or null when
 * the table is empty, and isLogin checks for that.
 */
package xfkj.fitpro.db;

import android.database.Cursor;

public class DBHelper {

    public static boolean isLogin() {
        return getUserId() != null;
    }

    public static Long getUserId() {
        try (Cursor c = DBModule.getInstance().getDaoSession().getDatabase().rawQuery("SELECT ID FROM USER", null)) {
            return c.moveToFirst() ? c.getLong(0) : null;
        }
    }
}
