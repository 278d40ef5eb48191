/*
 * Maps the ChannelResponse entity onto rows of the "class_ChannelResponse" table, with three plain
 * columns and a link list to ChannelGroup rows. initTable builds the table, and validateTable
 * checks an existing one and fills the static column indices. Every accessor reads those indices,
 * so validateTable has to run before any getter or setter is used. The JSON readers and the copy
 * methods find or create a row and then fill it through the setters, handing each nested
 * ChannelGroup to ChannelGroupRealmProxy. Identity and hashing depend only on realm path, table
 * name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.ChannelGroup;
import com.dalvinia.common.entity.ChannelResponse;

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
 * Each instance is a view of one table row, reached through the inherited realm and row fields.
 */
public class ChannelResponseRealmProxy extends ChannelResponse
    implements RealmObjectProxy {

    @Override
    public String getPrimaryKey() {
        // Validity is checked before every access; the column position comes from
        // INDEX_PRIMARYKEY, which validateTable sets.
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PRIMARYKEY);
    }

    @Override
    public void setPrimaryKey(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PRIMARYKEY, value);
    }

    @Override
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
    public int getResultCode() {
        realm.checkIfValid();
        // The column holds a long, so it is narrowed back to int, the reverse of the widening done
        // in setResultCode.
        return (int) row.getLong(INDEX_RESULTCODE);
    }

    @Override
    public void setResultCode(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_RESULTCODE, (long) value);
    }

    @Override
    public RealmList<ChannelGroup> getResultInfo() {
        // Returns a new RealmList over the row's link list on every call, so edits made through
        // any returned list change the stored links.
        return new RealmList<ChannelGroup>(ChannelGroup.class, row.getLinkList(INDEX_RESULTINFO), realm);
    }

    @Override
    public void setResultInfo(RealmList<ChannelGroup> value) {
        LinkView links = row.getLinkList(INDEX_RESULTINFO);
        // A null argument leaves the existing links as they are, rather than clearing them.
        if (value == null) {
            return;
        }
        // The links are replaced by each element's row index, so elements must already be rows of
        // the ChannelGroup table; for example, elements at rows 3 and 7 give the link list [3, 7].
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new; an existing table is returned unchecked,
        // since checking is validateTable's job.
        if (!transaction.hasTable("class_ChannelResponse")) {
            Table table = transaction.getTable("class_ChannelResponse");
            table.addColumn(ColumnType.STRING, "primaryKey");
            table.addColumn(ColumnType.STRING, "resultMsg");
            table.addColumn(ColumnType.INTEGER, "resultCode");
            // The ChannelGroup table must exist before a link-list column can target it.
            if (!transaction.hasTable("class_ChannelGroup")) {
                ChannelGroupRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "resultInfo", transaction.getTable("class_ChannelGroup"));
            // The search index and the primary key are both set on primaryKey, and validateTable
            // rejects a table that lacks either.
            table.addSearchIndex(table.getColumnIndex("primaryKey"));
            table.setPrimaryKey("primaryKey");
            return table;
        }
        return transaction.getTable("class_ChannelResponse");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ChannelResponse")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ChannelResponse class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ChannelResponse");
        // Exactly four columns are accepted; an extra column fails here even when all four
        // expected fields are present.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map of columns 0 to 3, which the per-field checks below consult.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // columnIndices is rebuilt on every call; a lookup result of -1 means the named column
        // does not exist.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type ChannelResponse");
            }
            columnIndices.put(fieldName, index);
        }

        // These static indices are shared by every proxy instance and are refreshed each time
        // validation runs.
        INDEX_PRIMARYKEY = table.getColumnIndex("primaryKey");
        INDEX_RESULTMSG = table.getColumnIndex("resultMsg");
        INDEX_RESULTCODE = table.getColumnIndex("resultCode");
        INDEX_RESULTINFO = table.getColumnIndex("resultInfo");
        if (!columnTypes.containsKey("primaryKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'primaryKey'");
        } else if (columnTypes.get("primaryKey") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'primaryKey'");
        } if (table.getPrimaryKey() != table.getColumnIndex("primaryKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'primaryKey'");
        } if (!table.hasSearchIndex(table.getColumnIndex("primaryKey"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'primaryKey'");
        }
        if (!columnTypes.containsKey("resultMsg")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'resultMsg'");
        } else if (columnTypes.get("resultMsg") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'resultMsg'");
        }
        if (!columnTypes.containsKey("resultCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'resultCode'");
        } else if (columnTypes.get("resultCode") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'resultCode'");
        }
        if (!columnTypes.containsKey("resultInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'resultInfo'");
        } else if (columnTypes.get("resultInfo") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ChannelGroup' for field 'resultInfo'");
        } if (!transaction.hasTable("class_ChannelGroup")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ChannelGroup' for field 'resultInfo'");
        }
        Table table_2 = transaction.getTable("class_ChannelGroup");
        // The link column's target table must have the same schema as the ChannelGroup table in
        // this transaction.
        if (!table.getLinkTarget(INDEX_RESULTINFO).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'resultInfo': '" + table.getLinkTarget(INDEX_RESULTINFO).getName() + "' expected - was '" + table_2.getName() + "'");
        }
    }

    /**
     * All four are zero until validateTable assigns them.
     */
    private static long INDEX_PRIMARYKEY;
    private static long INDEX_RESULTMSG;
    private static long INDEX_RESULTCODE;
    private static long INDEX_RESULTINFO;

    public static String getTableName() {
        return "class_ChannelResponse";
    }

    /**
     * Listed in the same order as the columns initTable creates; the list is wrapped as
     * unmodifiable so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>();
        field_names.add("primaryKey");
        field_names.add("resultMsg");
        field_names.add("resultCode");
        field_names.add("resultInfo");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

        /**
         * Stays null until validateTable has run at least once.
         */
        private static Map<String, Long> columnIndices;
        public static Map<String, Long> getColumnIndices() {
        return columnIndices;
        }

public static ChannelResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
    ChannelResponse obj = null;
    // With update set, an existing row whose primaryKey equals the JSON value is reused; if there
    // is no match, or the key is null or missing, a new row is created below.
    if (update) {
    Table table = realm.getTable(ChannelResponse.class);
    long pkColumnIndex = table.getPrimaryKey();
    if (!json.isNull("primaryKey")) {
    long rowIndex = table.findFirstString(pkColumnIndex, json.getString("primaryKey"));
    if (rowIndex != Table.NO_MATCH) {
        obj = new ChannelResponseRealmProxy();
        obj.realm = realm;
        obj.row = table.getUncheckedRow(rowIndex);
        }
    }
    }
    if (obj == null) {
        obj = realm.createObject(ChannelResponse.class);
    }
    // isNull is true for both a missing key and an explicit JSON null, so such fields keep their
    // current values. For example, {"primaryKey":"a","resultCode":3} matching row "a" leaves
    // resultMsg and resultInfo unchanged.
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
    // A present resultInfo array replaces the whole link list, and each element is created or
    // updated with the same update flag.
    obj.getResultInfo().clear();
    JSONArray array = json.getJSONArray("resultInfo");
    for (int i = 0; i < array.length(); i++) {
        ChannelGroup item = ChannelGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
        obj.getResultInfo().add(item);
    }
    }
    return obj;
    }

public static ChannelResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
    // Unlike the JSONObject path, this always creates a new row and never looks up an existing
    // primary key.
    ChannelResponse obj = realm.createObject(ChannelResponse.class);
    reader.beginObject();
    while (reader.hasNext()) {
        String name = reader.nextName();
        if (name.equals("primaryKey")) {
        // A null token is consumed with skipValue so the reader moves on to the next name, and the
        // field keeps its default.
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
        reader.beginArray();
        while (reader.hasNext()) {
        // Each nested call reads one complete ChannelGroup object, leaving the reader at the next
        // array element or at the array's end.
        ChannelGroup item = ChannelGroupRealmProxy.createUsingJsonStream(realm, reader);
        obj.getResultInfo().add(item);
        }
        reader.endArray();
        }
        } else {
    // Unknown names are skipped, including any nested structure, so extra JSON keys are tolerated.
    reader.skipValue();
    }
    }
    reader.endObject();
    return obj;
    }

public static ChannelResponse copyOrUpdate(Realm realm, ChannelResponse object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
    // An object already in a realm with the same path is returned as is, with no copy.
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
        return object;
    }
    ChannelResponse realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
        Table table = realm.getTable(ChannelResponse.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Updating needs a key to search by, so a null primary key is rejected before the lookup.
        if (object.getPrimaryKey() == null) {
            throw new IllegalArgumentException("Primary key value must not be null.");
        }
        long rowIndex = table.findFirstString(pkColumnIndex, object.getPrimaryKey());
        if (rowIndex != Table.NO_MATCH) {
            realmObject = new ChannelResponseRealmProxy();
            realmObject.realm = realm;
            realmObject.row = table.getUncheckedRow(rowIndex);
            // The found row is cached before its fields are updated, so later references to the
            // same source object reuse this row.
            cache.put(object, (RealmObjectProxy) realmObject);
        } else {
            // With no matching row the object is copied, and the original update flag is still
            // passed on to its children.
            canUpdate = false;
        }
    }

    if (canUpdate) {
        return update(realm, realmObject, object, cache);
    } else {
        return copy(realm, object, update, cache);
    }
    }

public static ChannelResponse copy(Realm realm, ChannelResponse newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
    // The row is created with the primary key, then cached at once, so references back to
    // newObject met during the child loop resolve to this row.
    ChannelResponse realmObject = realm.createObject(ChannelResponse.class, newObject.getPrimaryKey());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    // Null strings are stored as empty strings; for example, a null resultMsg is stored as "".
    realmObject.setPrimaryKey(newObject.getPrimaryKey() != null ? newObject.getPrimaryKey() : "");
    realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
    realmObject.setResultCode(newObject.getResultCode());
    RealmList<ChannelGroup> resultInfoList = newObject.getResultInfo();
    if (resultInfoList != null) {
        RealmList<ChannelGroup> resultInfoRealmList = realmObject.getResultInfo();
        for (int i = 0; i < resultInfoList.size(); i++) {
            ChannelGroup resultInfoItem = resultInfoList.get(i);
            // Children already seen in this operation are reused from the cache; the others go
            // through ChannelGroupRealmProxy.copyOrUpdate.
            ChannelGroup cacheresultInfo = (ChannelGroup) cache.get(resultInfoItem);
            if (cacheresultInfo != null) {
                resultInfoRealmList.add(cacheresultInfo);
            } else {
                resultInfoRealmList.add(ChannelGroupRealmProxy.copyOrUpdate(realm, resultInfoList.get(i), update, cache));
            }
        }
    }
    return realmObject;
    }

static ChannelResponse update(Realm realm, ChannelResponse realmObject, ChannelResponse newObject, Map<RealmObject, RealmObjectProxy> cache) {
    // primaryKey is not written because it is what identified this row.
    realmObject.setResultMsg(newObject.getResultMsg() != null ? newObject.getResultMsg() : "");
    realmObject.setResultCode(newObject.getResultCode());
    RealmList<ChannelGroup> resultInfoList = newObject.getResultInfo();
    RealmList<ChannelGroup> resultInfoRealmList = realmObject.getResultInfo();
    // The list is cleared before the null check, so a null source list leaves the stored list
    // empty.
    resultInfoRealmList.clear();
    if (resultInfoList != null) {
        for (int i = 0; i < resultInfoList.size(); i++) {
            ChannelGroup resultInfoItem = resultInfoList.get(i);
            ChannelGroup cacheresultInfo = (ChannelGroup) cache.get(resultInfoItem);
            if (cacheresultInfo != null) {
                resultInfoRealmList.add(cacheresultInfo);
            } else {
                // Uncached children are always handled with update set to true, whatever the
                // caller's original flag was.
                resultInfoRealmList.add(ChannelGroupRealmProxy.copyOrUpdate(realm, resultInfoList.get(i), true, cache));
            }
        }
    }
    return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted row yields the fixed text "Invalid object" instead of throwing
        // from the getters.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChannelResponse = [");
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
        // Linked rows are shown only by count; for example, two groups appear as
        // "RealmList<ChannelGroup>[2]".
        stringBuilder.append("RealmList<ChannelGroup>[").append(getResultInfo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines path, table name and row index with the usual 31-multiplier scheme, so proxies
        // of the same row in the same realm file hash alike.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves; a small
        // index such as 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ChannelResponseRealmProxy can be equal, and only if realm path, table name
        // and row index all match, the same inputs hashCode uses.
        if (o == null || getClass() != o.getClass()) return false;

        ChannelResponseRealmProxy aChannelResponse = (ChannelResponseRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aChannelResponse.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aChannelResponse.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aChannelResponse.row.getIndex()) return false;

        return true;
    }

}
