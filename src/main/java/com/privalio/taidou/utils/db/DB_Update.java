/*
 * Stamps today's date on the PraiseState row matching a comment id and type.
 */
package com.privalio.taidou.utils.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.privalio.taidou.bean.PraiseState;
import com.privalio.taidou.bean.PraiseState_Table;
import com.privalio.taidou.utils.DateUtils;

public class DB_Update {

    public static void updatePraiseByCommentid(String commentId,int type) {
        // Stored as yyyy-MM-dd, the same pattern DB_Select parses, so its same-day check sees this
        // date.
        String time = DateUtils.getStringDate("yyyy-MM-dd");
        SQLite.update(PraiseState.class)
                .set(PraiseState_Table.time.eq(time))
                .where(PraiseState_Table.commentid.eq(commentId))
                .and(PraiseState_Table.type.is(type))
                .execute();
    }
}
