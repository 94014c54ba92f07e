/*
 * Reads PraiseState rows by comment id and type to decide whether a praise is allowed today.
 */
package com.privalio.taidou.utils.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.privalio.taidou.bean.PraiseState;
import com.privalio.taidou.bean.PraiseState_Table;
import com.privalio.taidou.utils.DateUtils;

import java.util.Date;

public class DB_Select {

    /**
     * Returns true when no row matches or the row's stored yyyy-MM-dd time is not today, e.g. a
     * row dated yesterday gives true and one dated today gives false.
     */
    public static boolean selectPraiseByCommentid(String commentId, int type) {
        PraiseState praiseState = SQLite.select().from(PraiseState.class)
                .where(PraiseState_Table.commentid.is(commentId))
                .and(PraiseState_Table.type.is(type))
                .querySingle();

        if (praiseState != null) {
            Date lastTime = DateUtils.getDateFromString(praiseState.getTime(), "yyyy-MM-dd");
            if (!DateUtils.isTheSameDay(new Date(), lastTime)) {
                return true;
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * True if any row matches commentid and type, whatever its date.
     */
    public static boolean hasCommentid(String commentid, int type) {
        PraiseState praiseState = SQLite.select().from(PraiseState.class)
                .where(PraiseState_Table.commentid.is(commentid))
                .and(PraiseState_Table.type.eq(type))
                .querySingle();
        if (praiseState != null) {
            return true;
        }
        return false;
    }
}
