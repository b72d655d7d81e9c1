// Stand-in for xUtils3's DbManager (not served): in-memory tables, a row's values under their @Column names.
package org.xutils;

import com.google.gson.*;

import org.xutils.db.annotation.Column;
import org.xutils.ex.DbException;

import java.lang.reflect.Field;
import java.util.*;

public class DbManager {
    private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(f -> f.getAnnotation(Column.class).name()).create();
    private final Map<Class<?>, List<JsonObject>> tables = new HashMap<>();
    private int lastId;

    public static class DaoConfig {
        /**
         * Ignored here; xUtils opens a database file by this name.
         */
        public DaoConfig setDbName(String dbName) { return this; }
    }

    public <T> Selector<T> selector(Class<T> type) { return new Selector<>(type); }

    public void save(Object entity) throws DbException {
        JsonObject row = gson.toJsonTree(entity).getAsJsonObject();
        Column id = id(entity.getClass());
        // Ids come from one counter shared by every table, whereas SQLite numbers each table's
        // rows on its own.
        if (id.autoGen()) row.addProperty(id.name(), ++lastId);
        // A row whose id already exists is added again here, where SQLite would reject the
        // duplicate primary key.
        table(entity.getClass()).add(row);
    }

    public void update(Object entity) throws DbException { replace(entity); }

    public void saveOrUpdate(Object entity) throws DbException { if (!replace(entity)) save(entity); }

    private boolean replace(Object entity) {
        JsonObject row = gson.toJsonTree(entity).getAsJsonObject();
        String id = id(entity.getClass()).name();
        List<JsonObject> rows = table(entity.getClass());
        for (int i = 0; i < rows.size(); i++) { if (rows.get(i).get(id).equals(row.get(id))) return rows.set(i, row) != null; }
        return false;
    }

    private List<JsonObject> table(Class<?> type) { return tables.computeIfAbsent(type, t -> new ArrayList<>()); }

    private static Column id(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) && field.getAnnotation(Column.class).isId()) return field.getAnnotation(Column.class);
        }
        return null;
    }

    public class Selector<T> {
        private final Class<T> type;
        private final Map<String, String> where = new HashMap<>();

        Selector(Class<T> type) { this.type = type; }

        // op: the callers use "=" only
        public Selector<T> where(String column, String op, Object value) { where.put(column, String.valueOf(value)); return this; }

        public Selector<T> and(String column, String op, Object value) { return where(column, op, value); }

        public T findFirst() throws DbException {
            List<T> rows = findAll();
            return rows.isEmpty() ? null : rows.get(0);
        }

        public List<T> findAll() throws DbException {
            List<T> found = new ArrayList<>();
            for (JsonObject row : table(type)) {
                boolean matches = true;
                for (String column : where.keySet()) { matches &= row.has(column) && row.get(column).getAsString().equals(where.get(column)); }
                if (matches) found.add(gson.fromJson(row, type));
            }
            return found;
        }
    }
}
