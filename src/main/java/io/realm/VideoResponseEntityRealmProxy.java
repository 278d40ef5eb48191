/*
 * Binds VideoResponseEntity's accessors to one row of the "class_VideoResponseEntity" table, so
 * each read and write goes straight to that row instead of to Java fields. initTable builds the
 * table, creating the linked VideoGatherEntity table first when it is missing. validateTable
 * checks an existing schema and is the only place that assigns the static column indices every
 * accessor reads; until it runs they hold 0. JSON import (object or stream) and copying of
 * standalone objects all go through the setters, and recurse into VideoGatherEntityRealmProxy for
 * the resultInfo link. equals and hashCode identify an object by Realm path, table name and row
 * index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.entity.VideoResponseEntity;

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

public class VideoResponseEntityRealmProxy
        extends VideoResponseEntity
        implements RealmObjectProxy {

    /**
     * Field names in declaration order; validateTable walks this list to build columnIndices, and
     * it is wrapped unmodifiable so callers of getFieldNames cannot change it.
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

    /**
     * Column positions shared by every proxy instance, assigned only by validateTable and looked
     * up by name, so they stay correct even if the stored column order differs from FIELD_NAMES.
     */
    private static long INDEX_PRIMARYKEY;
    private static long INDEX_RESULTMSG;
    private static long INDEX_RESULTCODE;
    private static long INDEX_RESULTINFO;
    /**
     * Field name to column index; rebuilt on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;

    @Override
    @SuppressWarnings("cast")
    public String getPrimaryKey() {
        // Validity check comes before the row read; the value lives only in the row, never in a
        // Java field.
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PRIMARYKEY);
    }

    @Override
    public void setPrimaryKey(String value) {

        realm.checkIfValid();
        row.setString(INDEX_PRIMARYKEY, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getResultMsg() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_RESULTMSG);
    }

    @Override
    public void setResultMsg(String value) {

        realm.checkIfValid();
        row.setString(INDEX_RESULTMSG, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getResultCode() {
        realm.checkIfValid();
        // The INTEGER column holds a long; the cast keeps its low 32 bits, so any value written
        // through setResultCode reads back unchanged.
        return (int) row.getLong(INDEX_RESULTCODE);
    }

    @Override
    public void setResultCode(int value) {

        realm.checkIfValid();
        row.setLong(INDEX_RESULTCODE, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public VideoGatherEntity getResultInfo() {
        // A null link maps to null; otherwise realm.get builds a VideoGatherEntity for the target
        // row index stored in the link.
        if (row.isNullLink(INDEX_RESULTINFO)) {
            return null;
        }
        return realm.get(VideoGatherEntity.class, row.getLink(INDEX_RESULTINFO));
    }

    @Override
    public void setResultInfo(VideoGatherEntity value) {

        if (value == null) {
            row.nullifyLink(INDEX_RESULTINFO);
        } else {
            // Stores the target's row index, so value must already be backed by a row in this
            // Realm; copy and update only pass cache entries or results of copyOrUpdate here.
            row.setLink(INDEX_RESULTINFO, value.row.getIndex());
        }
    }

    /**
     * Returns an existing table as is, without checking its columns; only a newly created table
     * gets the columns, in the order primaryKey, resultMsg, resultCode, resultInfo.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VideoResponseEntity")) {
            Table table = transaction.getTable("class_VideoResponseEntity");
            table.addColumn(ColumnType.STRING, "primaryKey");
            table.addColumn(ColumnType.STRING, "resultMsg");
            table.addColumn(ColumnType.INTEGER, "resultCode");
            // A link column needs its target table to exist, so the VideoGatherEntity table is
            // created before the link is added.
            if (!transaction.hasTable("class_VideoGatherEntity")) {
                VideoGatherEntityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "resultInfo", transaction.getTable("class_VideoGatherEntity"));
            // Adds the search index and then the primary key on primaryKey; validateTable rejects
            // a table lacking either.
            table.addSearchIndex(table.getColumnIndex("primaryKey"));
            table.setPrimaryKey("primaryKey");
            return table;
        }
        return transaction.getTable("class_VideoResponseEntity");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch found; only when every check
     * passes are the static indices left pointing at the validated columns.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VideoResponseEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VideoResponseEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VideoResponseEntity");
        // Requires exactly 4 columns, so an extra column fails as surely as a missing one.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Name-to-type map over the 4 columns, used by the type checks further down.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();

        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a name the table does not have.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type VideoResponseEntity");
            }
            columnIndices.put(fieldName, index);
        }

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
        // The table's primary key must be exactly the primaryKey column, not merely some string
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
        if (columnTypes.get("resultInfo") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'VideoGatherEntity' for field 'resultInfo'");
        }
        if (!transaction.hasTable("class_VideoGatherEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_VideoGatherEntity' for field 'resultInfo'");
        }
        Table table_3 = transaction.getTable("class_VideoGatherEntity");
        // The link column must point at a table whose schema matches the current VideoGatherEntity
        // table.
        if (!table.getLinkTarget(INDEX_RESULTINFO).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'resultInfo': '" + table.getLinkTarget(INDEX_RESULTINFO).getName() + "' expected - was '" + table_3.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_VideoResponseEntity";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null primaryKey in the JSON, an existing row with that key is
     * reused; otherwise a new row is created. Fields are written only when present and non-null,
     * because JSONObject.isNull is true for missing keys. Example:
     * {"primaryKey":"a","resultCode":3} with update true and row "a" present leaves resultMsg and
     * resultInfo as stored and sets resultCode to 3.
     */
    public static VideoResponseEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        VideoResponseEntity obj = null;
        if (update) {
            Table table = realm.getTable(VideoResponseEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("primaryKey")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("primaryKey"));
                // Table.NO_MATCH means no row holds this key, so obj stays null and a new row is
                // made below.
                if (rowIndex != Table.NO_MATCH) {
                    obj = new VideoResponseEntityRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(VideoResponseEntity.class);
        }
        // On a matched row this writes back the same key value it was found by.
        if (!json.isNull("primaryKey")) {
            obj.setPrimaryKey((String) json.getString("primaryKey"));
        }
        if (!json.isNull("resultMsg")) {
            obj.setResultMsg((String) json.getString("resultMsg"));
        }
        if (!json.isNull("resultCode")) {
            obj.setResultCode((int) json.getInt("resultCode"));
        }
        if (!json.isNull("resultInfo")) {
            // The nested object gets the same update flag, so a linked VideoGatherEntity is
            // matched by its own key, not duplicated.
            VideoGatherEntity resultInfoObj = VideoGatherEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("resultInfo"), update);
            obj.setResultInfo(resultInfoObj);
        }
        return obj;
    }

    /**
     * Always creates a new row, with no primary key lookup; the reader must be at the start of an
     * object. Names it does not know are skipped, and null values are skipped too, leaving the new
     * row's defaults.
     */
    public static VideoResponseEntity createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        VideoResponseEntity obj = realm.createObject(VideoResponseEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("primaryKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setPrimaryKey((String) reader.nextString());
                }
            } else if (name.equals("resultMsg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setResultMsg((String) reader.nextString());
                }
            } else if (name.equals("resultCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setResultCode((int) reader.nextInt());
                }
            } else if (name.equals("resultInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The reader is handed over positioned at the nested object, and the nested
                    // method consumes that whole object before the loop reads the next name.
                    VideoGatherEntity resultInfoObj = VideoGatherEntityRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setResultInfo(resultInfoObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged. With update
     * true a null key throws IllegalArgumentException; a matching row is overwritten by update,
     * and no match falls through to copy with update still true so nested links can be updated.
     */
    public static VideoResponseEntity copyOrUpdate(Realm realm, VideoResponseEntity object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        VideoResponseEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VideoResponseEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (object.getPrimaryKey() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPrimaryKey());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new VideoResponseEntityRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records source to managed row so later references to the same source object
                // reuse this row.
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

    public static VideoResponseEntity copy(Realm realm, VideoResponseEntity newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the key value, then null strings are stored as "". Example: a
        // standalone object with resultMsg null ends up with resultMsg "" in the row.
        VideoResponseEntity realmObject = realm.createObject(VideoResponseEntity.class, newObject.getPrimaryKey());
        // Cached before recursing into resultInfo, so a link chain that leads back to this source
        // object resolves to the row just created.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPrimaryKey(newObject.getPrimaryKey() != null ? newObject.getPrimaryKey() : "");
        realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
        realmObject.setResultCode(newObject.getResultCode());

        // A null resultInfo leaves the new row's link unset.
        VideoGatherEntity resultInfoObj = newObject.getResultInfo();
        if (resultInfoObj != null) {
            VideoGatherEntity cacheresultInfo = (VideoGatherEntity) cache.get(resultInfoObj);
            if (cacheresultInfo != null) {
                realmObject.setResultInfo(cacheresultInfo);
            } else {
                realmObject.setResultInfo(VideoGatherEntityRealmProxy.copyOrUpdate(realm, resultInfoObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field except the primary key, which already matches. Unlike copy, a null
     * resultInfo clears the stored link, and nested objects always go through copyOrUpdate with
     * update true.
     */
    static VideoResponseEntity update(Realm realm, VideoResponseEntity realmObject, VideoResponseEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
        realmObject.setResultCode(newObject.getResultCode());
        VideoGatherEntity resultInfoObj = newObject.getResultInfo();
        if (resultInfoObj != null) {
            VideoGatherEntity cacheresultInfo = (VideoGatherEntity) cache.get(resultInfoObj);
            if (cacheresultInfo != null) {
                realmObject.setResultInfo(cacheresultInfo);
            } else {
                realmObject.setResultInfo(VideoGatherEntityRealmProxy.copyOrUpdate(realm, resultInfoObj, true, cache));
            }
        } else {
            realmObject.setResultInfo(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose row is no longer valid yields "Invalid object" instead of reading the
        // row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VideoResponseEntity = [");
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
        // Prints only the type name for a set link, not the linked object's fields.
        stringBuilder.append(getResultInfo() != null ? "VideoGatherEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hash follows the same identity as equals: Realm path, table name and row index, so two
        // proxies of one row hash alike whatever their field values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int; for index 5 the high half is 0, giving 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain VideoResponseEntity never equals a proxy, even
        // with equal fields.
        if (o == null || getClass() != o.getClass()) return false;

        VideoResponseEntityRealmProxy aVideoResponseEntity = (VideoResponseEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVideoResponseEntity.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVideoResponseEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index means the same stored object; field values are
        // never compared.
        if (row.getIndex() != aVideoResponseEntity.row.getIndex()) return false;

        return true;
    }

}
