/*
 * DBFlow row recording one like. Only the time has a getter, while commentid and type can only be
 * set. All four fields are package-private with no access modifier.
 */
package com.privalio.taidou.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 点赞记录：type 0 评论，1 小视频；time 为点赞日期 yyyy-MM-dd（表结构见 PraiseState_Table）
 */
public class PraiseState extends BaseModel {

    int id;
    String commentid;
    String time;
    int type;

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
