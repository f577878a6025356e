/*
 * Picks a share platform from a JSON request, keeps it as the current target, and sends share
 * outcomes to Unity as ON_SHARE messages with code and msg. share parses the string, setCurShare
 * resolves "platform", and share hands the whole object on. onActivityResult forwards to the same
 * current target. The Facebook sharer is created and initialized once and then reused.
 */
package com.xy.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.unity3d.player.UnityPlayer;

import java.io.FileInputStream;

import org.json.JSONObject;

public class ShareUtil {
    /**
     * Result codes placed in the "code" field of ON_SHARE replies.
     */
    public static final int CODE_SUCCESS    = 1;
    public static final int CODE_CANCEL     = 0;
    public static final int CODE_ERROR      = 1001;
    private static ShareFaceBook facebook;
    private static ISDKShare curShare;
    public static void share(String jsonStr) {
        try {
            JSONObject jo = new JSONObject(jsonStr);
            setCurShare(jo.getString("platform"));
            if (curShare != null)
                curShare.share(jo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only "facebook" is recognized; any other name leaves curShare null and sends 1001 "platform
     * error", so share then does nothing more.
     */
    public static ISDKShare setCurShare(String platform) {
        ISDKShare newTarget = null;
        switch (platform) {
            case "facebook":
                if (facebook == null) {
                    facebook = new ShareFaceBook();
                    facebook.init();
                }
                newTarget = facebook;
                break;
            default:
                curShare = null;
                ShareCallBack(CODE_ERROR, "platform error");
                break;
        }
        curShare = newTarget;
        return curShare;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (curShare != null) {
            curShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static Bitmap readBitmapFromFileDescriptor(String imagePath, int Width, int Height) {
        //文件流
        try (FileInputStream fs = new FileInputStream(imagePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            //只解码尺寸
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
            float srcWidth = options.outWidth;
            float srcHeight = options.outHeight;
            int inSampleSize = 1;
            // Scales by the shorter side: a 4000x3000 image with a 1000x1000 target takes
            // 3000/1000, giving inSampleSize 3. Images within both limits keep 1.
            if (srcHeight > Height || srcWidth > Width) {
                if (srcWidth > srcHeight) {
                    inSampleSize = Math.round(srcHeight / Height);
                } else {
                    inSampleSize = Math.round(srcWidth / Width);
                }
            }
            //设置采样率
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
        } catch (Exception e) {
            // Any failure, including a missing file, returns null instead of throwing.
            return null;
        }
    }

    public static void ShareCallBack(int code) {
        // Success and cancel go out with an empty msg.
        ShareCallBack(code, "");
    }

    public static void ShareCallBack(int code, String msg) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("cmd", SDKCommand.ON_SHARE);
            jo.put("code", code);
            jo.put("msg", msg);
            UnityPlayer.UnitySendMessage("AppRoot", "OnSdkMessage", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
