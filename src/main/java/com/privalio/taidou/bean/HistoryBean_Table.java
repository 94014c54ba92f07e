/*
 * Maps HistoryBean to the `HistoryBean` SQLite table for DBFlow: an auto-increment integer id plus
 * twenty other columns. The Property constants serve query building and column lookup. The bind
 * methods copy model values into ContentValues or statement slots, in an order that must match the
 * column order of the SQL strings at the end, and loadFromCursor reads a row back by column name.
 * Insert paths leave id out so SQLite assigns it, and updateAutoIncrement stores the new key on
 * the model; update, delete and exists all key on id.
 */
package com.privalio.taidou.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class HistoryBean_Table extends ModelAdapter<HistoryBean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(HistoryBean.class, "id");

  /**
   * Each Property pairs the model class with a bare column name; getProperty returns these
   * constants.
   */
  public static final Property<String> contentid = new Property<String>(HistoryBean.class, "contentid");

  public static final Property<String> title = new Property<String>(HistoryBean.class, "title");

  public static final Property<String> content = new Property<String>(HistoryBean.class, "content");

  public static final Property<Long> commentNum = new Property<Long>(HistoryBean.class, "commentNum");

  public static final Property<String> promulgator = new Property<String>(HistoryBean.class, "promulgator");

  public static final Property<String> time = new Property<String>(HistoryBean.class, "time");

  public static final Property<Integer> isAd = new Property<Integer>(HistoryBean.class, "isAd");

  public static final Property<String> content_type = new Property<String>(HistoryBean.class, "content_type");

  public static final Property<Integer> ui_type = new Property<Integer>(HistoryBean.class, "ui_type");

  public static final Property<String> htmlurl = new Property<String>(HistoryBean.class, "htmlurl");

  public static final Property<String> imgurl = new Property<String>(HistoryBean.class, "imgurl");

  public static final Property<String> videourl = new Property<String>(HistoryBean.class, "videourl");

  public static final Property<String> videourl_single = new Property<String>(HistoryBean.class, "videourl_single");

  public static final Property<String> imgurl2 = new Property<String>(HistoryBean.class, "imgurl2");

  public static final Property<String> imgurl3 = new Property<String>(HistoryBean.class, "imgurl3");

  public static final Property<String> spare1 = new Property<String>(HistoryBean.class, "spare1");

  public static final Property<String> spare2 = new Property<String>(HistoryBean.class, "spare2");

  public static final Property<String> spare3 = new Property<String>(HistoryBean.class, "spare3");

  public static final Property<String> spare4 = new Property<String>(HistoryBean.class, "spare4");

  public static final Property<String> spare5 = new Property<String>(HistoryBean.class, "spare5");

  /**
   * Keeps the same column order as the creation query, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, contentid, title, content, commentNum, promulgator, time, isAd, content_type, ui_type, htmlurl, imgurl, videourl, videourl_single, imgurl2, imgurl3, spare1, spare2, spare3, spare4, spare5};

  public HistoryBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HistoryBean> getModelClass() {
    return HistoryBean.class;
  }

  @Override
  public final String getTableName() {
    return "`HistoryBean`";
  }

  @Override
  public final HistoryBean newInstance() {
    return new HistoryBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names get backticks, so "title" and "`title`" both become "`title`" and reach the same
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`contentid`":
        return contentid;
      case "`title`":
        return title;
      case "`content`":
        return content;
      case "`commentNum`":
        return commentNum;
      case "`promulgator`":
        return promulgator;
      case "`time`":
        return time;
      case "`isAd`":
        return isAd;
      case "`content_type`":
        return content_type;
      case "`ui_type`":
        return ui_type;
      case "`htmlurl`":
        return htmlurl;
      case "`imgurl`":
        return imgurl;
      case "`videourl`":
        return videourl;
      case "`videourl_single`":
        return videourl_single;
      case "`imgurl2`":
        return imgurl2;
      case "`imgurl3`":
        return imgurl3;
      case "`spare1`":
        return spare1;
      case "`spare2`":
        return spare2;
      case "`spare3`":
        return spare3;
      case "`spare4`":
        return spare4;
      case "`spare5`":
        return spare5;
      default:
        // Any name not among the 21 columns ends here, including names from other tables.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(HistoryBean model, Number id) {
    // The generated key arrives as a Number and is narrowed to int, so a key above
    // Integer.MAX_VALUE would wrap.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(HistoryBean model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned unquoted, unlike the backticked switch keys in getProperty.
    return "id";
  }

  @Override
  public final ModelSaver<HistoryBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<HistoryBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistoryBean model) {
    // id is left out so that an insert built from these values lets AUTOINCREMENT choose the key.
    values.put("`contentid`", model.getContentid());
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    values.put("`commentNum`", model.getCommentNum());
    values.put("`promulgator`", model.getPromulgator());
    values.put("`time`", model.getTime());
    values.put("`isAd`", model.getIsAd());
    values.put("`content_type`", model.getContent_type());
    values.put("`ui_type`", model.getUi_type());
    values.put("`htmlurl`", model.getHtmlurl());
    values.put("`imgurl`", model.getImgurl());
    values.put("`videourl`", model.getVideourl());
    values.put("`videourl_single`", model.getVideourl_single());
    values.put("`imgurl2`", model.getImgurl2());
    values.put("`imgurl3`", model.getImgurl3());
    values.put("`spare1`", model.getSpare1());
    values.put("`spare2`", model.getSpare2());
    values.put("`spare3`", model.getSpare3());
    values.put("`spare4`", model.getSpare4());
    values.put("`spare5`", model.getSpare5());
  }

  @Override
  public final void bindToContentValues(ContentValues values, HistoryBean model) {
    // Puts id first, then reuses the insert columns, giving all 21 columns of a full row.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistoryBean model, int start) {
    // Slots are offset by start: 0 fills the 20 placeholders of getInsertStatementQuery, while
    // bindToStatement passes 1, so contentid goes to slot 2 after id in slot 1. Strings use
    // bindStringOrNull so a null field becomes SQL NULL; the three numeric fields use bindLong.
    statement.bindStringOrNull(1 + start, model.getContentid());
    statement.bindStringOrNull(2 + start, model.getTitle());
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindLong(4 + start, model.getCommentNum());
    statement.bindStringOrNull(5 + start, model.getPromulgator());
    statement.bindStringOrNull(6 + start, model.getTime());
    statement.bindLong(7 + start, model.getIsAd());
    statement.bindStringOrNull(8 + start, model.getContent_type());
    statement.bindLong(9 + start, model.getUi_type());
    statement.bindStringOrNull(10 + start, model.getHtmlurl());
    statement.bindStringOrNull(11 + start, model.getImgurl());
    statement.bindStringOrNull(12 + start, model.getVideourl());
    statement.bindStringOrNull(13 + start, model.getVideourl_single());
    statement.bindStringOrNull(14 + start, model.getImgurl2());
    statement.bindStringOrNull(15 + start, model.getImgurl3());
    statement.bindStringOrNull(16 + start, model.getSpare1());
    statement.bindStringOrNull(17 + start, model.getSpare2());
    statement.bindStringOrNull(18 + start, model.getSpare3());
    statement.bindStringOrNull(19 + start, model.getSpare4());
    statement.bindStringOrNull(20 + start, model.getSpare5());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistoryBean model) {
    // Fills the 21 placeholders of getCompiledStatementQuery: id at slot 1, the other twenty at
    // slots 2 to 21.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HistoryBean model) {
    // Slots 1 to 21 match the SET list of getUpdateStatementQuery and slot 22 its WHERE. Both id
    // slots get model.id, so the row keeps its key; for id 7, slot 1 is 7 and slot 22 is 7.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getContentid());
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getContent());
    statement.bindLong(5, model.getCommentNum());
    statement.bindStringOrNull(6, model.getPromulgator());
    statement.bindStringOrNull(7, model.getTime());
    statement.bindLong(8, model.getIsAd());
    statement.bindStringOrNull(9, model.getContent_type());
    statement.bindLong(10, model.getUi_type());
    statement.bindStringOrNull(11, model.getHtmlurl());
    statement.bindStringOrNull(12, model.getImgurl());
    statement.bindStringOrNull(13, model.getVideourl());
    statement.bindStringOrNull(14, model.getVideourl_single());
    statement.bindStringOrNull(15, model.getImgurl2());
    statement.bindStringOrNull(16, model.getImgurl3());
    statement.bindStringOrNull(17, model.getSpare1());
    statement.bindStringOrNull(18, model.getSpare2());
    statement.bindStringOrNull(19, model.getSpare3());
    statement.bindStringOrNull(20, model.getSpare4());
    statement.bindStringOrNull(21, model.getSpare5());
    statement.bindLong(22, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HistoryBean model) {
    // The only placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, HistoryBean model) {
    // Columns are looked up by name, so their order in the cursor does not matter; a missing or
    // NULL column leaves the default value on the model instead of failing.
    model.id = cursor.getIntOrDefault("id");
    model.setContentid(cursor.getStringOrDefault("contentid"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setCommentNum(cursor.getLongOrDefault("commentNum"));
    model.setPromulgator(cursor.getStringOrDefault("promulgator"));
    model.setTime(cursor.getStringOrDefault("time"));
    model.setIsAd(cursor.getIntOrDefault("isAd"));
    model.setContent_type(cursor.getStringOrDefault("content_type"));
    model.setUi_type(cursor.getIntOrDefault("ui_type"));
    model.setHtmlurl(cursor.getStringOrDefault("htmlurl"));
    model.setImgurl(cursor.getStringOrDefault("imgurl"));
    model.setVideourl(cursor.getStringOrDefault("videourl"));
    model.setVideourl_single(cursor.getStringOrDefault("videourl_single"));
    model.setImgurl2(cursor.getStringOrDefault("imgurl2"));
    model.setImgurl3(cursor.getStringOrDefault("imgurl3"));
    model.setSpare1(cursor.getStringOrDefault("spare1"));
    model.setSpare2(cursor.getStringOrDefault("spare2"));
    model.setSpare3(cursor.getStringOrDefault("spare3"));
    model.setSpare4(cursor.getStringOrDefault("spare4"));
    model.setSpare5(cursor.getStringOrDefault("spare5"));
  }

  @Override
  public final boolean exists(HistoryBean model, DatabaseWrapper wrapper) {
    // A model with id 0 or less counts as never saved and returns false without a query, because
    // AUTOINCREMENT keys start at 1; otherwise it counts rows whose id matches.
    return model.id > 0 && SQLite.selectCountOf()
    .from(HistoryBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HistoryBean model) {
    // The single id equality is the whole key; exists uses it to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement do nothing when the table is already there. commentNum,
    // isAd and ui_type are INTEGER and all other data columns TEXT, matching bindLong and
    // bindStringOrNull in the bind methods.
    return "CREATE TABLE IF NOT EXISTS `HistoryBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contentid` TEXT, `title` TEXT, `content` TEXT, `commentNum` INTEGER, `promulgator` TEXT, `time` TEXT, `isAd` INTEGER, `content_type` TEXT, `ui_type` INTEGER, `htmlurl` TEXT, `imgurl` TEXT, `videourl` TEXT, `videourl_single` TEXT, `imgurl2` TEXT, `imgurl3` TEXT, `spare1` TEXT, `spare2` TEXT, `spare3` TEXT, `spare4` TEXT, `spare5` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // 20 placeholders without id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `HistoryBean`(`contentid`,`title`,`content`,`commentNum`,`promulgator`,`time`,`isAd`,`content_type`,`ui_type`,`htmlurl`,`imgurl`,`videourl`,`videourl_single`,`imgurl2`,`imgurl3`,`spare1`,`spare2`,`spare3`,`spare4`,`spare5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 21 placeholders including id, filled by bindToStatement.
    return "INSERT INTO `HistoryBean`(`id`,`contentid`,`title`,`content`,`commentNum`,`promulgator`,`time`,`isAd`,`content_type`,`ui_type`,`htmlurl`,`imgurl`,`videourl`,`videourl_single`,`imgurl2`,`imgurl3`,`spare1`,`spare2`,`spare3`,`spare4`,`spare5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET also rewrites id, which bindToUpdateStatement fills with the same value it uses in
    // WHERE.
    return "UPDATE `HistoryBean` SET `id`=?,`contentid`=?,`title`=?,`content`=?,`commentNum`=?,`promulgator`=?,`time`=?,`isAd`=?,`content_type`=?,`ui_type`=?,`htmlurl`=?,`imgurl`=?,`videourl`=?,`videourl_single`=?,`imgurl2`=?,`imgurl3`=?,`spare1`=?,`spare2`=?,`spare3`=?,`spare4`=?,`spare5`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `HistoryBean` WHERE `id`=?";
  }
}
