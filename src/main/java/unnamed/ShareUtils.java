package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.elveno.app.base.AppApplication;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page through WeChat, to a chat or to Moments.
 */
public final class ShareUtils {
    /**
     * WeChat takes thumbnails of at most 32 KB, so the picture is scaled down to this size first.
     */
    private static final int THUMB_SIZE = 150;

    private ShareUtils() {
    }

    public static void share(Activity activity, boolean toTimeline, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        ((AppApplication) activity.getApplication()).getWxApi().sendReq(req);
    }
}
