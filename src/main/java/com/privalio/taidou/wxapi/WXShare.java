/*
 * Builds WeChat share requests and sends them through one IWXAPI. getInstance lazily creates a
 * process-wide instance from the first context it is given, creating the API with APP_ID and
 * registering the app. Callers get a ShareContent from one of the getShareContent factories, whose
 * getShareWay value picks the kind of share. They then pass it to shareByWebchat with a scene
 * value (0 friend chat, 1 moments). shareByWebchat dispatches to a private builder that fills a
 * WXMediaMessage, adds a thumbnail where needed and sends a SendMessageToWX.Req tagged with a
 * time-stamped transaction. Response copies a BaseResp's fields into a Parcelable form.
 */
package com.privalio.taidou.wxapi;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.privalio.taidou.R;
import com.privalio.taidou.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WXShare
 * 微信分享
 */
public class WXShare {

    /**
     * Edge length in pixels of the square thumbnails for picture and video shares; webpage
     * thumbnails from a given bitmap use 100 instead.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Scene values are copied unchanged into req.scene; 0 and 1 are the SDK's chat-session and
     * timeline scenes.
     */
    public static final int WECHAT_SHARE_TYPE_TALK = 0;//微信好友
    public static final int WECHAT_SHARE_TYPE_FRENDS = 1;//微信朋友圈
    /**
     * Share-way codes returned by ShareContent.getShareWay and switched on in shareByWebchat; any
     * other value sends nothing.
     */
    public static final int WECHAT_SHARE_WAY_TEXT = 1;//文本
    public static final int WECHAT_SHARE_WAY_PICTURE = 2;//图片
    public static final int WECHAT_SHARE_WAY_WEBPAGE = 3;//网页
    public static final int WECHAT_SHARE_WAY_VIDEO = 4;//视频

    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String EXTRA_RESULT = "result";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * Filled on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static WXShare mInstance = null;
    private final Context context;
    private IWXAPI api;

    private ShareContent mShareContentText;
    private ShareContent mShareContentPicture;
    private ShareContent mShareContentWebpag;
    private ShareContent mShareContentVideo;

    /**
     * Unlike getInstance, this always builds a new object with its own API, which is not stored in
     * mInstance.
     */
    public WXShare(Context context) {
        this.context = context;
        initWXShare(context);
    }

    public static WXShare getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WXShare(context);
        }
        return mInstance;
    }


    /**
     * The null check lets the API be created only once per instance; register needs api to exist,
     * so it runs after.
     */
    private void initWXShare(Context context) {
            if (api == null) {
                // The third argument asks the SDK to check the app signature when talking to
                // WeChat.
                api = WXAPIFactory.createWXAPI(context, APP_ID, true);
            }

            register();

    }

    /**
     * Registers APP_ID with the WeChat client and returns this so calls can be chained.
     */
    public WXShare register() {
        api.registerApp(APP_ID);

        IntentFilter f = new IntentFilter(ACTION_SHARE_RESPONSE);
        return this;
    }

    /**
     * Any exception from unregisterApp is printed and swallowed, so callers never see a failure
     * here.
     */
    public void unregister() {
        try {
            api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享内容，参数type是分享场景（朋友圈或微信好友），分享途径由content决定
     */
    public void shareByWebchat(ShareContent content, int type) {
        // The content object, not the caller, decides the share way; the type argument only
        // selects the scene.
        switch (content.getShareWay()) {
            case WECHAT_SHARE_WAY_TEXT:
                shareText(content, type);
                break;
            case WECHAT_SHARE_WAY_PICTURE:
                sharePicture(content, type);
                break;
            case WECHAT_SHARE_WAY_VIDEO:
                shareVideo(content, type);
                break;
            case WECHAT_SHARE_WAY_WEBPAGE:
                shareWebPage(content, type);
                break;
            default:
                break;
        }
    }

    /**
     * 文本分享
     *
     * @param content
     */
    public ShareContent getShareContentText(String content) {
        // Each factory replaces the matching cached field and returns the new object, so only the
        // most recent content of each kind is kept.
        mShareContentText = new ShareContentText(content);
        return mShareContentText;
    }

    /**
     * 分享图片
     *
     * @param pictureResource
     * @return
     */
    public ShareContent getShareContentPicture(int pictureResource) {
        // pictureResource must be a drawable resource id, because sharePicture decodes it with
        // BitmapFactory.decodeResource.
        mShareContentPicture = new ShareContentPicture(pictureResource);
        return mShareContentPicture;
    }

    /**
     * 分享链接
     *
     * @param content
     * @param url
     */
    public ShareContent getShareContentWebpag(String title, String content, String url,
                                              int pictureResource, Bitmap bitmap) {
        // Either bitmap or pictureResource may supply the thumbnail; shareWebPage prefers bitmap
        // when it is not null.
        mShareContentWebpag = new ShareContentWebpage(title, content, url, pictureResource,
                bitmap);
        return mShareContentWebpag;
    }

    /**
     * 分享视频
     *
     * @param url
     * @return
     */
    public ShareContent getShareContentVideo(String url) {
        mShareContentVideo = new ShareContentVideo(url);
        return mShareContentVideo;
    }

    /**
     * 响应返回
     */
    public static class Response extends BaseResp implements Parcelable {
        /**
         * Rebuilds a Response from a Parcel through the protected constructor, which reads the
         * fields in the order writeToParcel writes them.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel parcel) {
                return new Response(parcel);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
        /**
         * These fields hold the values copied from the wrapped BaseResp and are written to the
         * parcel in this order.
         */
        public int errCode;
        public String errStr;
        public String transaction; // 唯一标识.
        public String openId; // 可以为nil.
        /**
         * type and checkResult store the results of getType and checkArgs at copy time, so the
         * overrides below return the copied values.
         */
        private int type;
        private boolean checkResult;

        public Response(BaseResp resp) {
            this.errCode = resp.errCode;
            this.errStr = resp.errStr;
            this.transaction = resp.transaction;
            this.openId = resp.openId;
            this.type = resp.getType();
            this.checkResult = resp.checkArgs();
        }

        /**
         * Must read in exactly the order writeToParcel writes: int, three strings, int, then one
         * byte for the boolean.
         */
        protected Response(Parcel parcel) {
            this.errCode = parcel.readInt();
            this.errStr = parcel.readString();
            this.transaction = parcel.readString();
            this.openId = parcel.readString();
            this.type = parcel.readInt();
            this.checkResult = parcel.readByte() != 0;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public boolean checkArgs() {
            return this.checkResult;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(errCode);
            parcel.writeString(errStr);
            parcel.writeString(transaction);
            parcel.writeString(openId);
            parcel.writeInt(type);
            // A boolean is stored as one byte, 1 for true and 0 for false, and read back as true
            // for any non-zero byte.
            parcel.writeByte(checkResult ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Video content carries only a URL; title and content are null and the picture resource is -1,
     * so shareVideo uses a fixed thumbnail.
     */
    public class ShareContentVideo extends ShareContent {
        private String url;

        public ShareContentVideo(String url) {
            this.url = url;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_VIDEO;
        }

        @Override
        protected Bitmap getBitmap() {
            return null;
        }

        @Override
        protected int getPictureResource() {
            return -1;
        }
    }

    /**
     * The only content type that sets all five fields; shareWebPage reads every one of them.
     */
    public class ShareContentWebpage extends ShareContent {
        private String url;
        private String title;
        private String content;
        private int pictureResource;
        private Bitmap bitmap;

        public ShareContentWebpage(String title, String content, String url,
                                   int pictureResource, Bitmap bitmap) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
            this.bitmap = bitmap;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_WEBPAGE;
        }
    }

    /**
     * Carries only a resource id; the other getters return null, since sharePicture builds both
     * the image and the thumbnail from that id.
     */
    public class ShareContentPicture extends ShareContent {
        private int pictureResource;

        public ShareContentPicture(int pictureResource) {
            this.pictureResource = pictureResource;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected Bitmap getBitmap() {
            return null;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_PICTURE;
        }
    }

    /**
     * Carries only the text; shareText uses it both as the object text and as the message
     * description.
     */
    public class ShareContentText extends ShareContent {
        private String content;

        public ShareContentText(String content) {
            this.content = content;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPictureResource() {
            return -1;
        }

        @Override
        protected Bitmap getBitmap() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_TEXT;
        }
    }

    /**
     * The private constructor means only classes nested in WXShare can extend it. Because the
     * subclasses are inner classes, each content object belongs to a WXShare instance.
     */
    public abstract class ShareContent {
        private ShareContent() {
        }

        // 标题
        protected abstract String getTitle();

        // 内容
        protected abstract String getContent();

        // 分享途径
        protected abstract int getShareWay();

        // 分享路径
        protected abstract String getURL();

        // 分享图片
        protected abstract int getPictureResource();

        /**
         * An optional ready-made thumbnail; when it is null, shareWebPage falls back to the
         * decoded picture resource.
         */
        protected abstract Bitmap getBitmap();
    }

    /**
     * 分享文本
     *
     * @param content
     * @param WECHAT_SHARE_TYPE
     */
    private void shareText(ShareContent content, int WECHAT_SHARE_TYPE) {
        // The same string fills textObj.text and msg.description.
        String text = content.getContent();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = WECHAT_SHARE_TYPE;
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param content
     */
    private void sharePicture(ShareContent content, int WECHAT_SHARE_TYPE) {
        // The full decoded bitmap backs the image object, and a scaled copy becomes the thumbnail.
        // It is recycled only after both have been built from it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                content.getPictureResource());
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Scaling to 150 by 150 ignores the aspect ratio, so a 300 by 150 image gives a distorted
        // square thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = WECHAT_SHARE_TYPE;
        api.sendReq(req);
    }

    /**
     * 分享网页
     */
    private void shareWebPage(ShareContent content, int WECHAT_SHARE_TYPE) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = content.getURL();
        // The resource bitmap is decoded even when a bitmap was passed in; it is then used only as
        // the fallback thumbnail.
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = content.getTitle();
        msg.description = content.getContent();
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                content.getPictureResource());
        // 没有传入图片时改用资源图片作缩略图
        Bitmap thumbBmp = content.getBitmap() != null
                ? Bitmap.createScaledBitmap(content.getBitmap(), 100, 100, true) : null;
        // Example: with a 400 by 300 bitmap passed in, thumbData comes from a 100 by 100 scaled
        // copy. With none passed in, it comes from the decoded resource at its own size.
        if (thumbBmp != null) {
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        } else {
            msg.thumbData = BitmapUtils.bmpToByteArray(bmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = WECHAT_SHARE_TYPE;
        api.sendReq(req);
    }

    /**
     * 分享视频
     *
     * @param contentVideo
     */
    private void shareVideo(ShareContent contentVideo, int WECHAT_SHARE_TYPE) {
        // Title and description come from the content, which are null for ShareContentVideo. The
        // thumbnail is always R.mipmap.wx_haoyou scaled to THUMB_SIZE.
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = contentVideo.getURL();
        WXMediaMessage msg = new WXMediaMessage(videoObj);
        msg.title = contentVideo.getTitle();
        msg.description = contentVideo.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.wx_haoyou);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        // The source bitmap is recycled only after the scaled thumbnail has been made from it.
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = WECHAT_SHARE_TYPE;
        api.sendReq(req);
    }

    /**
     * Returns the IWXAPI created in initWXShare, the same object used for register, unregister and
     * sendReq.
     */
    public IWXAPI getApi() {
        return api;
    }

    /**
     * Appends the current time in milliseconds to the tag, so type "video" at 12345 ms gives
     * "video12345". A null type gives the bare digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }
}
