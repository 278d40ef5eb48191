/*
 * Backs a UserEntity with a row of the Realm table "class_UserEntity", so each getter and setter
 * reads or writes a column of that row instead of a Java field. initTable creates the three-column
 * table, and validateTable checks an existing one against the expected schema. validateTable also
 * fills the static column indices (INDEX_ID, INDEX_USERNAME, INDEX_TOKEN and columnIndices) that
 * every accessor depends on, so it has to run before any proxy is used. The static factory methods
 * build proxies from JSON or from plain UserEntity objects, finding existing rows through the "id"
 * primary key. equals and hashCode treat two proxies as the same when they point at the same row
 * of the same table in the same realm file.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.UserEntity;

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

public class UserEntityRealmProxy extends UserEntity implements RealmObjectProxy {

    @Override
    public long getId() {
        // Each accessor first calls realm.checkIfValid, so it fails before touching the row once
        // the realm is no longer valid. It then uses the column position that validateTable
        // stored; until validateTable has run, the INDEX_ fields keep the language default of 0.
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String getUsername() {
        realm.checkIfValid();
        return row.getString(INDEX_USERNAME);
    }

    @Override
    public void setUsername(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USERNAME, value);
    }

    @Override
    public String getToken() {
        realm.checkIfValid();
        return row.getString(INDEX_TOKEN);
    }

    @Override
    public void setToken(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TOKEN, value);
    }

    /**
     * When the table is absent, it is created with the columns id (integer), username and token
     * (strings) in that order, with id as the primary key. When the table already exists, it is
     * returned as it is, without checking its columns; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserEntity")) {
            Table table = transaction.getTable("class_UserEntity");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "username");
            table.addColumn(ColumnType.STRING, "token");
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_UserEntity");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch, checking in this order: the
     * table exists, it has exactly 3 columns, every name in FIELD_NAMES is found, and then each
     * column's type, with id also as the primary key. The column indices are stored before the
     * type checks, so they are already updated when a later type check throws.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserEntity");
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading columns 0 to 2 is only reached after the count check above, so these positions
        // exist.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A new map replaces whatever an earlier call left, so the indices always describe the
        // table that was validated last.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 when no column has that name.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type UserEntity");
            }
            columnIndices.put(fieldName, index);
        }

        // The getters and setters use these positions, so the schema's column order may differ
        // from the order in FIELD_NAMES.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_USERNAME = table.getColumnIndex("username");
        INDEX_TOKEN = table.getColumnIndex("token");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        // The primary key is compared by column position, so the key must be on the column named
        // id itself.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'username'");
        } else if (columnTypes.get("username") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'username'");
        }
        if (!columnTypes.containsKey("token")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'token'");
        } else if (columnTypes.get("token") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'token'");
        }
    }

    public static String getTableName() {
        return "class_UserEntity";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    private static long INDEX_ID;
    private static long INDEX_USERNAME;
    private static long INDEX_TOKEN;
    /**
     * Holds id, username and token in that order and is unmodifiable, so callers of getFieldNames
     * cannot change the list that validateTable walks.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("username");
        fieldNames.add("token");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until validateTable has run for the first time.
     */
    private static Map<String, Long> columnIndices;

    /**
     * With update set and a non-null id, the existing row with that primary key is wrapped in a
     * new proxy. Otherwise a new object is created. Afterwards only keys that are present and
     * non-null are written; org.json's isNull is also true for a missing key. Example:
     * {"id":5,"token":null} with row 5 present rewrites id as 5 and leaves username and token
     * unchanged.
     */
    public static UserEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UserEntity obj = null;
        if (update) {
            Table table = realm.getTable(UserEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // When the id is missing or null, rowIndex stays NO_MATCH and control falls through to
            // creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                obj = new UserEntityRealmProxy();
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            obj = realm.createObject(UserEntity.class);
        }
        if (!json.isNull("id")) {
            obj.setId((long) json.getLong("id"));
        }
        if (!json.isNull("username")) {
            obj.setUsername((String) json.getString("username"));
        }
        if (!json.isNull("token")) {
            obj.setToken((String) json.getString("token"));
        }
        return obj;
    }

    /**
     * Creates a new object every time, with no lookup by primary key. For a null value, the else
     * branch takes over and skipValue consumes it, as it does for an unknown name, so the reader
     * is always left at the next name.
     */
    public static UserEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        UserEntity obj = realm.createObject(UserEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((long) reader.nextLong());
            } else if (name.equals("username") && reader.peek() != JsonToken.NULL) {
                obj.setUsername((String) reader.nextString());
            } else if (name.equals("token") && reader.peek() != JsonToken.NULL) {
                obj.setToken((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object that already belongs to a realm at the same path is returned unchanged. Otherwise,
     * with update set, the row with the same id is looked up; if one is found, the source is
     * mapped to its proxy in cache and its fields are overwritten. If none is found, a new row is
     * copied.
     */
    public static UserEntity copyOrUpdate(Realm realm, UserEntity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UserEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new UserEntityRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this id, so control falls back to copy and a new row is made.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // Passes the caller's original update flag on, even after canUpdate was turned off
            // above.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The row is created with its primary key value, and the source is put into cache before the
     * fields are copied. Null strings are stored as "", so a source with username null ends up
     * with username "".
     */
    public static UserEntity copy(Realm realm, UserEntity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        UserEntity realmObject = realm.createObject(UserEntity.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setUsername(newObject.getUsername() != null ? newObject.getUsername() : "");
        realmObject.setToken(newObject.getToken() != null ? newObject.getToken() : "");
        return realmObject;
    }

    /**
     * id is not written because the row was found by that same id; cache is not read or written
     * here.
     */
    static UserEntity update(Realm realm, UserEntity realmObject, UserEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setUsername(newObject.getUsername() != null ? newObject.getUsername() : "");
        realmObject.setToken(newObject.getToken() != null ? newObject.getToken() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints a fixed text instead of reading columns. A
        // valid one prints, for example, "UserEntity = [{id:5},{username:u},{token:t}]".
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserEntity = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(getUsername());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        stringBuilder.append(getToken());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three parts that equals compares (realm path, table name and row index),
     * so proxies that are equal give the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high 32 bits of the 64-bit row index into the low 32 bits before the cast, so
        // the upper bits still affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two separate proxy instances, for example one from copyOrUpdate and one from
     * createOrUpdateUsingJsonObject, compare equal when they share the realm path, table name and
     * row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserEntityRealmProxy aUserEntity = (UserEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserEntity.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUserEntity.row.getIndex()) return false;

        return true;
    }

}
