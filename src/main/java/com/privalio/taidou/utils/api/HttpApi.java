package com.privalio.taidou.utils.api;

import com.privalio.taidou.bean.ResponseData;
import com.privalio.taidou.wxapi.model.WxAccessTokenBean;
import com.privalio.taidou.wxapi.model.WxUserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * api  okhttp 封装
 */
public interface HttpApi {

    /**
     * 登录接口    param{Phone},{UserPass}
     *
     * @param parame
     * @return
     */
    @POST("Login/Login")
    Observable<ResponseData> loginByPassWord(@Query("parame") String parame);

    /***
     * 手机号登录接口
     * @param parame
     * @param code      用户收到的短信验证码，由服务端校验
     * @return
     */
    @POST("Login/smsLogin")
    Observable<ResponseData> loginByRecord(@Query("s") String parame, @Query("code") String code);

    /***
     * 微信登录接口
     * @param access_token
     * @return
     */
    @POST("Login/winxinLogin")
    Observable<ResponseData> loginWx(@Query("s") String access_token);

    /**
     * 手机号注册接口
     * parame{Phone}，code{Authcode}（短信验证码，由服务端校验）
     */
    @POST("Login/Register")
    Observable<ResponseData> registerByPhone(@Query("parame") String parame, @Query("code") String code);

    /***
     * 获取手机号接口         PhoneType    1验证码注册，2验证码修改密码
     * 验证码只以短信发到该手机，返回中不含验证码
     * @param parame
     * @return
     */
    @POST("Login/PhoneRecord")
    Observable<ResponseData> getPhoneRecord(@Query("parame") String parame);

    /***
     * 退出登录接口
     * @param type      num    1用户账号出现异常请重新登录，2您的账号在别处登陆，请重新登陆
     * @return
     */
    @POST("User/DelUser")
    Observable<ResponseData> logOutNum(@Query("s") String type);

    //------------------------------------------------Login End-------------------------------------------------------

    /***
     * 获取资讯分类列表
     * @param
     * @return
     */
    @POST("News/GetNewClass")
    Observable<ResponseData> getNewClass(@Query("s") String s);

    /***
     * 获取资讯列表
     * @param
     * @return
     */
    @POST("News/GetList")
    Observable<ResponseData> getInformationList(@Query("parame") String pageIndex);

    /***
     * 获取资讯视频列表
     * @param
     * @return
     */
    @POST("News/GetVideoList")
    Observable<ResponseData> getVideoList(@Query("parame") String pageIndex);

    /***
     * 获取资讯评论列表
     * @param
     * @return
     */
    @POST("News/GetNewDiscuss")
    Observable<ResponseData> getNewDiscuss(@Query("s") String newID);

    /***
     * 增加资讯评论
     * @param
     * @return
     */
    @POST("News/AddnewDiscuss")
    Observable<ResponseData> addnewDiscuss(@Query("s") String addBody);

    /***
     * 资讯评论点赞
     * @param
     * @return
     */
    @POST("News/AddnewDiscussLikeCount")
    Observable<ResponseData> addNewDiscussLikeCount(@Query("s") String addBody);

    /***
     * 获取视频评论列表
     * @param
     * @return
     */
    @POST("Video/GetDiscuss")
    Observable<ResponseData> getVideoDiscuss(@Query("s") String status);

    /***
     * 增加视频评论
     * @param
     * @return
     */
    @POST("Video/AddvideoDiscuss")
    Observable<ResponseData> addVideoDiscuss(@Query("s") String addBody);

    /***
     * 视频评论点赞
     * @param
     * @return
     */
    @POST("Video/AddvideoLikeCount")
    Observable<ResponseData> addVideoLikeCount(@Query("s") String status);

    /***
     * 获取推荐资讯列表     【IsHot】是否热门 1是
     * @param
     * @return
     */
    @POST("News/RecommendNewList")
    Observable<ResponseData> getRecommendNewList(@Query("s") String IsHot);

    /***
     * 是否开启新闻推荐开关
     * @param
     * @return
     */
    @POST("Switch/GetVideoOff")
    Observable<ResponseData> geRecommendtSwitch();

    /***
     * 是否开启锁屏开关
     * @param
     * @return
     */
    @POST("Switch/GetLockScreenOff")
    Observable<ResponseData> getLockScreenSwitch();

    /***
     * 获取搜索热词列表
     * @param
     * @return
     */
    @POST("News/GetHotWords")
    Observable<ResponseData> getHotWords();

    /***
     * 获取搜索热词列表
     * @param
     * @return
     */
    @POST("News/GetHotWordsList")
    Observable<ResponseData> getHotWordsList();

    /***
     *  增加浏览记录
     * @param
     * @return
     */
    @POST("News/GetViewList")
    Observable<ResponseData> getViewList(@Query("parame") String parame);

    //-----------------------------------------------Information End-------------------------------------------------------

    /***
     * 用户个人信息展示接口
     * @param
     * @return
     */
    @POST("User/GetModel")
    Observable<ResponseData> getUserInfo(@Query("s") String status);

    /***
     * 更改密码
     * @param new_pass
     * @param code      找回密码时用户收到的短信验证码，由服务端校验
     * @return
     */
    @POST("User/UpdatePassword")
    Observable<ResponseData> updatePassWord(@Query("s") String new_pass, @Query("code") String code);

    /***
     * 更改个人信息
     * @param UserJson
     * @return
     */
    @POST("User/updateUser")
    Observable<ResponseData> updateUser(@Query("s") String UserJson);

    /***
     * 更改个人昵称
     * @param UserName
     * @return
     */
    @POST("User/updateUserName")
    Observable<ResponseData> updateUserName(@Query("s") String UserName);

    /***
     * 更改个性签名
     * @param Sign
     * @return
     */
    @POST("User/updateUserSign")
    Observable<ResponseData> updateUserSign(@Query("s") String Sign);

    /***
     *  更改邮箱
     * @param Email
     * @return
     */
    @POST("User/updateUserEmail")
    Observable<ResponseData> updateUserEmail(@Query("s") String Email);

    /***
     * 更改城市
     * @param City
     * @return
     */
    @POST("User/updateUserCity")
    Observable<ResponseData> updateUserCity(@Query("s") String City);

    /***
     * 更改性别
     * @param Sex
     * @return
     */
    @POST("User/updateUserSex")
    Observable<ResponseData> updateUserSex(@Query("s") String Sex);

    /***
     * 更改生日
     * @param update_birth
     * @return
     */
    @POST("User/updateUserbirthday")
    Observable<ResponseData> updateUserbirthday(@Query("s") String update_birth);


    /**
     * 上传头像
     *
     * @param headimg
     * @return
     */
    @Multipart
    @POST("User/updateUserimg")
    Observable<ResponseData> updateUserimg(@Query("s") String UserID,
                                           @Part MultipartBody.Part headimg);

    /***
     * 意见反馈（post，参数：【UserPhone:手机号】,【Message:留言内容】,【Email:邮箱】）
     * @return
     */
    @POST("MessageBoard/Add")
    Observable<ResponseData> submitFeedBack(@Query("s") String params);

    /***
     * 增加活跃数    【ID:用户ID】,【ClassName:位置】
     * @return
     */
    @POST("Activity/PostUserInfo")
    Observable<ResponseData> postUserInfo(@Query("s") String params);


    /***
     * 上传视频信息（图片和视频）
     * @return
     */
    @Multipart
    @POST("Video/updateUserimg")
    Observable<ResponseData> submitVideoInfo(@Query("s") String userID,
                                             @Part MultipartBody.Part image,
                                             @Part MultipartBody.Part video);

    //-----------------------------------------------UserInformation End-------------------------------------------------------

    /***
     * 获取版本信息列表
     * @return
     */
    @POST("Versions/GetList")
    Observable<ResponseData> getVersionList();

    /***
     * 获取最新版本号
     * @return
     */
    @POST("Versions/GetNum")
    Observable<ResponseData> getVersionCode();

    /***
     * 获取版本下载路径
     * @return
     */
    @POST("Versions/GetUrl")
    Observable<ResponseData> getVersionUrl();

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return 返回ResponseBody， 然后将ResponseBody写入 文件就OK了
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    //------------------------------------------微信相关地址--------------------------------------------------------------

    /***
     * 获取access_token
     * @param urlMap
     * @return
     */
    @GET("sns/oauth2/access_token")
    Observable<WxAccessTokenBean> getWx_access_token(@QueryMap Map<String, String> urlMap);

    @GET("sns/userinfo")
    Observable<WxUserInfoBean> getWx_userinfo(@QueryMap Map<String, String> urlMap);


    //-------------------------------------------其他相关地址-----------------------------------------------------------------

    /***
     * 热点专题map
     * @param url
     * @param dataMap
     * @return
     */
    @GET
    Observable<ResponseData> getDataForMap(@Url String url, @QueryMap Map<String, Integer> dataMap);


    @Streaming
    @GET
    Observable<ResponseBody> executeDownload(@Header("Range") String range, @Url String Url);

}
