/*
 * Eager singleton holding the greenDAO session for the app's fitpro.db database. init must be
 * called before getDaoSession returns anything but null.
 */
package xfkj.fitpro.db;

import android.app.Application;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DBModule {

    private static final DBModule INSTANCE = new DBModule();
    private AbstractDaoSession mDaoSession;

    public static DBModule getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        try {
            mDaoSession = new AbstractDaoSession(new DatabaseOpenHelper(application, "fitpro.db", 1) {
                @Override
                public void onCreate(Database db) {
                    // Runs only when the database file is first created, giving it a single USER
                    // table with an ID column.
                    db.execSQL("CREATE TABLE USER (ID INTEGER PRIMARY KEY)");
                }
            }.getWritableDb());
        } catch (RuntimeException e) {
            // Any failure while opening leaves the session null instead of throwing.
            mDaoSession = null;
        }
    }

    public AbstractDaoSession getDaoSession() {
        return mDaoSession;
    }
}
