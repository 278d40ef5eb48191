/*
 * Binds RealmLong's single long value to the var column of the class_RealmLong table, so getVar
 * and setVar read and write the row instead of a field. initTable creates the table with that one
 * integer column, and validateTable checks an existing table and sets the static column position
 * the accessors read, so it must run first. copyOrUpdate ignores the update flag, so JSON parsing
 * and copying always add new rows. equals and hashCode identify an object by Realm path, table
 * name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.realmImp.property.RealmLong;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmLongRealmProxy extends RealmLong
        implements RealmObjectProxy {

    /**
     * Column position of var, set by validateTable and 0 before it runs.
     */
    private static long INDEX_VAR;
    /**
     * Field name to column position, rebuilt on each validateTable call.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("var");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public long getVar() {
        realm.checkIfValid();
        return row.getLong(INDEX_VAR);
    }

    @Override
    public void setVar(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_VAR, value);
    }

    /**
     * Adds the table with its single integer column only when absent; an existing table is
     * returned unchanged.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmLong")) {
            Table table = transaction.getTable("class_RealmLong");
            table.addColumn(ColumnType.INTEGER, "var");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmLong");
    }

    /**
     * Throws RealmMigrationNeededException when the table is missing, has other than one column,
     * lacks var, or stores var as a type other than INTEGER; INDEX_VAR is set before the type
     * check runs.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmLong")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmLong class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmLong");
        final long expectedColumnCount = 1;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Check properties
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long columnIndex = table.getColumnIndex(fieldName);
            if (columnIndex == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmLong");
            }
            columnIndices.put(fieldName, columnIndex);
        }
        INDEX_VAR = table.getColumnIndex("var");

        if (!columnTypes.containsKey("var")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'var'");
        }
        if (columnTypes.get("var") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'var'");
        }
    }

    public static String getTableName() {
        return "class_RealmLong";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Inserts a new row whatever update says, since there is no key to look up; a missing or null
     * var leaves the new row's default value.
     */
    public static RealmLong createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmLong obj = realm.createObject(RealmLong.class);
        if (!json.isNull("var")) {
            obj.setVar(json.getLong("var"));
        }
        return obj;
    }

    /**
     * Needs the reader at the start of an object; names other than var, and a null var, are
     * consumed by skipValue so the reader stays aligned.
     */
    public static RealmLong createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmLong obj = realm.createObject(RealmLong.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("var") && reader.peek() != JsonToken.NULL) {
                obj.setVar(reader.nextLong());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Only an object already in a Realm at the same path is returned as is; any other is copied,
     * so passing one unmanaged object twice yields two rows.
     */
    public static RealmLong copyOrUpdate(Realm realm, RealmLong object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static RealmLong copy(Realm realm, RealmLong newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmLong realmObject = realm.createObject(RealmLong.class);
        // Cached so callers that check the cache for this same source reuse this row rather than
        // copying again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setVar(newObject.getVar());
        return realmObject;
    }

    /**
     * Writes the source's var onto an object that already has a row and returns that object.
     */
    static RealmLong update(Realm realm, RealmLong realmObject, RealmLong newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setVar(newObject.getVar());
        return realmObject;
    }

    @Override
    public String toString() {
        // A fixed string is returned for an invalid object so getVar is never reached.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmLong = [");
        stringBuilder.append("{var:");
        stringBuilder.append(getVar());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another RealmLongRealmProxy can be equal; a plain RealmLong never is.
        if (o == null || getClass() != o.getClass()) return false;

        RealmLongRealmProxy aRealmLong = (RealmLongRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmLong.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmLong.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, table and row index identify the same stored row regardless of var.
        if (row.getIndex() != aRealmLong.row.getIndex()) return false;

        return true;
    }

}
