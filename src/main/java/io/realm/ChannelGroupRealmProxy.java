/*
 * Maps a ChannelGroup entity onto a row of the "class_ChannelGroup" table in a Realm database, so
 * each getter and setter reads or writes a column of that row directly. initTable builds the table
 * schema and validateTable checks an existing one. validateTable is also the only code here that
 * fills the static column indices the accessors rely on, so it has to run before any accessor is
 * used. The JSON importers and copyOrUpdate either create rows or reuse rows found by the cId
 * primary key. They recurse into ChannelChildRealmProxy for the childChannel link list and share
 * one cache map, so each source object ends up bound to a single managed row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.ChannelChild;
import com.dalvinia.common.entity.ChannelGroup;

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

/**
 * The proxy extends ChannelGroup so callers can keep treating it as one; the realm and row fields
 * it reads are inherited and set by the factory methods below.
 */
public class ChannelGroupRealmProxy extends ChannelGroup implements RealmObjectProxy {

    @Override
    public int getcId() {
        realm.checkIfValid();
        // The column stores a long, and the cast to int keeps only its low 32 bits.
        return (int) row.getLong(INDEX_CID);
    }

    @Override
    public void setcId(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so every int value round-trips through getcId.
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

    @Override
    public RealmList<ChannelChild> getChildChannel() {
        // Each call builds a new wrapper over the live link list, so adding or clearing through
        // the returned list changes the stored links directly.
        return new RealmList<ChannelChild>(ChannelChild.class, row.getLinkList(INDEX_CHILDCHANNEL), realm);
    }

    @Override
    public void setChildChannel(RealmList<ChannelChild> value) {
        // A null value returns before the clear, leaving the existing links as they were.
        // Otherwise the links are replaced by each element's row index in list order, so every
        // element needs a row.
        LinkView links = row.getLinkList(INDEX_CHILDCHANNEL);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent, with the columns in the order cId, cName,
     * cParentId, cSort, childChannel. An existing table is returned unchanged and unchecked;
     * validateTable does the checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChannelGroup")) {
            Table table = transaction.getTable("class_ChannelGroup");
            table.addColumn(ColumnType.INTEGER, "cId");
            table.addColumn(ColumnType.STRING, "cName");
            table.addColumn(ColumnType.INTEGER, "cParentId");
            table.addColumn(ColumnType.INTEGER, "cSort");
            // The link column needs its target table to exist, so the ChannelChild table is
            // created first when missing.
            if (!transaction.hasTable("class_ChannelChild")) {
                ChannelChildRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "childChannel", transaction.getTable("class_ChannelChild"));
            // Later lookups find this key through table.getPrimaryKey(), so the cId searches in
            // the factory methods depend on it.
            table.setPrimaryKey("cId");
            return table;
        }
        return transaction.getTable("class_ChannelGroup");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch. Along the way it fills
     * columnIndices and the INDEX_ fields, which stay unset until this method runs.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChannelGroup")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ChannelGroup class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ChannelGroup");
        // Requires exactly five columns, so both an extra column and a missing one are rejected
        // here.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reads the name and type of columns 0 to 4 into a map, which the type checks below
        // consult by name.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A column index of -1 means no column has that name.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ChannelGroup");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are looked up by name rather than position, so the accessors work whatever order
        // the columns have on disk.
        INDEX_CID = table.getColumnIndex("cId");
        INDEX_CNAME = table.getColumnIndex("cName");
        INDEX_CPARENTID = table.getColumnIndex("cParentId");
        INDEX_CSORT = table.getColumnIndex("cSort");
        INDEX_CHILDCHANNEL = table.getColumnIndex("childChannel");

        if (!columnTypes.containsKey("cId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cId'");
        } else if (columnTypes.get("cId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cId'");
        }
        // cId must exist and also be the table's primary key, since the update paths search that
        // key column.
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
        if (!columnTypes.containsKey("childChannel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'childChannel'");
        } else if (columnTypes.get("childChannel") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ChannelChild' for field 'childChannel'");
        }
        if (!transaction.hasTable("class_ChannelChild")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ChannelChild' for field 'childChannel'");
        }
        Table table_2 = transaction.getTable("class_ChannelChild");
        // The link column's target table is compared by schema with the existing ChannelChild
        // table.
        if (!table.getLinkTarget(INDEX_CHILDCHANNEL).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'childChannel': '" + table.getLinkTarget(INDEX_CHILDCHANNEL).getName() + "' expected - was '" + table_2.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_ChannelGroup";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * These hold 0 until validateTable assigns them.
     */
    private static long INDEX_CID;
    private static long INDEX_CNAME;
    private static long INDEX_CPARENTID;
    private static long INDEX_CSORT;
    private static long INDEX_CHILDCHANNEL;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cId");
        fieldNames.add("cName");
        fieldNames.add("cParentId");
        fieldNames.add("cSort");
        fieldNames.add("childChannel");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private static Map<String, Long> columnIndices;

    /**
     * With update set, a non-null cId is looked up in the primary key column and a match reuses
     * that row. A null cId or no match falls through to a new row. JSONObject.isNull is true for
     * both missing and null keys, so such keys leave the field untouched. For example,
     * {"cId":3,"cName":null} with row 3 present keeps row 3's old cName.
     */
    public static ChannelGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ChannelGroup obj = null;
        if (update) {
            Table table = realm.getTable(ChannelGroup.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("cId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("cId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                obj = new ChannelGroupRealmProxy();
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            obj = realm.createObject(ChannelGroup.class);
        }
        if (!json.isNull("cId")) {
            // getInt throws JSONException when the value is neither a number nor a numeric string.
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
        // When childChannel is given, the existing links are dropped first and each array element
        // is created or updated through ChannelChildRealmProxy with the same update flag. An empty
        // array therefore leaves an empty list.
        if (!json.isNull("childChannel")) {
            obj.getChildChannel().clear();
            JSONArray array = json.getJSONArray("childChannel");
            for (int i = 0; i < array.length(); i++) {
                ChannelChild item = ChannelChildRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getChildChannel().add(item);
            }
        }
        return obj;
    }

    /**
     * Always creates a new row with no primary key lookup. The reader must be positioned at the
     * start of an object, and the whole object is consumed, including its closing brace.
     */
    public static ChannelGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ChannelGroup obj = realm.createObject(ChannelGroup.class);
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
            } else if (name.equals("childChannel") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each call consumes exactly one child object from the stream, which keeps the
                    // hasNext loop aligned with the array elements.
                    ChannelChild item = ChannelChildRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getChildChannel().add(item);
                }
                reader.endArray();
            } else {
                // Consumes the value of an unknown name or a null value, so the next nextName call
                // lands on a name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already belonging to a Realm with the same path is returned as is. Otherwise, with
     * update set, a row with the same cId is reused and overwritten via update. When no row
     * matches, or update is false, a new row is made by copy.
     */
    public static ChannelGroup copyOrUpdate(Realm realm, ChannelGroup object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ChannelGroup realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ChannelGroup.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getcId());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new ChannelGroupRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The match is registered in the cache before update runs, so a child that refers
                // back to this group resolves to this row instead of copying it again.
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

    public static ChannelGroup copy(Realm realm, ChannelGroup newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with its primary key value, then registered in the cache before the
        // children are copied, so a cycle back to newObject reuses this row.
        ChannelGroup realmObject = realm.createObject(ChannelGroup.class, newObject.getcId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setcId(newObject.getcId());
        // A null name is stored as an empty string.
        realmObject.setcName(newObject.getcName() != null ? newObject.getcName() : "");
        realmObject.setcParentId(newObject.getcParentId());
        realmObject.setcSort(newObject.getcSort());
        RealmList<ChannelChild> childChannelList = newObject.getChildChannel();
        if (childChannelList != null) {
            RealmList<ChannelChild> childChannelRealmList = realmObject.getChildChannel();
            for (int i = 0; i < childChannelList.size(); i++) {
                ChannelChild childChannelItem = childChannelList.get(i);
                // A cache hit means this source child was already written during this call. Its
                // row is linked again rather than duplicated, so a child listed twice links the
                // same row twice.
                ChannelChild cachechildChannel = (ChannelChild) cache.get(childChannelItem);
                if (cachechildChannel != null) {
                    childChannelRealmList.add(cachechildChannel);
                } else {
                    childChannelRealmList.add(ChannelChildRealmProxy.copyOrUpdate(realm, childChannelList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * cId is left alone because the row was found by it.
     */
    static ChannelGroup update(Realm realm, ChannelGroup realmObject, ChannelGroup newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setcName(newObject.getcName() != null ? newObject.getcName() : "");
        realmObject.setcParentId(newObject.getcParentId());
        realmObject.setcSort(newObject.getcSort());
        RealmList<ChannelChild> childChannelList = newObject.getChildChannel();
        RealmList<ChannelChild> childChannelRealmList = realmObject.getChildChannel();
        // The links are cleared unconditionally, so a null source list leaves the stored list
        // empty rather than unchanged.
        childChannelRealmList.clear();
        if (childChannelList != null) {
            for (int i = 0; i < childChannelList.size(); i++) {
                ChannelChild childChannelItem = childChannelList.get(i);
                ChannelChild cachechildChannel = (ChannelChild) cache.get(childChannelItem);
                if (cachechildChannel != null) {
                    childChannelRealmList.add(cachechildChannel);
                } else {
                    // Children not in the cache are always passed with update true, whatever flag
                    // the caller of copyOrUpdate used.
                    childChannelRealmList.add(ChannelChildRealmProxy.copyOrUpdate(realm, childChannelList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object yields "Invalid object" without touching its row. Otherwise
        // the output looks like ChannelGroup =
        // [{cId:3},{cName:News},{cParentId:0},{cSort:1},{childChannel:RealmList<ChannelChild>[2]}],
        // where the child list shows only its size.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChannelGroup = [");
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
        stringBuilder.append(",");
        stringBuilder.append("{childChannel:");
        stringBuilder.append("RealmList<ChannelChild>[").append(getChildChannel().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the same three values equals compares: Realm path, table name and row
        // index. This keeps equal proxies hashing alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR-ing its high and low halves. Index 5, for
        // example, contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain ChannelGroup never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ChannelGroupRealmProxy aChannelGroup = (ChannelGroupRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aChannelGroup.realm.getPath();
        // Two distinct proxy instances are equal when they point at the same row of the same table
        // in the same Realm file, for example one from copyOrUpdate and one from a JSON import.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aChannelGroup.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aChannelGroup.row.getIndex()) return false;

        return true;
    }

}
