/*
 * Realm proxy for ChannelChild: each getter and setter checks the realm and reads or writes one
 * column of the backing row, and the int fields are kept in long columns. The static part manages
 * the class_ChannelChild table: initTable creates it, validateTable checks it and records the
 * column indices the accessors use, and the create, copy and update methods build managed objects
 * from JSON or from plain objects, with cId as the primary key. equals and hashCode compare realm
 * path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.ChannelChild;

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

public class ChannelChildRealmProxy extends ChannelChild implements RealmObjectProxy {

    @Override
    public int getcId() {
        realm.checkIfValid();
        // The column holds a long, which is narrowed back to int, so any int written by setcId
        // reads back unchanged.
        return (int) row.getLong(INDEX_CID);
    }

    @Override
    public void setcId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CID, value);
    }

    @Override
    public String getcName() {
        realm.checkIfValid();
        return row.getString(INDEX_CNAME);
    }

    @Override
    public void setcName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CNAME, value);
    }

    @Override
    public int getcParentId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CPARENTID);
    }

    @Override
    public void setcParentId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CPARENTID, value);
    }

    @Override
    public int getcSort() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CSORT);
    }

    @Override
    public void setcSort(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CSORT, value);
    }

    /**
     * Creates the table only if it is missing: four columns in field order, with cId as the
     * primary key. An existing table is returned as it is, without checks.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChannelChild")) {
            Table table = transaction.getTable("class_ChannelChild");
            table.addColumn(ColumnType.INTEGER, "cId");
            table.addColumn(ColumnType.STRING, "cName");
            table.addColumn(ColumnType.INTEGER, "cParentId");
            table.addColumn(ColumnType.INTEGER, "cSort");
            table.setPrimaryKey("cId");
            return table;
        }
        return transaction.getTable("class_ChannelChild");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: a missing table, a column count
     * other than 4, a missing field, a wrong column type, or cId not being the primary key.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChannelChild")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ChannelChild class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ChannelChild");
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        // Maps each of the four column names to its type for the type checks below.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Rebuilt on every call; getColumnIndices returns null before the first call.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for a name the table lacks.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ChannelChild");
            }
            columnIndices.put(fieldName, index);
        }

        // These are set before the type checks, so they change even when a later check throws.
        // Every accessor reads them, so validateTable must run before any getter or setter is
        // used.
        INDEX_CID = table.getColumnIndex("cId");
        INDEX_CNAME = table.getColumnIndex("cName");
        INDEX_CPARENTID = table.getColumnIndex("cParentId");
        INDEX_CSORT = table.getColumnIndex("cSort");

        if (!columnTypes.containsKey("cId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cId'");
        } else if (columnTypes.get("cId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cId'");
        }
        // Compares the primary-key column with the cId column, so a table keyed on another column
        // fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("cId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'cId'");
        }
        if (!columnTypes.containsKey("cName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cName'");
        } else if (columnTypes.get("cName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cName'");
        }
        if (!columnTypes.containsKey("cParentId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cParentId'");
        } else if (columnTypes.get("cParentId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cParentId'");
        }
        if (!columnTypes.containsKey("cSort")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cSort'");
        } else if (columnTypes.get("cSort") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cSort'");
        }
    }

    public static String getTableName() {
        return "class_ChannelChild";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Column positions filled in by validateTable; each is 0 until then.
     */
    private static long INDEX_CID;
    private static long INDEX_CNAME;
    private static long INDEX_CPARENTID;
    private static long INDEX_CSORT;
    /**
     * Holds cId, cName, cParentId and cSort in that order; the list cannot be modified.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cId");
        fieldNames.add("cName");
        fieldNames.add("cParentId");
        fieldNames.add("cSort");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private static Map<String, Long> columnIndices;

    /**
     * With update set, an existing row with the same cId is reused; otherwise a new object is
     * created. After that, only keys that are present and not null are written, because org.json's
     * isNull is also true for a missing key. Example: {'cId':5,'cName':null} with row 5 present
     * keeps that row's name, cParentId and cSort.
     */
    public static ChannelChild createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ChannelChild obj = null;
        if (update) {
            Table table = realm.getTable(ChannelChild.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // Without a cId there is nothing to look up, so rowIndex stays NO_MATCH and a new
            // object is created.
            if (!json.isNull("cId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("cId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                obj = new ChannelChildRealmProxy();
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // Created without a key value; cId is set just below when the JSON has one.
            obj = realm.createObject(ChannelChild.class);
        }
        if (!json.isNull("cId")) {
            obj.setcId((int) json.getInt("cId"));
        }
        if (!json.isNull("cName")) {
            obj.setcName((String) json.getString("cName"));
        }
        if (!json.isNull("cParentId")) {
            obj.setcParentId((int) json.getInt("cParentId"));
        }
        if (!json.isNull("cSort")) {
            obj.setcSort((int) json.getInt("cSort"));
        }
        return obj;
    }

    /**
     * Creates a new object every time, with no lookup by cId, and fills fields in the order they
     * appear in the stream.
     */
    public static ChannelChild createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ChannelChild obj = realm.createObject(ChannelChild.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cId") && reader.peek() != JsonToken.NULL) {
                obj.setcId((int) reader.nextInt());
            } else if (name.equals("cName") && reader.peek() != JsonToken.NULL) {
                obj.setcName((String) reader.nextString());
            } else if (name.equals("cParentId") && reader.peek() != JsonToken.NULL) {
                obj.setcParentId((int) reader.nextInt());
            } else if (name.equals("cSort") && reader.peek() != JsonToken.NULL) {
                obj.setcSort((int) reader.nextInt());
            } else {
                // Unknown names and null values both end up here; skipValue consumes the value so
                // the reader moves to the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a realm at the same path. Otherwise,
     * with update set, a row with the same cId is updated in place. A new row is copied in when no
     * such row exists or update is false.
     */
    public static ChannelChild copyOrUpdate(Realm realm, ChannelChild object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ChannelChild realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ChannelChild.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getcId());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new ChannelChildRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached so that later references to the same plain object map to this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matches, so the code falls through to copy.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static ChannelChild copy(Realm realm, ChannelChild newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key given up front.
        ChannelChild realmObject = realm.createObject(ChannelChild.class, newObject.getcId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setcId(newObject.getcId());
        // A null name is stored as an empty string; update does the same.
        realmObject.setcName(newObject.getcName() != null ? newObject.getcName() : "");
        realmObject.setcParentId(newObject.getcParentId());
        realmObject.setcSort(newObject.getcSort());
        return realmObject;
    }

    /**
     * Writes every field except cId, which is the key the row was found by.
     */
    static ChannelChild update(Realm realm, ChannelChild realmObject, ChannelChild newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setcName(newObject.getcName() != null ? newObject.getcName() : "");
        realmObject.setcParentId(newObject.getcParentId());
        realmObject.setcSort(newObject.getcSort());
        return realmObject;
    }

    @Override
    public String toString() {
        // A row that is no longer valid gives this fixed text, and no columns are read.
        if (!isValid()) {
            return "Invalid object";
        }
        // Example: cId 3, cName News, cParentId 1 and cSort 0 give 'ChannelChild =
        // [{cId:3},{cName:News},{cParentId:1},{cSort:0}]'.
        StringBuilder stringBuilder = new StringBuilder("ChannelChild = [");
        stringBuilder.append("{cId:");
        stringBuilder.append(getcId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cName:");
        stringBuilder.append(getcName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cParentId:");
        stringBuilder.append(getcParentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cSort:");
        stringBuilder.append(getcSort());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines path, table name and row index in the 17/31 scheme, folding the long index by
        // xoring its high and low 32 bits. It uses the same three values as equals, so equal
        // proxies have equal hash codes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ChannelChildRealmProxy can be equal; a plain ChannelChild never is.
        if (o == null || getClass() != o.getClass()) return false;

        ChannelChildRealmProxy aChannelChild = (ChannelChildRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aChannelChild.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aChannelChild.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are not compared: two proxies of the same row are equal whatever their
        // fields hold.
        if (row.getIndex() != aChannelChild.row.getIndex()) return false;

        return true;
    }

}
