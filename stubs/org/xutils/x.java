// Stand-in for xUtils3's x (not served): one in-memory database, whatever its name.
package org.xutils;

import android.app.Application;

public final class x {
    private static final DbManager database = new DbManager();

    public static class Ext {
        /**
         * Ignores app, unlike xUtils3, which keeps it.
         */
        public static void init(Application app) {}
    }

    public static DbManager getDb(DbManager.DaoConfig config) { return database; }
}
