/*
 * Maps PraiseState objects to and from the `PraiseState` SQLite table for DBFlow. It supplies the
 * column properties, the fixed SQL text for create, insert, update and delete, and the methods
 * that bind model fields into statements or ContentValues and read them back from a cursor. The id
 * column is auto-incrementing: insert paths leave it out so SQLite assigns it, and the saver
 * writes the generated value back through updateAutoIncrement. Every binding method must fill
 * placeholders in the same column order as the matching query string, or values land in the wrong
 * columns.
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

public final class PraiseState_Table extends ModelAdapter<PraiseState> {

    public static final Property<Integer> id = new Property<>(PraiseState.class, "id");

    public static final Property<String> commentid = new Property<>(PraiseState.class, "commentid");

    public static final Property<String> time = new Property<>(PraiseState.class, "time");

    public static final Property<Integer> type = new Property<>(PraiseState.class, "type");

    /**
     * Kept in the same order as the columns in the creation query: id, commentid, time, type.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, commentid, time, type};

    public PraiseState_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PraiseState> getModelClass() {
        return PraiseState.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Names are backtick-quoted first so that both "id" and "`id`" reach the quoted case
        // labels below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`commentid`":
                return commentid;
            case "`time`":
                return time;
            case "`type`":
                return type;
            default:
                // Any name that is not one of this table's four columns is rejected here instead
                // of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(PraiseState model, Number id) {
        // The generated key arrives as a Number and is narrowed with intValue, so a value beyond
        // int range would be truncated.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(PraiseState model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<PraiseState> createSingleModelSaver() {
        // Pairs with updateAutoIncrement and getAutoIncrementingId so a saved model gets its
        // database-assigned id filled in.
        return new AutoIncrementModelSaver<PraiseState>();
    }

    @Override
    public final String getTableName() {
        return "`PraiseState`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PraiseState model) {

        // id is left out on purpose so SQLite generates it, matching the three columns of
        // getInsertStatementQuery.
        values.put("`commentid`", model.commentid);
        values.put("`time`", model.time);
        values.put("`type`", model.type);
    }

    @Override
    public final void bindToContentValues(ContentValues values, PraiseState model) {
        // Full content values add the id first and then reuse the insert columns, giving all four
        // columns.
        values.put("`id`", model.id);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, PraiseState model, int start) {

        // Positions are shifted by start: start 0 fills 1 to 3 for the insert query, while start 1
        // fills 2 to 4 after the id bound at 1 for the compiled query.
        sqLiteStatement.bindStringOrNull(1 + start, model.commentid);
        sqLiteStatement.bindStringOrNull(2 + start, model.time);
        sqLiteStatement.bindLong(3 + start, (long) model.type);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, PraiseState model) {
        sqLiteStatement.bindLong(1, (long) model.id);

        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, PraiseState model) {
        // The update query uses the id twice: once in SET at position 1 and once in WHERE at
        // position 5.
        sqLiteStatement.bindLong(1, (long) model.id);
        sqLiteStatement.bindStringOrNull(2, model.commentid);
        sqLiteStatement.bindStringOrNull(3, model.time);
        sqLiteStatement.bindLong(4, (long) model.type);

        // Binds the WHERE id, so the row is found by the model's current id.
        sqLiteStatement.bindLong(5, (long) model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, PraiseState model) {
        sqLiteStatement.bindLong(1, (long) model.id);
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing database without failing.
        return "CREATE TABLE IF NOT EXISTS `PraiseState`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `commentid` TEXT, `time` TEXT, `type` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PraiseState model) {
        // The OrDefault reads fall back to a default when a column is null instead of throwing.
        model.id = cursor.getIntOrDefault("id");
        model.commentid = cursor.getStringOrDefault("commentid");
        model.time = cursor.getStringOrDefault("time");
        model.type = cursor.getIntOrDefault("type");
    }

    @Override
    public final boolean exists(PraiseState model, DatabaseWrapper wrapper) {
        // An id of 0 or below is taken as never saved, and the && short-circuits so no count query
        // runs in that case.
        return model.id > 0 && SQLite.selectCountOf().from(PraiseState.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PraiseState model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is only id, so every row lookup, update and delete matches on that
        // single column.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PraiseState`(`commentid`,`time`,`type`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike the insert query, this form includes id, and bindToStatement fills it at position
        // 1.
        return "INSERT INTO `PraiseState`(`id`,`commentid`,`time`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PraiseState` SET `id`=?,`commentid`=?,`time`=?,`type`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by id alone, bound by bindToDeleteStatement.
        return "DELETE FROM `PraiseState` WHERE `id`=?";
    }

    @Override
    public final PraiseState newInstance() {
        return new PraiseState();
    }
}
