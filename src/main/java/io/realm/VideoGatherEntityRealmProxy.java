/*
 * Maps VideoGatherEntity objects onto a Realm table of 23 columns: plain int and String fields,
 * plus two link lists that point at VideoEntity rows. initTable creates the table and
 * validateTable checks an existing one and fills the static column indices; every accessor then
 * reads or writes the inherited row through those indices, so validateTable has to succeed before
 * any get or set. Objects reach the table in three ways: from a JSONObject, from a streaming
 * JsonReader, or from another VideoGatherEntity through copyOrUpdate, which picks copy for a new
 * row or update for a row matched on the vId primary key. Nested VideoEntity items are passed to
 * VideoEntityRealmProxy together with the shared cache map.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalvinia.common.entity.VideoEntity;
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

/**
 * A proxy reads and writes only through the inherited realm and row fields, so it is usable only
 * once both are set; copyOrUpdate and createOrUpdateUsingJsonObject assign them directly when they
 * wrap an existing row.
 */
public class VideoGatherEntityRealmProxy extends VideoGatherEntity
        implements RealmObjectProxy {

    /**
     * Each INDEX_ field holds the position of one column, and validateTable assigns all of them.
     * Until that happens every one of them is 0, so each accessor would address the first column.
     * They are static, so all proxies share them, and each call to validateTable overwrites them.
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
    private static long INDEX_VIDEOS;
    private static long INDEX_RELATEDVIDEOS;
    private static long INDEX_VFANSCOUNT;
    private static long INDEX_UPLOADCOUNT;
    private static long INDEX_ISPRAISE;
    private static long INDEX_ISCOLLECT;
    private static long INDEX_ISSUBSCRIBE;
    /**
     * Maps each field name to its column position. validateTable builds it from FIELD_NAMES, it
     * stays null until then, and getColumnIndices returns this same map.
     */
    private static Map<String,Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The order here follows the addColumn order in initTable, but validateTable looks each
        // name up by name, not by position. Any name listed here that has no column in the table
        // makes validation throw RealmMigrationNeededException.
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
        fieldNames.add("videos");
        fieldNames.add("relatedVideos");
        fieldNames.add("vFansCount");
        fieldNames.add("uploadCount");
        fieldNames.add("isPraise");
        fieldNames.add("isCollect");
        fieldNames.add("isSubscribe");
        // The list is wrapped as unmodifiable, so callers of getFieldNames cannot add or remove
        // names that validateTable depends on.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getvId() {
        // checkIfValid runs before every scalar read and write, so misuse of the Realm instance is
        // reported before the row is touched.
        realm.checkIfValid();
        // Integer columns hold 64-bit values and the cast keeps only the low 32 bits: a stored
        // 4294967297 (2^32 + 1) reads back as 1. Setters widen with (long) value, so values
        // written through them round-trip exactly.
        return (int) row.getLong(INDEX_VID);
    }

    @Override
    public void setvId(int value) {
        realm.checkIfValid();
        // The int is widened to long, so negative values keep their sign: -3 is stored as -3L.
        row.setLong(INDEX_VID, (long) value);
    }

    @Override
    public String getvTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VTITLE);
    }

    @Override
    public void setvTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VTITLE, (String) value);
    }

    @Override
    public int getvAuthor() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VAUTHOR);
    }

    @Override
    public void setvAuthor(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VAUTHOR, (long) value);
    }

    @Override
    public String getvAuthorName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VAUTHORNAME);
    }

    @Override
    public void setvAuthorName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VAUTHORNAME, (String) value);
    }

    @Override
    public String getLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_LINK);
    }

    @Override
    public void setLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LINK, (String) value);
    }

    @Override
    public String getvCreateTime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VCREATETIME);
    }

    @Override
    public void setvCreateTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCREATETIME, (String) value);
    }

    @Override
    public String getvUpTime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VUPTIME);
    }

    @Override
    public void setvUpTime(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VUPTIME, (String) value);
    }

    @Override
    public String getvDesc() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VDESC);
    }

    @Override
    public void setvDesc(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VDESC, (String) value);
    }

    @Override
    public String getvCoverUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VCOVERURL);
    }

    @Override
    public void setvCoverUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VCOVERURL, (String) value);
    }

    @Override
    public String getvVideoUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VVIDEOURL);
    }

    @Override
    public void setvVideoUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VVIDEOURL, (String) value);
    }

    @Override
    public int getvType() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VTYPE);
    }

    @Override
    public void setvType(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VTYPE, (long) value);
    }

    @Override
    public int getvVideoCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VVIDEOCOUNT);
    }

    @Override
    public void setvVideoCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VVIDEOCOUNT, (long) value);
    }

    @Override
    public int getvPlayCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VPLAYCOUNT);
    }

    @Override
    public void setvPlayCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VPLAYCOUNT, (long) value);
    }

    @Override
    public int getvPraiseCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VPRAISECOUNT);
    }

    @Override
    public void setvPraiseCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VPRAISECOUNT, (long) value);
    }

    @Override
    public int getvCollectCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VCOLLECTCOUNT);
    }

    @Override
    public void setvCollectCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VCOLLECTCOUNT, (long) value);
    }

    @Override
    public String getvVideoSubt() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_VVIDEOSUBT);
    }

    @Override
    public void setvVideoSubt(String value) {
        realm.checkIfValid();
        row.setString(INDEX_VVIDEOSUBT, (String) value);
    }

    @Override
    public RealmList<VideoEntity> getVideos() {
        // Each call builds a new RealmList over the row's link list, so every returned list views
        // and edits the same stored links rather than a separate copy.
        return new RealmList<VideoEntity>(VideoEntity.class, row.getLinkList(INDEX_VIDEOS), realm);
    }

    @Override
    public void setVideos(RealmList<VideoEntity> value) {
        // Passing null leaves the stored links untouched. Any other list replaces them in full:
        // the links are cleared, then each element's row index is appended in iteration order.
        // Elements must already be backed by rows in the VideoEntity table, because only their row
        // index is stored. Example: a value holding rows 4 and 9 leaves links [4, 9], whatever was
        // there before.
        LinkView links = row.getLinkList(INDEX_VIDEOS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public RealmList<VideoEntity> getRelatedVideos() {
        // Same as getVideos, but over the relatedVideos link column.
        return new RealmList<VideoEntity>(VideoEntity.class, row.getLinkList(INDEX_RELATEDVIDEOS), realm);
    }

    @Override
    public void setRelatedVideos(RealmList<VideoEntity> value) {
        // Same replace-or-keep rule as setVideos, applied to relatedVideos: null keeps the links,
        // anything else clears them and appends each element's row index in order.
        LinkView links = row.getLinkList(INDEX_RELATEDVIDEOS);
        if (value == null) {
            return;
        }
        links.clear();
        for (RealmObject linkedObject : value) {
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    public int getvFansCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_VFANSCOUNT);
    }

    @Override
    public void setvFansCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_VFANSCOUNT, (long) value);
    }

    @Override
    public int getUploadCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_UPLOADCOUNT);
    }

    @Override
    public void setUploadCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_UPLOADCOUNT, (long) value);
    }

    @Override
    public int getIsPraise() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ISPRAISE);
    }

    @Override
    public void setIsPraise(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ISPRAISE, (long) value);
    }

    @Override
    public int getIsCollect() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ISCOLLECT);
    }

    @Override
    public void setIsCollect(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ISCOLLECT, (long) value);
    }

    @Override
    public int getIsSubscribe() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ISSUBSCRIBE);
    }

    @Override
    public void setIsSubscribe(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ISSUBSCRIBE, (long) value);
    }

    /**
     * Creates class_VideoGatherEntity with its 23 columns when it is absent. When it exists,
     * returns it without checking its layout; checking is left to validateTable. Column positions
     * come from the order of the addColumn calls.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_VideoGatherEntity")) {
            Table table = transaction.getTable("class_VideoGatherEntity");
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
            // A link column needs its target table to exist, so the VideoEntity table is created
            // first when missing; the getTable call on the next line then returns it.
            if (!transaction.hasTable("class_VideoEntity")) {
                VideoEntityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "videos", transaction.getTable("class_VideoEntity"));
            if (!transaction.hasTable("class_VideoEntity")) {
                VideoEntityRealmProxy.initTable(transaction);
            }
            // Both link columns target the same class_VideoEntity table.
            table.addColumnLink(ColumnType.LINK_LIST, "relatedVideos", transaction.getTable("class_VideoEntity"));
            table.addColumn(ColumnType.INTEGER, "vFansCount");
            table.addColumn(ColumnType.INTEGER, "uploadCount");
            table.addColumn(ColumnType.INTEGER, "isPraise");
            table.addColumn(ColumnType.INTEGER, "isCollect");
            table.addColumn(ColumnType.INTEGER, "isSubscribe");
            // vId becomes the primary key. createOrUpdateUsingJsonObject and copyOrUpdate look
            // rows up through table.getPrimaryKey() with findFirstLong.
            table.setPrimaryKey("vId");
            return table;
        }
        return transaction.getTable("class_VideoGatherEntity");
    }

    /**
     * Throws RealmMigrationNeededException, carrying the Realm path, at the first mismatch: a
     * missing table, a column count other than exactly 23, a field name without a column, a wrong
     * column type, vId not being the primary key, or a link column whose target differs in schema
     * from class_VideoEntity. columnIndices and the INDEX_ fields are assigned before the type
     * checks, so a failure in a later check still leaves them set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VideoGatherEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VideoGatherEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VideoGatherEntity");
        // An extra column fails just like a missing one: a table with 24 columns produces
        // "expected 23 but was 24".
        if (table.getColumnCount() != 23) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 23 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The count is exactly 23 at this point, so reading positions 0 to 22 captures the name
        // and type of every column.
        for (long i = 0; i < 23; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A new map replaces any earlier one on each call, so getColumnIndices reflects the most
        // recent validation.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for an unknown name. The first FIELD_NAMES entry without a
            // column stops the loop and leaves columnIndices only partly filled.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type VideoGatherEntity");
            }
            columnIndices.put(fieldName, index);
        }

        // Every name was confirmed present by the loop above, so none of these lookups yields -1.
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
        INDEX_VIDEOS = table.getColumnIndex("videos");
        INDEX_RELATEDVIDEOS = table.getColumnIndex("relatedVideos");
        INDEX_VFANSCOUNT = table.getColumnIndex("vFansCount");
        INDEX_UPLOADCOUNT = table.getColumnIndex("uploadCount");
        INDEX_ISPRAISE = table.getColumnIndex("isPraise");
        INDEX_ISCOLLECT = table.getColumnIndex("isCollect");
        INDEX_ISSUBSCRIBE = table.getColumnIndex("isSubscribe");

        // Each field's type must match the ColumnType that initTable gives it: int fields need
        // INTEGER, String fields need STRING, and the two lists need LINK_LIST.
        if (!columnTypes.containsKey("vId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vId'");
        }
        if (columnTypes.get("vId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'vId'");
        }
        // vId must be an INTEGER column and also the table's primary key. A table with a correctly
        // typed vId but no primary key, or a different one, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("vId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'vId'");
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
        if (!columnTypes.containsKey("vVideoSubt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vVideoSubt'");
        }
        if (columnTypes.get("vVideoSubt") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vVideoSubt'");
        }
        if (!columnTypes.containsKey("videos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'videos'");
        }
        if (columnTypes.get("videos") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'VideoEntity' for field 'videos'");
        }
        if (!transaction.hasTable("class_VideoEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_VideoEntity' for field 'videos'");
        }
        Table videosTargetTable = transaction.getTable("class_VideoEntity");
        // getLinkTarget returns the table the column's links point into. hasSameSchema compares
        // that table with the current class_VideoEntity table, so a link list aimed at a table
        // with a different layout is rejected. In the message, the first name is the link target
        // and the second is the class table.
        if (!table.getLinkTarget(INDEX_VIDEOS).hasSameSchema(videosTargetTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'videos': '" + table.getLinkTarget(INDEX_VIDEOS).getName() + "' expected - was '" + videosTargetTable.getName() + "'");
        }
        if (!columnTypes.containsKey("relatedVideos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'relatedVideos'");
        }
        if (columnTypes.get("relatedVideos") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'VideoEntity' for field 'relatedVideos'");
        }
        if (!transaction.hasTable("class_VideoEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_VideoEntity' for field 'relatedVideos'");
        }
        Table relatedVideosTargetTable = transaction.getTable("class_VideoEntity");
        // Same target check as for videos, using the relatedVideos column position assigned above.
        if (!table.getLinkTarget(INDEX_RELATEDVIDEOS).hasSameSchema(relatedVideosTargetTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'relatedVideos': '" + table.getLinkTarget(INDEX_RELATEDVIDEOS).getName() + "' expected - was '" + relatedVideosTargetTable.getName() + "'");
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
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_VideoGatherEntity";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run at least once.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or updates one object from a JSONObject. org.json's isNull is true both for a missing
     * key and for JSON null, so only keys with real values are written, and any other field keeps
     * what the row already holds. Example: with update true and row 7 already stored,
     * {"vId":7,"vTitle":"a"} changes only the title of row 7.
     */
    public static VideoGatherEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        VideoGatherEntity obj = null;
        // The lookup happens only when update is true and the JSON carries a non-null vId.
        // Otherwise obj stays null and a new row is made.
        if (update) {
            Table table = realm.getTable(VideoGatherEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("vId")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("vId"));
                // findFirstLong returns Table.NO_MATCH when no row holds the key. In that case obj stays null
                // and falls through to createObject below.
                if (rowIndex != Table.NO_MATCH) {
                    obj = new VideoGatherEntityRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // A new row is created without a key value; setvId just below writes the JSON's vId
            // into it when one is present.
            obj = (VideoGatherEntity) realm.createObject(VideoGatherEntity.class);
        }
        // On the reuse path this rewrites the same vId the row was found by.
        if (!json.isNull("vId")) {
            obj.setvId((int) json.getInt("vId"));
        }
        if (!json.isNull("vTitle")) {
            obj.setvTitle((String) json.getString("vTitle"));
        }
        if (!json.isNull("vAuthor")) {
            obj.setvAuthor((int) json.getInt("vAuthor"));
        }
        if (!json.isNull("vAuthorName")) {
            obj.setvAuthorName((String) json.getString("vAuthorName"));
        }
        if (!json.isNull("link")) {
            obj.setLink((String) json.getString("link"));
        }
        if (!json.isNull("vCreateTime")) {
            obj.setvCreateTime((String) json.getString("vCreateTime"));
        }
        if (!json.isNull("vUpTime")) {
            obj.setvUpTime((String) json.getString("vUpTime"));
        }
        if (!json.isNull("vDesc")) {
            obj.setvDesc((String) json.getString("vDesc"));
        }
        if (!json.isNull("vCoverUrl")) {
            obj.setvCoverUrl((String) json.getString("vCoverUrl"));
        }
        if (!json.isNull("vVideoUrl")) {
            obj.setvVideoUrl((String) json.getString("vVideoUrl"));
        }
        if (!json.isNull("vType")) {
            obj.setvType((int) json.getInt("vType"));
        }
        if (!json.isNull("vVideoCount")) {
            obj.setvVideoCount((int) json.getInt("vVideoCount"));
        }
        if (!json.isNull("vPlayCount")) {
            obj.setvPlayCount((int) json.getInt("vPlayCount"));
        }
        if (!json.isNull("vPraiseCount")) {
            obj.setvPraiseCount((int) json.getInt("vPraiseCount"));
        }
        if (!json.isNull("vCollectCount")) {
            obj.setvCollectCount((int) json.getInt("vCollectCount"));
        }
        if (!json.isNull("vVideoSubt")) {
            obj.setvVideoSubt((String) json.getString("vVideoSubt"));
        }
        // A present videos array replaces the list. The existing links are cleared, then each
        // element goes through VideoEntityRealmProxy.createOrUpdateUsingJsonObject with the same
        // update flag, and the result is appended in array order. An empty array leaves the list
        // empty. A missing or null videos key keeps the current links.
        if (!json.isNull("videos")) {
            obj.getVideos().clear();
            JSONArray array = json.getJSONArray("videos");
            for (int i = 0; i < array.length(); i++) {
                VideoEntity item = VideoEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getVideos().add(item);
            }
        }
        // Same replace rule as videos, applied to relatedVideos with the same update flag.
        if (!json.isNull("relatedVideos")) {
            obj.getRelatedVideos().clear();
            JSONArray array = json.getJSONArray("relatedVideos");
            for (int i = 0; i < array.length(); i++) {
                VideoEntity item = VideoEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                obj.getRelatedVideos().add(item);
            }
        }
        if (!json.isNull("vFansCount")) {
            obj.setvFansCount((int) json.getInt("vFansCount"));
        }
        if (!json.isNull("uploadCount")) {
            obj.setUploadCount((int) json.getInt("uploadCount"));
        }
        if (!json.isNull("isPraise")) {
            obj.setIsPraise((int) json.getInt("isPraise"));
        }
        if (!json.isNull("isCollect")) {
            obj.setIsCollect((int) json.getInt("isCollect"));
        }
        if (!json.isNull("isSubscribe")) {
            obj.setIsSubscribe((int) json.getInt("isSubscribe"));
        }
        return obj;
    }

    /**
     * Always creates a new row before reading anything, so unlike the JSONObject path it never
     * looks up vId and never updates an existing row. Fields are applied in the order the stream
     * presents them. The reader must sit at the start of an object; on return it is just past that
     * object's end.
     */
    public static VideoGatherEntity createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        VideoGatherEntity obj = realm.createObject(VideoGatherEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known name whose value is JSON null fails the peek test and drops to the final
            // else branch. There skipValue consumes the null, and the field keeps its default.
            if (name.equals("vId") && reader.peek() != JsonToken.NULL) {
                obj.setvId((int) reader.nextInt());
            } else if (name.equals("vTitle") && reader.peek() != JsonToken.NULL) {
                obj.setvTitle((String) reader.nextString());
            } else if (name.equals("vAuthor") && reader.peek() != JsonToken.NULL) {
                obj.setvAuthor((int) reader.nextInt());
            } else if (name.equals("vAuthorName") && reader.peek() != JsonToken.NULL) {
                obj.setvAuthorName((String) reader.nextString());
            } else if (name.equals("link") && reader.peek() != JsonToken.NULL) {
                obj.setLink((String) reader.nextString());
            } else if (name.equals("vCreateTime") && reader.peek() != JsonToken.NULL) {
                obj.setvCreateTime((String) reader.nextString());
            } else if (name.equals("vUpTime") && reader.peek() != JsonToken.NULL) {
                obj.setvUpTime((String) reader.nextString());
            } else if (name.equals("vDesc") && reader.peek() != JsonToken.NULL) {
                obj.setvDesc((String) reader.nextString());
            } else if (name.equals("vCoverUrl") && reader.peek() != JsonToken.NULL) {
                obj.setvCoverUrl((String) reader.nextString());
            } else if (name.equals("vVideoUrl") && reader.peek() != JsonToken.NULL) {
                obj.setvVideoUrl((String) reader.nextString());
            } else if (name.equals("vType") && reader.peek() != JsonToken.NULL) {
                obj.setvType((int) reader.nextInt());
            } else if (name.equals("vVideoCount") && reader.peek() != JsonToken.NULL) {
                obj.setvVideoCount((int) reader.nextInt());
            } else if (name.equals("vPlayCount") && reader.peek() != JsonToken.NULL) {
                obj.setvPlayCount((int) reader.nextInt());
            } else if (name.equals("vPraiseCount") && reader.peek() != JsonToken.NULL) {
                obj.setvPraiseCount((int) reader.nextInt());
            } else if (name.equals("vCollectCount") && reader.peek() != JsonToken.NULL) {
                obj.setvCollectCount((int) reader.nextInt());
            } else if (name.equals("vVideoSubt") && reader.peek() != JsonToken.NULL) {
                obj.setvVideoSubt((String) reader.nextString());
            } else if (name.equals("videos") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    VideoEntity item = VideoEntityRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getVideos().add(item);
                }
                reader.endArray();
            } else if (name.equals("relatedVideos") && reader.peek() != JsonToken.NULL) {
                // Same streaming append as videos, into relatedVideos.
                reader.beginArray();
                while (reader.hasNext()) {
                    VideoEntity item = VideoEntityRealmProxy.createUsingJsonStream(realm, reader);
                    obj.getRelatedVideos().add(item);
                }
                reader.endArray();
            } else if (name.equals("vFansCount") && reader.peek() != JsonToken.NULL) {
                obj.setvFansCount((int) reader.nextInt());
            } else if (name.equals("uploadCount") && reader.peek() != JsonToken.NULL) {
                obj.setUploadCount((int) reader.nextInt());
            } else if (name.equals("isPraise") && reader.peek() != JsonToken.NULL) {
                obj.setIsPraise((int) reader.nextInt());
            } else if (name.equals("isCollect") && reader.peek() != JsonToken.NULL) {
                obj.setIsCollect((int) reader.nextInt());
            } else if (name.equals("isSubscribe") && reader.peek() != JsonToken.NULL) {
                obj.setIsSubscribe((int) reader.nextInt());
            } else {
                // skipValue consumes the whole value, including any nested object or array, so the
                // next nextName call lines up with the following key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm with the same path;
     * nothing is copied. Otherwise, when update is true and a row holding object's vId exists,
     * that row is wrapped in a new proxy, cached under the source object, and overwritten by
     * update. In every other case copy creates a new row. Example: with update true and no row for
     * vId 12, canUpdate turns false and copy runs.
     */
    public static VideoGatherEntity copyOrUpdate(Realm realm, VideoGatherEntity object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A null realm marks an object that no Realm manages; that object always goes through the
        // lookup or copy path.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        VideoGatherEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VideoGatherEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getvId());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new VideoGatherEntityRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The row is cached before update runs, so nested processing that consults the
                // same cache already finds this source object mapped.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's original update flag even when the lookup failed, and
            // passes it on to the nested VideoEntity copies.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's vId and caches it before the lists are copied, so the
     * shared cache already maps newObject when nested copies consult it. Null strings are stored
     * as "": a null vTitle reads back as "".
     */
    public static VideoGatherEntity copy(Realm realm, VideoGatherEntity newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        VideoGatherEntity realmObject = realm.createObject(VideoGatherEntity.class, newObject.getvId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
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
        {
            RealmList<VideoEntity> videosList = newObject.getVideos();
            // A null source list leaves the new row's list as created. Each item already present
            // in cache is linked to its cached row; every other item goes through
            // VideoEntityRealmProxy.copyOrUpdate with the caller's update flag. Items are appended
            // in source order.
            if (videosList != null) {
                RealmList<VideoEntity> videosRealmList = realmObject.getVideos();
                for (int i = 0; i < videosList.size(); i++) {
                    VideoEntity videosItem = videosList.get(i);
                    VideoEntity cachevideos = (VideoEntity) cache.get(videosItem);
                    if (cachevideos != null) {
                        videosRealmList.add(cachevideos);
                    } else {
                        videosRealmList.add(VideoEntityRealmProxy.copyOrUpdate(realm, (VideoEntity) videosList.get(i), update, cache));
                    }
                }
            }
        }
        {
            RealmList<VideoEntity> relatedVideosList = newObject.getRelatedVideos();
            // Same per-item rule as videos, over relatedVideos.
            if (relatedVideosList != null) {
                RealmList<VideoEntity> relatedVideosRealmList = realmObject.getRelatedVideos();
                for (int i = 0; i < relatedVideosList.size(); i++) {
                    VideoEntity relatedVideosItem = relatedVideosList.get(i);
                    VideoEntity cacherelatedVideos = (VideoEntity) cache.get(relatedVideosItem);
                    if (cacherelatedVideos != null) {
                        relatedVideosRealmList.add(cacherelatedVideos);
                    } else {
                        relatedVideosRealmList.add(VideoEntityRealmProxy.copyOrUpdate(realm, (VideoEntity) relatedVideosList.get(i), update, cache));
                    }
                }
            }
        }
        realmObject.setvFansCount(newObject.getvFansCount());
        realmObject.setUploadCount(newObject.getUploadCount());
        realmObject.setIsPraise(newObject.getIsPraise());
        realmObject.setIsCollect(newObject.getIsCollect());
        realmObject.setIsSubscribe(newObject.getIsSubscribe());
        return realmObject;
    }

    /**
     * Overwrites every field except vId, which already matches because the row was found by it.
     * Null strings become "". Both lists are cleared before the null test, so a null list on
     * newObject leaves the stored list empty rather than unchanged; setVideos keeps the links on
     * null.
     */
    static VideoGatherEntity update(Realm realm, VideoGatherEntity realmObject, VideoGatherEntity newObject, Map<RealmObject, RealmObjectProxy> cache) {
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
        RealmList<VideoEntity> videosList = newObject.getVideos();
        RealmList<VideoEntity> videosRealmList = realmObject.getVideos();
        // Clearing first means the refill below fully replaces the old links. For example, stored
        // [1, 2] and a source list of one item end up with exactly that one item.
        videosRealmList.clear();
        if (videosList != null) {
            for (int i = 0; i < videosList.size(); i++) {
                VideoEntity videosItem = videosList.get(i);
                VideoEntity cachevideos = (VideoEntity) cache.get(videosItem);
                if (cachevideos != null) {
                    videosRealmList.add(cachevideos);
                } else {
                    // Nested items are passed with update fixed at true, whatever flag reached
                    // copyOrUpdate.
                    videosRealmList.add(VideoEntityRealmProxy.copyOrUpdate(realm, (VideoEntity) videosList.get(i), true, cache));
                }
            }
        }
        RealmList<VideoEntity> relatedVideosList = newObject.getRelatedVideos();
        RealmList<VideoEntity> relatedVideosRealmList = realmObject.getRelatedVideos();
        relatedVideosRealmList.clear();
        if (relatedVideosList != null) {
            for (int i = 0; i < relatedVideosList.size(); i++) {
                VideoEntity relatedVideosItem = relatedVideosList.get(i);
                VideoEntity cacherelatedVideos = (VideoEntity) cache.get(relatedVideosItem);
                if (cacherelatedVideos != null) {
                    relatedVideosRealmList.add(cacherelatedVideos);
                } else {
                    // As for videos, update is fixed at true for related items.
                    relatedVideosRealmList.add(VideoEntityRealmProxy.copyOrUpdate(realm, (VideoEntity) relatedVideosList.get(i), true, cache));
                }
            }
        }
        realmObject.setvFansCount(newObject.getvFansCount());
        realmObject.setUploadCount(newObject.getUploadCount());
        realmObject.setIsPraise(newObject.getIsPraise());
        realmObject.setIsCollect(newObject.getIsCollect());
        realmObject.setIsSubscribe(newObject.getIsSubscribe());
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid reports false, a placeholder is returned before any accessor is called.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like "VideoGatherEntity = [{vId:3},{vTitle:null},...]": each field appears
        // in its own braces, separated by commas, and null strings print as the word null.
        StringBuilder stringBuilder = new StringBuilder("VideoGatherEntity = [");
        stringBuilder.append("{vId:");
        stringBuilder.append(getvId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vTitle:");
        stringBuilder.append(getvTitle() != null ? getvTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vAuthor:");
        stringBuilder.append(getvAuthor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vAuthorName:");
        stringBuilder.append(getvAuthorName() != null ? getvAuthorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(getLink() != null ? getLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vCreateTime:");
        stringBuilder.append(getvCreateTime() != null ? getvCreateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vUpTime:");
        stringBuilder.append(getvUpTime() != null ? getvUpTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vDesc:");
        stringBuilder.append(getvDesc() != null ? getvDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vCoverUrl:");
        stringBuilder.append(getvCoverUrl() != null ? getvCoverUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vVideoUrl:");
        stringBuilder.append(getvVideoUrl() != null ? getvVideoUrl() : "null");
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
        stringBuilder.append(getvVideoSubt() != null ? getvVideoSubt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videos:");
        // Lists show only their size: three linked videos print as
        // {videos:RealmList<VideoEntity>[3]}, and the nested objects are never read.
        stringBuilder.append("RealmList<VideoEntity>[").append(getVideos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedVideos:");
        stringBuilder.append("RealmList<VideoEntity>[").append(getRelatedVideos().size()).append("]");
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

    @Override
    public int hashCode() {
        // The hash uses the Realm path, table name and row index, the same three things equals
        // compares, so equal proxies hash alike. Field values play no part.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The result is ((17*31 + hash of path)*31 + hash of table)*31 + folded row index, with
        // any null name counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high 32 bits of the index into the low 32 bits: 4294967301 (2^32 + 5) folds to
        // 4, while index 5 stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another VideoGatherEntityRealmProxy can be equal. A plain VideoGatherEntity never
        // equals a proxy, even with the same data.
        if (o == null || getClass() != o.getClass()) return false;

        VideoGatherEntityRealmProxy aVideoGatherEntity = (VideoGatherEntityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVideoGatherEntity.realm.getPath();
        // Two null paths count as equal; otherwise the paths must match as strings.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVideoGatherEntity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object, even if every
        // field holds the same value.
        if (row.getIndex() != aVideoGatherEntity.row.getIndex()) return false;

        return true;
    }

}
