/*
 * Binds RecommendCardEntity fields to rows of the "class_RecommendCardEntity" table. The getters
 * and setters read and write the bound row through static column indices. Those indices are filled
 * in only by validateTable, after it checks the stored schema, so it must run before any accessor
 * is used. initTable creates the table, and the linked VideoGatherEntity table if that is absent.
 * The JSON factories and copyOrUpdate/copy/update create or refresh managed rows, calling into
 * VideoGatherEntityRealmProxy for each resultInfo element. A cache map passed along the copy path
 * maps source objects to their managed counterparts, so an item seen twice links to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.VideoGatherEntity;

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

public class RecommendCardEntityRealmProxy extends RecommendCardEntity
    implements RealmObjectProxy {

    /**
     * Column positions used by every accessor; they stay zero until validateTable reads them from
     * the actual table.
     */
    private static long INDEX_PRIMARYKEY;
    private static long INDEX_RESULTCODE;
    private static long INDEX_RESULTINFO;
    private static long INDEX_RESULTMSG;
    /**
     * Field name to column index, rebuilt on each validateTable call; it is null before the first
     * call.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Declared order is primaryKey, resultMsg, resultCode, resultInfo; validateTable walks this
     * list to require that each column exists.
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
        // Every scalar getter and setter checks the Realm first and then goes straight to the row
        // at the cached column index.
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
        // The integer column holds 64-bit values and the cast keeps only the low 32 bits; values
        // written through setResultCode come from an int, so they round-trip unchanged.
        return (int) row.getLong(INDEX_RESULTCODE);
    }

    @Override
    public void setResultCode(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RESULTCODE, value);
    }

    @Override
    public RealmList<VideoGatherEntity> getResultInfo() {
        // A new wrapper is built over the row's LinkView on each call, so adds and clears through
        // it change the stored links directly.
        return new RealmList<VideoGatherEntity>(VideoGatherEntity.class, row.getLinkList(INDEX_RESULTINFO), realm);
    }

    @Override
    public void setResultInfo(RealmList<VideoGatherEntity> value) {
        LinkView links = row.getLinkList(INDEX_RESULTINFO);
        // A null list leaves the existing links untouched, while an empty list clears them all.
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            // Only row indices are stored, so each element must already be a managed object backed
            // by a row.
            links.add(linkedObject.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The table is built only when absent; an existing table is returned without checking its
        // columns, which is validateTable's job.
        if (!transaction.hasTable("class_RecommendCardEntity")) {
            Table table = transaction.getTable("class_RecommendCardEntity");
            table.addColumn(ColumnType.STRING, "primaryKey");
            table.addColumn(ColumnType.STRING, "resultMsg");
            table.addColumn(ColumnType.INTEGER, "resultCode");
            // The link target table has to exist before addColumnLink can point the resultInfo
            // column at it.
            if (!transaction.hasTable("class_VideoGatherEntity")) {
                VideoGatherEntityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "resultInfo", transaction.getTable("class_VideoGatherEntity"));
            // Both the search index and the primary-key setting on primaryKey are required later
            // by validateTable.
            table.addSearchIndex(table.getColumnIndex("primaryKey"));
            table.setPrimaryKey("primaryKey");
            return table;
        }
        return transaction.getTable("class_RecommendCardEntity");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecommendCardEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RecommendCardEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RecommendCardEntity");
        // Exactly four columns are accepted, so an extra column fails validation just as a missing
        // one does.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects name-to-type pairs for columns 0 through 3; the type checks below read from
        // this map.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Any field name without a column throws; otherwise its index is recorded for
        // getColumnIndices.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RecommendCardEntity");
            }
            columnIndices.put(fieldName, index);
        }
        // These assignments are what make the accessors point at the right columns in this file's
        // table.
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
        // The table's primary key must be the primaryKey column itself, not just some string
        // column.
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
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'VideoGatherEntity' for field 'resultInfo'");
        }
        if (!transaction.hasTable("class_VideoGatherEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_VideoGatherEntity' for field 'resultInfo'");
        }
        Table table_1 = transaction.getTable("class_VideoGatherEntity");
        // The resultInfo link must target a table whose schema matches class_VideoGatherEntity.
        if (!table.getLinkTarget(INDEX_RESULTINFO).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'resultInfo': '" + table.getLinkTarget(INDEX_RESULTINFO).getName() + "' expected - was '" + table_1.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_RecommendCardEntity";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null primaryKey that matches a stored row, that row is reused;
     * otherwise a new object is created. org.json isNull is true for both an absent key and a JSON
     * null, so such fields leave their current values.
     */
    public static RecommendCardEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RecommendCardEntity obj = null;
        if (update) {
            Table table = realm.getTable(RecommendCardEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("primaryKey")) {
                // For {"primaryKey":"a"} this finds the first row whose primary-key column equals
                // "a", or NO_MATCH.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("primaryKey"));
                if (rowIndex != Table.NO_MATCH) {
                    obj = new RecommendCardEntityRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(RecommendCardEntity.class);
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
            // Existing links are dropped first; each array element is then created or updated with
            // the same update flag and appended in array order.
            obj.getResultInfo().clear();
            JSONArray array = json.getJSONArray("resultInfo");
            for (int i = 0; i < array.length(); i++) {
                VideoGatherEntity item = VideoGatherEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getResultInfo().add(item);
            }
        }
        return obj;
    }

    public static RecommendCardEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A new object is always created here; no primary-key lookup happens, unlike the
        // JSONObject path.
        RecommendCardEntity obj = realm.createObject(RecommendCardEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known field holding JSON null fails its test and falls to skipValue, which
            // consumes it along with any unknown name.
            if (name.equals("primaryKey") && reader.peek() != JsonToken.NULL) {
                obj.setPrimaryKey(reader.nextString());
            } else if (name.equals("resultMsg") && reader.peek() != JsonToken.NULL) {
                obj.setResultMsg(reader.nextString());
            } else if (name.equals("resultCode") && reader.peek() != JsonToken.NULL) {
                obj.setResultCode(reader.nextInt());
            } else if (name.equals("resultInfo") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    VideoGatherEntity item = VideoGatherEntityRealmProxy.createUsingJsonStream(realm, reader);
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
     * Routes to update when update is requested and a row with the same primary key exists; every
     * other case goes to copy.
     */
    public static RecommendCardEntity copyOrUpdate(Realm realm, RecommendCardEntity object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // objects already managed by this Realm are returned unchanged
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RecommendCardEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RecommendCardEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Lookup by key requires a non-null primary key, so a null key throws here before any
            // write.
            if (object.getPrimaryKey() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPrimaryKey());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new RecommendCardEntityRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registering the match before update runs lets nested references back to this
                // object resolve to the existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No stored row has this key, so the object is inserted as new instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RecommendCardEntity copy(Realm realm, RecommendCardEntity newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with its primary key value at once, so the key column is filled
        // before the other fields are set.
        RecommendCardEntity realmObject = realm.createObject(RecommendCardEntity.class, newObject.getPrimaryKey());
        // Caching before the children are copied means a list item that leads back to this object
        // reuses this row instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as "", so a null primaryKey or resultMsg reads back as an empty
        // string.
        realmObject.setPrimaryKey(newObject.getPrimaryKey() != null ? newObject.getPrimaryKey() : "");
        realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
        realmObject.setResultCode(newObject.getResultCode());

        RealmList<VideoGatherEntity> resultInfoList = newObject.getResultInfo();
        if (resultInfoList != null) {
            RealmList<VideoGatherEntity> resultInfoRealmList = realmObject.getResultInfo();
            for (int i = 0; i < resultInfoList.size(); i++) {
                VideoGatherEntity resultInfoItem = resultInfoList.get(i);
                // An item that is already in the cache was copied earlier in this same call tree
                // and is linked again as is.
                VideoGatherEntity cacheresultInfo = (VideoGatherEntity) cache.get(resultInfoItem);
                if (cacheresultInfo != null) {
                    resultInfoRealmList.add(cacheresultInfo);
                } else {
                    // The caller's update flag is passed down, so nested items follow the same
                    // insert-or-update rule.
                    resultInfoRealmList.add(VideoGatherEntityRealmProxy.copyOrUpdate(realm, resultInfoList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * primaryKey is not rewritten because the row was found by it. The link list is cleared before
     * the null check, so a null source list leaves the stored list empty. Nested items are always
     * passed down with update set to true.
     */
    static RecommendCardEntity update(Realm realm, RecommendCardEntity realmObject, RecommendCardEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
        realmObject.setResultCode(newObject.getResultCode());
        RealmList<VideoGatherEntity> resultInfoList = newObject.getResultInfo();
        RealmList<VideoGatherEntity> resultInfoRealmList = realmObject.getResultInfo();
        resultInfoRealmList.clear();
        if (resultInfoList != null) {
            for (int i = 0; i < resultInfoList.size(); i++) {
                VideoGatherEntity resultInfoItem = resultInfoList.get(i);
                VideoGatherEntity cacheresultInfo = (VideoGatherEntity) cache.get(resultInfoItem);
                if (cacheresultInfo != null) {
                    resultInfoRealmList.add(cacheresultInfo);
                } else {
                    resultInfoRealmList.add(VideoGatherEntityRealmProxy.copyOrUpdate(realm, resultInfoList.get(i), true, cache));
                }
            }
        }

        return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object prints only this fixed text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RecommendCardEntity = [");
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
        // Only the element count is printed, for example "RealmList<VideoGatherEntity>[3]", never
        // the items themselves.
        stringBuilder.append("RealmList<VideoGatherEntity>[").append(getResultInfo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash mixes Realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for index 5
        // the term is 5, since 5 >>> 32 is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a proxy never equals a plain unmanaged
        // RecommendCardEntity.
        if (o == null || getClass() != o.getClass()) return false;

        RecommendCardEntityRealmProxy aRecommendCardEntity = (RecommendCardEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRecommendCardEntity.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRecommendCardEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two separate proxy instances on the same path, table and row index count as equal.
        if (row.getIndex() != aRecommendCardEntity.row.getIndex()) return false;

        return true;
    }

}
