/*
 * DBFlow model for one browsing-history row. It extends BaseModel, which supplies the save, update
 * and delete operations. Its fields follow Information's, but where Information carries lists,
 * this row holds three image URL strings and two video URL strings. It adds five spare strings and
 * two booleans used while editing the history list.
 */
package com.privalio.taidou.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 浏览历史，一条资讯或小视频一行（表结构见 HistoryBean_Table）
 */
public class HistoryBean extends BaseModel {

    /**
     * Package-private and without a setter. On a new instance it reads as 0 until it is loaded
     * from the table.
     */
    int id;
    private String contentid;      //资讯或视频id
    private String title;
    private String content;
    /**
     * A long, matching Information.getCommentNum, so a count can be copied between them without a
     * cast.
     */
    private long commentNum;
    private String promulgator;
    private String time;
    private int isAd;
    private String content_type;
    /**
     * The same int type as Information's ui_type, so a value can be passed across unchanged.
     */
    private int ui_type;          //1000 小视频，100 视频资讯
    private String htmlurl;
    private String imgurl;           //列表图
    private String videourl;
    private String videourl_single;
    /**
     * Together with imgurl these give at most three image URLs per row. Anything beyond three has
     * no field to go into.
     */
    private String imgurl2;
    private String imgurl3;
    private String spare1;
    private String spare2;
    private String spare3;
    private String spare4;
    private String spare5;

    private boolean checked;        //编辑时是否选中，不入库
    private boolean editState;      //是否处于编辑状态，不入库

    /**
     * There is no setter for id, so callers can read the row's id but not assign one.
     */
    public int getId() {
        return id;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public String getPromulgator() {
        return promulgator;
    }

    public void setPromulgator(String promulgator) {
        this.promulgator = promulgator;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    /**
     * videourl and videourl_single are separate fields. Information carries only videourl_single,
     * so videourl has no direct counterpart there.
     */
    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideourl_single() {
        return videourl_single;
    }

    public void setVideourl_single(String videourl_single) {
        this.videourl_single = videourl_single;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public String getImgurl3() {
        return imgurl3;
    }

    public void setImgurl3(String imgurl3) {
        this.imgurl3 = imgurl3;
    }

    public String getSpare1() {
        return spare1;
    }

    public void setSpare1(String spare1) {
        this.spare1 = spare1;
    }

    public String getSpare2() {
        return spare2;
    }

    public void setSpare2(String spare2) {
        this.spare2 = spare2;
    }

    public String getSpare3() {
        return spare3;
    }

    public void setSpare3(String spare3) {
        this.spare3 = spare3;
    }

    public String getSpare4() {
        return spare4;
    }

    public void setSpare4(String spare4) {
        this.spare4 = spare4;
    }

    public String getSpare5() {
        return spare5;
    }

    public void setSpare5(String spare5) {
        this.spare5 = spare5;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditState() {
        return editState;
    }

    /**
     * checked and editState have independent setters. Leaving edit mode does not clear checked, so
     * a caller must reset both to start a fresh selection.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
    }
}
