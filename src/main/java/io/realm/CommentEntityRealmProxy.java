/*
 * Backs the CommentEntity model with a row of the class_CommentEntity table in a Realm database:
 * each getter and setter first checks that the Realm is valid, then reads or writes one column of
 * the bound row by its cached position. The static side creates that table, checks an existing one
 * against the eight expected columns and their types, and records each column's position, so
 * validateTable must run before any accessor is used. Further static helpers build managed objects
 * from a JSONObject or from a streamed JsonReader, or copy a detached instance into a Realm.
 * Equality and hashing use the Realm path, the table name and the row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.CommentEntity;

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

public class CommentEntityRealmProxy extends CommentEntity
    implements RealmObjectProxy {

    /**
     * Column positions of the eight fields in the table; they hold the default 0 until
     * validateTable assigns them, and every accessor reads or writes its column through one of
     * them.
     */
    private static long INDEX_VCMID;
    private static long INDEX_VCMTITLE;
    private static long INDEX_VCMCONTENT;
    private static long INDEX_VCMUSERID;
    private static long INDEX_VCMCREATETIME;
    private static long INDEX_VCMVID;
    private static long INDEX_VCMUSERNAME;
    private static long INDEX_LINK;

    /**
     * Maps each field name to its column position; it is null until validateTable builds it, and
     * each later call replaces it with a new map.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Field names in the same order in which initTable adds the columns; because the list is
     * unmodifiable, callers of getFieldNames cannot change the set of names that validateTable
     * looks up.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("vcmId");
        fieldNames.add("vcmTitle");
        fieldNames.add("vcmContent");
        fieldNames.add("vcmUserId");
        fieldNames.add("vcmCreateTime");
        fieldNames.add("vcmVId");
        fieldNames.add("vcmUserName");
        fieldNames.add("link");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getVcmId() {
        // Every accessor checks the owning Realm before it touches the row, so a Realm state that
        // checkIfValid rejects is reported before anything is read.
        realm.checkIfValid();
        // Integer columns hold longs and the setter widens an int, so narrowing back is exact for
        // values written through it: -5 is stored as -5L and returned as -5. A stored value
        // outside the int range would keep only its low 32 bits.
        return (int) row.getLong(INDEX_VCMID);
    }

    @Override
    public void setVcmId(int value) {
        realm.checkIfValid();
        // The int is widened to long for the INTEGER column, so no value is lost on the way in.
        row.setLong(INDEX_VCMID, (long) value);
    }

    @Override
    public String getVcmTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_VCMTITLE);
    }

    @Override
    public void setVcmTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCMTITLE, value);
    }

    @Override
    public String getVcmContent() {
        realm.checkIfValid();
        return row.getString(INDEX_VCMCONTENT);
    }

    @Override
    public void setVcmContent(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCMCONTENT, value);
    }

    @Override
    public int getVcmUserId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VCMUSERID);
    }

    @Override
    public void setVcmUserId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VCMUSERID, (long) value);
    }

    @Override
    public String getVcmCreateTime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VCMCREATETIME);
    }

    @Override
    public void setVcmCreateTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCMCREATETIME, value);
    }

    @Override
    public int getVcmVId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VCMVID);
    }

    @Override
    public void setVcmVId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VCMVID, (long) value);
    }

    @Override
    public String getVcmUserName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VCMUSERNAME);
    }

    @Override
    public void setVcmUserName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCMUSERNAME, value);
    }

    @Override
    public String getLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LINK);
    }

    @Override
    public void setLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK, value);
    }

    /**
     * Creates the class_CommentEntity table with the eight columns in FIELD_NAMES order when the
     * transaction does not have it. An existing table is returned as it is, without any check of
     * its columns; that check is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_CommentEntity")) {
            table = transaction.getTable("class_CommentEntity");
            table.addColumn(ColumnType.INTEGER, "vcmId");
            table.addColumn(ColumnType.STRING, "vcmTitle");
            table.addColumn(ColumnType.STRING, "vcmContent");
            table.addColumn(ColumnType.INTEGER, "vcmUserId");
            table.addColumn(ColumnType.STRING, "vcmCreateTime");
            table.addColumn(ColumnType.INTEGER, "vcmVId");
            table.addColumn(ColumnType.STRING, "vcmUserName");
            table.addColumn(ColumnType.STRING, "link");
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_CommentEntity");
        }
        return table;
    }

    /**
     * Checks that the stored table matches this model and records where each column sits; any
     * mismatch throws RealmMigrationNeededException carrying the Realm path. The checks run in
     * this order: the table exists, it has exactly eight columns, every field name is found, then
     * each field has the right type. The first failure decides the message.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CommentEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CommentEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CommentEntity");
        // A table with seven or nine columns is rejected here, before any name is looked up.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The names and types at positions 0 to 7 are collected once, so the type checks below can
        // look them up by name.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex reports a missing name as -1; for example, a table whose last column
            // is named 'url' fails here on 'link'.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type CommentEntity");
            }
            columnIndices.put(fieldName, index);
        }

        // These positions are static, so every proxy instance reads and writes through the
        // positions set by the most recent call.
        INDEX_VCMID = table.getColumnIndex("vcmId");
        INDEX_VCMTITLE = table.getColumnIndex("vcmTitle");
        INDEX_VCMCONTENT = table.getColumnIndex("vcmContent");
        INDEX_VCMUSERID = table.getColumnIndex("vcmUserId");
        INDEX_VCMCREATETIME = table.getColumnIndex("vcmCreateTime");
        INDEX_VCMVID = table.getColumnIndex("vcmVId");
        INDEX_VCMUSERNAME = table.getColumnIndex("vcmUserName");
        INDEX_LINK = table.getColumnIndex("link");

        // Each type check compares against the types collected above: numeric fields must be
        // INTEGER and text fields must be STRING.
        if (!columnTypes.containsKey("vcmId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmId'");
        }
        if (columnTypes.get("vcmId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vcmId'");
        }
        if (!columnTypes.containsKey("vcmTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmTitle'");
        }
        if (columnTypes.get("vcmTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vcmTitle'");
        }
        if (!columnTypes.containsKey("vcmContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmContent'");
        }
        if (columnTypes.get("vcmContent") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vcmContent'");
        }
        if (!columnTypes.containsKey("vcmUserId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmUserId'");
        }
        if (columnTypes.get("vcmUserId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vcmUserId'");
        }
        if (!columnTypes.containsKey("vcmCreateTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmCreateTime'");
        }
        if (columnTypes.get("vcmCreateTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vcmCreateTime'");
        }
        if (!columnTypes.containsKey("vcmVId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmVId'");
        }
        if (columnTypes.get("vcmVId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vcmVId'");
        }
        if (!columnTypes.containsKey("vcmUserName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vcmUserName'");
        }
        if (columnTypes.get("vcmUserName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vcmUserName'");
        }
        if (!columnTypes.containsKey("link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link'");
        }
        if (columnTypes.get("link") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link'");
        }
    }

    public static String getTableName() {
        return "class_CommentEntity";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    @SuppressWarnings("cast")
    public static CommentEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The new managed row is created before any JSON is read, so it remains in the Realm even
        // if a later field throws.
        CommentEntity obj = realm.createObject(CommentEntity.class);
        // org.json's isNull is true both for a missing key and for an explicit JSON null, so such
        // fields keep the new row's defaults.
        if (!json.isNull("vcmId")) {
            // getInt throws JSONException when the value cannot be read as an int; any fields set
            // before it stay set on the new row.
            obj.setVcmId((int) json.getInt("vcmId"));
        }
        if (!json.isNull("vcmTitle")) {
            obj.setVcmTitle((String) json.getString("vcmTitle"));
        }
        if (!json.isNull("vcmContent")) {
            obj.setVcmContent((String) json.getString("vcmContent"));
        }
        if (!json.isNull("vcmUserId")) {
            obj.setVcmUserId((int) json.getInt("vcmUserId"));
        }
        if (!json.isNull("vcmCreateTime")) {
            obj.setVcmCreateTime((String) json.getString("vcmCreateTime"));
        }
        if (!json.isNull("vcmVId")) {
            obj.setVcmVId((int) json.getInt("vcmVId"));
        }
        if (!json.isNull("vcmUserName")) {
            obj.setVcmUserName((String) json.getString("vcmUserName"));
        }
        if (!json.isNull("link")) {
            obj.setLink((String) json.getString("link"));
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new managed row. It consumes the opening brace,
     * walks every name and consumes the closing brace, so the reader ends just past this object.
     */
    public static CommentEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CommentEntity obj = realm.createObject(CommentEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known name with a non-null value is read into its field. An unknown name, or any
            // name whose value is JSON null, falls through to skipValue, which consumes the value
            // and leaves the field at its default. A repeated name overwrites the earlier value.
            if (name.equals("vcmId") && reader.peek() != JsonToken.NULL) {
                obj.setVcmId((int) reader.nextInt());
            } else if (name.equals("vcmTitle") && reader.peek() != JsonToken.NULL) {
                obj.setVcmTitle((String) reader.nextString());
            } else if (name.equals("vcmContent") && reader.peek() != JsonToken.NULL) {
                obj.setVcmContent((String) reader.nextString());
            } else if (name.equals("vcmUserId") && reader.peek() != JsonToken.NULL) {
                obj.setVcmUserId((int) reader.nextInt());
            } else if (name.equals("vcmCreateTime") && reader.peek() != JsonToken.NULL) {
                obj.setVcmCreateTime((String) reader.nextString());
            } else if (name.equals("vcmVId") && reader.peek() != JsonToken.NULL) {
                obj.setVcmVId((int) reader.nextInt());
            } else if (name.equals("vcmUserName") && reader.peek() != JsonToken.NULL) {
                obj.setVcmUserName((String) reader.nextString());
            } else if (name.equals("link") && reader.peek() != JsonToken.NULL) {
                obj.setLink((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        // endObject expects every member to have been consumed; the skipValue branch makes sure of
        // that for names this model does not know.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it is already managed by a Realm at the same path, such as
     * one read from this Realm earlier. A detached object, or one from a Realm at another path, is
     * copied into a new row.
     */
    public static CommentEntity copyOrUpdate(Realm realm, CommentEntity object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh row and copies every field into it. The source is recorded in cache against
     * the new proxy before any field is copied. Null strings are written as empty strings, so the
     * copy reads back an empty string where the source had null.
     */
    public static CommentEntity copy(Realm realm, CommentEntity newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CommentEntity realmObject = realm.createObject(CommentEntity.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setVcmId(newObject.getVcmId());
        realmObject.setVcmTitle(newObject.getVcmTitle() != null ? newObject.getVcmTitle() : "");
        realmObject.setVcmContent(newObject.getVcmContent() != null ? newObject.getVcmContent() : "");
        realmObject.setVcmUserId(newObject.getVcmUserId());
        realmObject.setVcmCreateTime(newObject.getVcmCreateTime() != null ? newObject.getVcmCreateTime() : "");
        realmObject.setVcmVId(newObject.getVcmVId());
        realmObject.setVcmUserName(newObject.getVcmUserName() != null ? newObject.getVcmUserName() : "");
        realmObject.setLink(newObject.getLink() != null ? newObject.getLink() : "");
        return realmObject;
    }

    static CommentEntity update(Realm realm, CommentEntity realmObject, CommentEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Overwrites all eight fields of an existing managed row from newObject, with the same
        // null-to-empty-string rule that copy uses for text fields.
        realmObject.setVcmId(newObject.getVcmId());
        realmObject.setVcmTitle(newObject.getVcmTitle() != null ? newObject.getVcmTitle() : "");
        realmObject.setVcmContent(newObject.getVcmContent() != null ? newObject.getVcmContent() : "");
        realmObject.setVcmUserId(newObject.getVcmUserId());
        realmObject.setVcmCreateTime(newObject.getVcmCreateTime() != null ? newObject.getVcmCreateTime() : "");
        realmObject.setVcmVId(newObject.getVcmVId());
        realmObject.setVcmUserName(newObject.getVcmUserName() != null ? newObject.getVcmUserName() : "");
        realmObject.setLink(newObject.getLink() != null ? newObject.getLink() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // A row that is no longer valid gives the fixed text, so the getters below are not called
        // on it.
        if (!isValid()) {
            return "Invalid object";
        }
        // Lists each field in column order, for example CommentEntity =
        // [{vcmId:7},{vcmTitle:Hi},...]; StringBuilder prints a null string as null.
        StringBuilder stringBuilder = new StringBuilder("CommentEntity = [");
            stringBuilder.append("{vcmId:");
            stringBuilder.append(getVcmId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{vcmTitle:");
            stringBuilder.append(getVcmTitle());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{vcmContent:");
            stringBuilder.append(getVcmContent());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{vcmUserId:");
            stringBuilder.append(getVcmUserId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{vcmCreateTime:");
            stringBuilder.append(getVcmCreateTime());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{vcmVId:");
            stringBuilder.append(getVcmVId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{vcmUserName:");
            stringBuilder.append(getVcmUserName());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{link:");
            stringBuilder.append(getLink());
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same identity that equals compares: the Realm path, the table name and the
        // row index. Two proxies for the same row therefore hash alike, whatever their field
        // values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        
        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index folds its high half into its low half: index 5 contributes 5, and index
        // 2^32 gives 2^32 XOR 1, which narrows to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain CommentEntity is never equal to a proxy, even when all
        // its fields match.
        if (o == null || getClass() != o.getClass()) return false;
        
        CommentEntityRealmProxy aCommentEntity = (CommentEntityRealmProxy)o;
        
        String path = realm.getPath();
        String otherPath = aCommentEntity.realm.getPath();
        // Null-aware comparison: two null paths count as equal, while a null path and a non-null
        // one do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        
        String tableName = row.getTable().getName();
        String otherTableName = aCommentEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        
        // Proxies with the same path and table are still unequal when they point at different
        // rows.
        if (row.getIndex() != aCommentEntity.row.getIndex()) return false;
        
        return true;
    }

}
