/*
 * Saves Information items into the same HistoryBean table History_DB uses, so rows written here
 * show up in history queries and deletes, and the reverse. saveHotWord skips a content id already
 * present and otherwise builds a HistoryBean through inseart. Reads, deletes and the lazily
 * created singleton mirror History_DB.
 */
package com.privalio.taidou.utils.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.bean.HistoryBean_Table;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.VideoBean;

import java.util.List;

public class HotWord_DB {
    private static HotWord_DB INSTANCE;

    private HotWord_DB() {
    }

    public static HotWord_DB getInstance() {
        if (INSTANCE == null) {
            synchronized (HotWord_DB.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HotWord_DB();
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
    public int saveHotWord(Object bean) {
        if (bean instanceof Information) {
            Information information = (Information) bean;
            String content_id = information.getId();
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
     * Performs no duplicate check; besides Information it still maps VideoBean, which saveHotWord
     * never passes.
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
            // Both video fields come from getVideourl_single.
            bean.setVideourl(information.getVideourl_single());
            bean.setVideourl_single(information.getVideourl_single());
        } else if (object instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) object;
            bean.setContentid(videoBean.getId());
            bean.setTitle(videoBean.getTitle());
            // A VideoBean row gets ui_type 1000 and its single image url.
            bean.setUi_type(1000);
            bean.setHtmlurl(videoBean.getHtmlurl());
            bean.setImgurl(videoBean.getImgurl());
            bean.setVideourl(videoBean.getUrl());
            bean.setVideourl_single(videoBean.getUrl());
            bean.setPromulgator(videoBean.getAuthor());
            bean.setTime(videoBean.getTime());
        }

        // 1 when DBFlow saves the row, else 0.
        if (bean.save()) {
            return 1;
        }
        return 0;
    }

    /**
     * Any HistoryBean with this content id counts, including ones saved by History_DB, so an item
     * already in the history is not added again.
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
     * page starts at 1: page 2 with mLimit 15 gives offset 15, rows 16 to 30 with the highest ids
     * first.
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
     * Clears the whole shared table, History_DB's rows included.
     */
    public void deleteHistory() {
        SQLite.delete().from(HistoryBean.class).execute();
    }

    /**
     * async() queues the delete on DBFlow's transaction queue, so rows may still exist when this
     * returns, unlike the History_DB version.
     */
    public void deleteHistroyByIds(List<Integer> ids) {
        SQLite.delete().from(HistoryBean.class)
                .where(HistoryBean_Table.id.in(ids))
                .async()
                .execute();
    }
}
