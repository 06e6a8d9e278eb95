/*
 * Shares a ShareEntity to WeChat chats, WeChat Moments, a WeChat mini program card or QQ. One
 * lazily created instance holds the WeChat and QQ SDK handles, built from the first context it is
 * given. The WeChat entry points first get a thumbnail bitmap from the entity, a drawable resource
 * or a Glide download. They then pass it to methods that build an SDK request and send it. The
 * WeChat chat/Moments paths and the QQ path also store a share type on the application object
 * after sending.
 */
package com.brinevik.xyb.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;

import java.util.concurrent.ExecutionException;

public class SNSShareUtil {

    /**
     * Created on the first getInstance call and never reassigned afterwards.
     */
    private static SNSShareUtil mInstance;


    /**
     * Context from the first getInstance call; used to decode drawable resources into thumbnails.
     */
    private Context mContext;
    //微信分享
    private IWXAPI api; //通信接口
    //QQ 分享
    private Tencent tencent;

    /**
     * Returns the shared instance and creates it on the first call; the context passed on later
     * calls is ignored, so the first caller's context is the one kept.
     */
    public static SNSShareUtil getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new SNSShareUtil(mContext);
        }
        return mInstance;
    }

    private SNSShareUtil(Context mContext) {
        this.mContext = mContext;
        // The WeChat handle is created and registered with the same app id before any sendReq uses
        // it; the QQ handle is built from the same context.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
    }

    /**
     * 分享到微信
     * 初始化通信接口
     *
     * @param entity
     * @param shareType 0：微信好友；其他：微信朋友圈
     */
    public void shareToWeiXin(final ShareEntity entity, int shareType, final int shareBet) {

        // Thumbnail source order: a bitmap already on the entity, then a drawable resource when no
        // image URL is set, otherwise a download.
        if (entity.getBitmap() != null) {
            shareToWeiXin(entity, entity.getBitmap(), shareType, shareBet);
        } else {
            if (TextUtils.isEmpty(entity.getImageUrl())) {
                // An img_default of 0 means no resource was chosen, so the app logo is used.
                if (entity.getImg_default() == 0) {
                    shareToWeiXin(entity, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo),
                            shareType, shareBet);
                } else {
                    shareToWeiXin(entity, BitmapFactory.decodeResource(mContext.getResources(), entity.getImg_default()),
                            shareType, shareBet);
                }
            } else {

                // The load is asynchronous and sharing happens later in onResourceReady; only that
                // callback is overridden, so a failed load shares nothing.
                Glide.with(XYBApplication.getInstance())
                        .asBitmap()
                        .load(entity.getImageUrl())
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap libImageViewBitmap;
                                // Scales to exactly 200x200 without keeping the aspect ratio, so
                                // an 800x400 image is squeezed to 200x200 before it becomes the
                                // thumbnail.
                                libImageViewBitmap = Bitmap.createScaledBitmap(resource, 200, 200, true);
                                shareToWeiXin(entity, libImageViewBitmap, shareType, shareBet);

                            }
                        });

            }
        }
    }

    /**
     * 分享到微信小程序
     */
    public void shareToWinXinSmallProgram(final ShareEntity entity) {
        // Same fallback as the chat share, except that the launcher icon is the default when
        // img_default is 0.
        if (TextUtils.isEmpty(entity.getImageUrl())) {
            if (entity.getImg_default() == 0) {
                shareSmallProgram(entity, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
            } else {
                shareSmallProgram(entity, BitmapFactory.decodeResource(mContext.getResources(),
                        entity.getImg_default()));
            }
        } else {
            // Glide's get() blocks until the image is ready, so the download runs on a new thread
            // and the share is sent from that thread; on interruption or load failure the stack
            // trace is printed and nothing is shared.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap libImageViewBitmap;
                        // Asks AppUtils for a 200-pixel thumbnail URL, then center-crops to
                        // 200x200, so a 400x200 result keeps its middle 200x200 region.
                        libImageViewBitmap =
                                Glide.with(XYBApplication.getInstance())
                                        .asBitmap()
                                        .load(AppUtils.getThumbnailUrl(entity.getImageUrl(), 200))
                                        .apply(new RequestOptions().centerCrop())
                                        .into(200, 200)
                                        .get();
                        shareSmallProgram(entity, libImageViewBitmap);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    /**
     * 微信分享小程序
     * <p>
     *
     * @param thumb thumb image.
     */
    public void shareSmallProgram(ShareEntity entity, Bitmap thumb) {
        // The card carries the entity's url, a fixed mini program id and the entity's mini program
        // path; the thumbnail is turned into bytes by AppUtils.
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = entity.getUrl(); // 网页链接
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgram.path =
                entity.getSmallProgramUrl();            //小程序页面路径
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
        mediaMessage.title = entity.getTitle();                    // 小程序消息title
        mediaMessage.description = entity.getContent();            // 小程序消息desc
        mediaMessage.thumbData = AppUtils.getBytesByBitmap(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
        // Always sent to a chat session, never to Moments, and no share type is recorded on the
        // application.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        req.message = mediaMessage;
        api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, e.g. "webpage" followed by the millis
        // digits; a null type gives the millis alone, and two calls in the same millisecond give
        // the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 分享到微信好友或朋友圈
     *
     * @param entity
     * @param bitmap
     * @param shareBet 0：微信好友；其他：微信朋友圈
     * @param shareType 记录到XYBApplication的微信分享类型
     */
    public void shareToWeiXin(ShareEntity entity, Bitmap bitmap, int shareBet, int shareType) {

        // Exactly one of three message kinds is sent: a video when the entity is marked as video,
        // a full image when the entity holds a bitmap, otherwise a webpage link with the given
        // bitmap as thumbnail.
        if (entity.isVideo()) {
            // 初始化一个WXVideoObject对象

            WXVideoObject wxVideoObject = new WXVideoObject();
            wxVideoObject.videoUrl = entity.getUrl();

            // 用WXVideoObject对象初始化一个WXMediaMessage对象
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = wxVideoObject;
            wxMediaMessage.title = entity.getTitle();
            wxMediaMessage.description = entity.getContent();
            wxMediaMessage.setThumbImage(bitmap);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is the plain millisecond time, without the type prefix that
            // buildTransaction adds.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMediaMessage;
            // shareBet 0 sends to a chat session; any other value, e.g. 1 or -1, posts to Moments.
            req.scene = shareBet == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            // Recorded right after sendReq returns, so the stored type belongs to the last request
            // sent, whatever its outcome.
            XYBApplication.getInstance().setWxType(shareType);
        } else if (entity.getBitmap() != null) {
            // 初始化一个WXImageObject对象
            WXImageObject wxImageObject = new WXImageObject(entity.getBitmap());
            // 用WXImageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            // The image object wraps the entity's own bitmap, and the bitmap argument is not used;
            // this message carries no title or description.
            msg.mediaObject = wxImageObject;

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = shareBet == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            XYBApplication.getInstance().setWxType(shareType);
        } else {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = entity.getUrl();
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = wxWebpageObject;
            wxMediaMessage.title = entity.getTitle();
            wxMediaMessage.description = entity.getContent();

            // The thumbnail goes through setThumbImage, while the mini program path sets thumbData
            // bytes from AppUtils directly.
            wxMediaMessage.setThumbImage(bitmap);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMediaMessage;
            req.scene = shareBet == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            XYBApplication.getInstance().setWxType(shareType);
        }
    }


    /**
     * 分享到QQ
     */
    public void shareToQQ(final Activity activity, ShareEntity entity, boolean needCallBack) {
        final Bundle params = new Bundle();
        // A local image path switches to an image-only share (req_type 5) with just the path and
        // app name; otherwise a link share (req_type 1) carries the title, target url, summary and
        // an image url when present.
        if (TextUtils.isEmpty(entity.getLocation_imageUrl())) {
            params.putInt("req_type", 1);
            params.putString("title", entity.getTitle());
            if (!TextUtils.isEmpty(entity.getImageUrl())) {
                params.putString("imageUrl", entity.getImageUrl());
            }
            params.putString("targetUrl", entity.getUrl());
            params.putString("summary", entity.getContent());
            params.putString("appName", "洗衣通");
            if (needCallBack) {
                // cflag 1 is added only when a callback is requested, and only for link shares.
                params.putInt("cflag", 0x00000001);
            }
        } else {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", entity.getLocation_imageUrl());
            params.putString("appName", "洗衣通");
        }

        // Each callback casts the activity to BaseActivity to show a toast, so the activity passed
        // in must be a BaseActivity or the callback throws ClassCastException.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ((BaseActivity) activity).showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                ((BaseActivity) activity).showToast("分享失败");
            }

            @Override
            public void onCancel() {
                ((BaseActivity) activity).showToast("取消分享");
            }
        });
        // The QQ type is set to 0 right after the call, whichever callback later runs.
        XYBApplication.getInstance().setQqType(0);
    }

    private void onPictureShare() {
        Bundle params = new Bundle();
    }
}
