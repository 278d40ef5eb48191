/*
 * Binds CommentResponse fields to a row of the class_CommentResponse table, so every getter and
 * setter reads or writes the row at a column position instead of a Java field. initTable creates
 * the table with a string primary key, a message, an integer code and a link list into the
 * CommentEntity table. validateTable checks an existing table and fills the static column
 * positions, so it must run before any accessor is used. Objects enter the Realm from a
 * JSONObject, from a streaming JsonReader, or by copyOrUpdate, which either overwrites the row
 * with the same primary key or copies into a new row, sharing one cache with CommentEntity's
 * methods. equals and hashCode identify an object by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.CommentEntity;
import com.dalvinia.common.entity.CommentResponse;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentResponseRealmProxy extends CommentResponse
        implements RealmObjectProxy {

    /**
     * Column positions set by validateTable from the stored table; as static longs they hold 0
     * until then, so validation must precede any accessor call.
     */
    private static long INDEX_PRIMARYKEY;
    private static long INDEX_RESULTCODE;
    private static long INDEX_RESULTINFO;
    private static long INDEX_RESULTMSG;
    /**
     * Field name to column position, rebuilt on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Field names in declared order, walked by validateTable to find each column; wrapped as
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("primaryKey");
        fieldNames.add("resultMsg");
        fieldNames.add("resultCode");
        fieldNames.add("resultInfo");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getPrimaryKey() {
        // Each accessor checks the owning Realm before touching the row.
        realm.checkIfValid();
        return row.getString(INDEX_PRIMARYKEY);
    }

    @Override
    public void setPrimaryKey(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PRIMARYKEY, value);
    }

    @Override
    public String getResultMsg() {
        realm.checkIfValid();
        return row.getString(INDEX_RESULTMSG);
    }

    @Override
    public void setResultMsg(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RESULTMSG, value);
    }

    @Override
    public int getResultCode() {
        realm.checkIfValid();
        // The column holds a 64-bit value and the cast keeps only the low 32 bits, so a stored
        // 4294967297 is returned as 1.
        return (int) row.getLong(INDEX_RESULTCODE);
    }

    @Override
    public void setResultCode(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RESULTCODE, value);
    }

    @Override
    public RealmList<CommentEntity> getResultInfo() {
        // A new RealmList wrapper is built on every call over the row's stored link list, so edits
        // through it change the stored links directly.
        return new RealmList<CommentEntity>(CommentEntity.class, row.getLinkList(INDEX_RESULTINFO), realm);
    }

    @Override
    public void setResultInfo(RealmList<CommentEntity> value) {
        LinkView links = row.getLinkList(INDEX_RESULTINFO);
        // A null argument leaves the current links as they are.
        if (value == null) {
            return;
        }
        // Existing links are replaced, not appended to; only each item's row index is stored, so
        // every item must already have a row in the CommentEntity table.
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent and otherwise returns the existing one unchanged.
     * The CommentEntity table is created first when missing because the link-list column needs its
     * target table to exist.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CommentResponse")) {
            Table table = transaction.getTable("class_CommentResponse");
            table.addColumn(ColumnType.STRING, "primaryKey");
            table.addColumn(ColumnType.STRING, "resultMsg");
            table.addColumn(ColumnType.INTEGER, "resultCode");
            if (!transaction.hasTable("class_CommentEntity")) {
                CommentEntityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "resultInfo", transaction.getTable("class_CommentEntity"));
            // primaryKey gets both a search index and primary-key status, the two things
            // validateTable later demands.
            table.addSearchIndex(table.getColumnIndex("primaryKey"));
            table.setPrimaryKey("primaryKey");
            return table;
        }
        return transaction.getTable("class_CommentResponse");
    }

    /**
     * Throws RealmMigrationNeededException when the stored table differs from this model: table
     * missing, column count not 4, a field missing or of the wrong type, primaryKey not the
     * indexed primary key, or a link target whose schema differs from CommentEntity's.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CommentResponse")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CommentResponse class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CommentResponse");
        final long expectedColumnCount = 4;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // Types are read from positions 0 to 3, which the count check above makes exactly the
        // table's columns.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Check properties
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long columnIndex = table.getColumnIndex(fieldName);
            // A field name absent from the table yields -1 here.
            if (columnIndex == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CommentResponse");
            }
            columnIndices.put(fieldName, columnIndex);
        }
        // Positions are taken by name from the stored table, so columns stored in another order
        // still map to the right fields.
        INDEX_PRIMARYKEY = table.getColumnIndex("primaryKey");
        INDEX_RESULTMSG = table.getColumnIndex("resultMsg");
        INDEX_RESULTCODE = table.getColumnIndex("resultCode");
        INDEX_RESULTINFO = table.getColumnIndex("resultInfo");

        if (!columnTypes.containsKey("primaryKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'primaryKey'");
        }
        if (columnTypes.get("primaryKey") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'primaryKey'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("primaryKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'primaryKey'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("primaryKey"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'primaryKey'");
        }
        if (!columnTypes.containsKey("resultMsg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'resultMsg'");
        }
        if (columnTypes.get("resultMsg") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'resultMsg'");
        }
        if (!columnTypes.containsKey("resultCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'resultCode'");
        }
        if (columnTypes.get("resultCode") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'resultCode'");
        }
        if (!columnTypes.containsKey("resultInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'resultInfo'");
        }
        if (columnTypes.get("resultInfo") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CommentEntity' for field 'resultInfo'");
        }
        if (!transaction.hasTable("class_CommentEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CommentEntity' for field 'resultInfo'");
        }
        Table table_1 = transaction.getTable("class_CommentEntity");
        // Compares the schema of the table the link list actually points at with the CommentEntity
        // table.
        if (!table.getLinkTarget(INDEX_RESULTINFO).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'resultInfo': '" + table.getLinkTarget(INDEX_RESULTINFO).getName() + "' expected - was '" + table_1.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_CommentResponse";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null primaryKey in the JSON, the row holding that key is reused;
     * otherwise a new object is created. Only keys present and non-null are written, so
     * {"primaryKey":"a","resultCode":3} with update true and a stored row "a" changes only
     * resultCode. A present resultInfo array replaces the whole link list, each element going
     * through CommentEntity's JSON method with the same update flag.
     */
    public static CommentResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CommentResponse obj = null;
        if (update) {
            Table table = realm.getTable(CommentResponse.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("primaryKey")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("primaryKey"));
                if (rowIndex != Table.NO_MATCH) {
                    obj = new CommentResponseRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(CommentResponse.class);
        }
        if (!json.isNull("primaryKey")) {
            obj.setPrimaryKey(json.getString("primaryKey"));
        }
        if (!json.isNull("resultMsg")) {
            obj.setResultMsg(json.getString("resultMsg"));
        }
        if (!json.isNull("resultCode")) {
            obj.setResultCode(json.getInt("resultCode"));
        }
        if (!json.isNull("resultInfo")) {
            // Cleared first so the array replaces the stored links instead of adding to them.
            obj.getResultInfo().clear();
            JSONArray array = json.getJSONArray("resultInfo");
            for (int i = 0; i < array.length(); i++) {
                CommentEntity item = CommentEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getResultInfo().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new object and needs the reader placed at the start of a JSON object.
     * Unknown names and null values fall to skipValue, so a null field keeps the new row's
     * default. Each resultInfo element is read as a whole object by CommentEntity's stream method
     * and appended.
     */
    public static CommentResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CommentResponse obj = realm.createObject(CommentResponse.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("primaryKey") && reader.peek() != JsonToken.NULL) {
                obj.setPrimaryKey(reader.nextString());
            } else if (name.equals("resultMsg") && reader.peek() != JsonToken.NULL) {
                obj.setResultMsg(reader.nextString());
            } else if (name.equals("resultCode") && reader.peek() != JsonToken.NULL) {
                obj.setResultCode(reader.nextInt());
            } else if (name.equals("resultInfo") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    CommentEntity item = CommentEntityRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getResultInfo().add(item);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already held by a Realm with the same path is returned unchanged. With update true
     * the primary key must be non-null and is looked up: a match is overwritten through update, no
     * match falls back to copy. With update false every call copies into a new row.
     */
    public static CommentResponse copyOrUpdate(Realm realm, CommentResponse object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        CommentResponse realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CommentResponse.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (object.getPrimaryKey() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPrimaryKey());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new CommentResponseRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Recorded before update runs so a link list that reaches this source object again
                // reuses this row instead of copying it.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's primary key and registers it in the cache before the
     * link list is copied, so a CommentEntity graph that leads back to this source finds the
     * cached row. Null strings are written as empty strings. Each list item comes from the cache
     * when already copied, otherwise from CommentEntity's copyOrUpdate with the same update flag.
     */
    public static CommentResponse copy(Realm realm, CommentResponse newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CommentResponse realmObject = realm.createObject(CommentResponse.class, newObject.getPrimaryKey());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPrimaryKey(newObject.getPrimaryKey() != null ? newObject.getPrimaryKey() : "");
        realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
        realmObject.setResultCode(newObject.getResultCode());

        RealmList<CommentEntity> resultInfoList = newObject.getResultInfo();
        if (resultInfoList != null) {
            RealmList<CommentEntity> resultInfoRealmList = realmObject.getResultInfo();
            for (int i = 0; i < resultInfoList.size(); i++) {
                CommentEntity resultInfoItem = resultInfoList.get(i);
                CommentEntity cacheresultInfo = (CommentEntity) cache.get(resultInfoItem);
                if (cacheresultInfo != null) {
                    resultInfoRealmList.add(cacheresultInfo);
                } else {
                    resultInfoRealmList.add(CommentEntityRealmProxy.copyOrUpdate(realm, resultInfoList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field but the primary key, which already matches. The link list is always
     * cleared, so a null list in the source leaves the row with no links; uncached items go
     * through copyOrUpdate with update forced to true.
     */
    static CommentResponse update(Realm realm, CommentResponse realmObject, CommentResponse newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
        realmObject.setResultCode(newObject.getResultCode());
        RealmList<CommentEntity> resultInfoList = newObject.getResultInfo();
        RealmList<CommentEntity> resultInfoRealmList = realmObject.getResultInfo();
        resultInfoRealmList.clear();
        if (resultInfoList != null) {
            for (int i = 0; i < resultInfoList.size(); i++) {
                CommentEntity resultInfoItem = resultInfoList.get(i);
                CommentEntity cacheresultInfo = (CommentEntity) cache.get(resultInfoItem);
                if (cacheresultInfo != null) {
                    resultInfoRealmList.add(cacheresultInfo);
                } else {
                    resultInfoRealmList.add(CommentEntityRealmProxy.copyOrUpdate(realm, resultInfoList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A fixed string is returned for an invalid object so the getters below are never reached.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommentResponse = [");
        stringBuilder.append("{primaryKey:");
        stringBuilder.append(getPrimaryKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resultMsg:");
        stringBuilder.append(getResultMsg());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resultCode:");
        stringBuilder.append(getResultCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resultInfo:");
        // Only the list size is printed, as in RealmList<CommentEntity>[3], not the linked items.
        stringBuilder.append("RealmList<CommentEntity>[").append(getResultInfo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares, so two proxies for one row get the same
     * hash. The row index folds its high 32 bits into the low ones; for index 5 the last step adds
     * 5.
     */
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
        // Only another CommentResponseRealmProxy can be equal, so a plain CommentResponse never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        CommentResponseRealmProxy aCommentResponse = (CommentResponseRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCommentResponse.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCommentResponse.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Matching path, table and row index mean the same stored row, whatever the field values
        // are.
        if (row.getIndex() != aCommentResponse.row.getIndex()) return false;

        return true;
    }

}
