/*
 * Holds one process-wide xUtils DbManager for youyanshe.db, created when the class is first
 * loaded, so x.Ext.init must have run by then. save and update log and swallow DbException, so
 * callers cannot tell that a write failed.
 */
package com.pro.youyanshe.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBUtils {

    private static final DBUtils instance = new DBUtils();
    private final DbManager dbManager = x.getDb(new DbManager.DaoConfig().setDbName("youyanshe.db"));

    public static DBUtils getInstance() { return instance; }

    public DbManager getDbManager() { return dbManager; }

    public void save(Object entity) {
        try {
            dbManager.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(Object entity) {
        try {
            dbManager.update(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
