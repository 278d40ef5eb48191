/*
 * Binds VideoEntity objects to rows of a Realm table named class_VideoEntity, with 21 columns: 8
 * string and 13 integer. The static helpers create or check that table, build managed objects from
 * a JSON object, a JSON stream or another VideoEntity, and overwrite an existing managed object.
 * The instance accessors read and write the inherited row through static column indices.
 * validateTable fills those indices, and every proxy shares them. It must run before any accessor
 * is used, because until then every index holds Java's default 0 and all accessors would address
 * the first column.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.VideoEntity;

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

/**
 * Each instance stands for one row. The inherited realm and row fields locate it, and every getter
 * and setter goes straight to the row instead of keeping its own copy of the value.
 */
public class VideoEntityRealmProxy extends VideoEntity
        implements RealmObjectProxy {

    /**
     * Column positions, one for each field, shared by every instance. Only validateTable assigns
     * them, and it looks each one up by name, so a file whose columns are in another order still
     * maps correctly.
     */
    private static long INDEX_VID;
    private static long INDEX_VTITLE;
    private static long INDEX_VAUTHOR;
    private static long INDEX_VAUTHORNAME;
    private static long INDEX_LINK;
    private static long INDEX_VCREATETIME;
    private static long INDEX_VUPTIME;
    private static long INDEX_VDESC;
    private static long INDEX_VCOVERURL;
    private static long INDEX_VVIDEOURL;
    private static long INDEX_VTYPE;
    private static long INDEX_VVIDEOCOUNT;
    private static long INDEX_VPLAYCOUNT;
    private static long INDEX_VPRAISECOUNT;
    private static long INDEX_VCOLLECTCOUNT;
    private static long INDEX_VVIDEOSUBT;
    private static long INDEX_VFANSCOUNT;
    private static long INDEX_UPLOADCOUNT;
    private static long INDEX_ISPRAISE;
    private static long INDEX_ISCOLLECT;
    private static long INDEX_ISSUBSCRIBE;
    /**
     * Maps each field name to its column index. validateTable replaces it with a new map on every
     * call, so getColumnIndices returns null until validateTable has run at least once.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Lists the field names in the same order as the columns that initTable adds. validateTable
     * walks this list to confirm each field exists, so a new field must go here as well as in
     * initTable and validateTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The list is built here and then wrapped as unmodifiable, so callers of getFieldNames
        // cannot add or remove field names.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("vId");
        fieldNames.add("vTitle");
        fieldNames.add("vAuthor");
        fieldNames.add("vAuthorName");
        fieldNames.add("link");
        fieldNames.add("vCreateTime");
        fieldNames.add("vUpTime");
        fieldNames.add("vDesc");
        fieldNames.add("vCoverUrl");
        fieldNames.add("vVideoUrl");
        fieldNames.add("vType");
        fieldNames.add("vVideoCount");
        fieldNames.add("vPlayCount");
        fieldNames.add("vPraiseCount");
        fieldNames.add("vCollectCount");
        fieldNames.add("vVideoSubt");
        fieldNames.add("vFansCount");
        fieldNames.add("uploadCount");
        fieldNames.add("isPraise");
        fieldNames.add("isCollect");
        fieldNames.add("isSubscribe");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Every accessor follows the same pattern: ask the owning realm to check itself, then touch
     * the row. An unusable realm therefore fails at that check, before the row is read or written.
     */
    @Override
    public int getvId() {
        realm.checkIfValid();
        // Integer columns hold longs, and this cast keeps only the low 32 bits. For example, a
        // stored 4294967301 (2^32 + 5) reads back as 5. Values written through setvId always fit,
        // because an int widens to a long without loss.
        return (int) row.getLong(INDEX_VID);
    }

    @Override
    public void setvId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VID, value);
    }

    @Override
    public String getvTitle() {
        realm.checkIfValid();
        // A String column is read as it stands, with no default applied here. Any null-to-empty
        // substitution happens in copy and update.
        return row.getString(INDEX_VTITLE);
    }

    @Override
    public void setvTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VTITLE, value);
    }

    /**
     * vAuthor is an int column like vId and uses the same truncating cast when read.
     */
    @Override
    public int getvAuthor() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VAUTHOR);
    }

    @Override
    public void setvAuthor(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VAUTHOR, value);
    }

    @Override
    public String getvAuthorName() {
        realm.checkIfValid();
        return row.getString(INDEX_VAUTHORNAME);
    }

    @Override
    public void setvAuthorName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VAUTHORNAME, value);
    }

    @Override
    public String getLink() {
        realm.checkIfValid();
        return row.getString(INDEX_LINK);
    }

    @Override
    public void setLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK, value);
    }

    /**
     * The time fields are stored and returned as plain strings. Nothing in this class parses or
     * checks their format.
     */
    @Override
    public String getvCreateTime() {
        realm.checkIfValid();
        return row.getString(INDEX_VCREATETIME);
    }

    @Override
    public void setvCreateTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCREATETIME, value);
    }

    @Override
    public String getvUpTime() {
        realm.checkIfValid();
        return row.getString(INDEX_VUPTIME);
    }

    @Override
    public void setvUpTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VUPTIME, value);
    }

    @Override
    public String getvDesc() {
        realm.checkIfValid();
        return row.getString(INDEX_VDESC);
    }

    @Override
    public void setvDesc(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VDESC, value);
    }

    @Override
    public String getvCoverUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_VCOVERURL);
    }

    @Override
    public void setvCoverUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCOVERURL, value);
    }

    @Override
    public String getvVideoUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_VVIDEOURL);
    }

    @Override
    public void setvVideoUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VVIDEOURL, value);
    }

    /**
     * vType and the count fields below share the INTEGER column type. Each count is read back
     * through the same long-to-int cast.
     */
    @Override
    public int getvType() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VTYPE);
    }

    @Override
    public void setvType(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VTYPE, value);
    }

    @Override
    public int getvVideoCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VVIDEOCOUNT);
    }

    @Override
    public void setvVideoCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VVIDEOCOUNT, value);
    }

    @Override
    public int getvPlayCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VPLAYCOUNT);
    }

    @Override
    public void setvPlayCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VPLAYCOUNT, value);
    }

    @Override
    public int getvPraiseCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VPRAISECOUNT);
    }

    @Override
    public void setvPraiseCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VPRAISECOUNT, value);
    }

    @Override
    public int getvCollectCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VCOLLECTCOUNT);
    }

    @Override
    public void setvCollectCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VCOLLECTCOUNT, value);
    }

    /**
     * vVideoSubt is a STRING column, unlike its neighbours vCollectCount and vFansCount, which are
     * integers.
     */
    @Override
    public String getvVideoSubt() {
        realm.checkIfValid();
        return row.getString(INDEX_VVIDEOSUBT);
    }

    @Override
    public void setvVideoSubt(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VVIDEOSUBT, value);
    }

    @Override
    public int getvFansCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VFANSCOUNT);
    }

    @Override
    public void setvFansCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VFANSCOUNT, value);
    }

    @Override
    public int getUploadCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_UPLOADCOUNT);
    }

    @Override
    public void setUploadCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_UPLOADCOUNT, value);
    }

    /**
     * The three is* flags are stored as INTEGER columns and exposed as int, not boolean. Any value
     * an int can hold is kept as written.
     */
    @Override
    public int getIsPraise() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ISPRAISE);
    }

    @Override
    public void setIsPraise(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ISPRAISE, value);
    }

    @Override
    public int getIsCollect() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ISCOLLECT);
    }

    @Override
    public void setIsCollect(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ISCOLLECT, value);
    }

    @Override
    public int getIsSubscribe() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ISSUBSCRIBE);
    }

    @Override
    public void setIsSubscribe(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ISSUBSCRIBE, value);
    }

    /**
     * Returns the class_VideoEntity table, adding all 21 columns only when the table does not yet
     * exist. Columns are added in FIELD_NAMES order, so a new table has the indices 0 to 20 in
     * that order.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VideoEntity")) {
            // This point is reached only when hasTable reported the table absent. The columns
            // below are then added to the table that getTable returns.
            Table table = transaction.getTable("class_VideoEntity");
            table.addColumn(ColumnType.INTEGER, "vId");
            table.addColumn(ColumnType.STRING, "vTitle");
            table.addColumn(ColumnType.INTEGER, "vAuthor");
            table.addColumn(ColumnType.STRING, "vAuthorName");
            table.addColumn(ColumnType.STRING, "link");
            table.addColumn(ColumnType.STRING, "vCreateTime");
            table.addColumn(ColumnType.STRING, "vUpTime");
            table.addColumn(ColumnType.STRING, "vDesc");
            table.addColumn(ColumnType.STRING, "vCoverUrl");
            table.addColumn(ColumnType.STRING, "vVideoUrl");
            table.addColumn(ColumnType.INTEGER, "vType");
            table.addColumn(ColumnType.INTEGER, "vVideoCount");
            table.addColumn(ColumnType.INTEGER, "vPlayCount");
            table.addColumn(ColumnType.INTEGER, "vPraiseCount");
            table.addColumn(ColumnType.INTEGER, "vCollectCount");
            table.addColumn(ColumnType.STRING, "vVideoSubt");
            table.addColumn(ColumnType.INTEGER, "vFansCount");
            table.addColumn(ColumnType.INTEGER, "uploadCount");
            table.addColumn(ColumnType.INTEGER, "isPraise");
            table.addColumn(ColumnType.INTEGER, "isCollect");
            table.addColumn(ColumnType.INTEGER, "isSubscribe");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without any check of its columns. Matching the schema is
        // left entirely to validateTable.
        return transaction.getTable("class_VideoEntity");
    }

    /**
     * Checks the stored table against this class in a fixed order: the table exists, it has
     * exactly 21 columns, each field name is found, and each column has the expected type. The
     * first failure throws RealmMigrationNeededException with the realm path and a message naming
     * the problem. As a side effect it fills columnIndices and every INDEX_ field. Those are
     * assigned before the type checks run, so a type failure still leaves the new indices in
     * place.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VideoEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VideoEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VideoEntity");
        // 21 is the number of entries in FIELD_NAMES and of columns added by initTable. Adding a
        // field means raising this count too, or every existing file fails here.
        final long columnCount = 21;
        // With 22 columns in the file the message reads "Field count does not match - expected 21
        // but was 22". Any extra or missing column fails here, before names are checked.
        if (table.getColumnCount() != columnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + columnCount + " but was " + table.getColumnCount());
        }
        // Records each column's type by its name, reading columns 0 to 20 by position. The type
        // checks further down look columns up in this map.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // A new map is put in the static field before the loop. If a field is missing, the
        // exception leaves this partly filled map as the one getColumnIndices returns.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A lookup result of -1 is treated as a missing column. The first field name in
            // FIELD_NAMES order that is missing is the one reported.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type VideoEntity");
            }
            columnIndices.put(fieldName, index);
        }
        // Each index comes from a lookup by name, not from the position used in initTable.
        // Accessors therefore work against any column order that passed the checks above.
        INDEX_VID = table.getColumnIndex("vId");
        INDEX_VTITLE = table.getColumnIndex("vTitle");
        INDEX_VAUTHOR = table.getColumnIndex("vAuthor");
        INDEX_VAUTHORNAME = table.getColumnIndex("vAuthorName");
        INDEX_LINK = table.getColumnIndex("link");
        INDEX_VCREATETIME = table.getColumnIndex("vCreateTime");
        INDEX_VUPTIME = table.getColumnIndex("vUpTime");
        INDEX_VDESC = table.getColumnIndex("vDesc");
        INDEX_VCOVERURL = table.getColumnIndex("vCoverUrl");
        INDEX_VVIDEOURL = table.getColumnIndex("vVideoUrl");
        INDEX_VTYPE = table.getColumnIndex("vType");
        INDEX_VVIDEOCOUNT = table.getColumnIndex("vVideoCount");
        INDEX_VPLAYCOUNT = table.getColumnIndex("vPlayCount");
        INDEX_VPRAISECOUNT = table.getColumnIndex("vPraiseCount");
        INDEX_VCOLLECTCOUNT = table.getColumnIndex("vCollectCount");
        INDEX_VVIDEOSUBT = table.getColumnIndex("vVideoSubt");
        INDEX_VFANSCOUNT = table.getColumnIndex("vFansCount");
        INDEX_UPLOADCOUNT = table.getColumnIndex("uploadCount");
        INDEX_ISPRAISE = table.getColumnIndex("isPraise");
        INDEX_ISCOLLECT = table.getColumnIndex("isCollect");
        INDEX_ISSUBSCRIBE = table.getColumnIndex("isSubscribe");

        // Each field gets two checks: its name is among the columns, and its ColumnType matches
        // the Java type. An int field needs INTEGER and a String field needs STRING. For example,
        // a vId column stored as STRING throws "Invalid type 'int' for field 'vId'".
        if (!columnTypes.containsKey("vId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vId'");
        }
        if (columnTypes.get("vId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vId'");
        }
        if (!columnTypes.containsKey("vTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vTitle'");
        }
        if (columnTypes.get("vTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vTitle'");
        }
        if (!columnTypes.containsKey("vAuthor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vAuthor'");
        }
        if (columnTypes.get("vAuthor") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vAuthor'");
        }
        if (!columnTypes.containsKey("vAuthorName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vAuthorName'");
        }
        if (columnTypes.get("vAuthorName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vAuthorName'");
        }
        if (!columnTypes.containsKey("link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link'");
        }
        if (columnTypes.get("link") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link'");
        }
        if (!columnTypes.containsKey("vCreateTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vCreateTime'");
        }
        if (columnTypes.get("vCreateTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vCreateTime'");
        }
        if (!columnTypes.containsKey("vUpTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vUpTime'");
        }
        if (columnTypes.get("vUpTime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vUpTime'");
        }
        if (!columnTypes.containsKey("vDesc")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vDesc'");
        }
        if (columnTypes.get("vDesc") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vDesc'");
        }
        if (!columnTypes.containsKey("vCoverUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vCoverUrl'");
        }
        if (columnTypes.get("vCoverUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vCoverUrl'");
        }
        if (!columnTypes.containsKey("vVideoUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vVideoUrl'");
        }
        if (columnTypes.get("vVideoUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vVideoUrl'");
        }
        // vType begins the run of int fields: vType, vVideoCount, vPlayCount, vPraiseCount and
        // vCollectCount all need INTEGER columns.
        if (!columnTypes.containsKey("vType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vType'");
        }
        if (columnTypes.get("vType") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vType'");
        }
        if (!columnTypes.containsKey("vVideoCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vVideoCount'");
        }
        if (columnTypes.get("vVideoCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vVideoCount'");
        }
        if (!columnTypes.containsKey("vPlayCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vPlayCount'");
        }
        if (columnTypes.get("vPlayCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vPlayCount'");
        }
        if (!columnTypes.containsKey("vPraiseCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vPraiseCount'");
        }
        if (columnTypes.get("vPraiseCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vPraiseCount'");
        }
        if (!columnTypes.containsKey("vCollectCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vCollectCount'");
        }
        if (columnTypes.get("vCollectCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vCollectCount'");
        }
        // vVideoSubt breaks the integer run and must be a STRING column. The fields after it are
        // integers again.
        if (!columnTypes.containsKey("vVideoSubt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vVideoSubt'");
        }
        if (columnTypes.get("vVideoSubt") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vVideoSubt'");
        }
        if (!columnTypes.containsKey("vFansCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vFansCount'");
        }
        if (columnTypes.get("vFansCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vFansCount'");
        }
        if (!columnTypes.containsKey("uploadCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uploadCount'");
        }
        if (columnTypes.get("uploadCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'uploadCount'");
        }
        // The is* flags are checked as INTEGER, which matches their int accessors. A file that
        // stored any of them as a boolean column fails here.
        if (!columnTypes.containsKey("isPraise")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isPraise'");
        }
        if (columnTypes.get("isPraise") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isPraise'");
        }
        if (!columnTypes.containsKey("isCollect")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isCollect'");
        }
        if (columnTypes.get("isCollect") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isCollect'");
        }
        if (!columnTypes.containsKey("isSubscribe")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isSubscribe'");
        }
        if (columnTypes.get("isSubscribe") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isSubscribe'");
        }
    }

    /**
     * Must equal the literal that initTable and validateTable use. Renaming it without changing
     * those points the helpers at different tables.
     */
    public static String getTableName() {
        return "class_VideoEntity";
    }

    /**
     * Returns the shared unmodifiable list built in the static block. Its order matches the
     * columns of a newly created table.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live static map, not a copy. It is null until validateTable runs and is replaced
     * on each later validation.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always adds a new row first and then copies across each key whose value is present and not
     * JSON null. Keys not in the JSON leave the new row's default values. A value of the wrong
     * kind throws JSONException after the row already exists. For example, {"vId":"abc"} fails at
     * getInt.
     */
    public static com.dalvinia.common.entity.VideoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.dalvinia.common.entity.VideoEntity obj = realm.createObject(com.dalvinia.common.entity.VideoEntity.class);
        // isNull() is also true for missing keys, so absent and null fields are both skipped
        if (!json.isNull("vId")) {
            // JSONObject.getInt converts what it can. "12" becomes 12 and 3.7 becomes 3 after
            // truncation, while non-numeric text throws.
            obj.setvId(json.getInt("vId"));
        }
        if (!json.isNull("vTitle")) {
            // getString returns a text form for a non-string value, so a numeric vTitle such as 5
            // is stored as the string "5".
            obj.setvTitle(json.getString("vTitle"));
        }
        if (!json.isNull("vAuthor")) {
            obj.setvAuthor(json.getInt("vAuthor"));
        }
        if (!json.isNull("vAuthorName")) {
            obj.setvAuthorName(json.getString("vAuthorName"));
        }
        if (!json.isNull("link")) {
            obj.setLink(json.getString("link"));
        }
        if (!json.isNull("vCreateTime")) {
            obj.setvCreateTime(json.getString("vCreateTime"));
        }
        if (!json.isNull("vUpTime")) {
            obj.setvUpTime(json.getString("vUpTime"));
        }
        if (!json.isNull("vDesc")) {
            obj.setvDesc(json.getString("vDesc"));
        }
        if (!json.isNull("vCoverUrl")) {
            obj.setvCoverUrl(json.getString("vCoverUrl"));
        }
        if (!json.isNull("vVideoUrl")) {
            obj.setvVideoUrl(json.getString("vVideoUrl"));
        }
        if (!json.isNull("vType")) {
            obj.setvType(json.getInt("vType"));
        }
        if (!json.isNull("vVideoCount")) {
            obj.setvVideoCount(json.getInt("vVideoCount"));
        }
        if (!json.isNull("vPlayCount")) {
            obj.setvPlayCount(json.getInt("vPlayCount"));
        }
        if (!json.isNull("vPraiseCount")) {
            obj.setvPraiseCount(json.getInt("vPraiseCount"));
        }
        if (!json.isNull("vCollectCount")) {
            obj.setvCollectCount(json.getInt("vCollectCount"));
        }
        if (!json.isNull("vVideoSubt")) {
            obj.setvVideoSubt(json.getString("vVideoSubt"));
        }
        if (!json.isNull("vFansCount")) {
            obj.setvFansCount(json.getInt("vFansCount"));
        }
        if (!json.isNull("uploadCount")) {
            obj.setUploadCount(json.getInt("uploadCount"));
        }
        if (!json.isNull("isPraise")) {
            obj.setIsPraise(json.getInt("isPraise"));
        }
        if (!json.isNull("isCollect")) {
            obj.setIsCollect(json.getInt("isCollect"));
        }
        if (!json.isNull("isSubscribe")) {
            obj.setIsSubscribe(json.getInt("isSubscribe"));
        }
        return obj;
    }

    /**
     * Reads exactly one JSON object from the stream into a newly created row. Each name is matched
     * against the 21 fields in turn; the value of a match is read as int or string and passed to
     * its setter. If a key appears twice, the later value overwrites the earlier one.
     */
    public static com.dalvinia.common.entity.VideoEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.dalvinia.common.entity.VideoEntity obj = realm.createObject(com.dalvinia.common.entity.VideoEntity.class);
        // The reader must be positioned at the start of an object. Otherwise beginObject throws
        // IOException, after createObject has already added the row.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // unknown names and null values are skipped
            if (name.equals("vId") && reader.peek() != JsonToken.NULL) {
                // JsonReader.nextInt accepts an integral number, or a string that holds one. A
                // value such as 1.5 makes it throw NumberFormatException.
                obj.setvId(reader.nextInt());
            } else if (name.equals("vTitle") && reader.peek() != JsonToken.NULL) {
                obj.setvTitle(reader.nextString());
            } else if (name.equals("vAuthor") && reader.peek() != JsonToken.NULL) {
                obj.setvAuthor(reader.nextInt());
            } else if (name.equals("vAuthorName") && reader.peek() != JsonToken.NULL) {
                obj.setvAuthorName(reader.nextString());
            } else if (name.equals("link") && reader.peek() != JsonToken.NULL) {
                obj.setLink(reader.nextString());
            } else if (name.equals("vCreateTime") && reader.peek() != JsonToken.NULL) {
                obj.setvCreateTime(reader.nextString());
            } else if (name.equals("vUpTime") && reader.peek() != JsonToken.NULL) {
                obj.setvUpTime(reader.nextString());
            } else if (name.equals("vDesc") && reader.peek() != JsonToken.NULL) {
                obj.setvDesc(reader.nextString());
            } else if (name.equals("vCoverUrl") && reader.peek() != JsonToken.NULL) {
                obj.setvCoverUrl(reader.nextString());
            } else if (name.equals("vVideoUrl") && reader.peek() != JsonToken.NULL) {
                obj.setvVideoUrl(reader.nextString());
            } else if (name.equals("vType") && reader.peek() != JsonToken.NULL) {
                obj.setvType(reader.nextInt());
            } else if (name.equals("vVideoCount") && reader.peek() != JsonToken.NULL) {
                obj.setvVideoCount(reader.nextInt());
            } else if (name.equals("vPlayCount") && reader.peek() != JsonToken.NULL) {
                obj.setvPlayCount(reader.nextInt());
            } else if (name.equals("vPraiseCount") && reader.peek() != JsonToken.NULL) {
                obj.setvPraiseCount(reader.nextInt());
            } else if (name.equals("vCollectCount") && reader.peek() != JsonToken.NULL) {
                obj.setvCollectCount(reader.nextInt());
            } else if (name.equals("vVideoSubt") && reader.peek() != JsonToken.NULL) {
                obj.setvVideoSubt(reader.nextString());
            } else if (name.equals("vFansCount") && reader.peek() != JsonToken.NULL) {
                obj.setvFansCount(reader.nextInt());
            } else if (name.equals("uploadCount") && reader.peek() != JsonToken.NULL) {
                obj.setUploadCount(reader.nextInt());
            } else if (name.equals("isPraise") && reader.peek() != JsonToken.NULL) {
                obj.setIsPraise(reader.nextInt());
            } else if (name.equals("isCollect") && reader.peek() != JsonToken.NULL) {
                obj.setIsCollect(reader.nextInt());
            } else if (name.equals("isSubscribe") && reader.peek() != JsonToken.NULL) {
                obj.setIsSubscribe(reader.nextInt());
            } else {
                // Reached for unknown names and for known names whose value is null. skipValue
                // consumes that value, whatever its kind, so the loop stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object. A caller reading
        // an array of objects can then call this method again for the next element.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the given object unchanged when it already belongs to a realm whose path matches the
     * target realm's path. Objects with a null realm, or from a realm file at another path, go to
     * copy. The update and cache arguments are passed on as received.
     */
    public static com.dalvinia.common.entity.VideoEntity copyOrUpdate(Realm realm, com.dalvinia.common.entity.VideoEntity object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh row in the target realm and copies every field from newObject into it. The
     * mapping from newObject to the new proxy is put in the cache before the fields are set. Null
     * strings from the source are stored as empty strings instead of null.
     */
    public static com.dalvinia.common.entity.VideoEntity copy(Realm realm, com.dalvinia.common.entity.VideoEntity newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.dalvinia.common.entity.VideoEntity realmObject = realm.createObject(com.dalvinia.common.entity.VideoEntity.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setvId(newObject.getvId());
        // A null vTitle on the source is stored as "", so reading the copy returns "" and never
        // null. The same rule applies to each String field below.
        realmObject.setvTitle(newObject.getvTitle() != null ? newObject.getvTitle() : "");
        realmObject.setvAuthor(newObject.getvAuthor());
        realmObject.setvAuthorName(newObject.getvAuthorName() != null ? newObject.getvAuthorName() : "");
        realmObject.setLink(newObject.getLink() != null ? newObject.getLink() : "");
        realmObject.setvCreateTime(newObject.getvCreateTime() != null ? newObject.getvCreateTime() : "");
        realmObject.setvUpTime(newObject.getvUpTime() != null ? newObject.getvUpTime() : "");
        realmObject.setvDesc(newObject.getvDesc() != null ? newObject.getvDesc() : "");
        realmObject.setvCoverUrl(newObject.getvCoverUrl() != null ? newObject.getvCoverUrl() : "");
        realmObject.setvVideoUrl(newObject.getvVideoUrl() != null ? newObject.getvVideoUrl() : "");
        realmObject.setvType(newObject.getvType());
        realmObject.setvVideoCount(newObject.getvVideoCount());
        realmObject.setvPlayCount(newObject.getvPlayCount());
        realmObject.setvPraiseCount(newObject.getvPraiseCount());
        realmObject.setvCollectCount(newObject.getvCollectCount());
        realmObject.setvVideoSubt(newObject.getvVideoSubt() != null ? newObject.getvVideoSubt() : "");
        realmObject.setvFansCount(newObject.getvFansCount());
        realmObject.setUploadCount(newObject.getUploadCount());
        realmObject.setIsPraise(newObject.getIsPraise());
        realmObject.setIsCollect(newObject.getIsCollect());
        realmObject.setIsSubscribe(newObject.getIsSubscribe());
        return realmObject;
    }

    /**
     * Overwrites all 21 fields of the already managed realmObject with values from newObject and
     * returns that same object, with no new row created. Null strings become empty strings here
     * too, so update and copy store identical values for the same input.
     */
    static com.dalvinia.common.entity.VideoEntity update(Realm realm, com.dalvinia.common.entity.VideoEntity realmObject, com.dalvinia.common.entity.VideoEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setvId(newObject.getvId());
        realmObject.setvTitle(newObject.getvTitle() != null ? newObject.getvTitle() : "");
        realmObject.setvAuthor(newObject.getvAuthor());
        realmObject.setvAuthorName(newObject.getvAuthorName() != null ? newObject.getvAuthorName() : "");
        realmObject.setLink(newObject.getLink() != null ? newObject.getLink() : "");
        realmObject.setvCreateTime(newObject.getvCreateTime() != null ? newObject.getvCreateTime() : "");
        realmObject.setvUpTime(newObject.getvUpTime() != null ? newObject.getvUpTime() : "");
        realmObject.setvDesc(newObject.getvDesc() != null ? newObject.getvDesc() : "");
        realmObject.setvCoverUrl(newObject.getvCoverUrl() != null ? newObject.getvCoverUrl() : "");
        realmObject.setvVideoUrl(newObject.getvVideoUrl() != null ? newObject.getvVideoUrl() : "");
        realmObject.setvType(newObject.getvType());
        realmObject.setvVideoCount(newObject.getvVideoCount());
        realmObject.setvPlayCount(newObject.getvPlayCount());
        realmObject.setvPraiseCount(newObject.getvPraiseCount());
        realmObject.setvCollectCount(newObject.getvCollectCount());
        realmObject.setvVideoSubt(newObject.getvVideoSubt() != null ? newObject.getvVideoSubt() : "");
        realmObject.setvFansCount(newObject.getvFansCount());
        realmObject.setUploadCount(newObject.getUploadCount());
        realmObject.setIsPraise(newObject.getIsPraise());
        realmObject.setIsCollect(newObject.getIsCollect());
        realmObject.setIsSubscribe(newObject.getIsSubscribe());
        return realmObject;
    }

    /**
     * An invalid object returns the fixed text before any accessor is called. Otherwise it lists
     * every field in column order, such as "VideoEntity = [{vId:5},{vTitle:abc},...]". A null
     * string field appears as the text null.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VideoEntity = [");
        stringBuilder.append("{vId:");
        stringBuilder.append(getvId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vTitle:");
        stringBuilder.append(getvTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vAuthor:");
        stringBuilder.append(getvAuthor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vAuthorName:");
        stringBuilder.append(getvAuthorName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(getLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vCreateTime:");
        stringBuilder.append(getvCreateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vUpTime:");
        stringBuilder.append(getvUpTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vDesc:");
        stringBuilder.append(getvDesc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vCoverUrl:");
        stringBuilder.append(getvCoverUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vVideoUrl:");
        stringBuilder.append(getvVideoUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vType:");
        stringBuilder.append(getvType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vVideoCount:");
        stringBuilder.append(getvVideoCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vPlayCount:");
        stringBuilder.append(getvPlayCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vPraiseCount:");
        stringBuilder.append(getvPraiseCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vCollectCount:");
        stringBuilder.append(getvCollectCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vVideoSubt:");
        stringBuilder.append(getvVideoSubt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vFansCount:");
        stringBuilder.append(getvFansCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadCount:");
        stringBuilder.append(getUploadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPraise:");
        stringBuilder.append(getIsPraise());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCollect:");
        stringBuilder.append(getIsCollect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSubscribe:");
        stringBuilder.append(getIsSubscribe());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity is derived from where the row lives: realm path, table name and row index. Field
     * values play no part, so changing fields through setters leaves the hash unchanged. Two
     * proxies for the same row hash alike, matching equals below.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits by XOR-ing its high half into its low half.
        // Row index 5 contributes 5, and 2^32 + 5 also contributes 4 ^ 1 mixing, namely 5 ^ 1 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row: same
     * realm path, same table name and same row index. Two rows holding identical field values are
     * not equal, and a plain VideoEntity is never equal to a proxy, because of the getClass test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoEntityRealmProxy aVideoEntity = (VideoEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVideoEntity.realm.getPath();
        // Compares the paths in a null-tolerant way, so two null paths count as a match, while
        // exactly one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVideoEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name match, because the same index
        // in a different table or file names a different row.
        if (row.getIndex() != aVideoEntity.row.getIndex()) return false;

        return true;
    }

}
