// Stand-in for xUtils3's x (not served): in-memory databases by name.
package org.xutils;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class x {
    private static final Map<String, DbManager> databases = new HashMap<>();

    public static class Ext {
        public static void init(Application app) {}
    }

    public static DbManager getDb(DbManager.DaoConfig config) { return databases.computeIfAbsent(config.dbName, name -> new DbManager()); }
}
