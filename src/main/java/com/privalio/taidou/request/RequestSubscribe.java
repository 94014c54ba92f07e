/*
 * Builds and sends every network request to the app's HTTP API through the HttpMethods singleton.
 * Each method joins its arguments into one '|'-separated string in a fixed field order and
 * Base64-encodes it with Base64_Utils. Some methods first pass that string through
 * base64Encryption. The encoded string goes to the matching getHttpApi() call, and the resulting
 * Observable is handed to toSubscribe together with the caller's DisposableObserver, which
 * receives the ResponseData. When encoding throws an IOException, only the stack trace is printed
 * and the request is still sent with the empty encode value.
 */
package com.privalio.taidou.request;

import android.graphics.Bitmap;
import android.util.Log;

import com.privalio.taidou.bean.ResponseData;
import com.privalio.taidou.utils.Base64_Utils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestSubscribe {
    //返回首页标签和全部信息
    public static void getHotWords(String classificationId, DisposableObserver<ResponseData> subscriber){
        String encode ="";
        try {
             encode = Base64_Utils.base64_encode(classificationId);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (classificationId.equals("0")){
            Observable hotWords = HttpMethods.getInstance().getHttpApi().getHotWords();
            Observable channels = HttpMethods.getInstance().getHttpApi().getNewClass(encode);
            HttpMethods.getInstance().toSubscribe(subscriber, hotWords, channels);
        }else {
            Observable channels = HttpMethods.getInstance().getHttpApi().getNewClass(encode);
            HttpMethods.getInstance().toSubscribe(channels, subscriber);
        }

    }
    //返回首页标签下的资讯个列表
    public static void getInformations(String classificationId,int currPage,int perPageCount, String keyword, DisposableObserver<ResponseData> subscriber){
        Log.i("","channelId:"+classificationId);
        // Field order is page|pageSize|classificationId|keyword, with the id converted through
        // StringUtils.stringToLong. For example, page 1, size 10, id "5" and keyword "abc" give
        // "1|10|5|abc".
        String base64str = String.valueOf(currPage)+"|"+String.valueOf(perPageCount)+"|"+StringUtils.stringToLong(classificationId)+"|"+keyword;
        Log.i("",base64str);
        String encode ="";
        try {
            // This payload is wrapped twice, base64Encryption first and base64_encode second; the
            // other paging calls that carry a keyword do the same.
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getInformationList(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //返回更多热词列表
    public static void getHotWordList(DisposableObserver<ResponseData> subscriber){
        Observable observable = HttpMethods.getInstance().getHttpApi().getHotWordsList();
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //手机注册生成验证码
    public static void getPhoneRecord(String mobile,int status, DisposableObserver<ResponseData> subscriber){
        // Payload is mobile|status, with status appended as its decimal text. For example, status
        // 1 ends the string with "|1".
        String base64Str =mobile+"|"+status;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64Str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getPhoneRecord(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //手机号注册验证
    public static void registerByPhone(String base64Str, String code, DisposableObserver<ResponseData> subscriber){
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64Str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().registerByPhone(encode, code);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //登录
    public static void loginByRecord(String GUID, int channel, String openId, String code, DisposableObserver<ResponseData> subscriber){
        String base64Str = "";
        // The channel decides which of the four '|'-separated slots holds openId. Channel 1 gives
        // "G|||", channel 2 gives "G|O||", and channels 3 and 4 both give "G||O|". Any other
        // channel leaves the payload empty.
        switch (channel){
            case 1:
                base64Str =GUID+"|||";
            break;
            case 2:
                base64Str =GUID+"|"+openId+"||";
                break;
            case 3:
                base64Str =GUID+"||"+openId+"|";
                break;
            case 4:
                base64Str = GUID + "||" + openId + "|";
                break;
        }
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64Str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().loginByRecord(encode, code);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //用户名密码登录
    public static void loginByPassWord(String userName, String passWord, DisposableObserver<ResponseData> subscriber){
        String encode ="";
        try {
            // Only plain Base64 is applied to username|password, with no base64Encryption step.
            encode = Base64_Utils.base64_encode(userName+"|"+passWord);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().loginByPassWord(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //修改密码
    public static void updatePassWord(String userId, String passWord,String newPassWord, String code, DisposableObserver<ResponseData> subscriber){
        String encode ="";
        try {
            // userId goes in as given here, not through stringToLong as in most other calls. The
            // verification code travels unencoded as a second argument.
            encode = Base64_Utils.base64_encode(userId+"|"+passWord+"|"+newPassWord);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().updatePassWord(encode, code);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取用户信息
    public static void getUserInfo(String userId, DisposableObserver<ResponseData> subscriber){
        Log.i("",userId);
        String encode ="";
        try {
            // The user id is normalised through stringToLong and turned back into text before
            // encoding.
            encode = Base64_Utils.base64_encode(String.valueOf(StringUtils.stringToLong(userId)));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getUserInfo(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //修改用户信息
    public static void updateUser(String userId, String nickname, String email, String birthday, String area, String sex, String portrait, String mobile, DisposableObserver<ResponseData> subscriber){
        // Eight fields are joined in a fixed order that the server reads by position. Any null
        // argument is concatenated as the text "null", because that is how Java string
        // concatenation treats null.
        String base64Str =StringUtils.stringToLong(userId)+"|"+nickname+"|"+email+"|"+birthday+"|"+area+"|"+sex+"|"+portrait+"|"+mobile;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64Str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().updateUser(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //修改用户信息
    public static void updateUserByType(String userId,String value,int type, DisposableObserver<ResponseData> subscriber){
        String encode ="";
        try {
            // All six update kinds share the same id|value payload; only the endpoint chosen below
            // differs.
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(StringUtils.stringToLong(userId)+"|"+value));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = null;
        // Types 1 to 6 select the name, email, birthday, city, sex and sign endpoints. Any other
        // type leaves observable null, and it is passed to toSubscribe as it is.
        switch (type){
            case 1:
                observable = HttpMethods.getInstance().getHttpApi().updateUserName(encode);
            break;
            case 2:
                observable = HttpMethods.getInstance().getHttpApi().updateUserEmail(encode);
            break;
            case 3:
                observable = HttpMethods.getInstance().getHttpApi().updateUserbirthday(encode);
                break;
            case 4:
                observable = HttpMethods.getInstance().getHttpApi().updateUserCity(encode);
                break;
            case 5:
                observable = HttpMethods.getInstance().getHttpApi().updateUserSex(encode);
                break;
            case 6:
                observable = HttpMethods.getInstance().getHttpApi().updateUserSign(encode);
                break;
        }
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //上传用户头像
    public static void updateUserHeadImage(String userId, String pathUrl, Bitmap bitmap, DisposableObserver<ResponseData> subscriber){
        // The bitmap is written to pathUrl as a JPEG at quality 100, replacing any existing file
        // there. On an IOException the subscriber receives onError and no request is made.
        File file = new File(pathUrl);
        try {
            BufferedOutputStream bos =  new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
            return;
        }

        // The saved file is sent as a multipart part under the form field "action", with MIME type
        // image/jpg and its own file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part file_body = MultipartBody.Part.createFormData("action", file.getName(), fileBody);
        String encode ="";
        try {
            // The user id travels separately as plain Base64 of its stringToLong value.
            encode = Base64_Utils.base64_encode(""+StringUtils.stringToLong(userId));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().updateUserimg(encode,file_body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取锁屏信息
    public static void getLockInformations(String userId,int currPage,int perPageCount, String keyword, DisposableObserver<ResponseData> subscriber) {
        // Uses the same page|pageSize|id|keyword layout and double encoding as getInformations.
        // Here the third field is the user id, and the request goes to getViewList.
        String base64str = String.valueOf(currPage)+"|"+String.valueOf(perPageCount)+"|"+StringUtils.stringToLong(userId)+"|"+keyword;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getViewList(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //获取视频列表
    public static void getVideoList(int currPage,int perPageCount, DisposableObserver<ResponseData> subscriber){
        // Only page|pageSize is sent, for example "2|20", with plain Base64 and no id.
        String base64str = String.valueOf(currPage)+"|"+String.valueOf(perPageCount);
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getVideoList(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取推荐视频列表
    public static void getVideRecommendList(String userId, DisposableObserver<ResponseData> subscriber){
        String encode ="";
        try {
            // userId is encoded unchanged, without the stringToLong conversion the other user
            // calls apply.
            encode = Base64_Utils.base64_encode(userId);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getRecommendNewList(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取资讯评论列表
    public static void getCommentList(String id,int currPage,int perPageCount, DisposableObserver<ResponseData> subscriber){
        // Payload is page|pageSize|itemId. For example, page 1, size 20 and id "42" give
        // "1|20|42", sent with plain Base64.
        String base64str = String.valueOf(currPage)+"|"+String.valueOf(perPageCount)+"|"+StringUtils.stringToLong(id);
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getNewDiscuss(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取视频评论列表
    public static void getCommentListByVideoId(String id,int currPage,int perPageCount, DisposableObserver<ResponseData> subscriber){
        // Same payload as getCommentList; only the endpoint differs, getVideoDiscuss instead of
        // getNewDiscuss.
        String base64str = String.valueOf(currPage)+"|"+String.valueOf(perPageCount)+"|"+StringUtils.stringToLong(id);
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().getVideoDiscuss(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //给资讯点赞
    public static void addPraise(String id,DisposableObserver<ResponseData> subscriber){
        // A like request carries only the converted item id.
        String base64str = ""+StringUtils.stringToLong(id);
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().addNewDiscussLikeCount(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //给视频点赞
    public static void addVideoPraise(String id,DisposableObserver<ResponseData> subscriber){
        String base64str = ""+StringUtils.stringToLong(id);
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().addVideoLikeCount(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //提交评论
    public static void submitComment(String infoId,String userId,String content,DisposableObserver<ResponseData> subscriber){
        // The user id comes first and the item id second, the reverse of the parameter order,
        // followed by the raw comment text.
        String base64Str =StringUtils.stringToLong(userId)+"|"+StringUtils.stringToLong(infoId)+"|"+content;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64Str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().addnewDiscuss(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //提交视频评论
    public static void submitVideoComment(String infoId,String userId,String content,DisposableObserver<ResponseData> subscriber){
        // Same field order and double encoding as submitComment; only the endpoint differs, so
        // video comments go to addVideoDiscuss.
        String base64Str =StringUtils.stringToLong(userId)+"|"+StringUtils.stringToLong(infoId)+"|"+content;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64Str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().addVideoDiscuss(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //获取版本码
    public static void getVersionCode(DisposableObserver<ResponseData> subscriber){
        // This call and the switch and version queries below send no payload; they only subscribe
        // the observer to a fixed endpoint.
        Observable observable = HttpMethods.getInstance().getHttpApi().getVersionCode();
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取安装包地址
    public static void getVersionUrl(DisposableObserver<ResponseData> subscriber){
        Observable observable = HttpMethods.getInstance().getHttpApi().getVersionUrl();
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取历史版本
    public static void getVersionList(DisposableObserver<ResponseData> subscriber){
        Observable observable = HttpMethods.getInstance().getHttpApi().getVersionList();
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取锁屏页更多推荐开关
    public static void geRecommendtSwitch(DisposableObserver<ResponseData> subscriber){
        Observable observable = HttpMethods.getInstance().getHttpApi().geRecommendtSwitch();
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //获取锁屏页开关
    public static void getLockScreenSwitch(DisposableObserver<ResponseData> subscriber){
        Observable observable = HttpMethods.getInstance().getHttpApi().getLockScreenSwitch();
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //注册完善用户资料
    public static void postUserInfo(String userId,String nickname,String sex,String authcode,DisposableObserver<ResponseData> subscriber){
        // Unlike most calls, userId is sent as given. All four fields get plain Base64 only.
        String base64Str =userId+"|"+nickname+"|"+sex+"|"+authcode;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(base64Str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().postUserInfo(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //提交视频信息
    public static void submitVideoInfo(String userId,String title,String path,String imgPath,DisposableObserver<ResponseData> subscriber){
        // Only userId and title go into the encoded payload. The video and the cover image travel
        // as separate multipart parts.
        String base64Str =StringUtils.stringToLong(userId)+"|"+title;

        File file = new File(path);
        // RequestBody.create with a File reads the file only when the request body is written. A
        // missing path therefore fails when the request is sent, not here.
        RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part file_body = MultipartBody.Part.createFormData("action", file.getName(), fileBody);

        File imgFile = new File(imgPath);
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
        // Both parts use the form field name "action", so the server can only tell them apart by
        // their position and MIME type, video first.
        MultipartBody.Part img_body = MultipartBody.Part.createFormData("action", imgFile.getName(), imgBody);

        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64Str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().submitVideoInfo(encode,file_body,img_body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //提交意见反馈
    public static void submitFeedBack(String userId,String contact,String content,DisposableObserver<ResponseData> subscriber){
        // Feedback payload is id|contact|content, double encoded like the other free-text
        // submissions.
        String base64Str =StringUtils.stringToLong(userId)+"|"+contact+"|"+content;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64Str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().submitFeedBack(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //用户退出次数
    public static void logOutNum(String userId,DisposableObserver<ResponseData> subscriber){
        // The logout counter request carries only the converted user id.
        String base64Str = ""+StringUtils.stringToLong(userId);
        String encode ="";
        try {
            Log.i("encode:","");
            encode = Base64_Utils.base64_encode(base64Str);
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().logOutNum(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    //微信登录
    public static void loginWx(String openId,String nickname,String headpic,String authCode,DisposableObserver<ResponseData> subscriber){
        // openId, nickname, avatar URL and auth code are joined in that order and double encoded;
        // no user id exists yet at this point.
        String base64Str = openId+"|"+nickname+"|"+headpic+"|"+authCode;
        String encode ="";
        try {
            encode = Base64_Utils.base64_encode(Base64_Utils.base64Encryption(base64Str));
            Log.i("encode:",encode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Observable observable = HttpMethods.getInstance().getHttpApi().loginWx(encode);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
