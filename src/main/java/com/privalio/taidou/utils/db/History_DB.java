/*
 * Keeps a browsing history in the HistoryBean table through DBFlow. saveHistory accepts an
 * Information or a VideoBean, skips any content id already stored, and otherwise copies the item's
 * fields into a new HistoryBean via inseart. Reads are paged newest first by row id, and rows can
 * be deleted all at once or by id. One lazily created instance serves all callers.
 */
package com.privalio.taidou.utils.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.bean.HistoryBean_Table;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.VideoBean;

import java.util.List;

public class History_DB {
    private static History_DB INSTANCE;

    private History_DB() {
    }

    public static History_DB getInstance() {
        if (INSTANCE == null) {
            synchronized (History_DB.class) {
                if (INSTANCE == null) {
                    INSTANCE = new History_DB();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 保存数据
     *
     * @param bean
     */
    public int saveHistory(Object bean) {
        if (bean instanceof Information) {
            Information information = (Information) bean;
            String content_id = information.getId();
            //如果我们没有浏览过则插入新的，如果浏览过则不需要插入或者更新
            if (!hasAlreadyExisted(content_id)) {
                return inseart(bean);
            } else {
                return 1;
            }
        } else if (bean instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) bean;
            String content_id = videoBean.getId();
            //如果我们没有浏览过则插入新的，如果浏览过则不需要插入或者更新
            if (!hasAlreadyExisted(content_id)) {
                return inseart(bean);
            } else {
                return 1;
            }
        }
        return 0;

    }

    /**
     * Does no duplicate check itself, so calling it directly can store the same content id twice;
     * any other object saves a HistoryBean with no fields set.
     */
    public int inseart(Object object) {
        HistoryBean bean = new HistoryBean();
        if (object instanceof Information) {
            Information information = (Information) object;
            bean.setContentid(information.getId());
            bean.setTitle(information.getTitle());
            bean.setContent(information.getContent());
            bean.setCommentNum(information.getCommentNum());
            bean.setPromulgator(information.getPromulgator());
            bean.setTime(information.getTime());
            bean.setIsAd(information.getIsAd());
            bean.setContent_type(information.getContent_type());
            bean.setUi_type(information.getUi_type());
            bean.setHtmlurl(information.getHtmlurl());
            // The first three image urls go to imgurl, imgurl2 and imgurl3; a null entry stores null.
            if (information.getImgurl() != null && !information.getImgurl().isEmpty()) {
                bean.setImgurl(information.getImgurl().get(0) == null ? null : information.getImgurl().get(0).getUrl());
            }
            if (information.getImgurl() != null && information.getImgurl().size() >= 2) {
                bean.setImgurl2(information.getImgurl().get(1) == null ? null : information.getImgurl().get(1).getUrl());
            }
            if (information.getImgurl() != null && information.getImgurl().size() >= 3) {
                bean.setImgurl3(information.getImgurl().get(2) == null ? null : information.getImgurl().get(2).getUrl());
            }
            // Both video fields take getVideourl_single for Information items.
            bean.setVideourl(information.getVideourl_single());
            bean.setVideourl_single(information.getVideourl_single());
        } else if (object instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) object;
            bean.setContentid(videoBean.getId());
            bean.setTitle(videoBean.getTitle());
            // Video items are stored with ui_type 1000 and their single image url in imgurl.
            bean.setUi_type(1000);
            bean.setHtmlurl(videoBean.getHtmlurl());
            bean.setImgurl(videoBean.getImgurl());
            bean.setVideourl(videoBean.getUrl());
            bean.setVideourl_single(videoBean.getUrl());
            bean.setPromulgator(videoBean.getAuthor());
            bean.setTime(videoBean.getTime());
        }

        // Returns 1 when DBFlow reports the row saved, otherwise 0.
        if (bean.save()) {
            return 1;
        }
        return 0;
    }

    /**
     * Matches on content id alone, so an Information and a VideoBean with the same id count as one
     * entry.
     */
    private boolean hasAlreadyExisted(String contentId) {
        HistoryBean historyBean = SQLite.select()
                .from(HistoryBean.class)
                .where(HistoryBean_Table.contentid.is(contentId))
                .querySingle();
        if (historyBean != null) {
            return true;
        }
        return false;
    }

    /**
     * page is 1-based: page 3 with mLimit 10 gives offset 20, the 21st to 30th rows, ordered by id
     * descending so the newest come first.
     */
    public List<HistoryBean> selectHistroys(int page, int mLimit) {
        return SQLite.select()
                .from(HistoryBean.class)
                .limit(mLimit)
                .offset((page - 1) * mLimit)
                .orderBy(HistoryBean_Table.id,false)
                .queryList();
    }

    /**
     * Removes every history row, including those HotWord_DB writes to the same table.
     */
    public void deleteHistory() {
        SQLite.delete().from(HistoryBean.class).execute();
    }

    /**
     * Runs synchronously, so the rows are gone when it returns; ids not present are ignored.
     */
    public void deleteHistroyByIds(List<Integer> ids) {
        SQLite.delete().from(HistoryBean.class)
                .where(HistoryBean_Table.id.in(ids))
                .execute();
    }
}
