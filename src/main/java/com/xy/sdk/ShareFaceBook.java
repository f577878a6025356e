/*
 * Shares a link or a local image through the Facebook share dialog and reports the outcome to
 * Unity via ShareUtil.ShareCallBack. init builds a callback manager and a dialog bound to
 * UnityPlayer.currentActivity. It must run before share or onActivityResult, which use them;
 * ShareUtil calls it once, when it first creates the object. The dialog's result arrives only
 * after the Activity forwards onActivityResult here.
 */
package com.xy.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class ShareFaceBook implements ISDKShare {
    private int shareType;
    /**
     * Static, so every instance shares the manager and dialog that the latest init call created.
     */
    private static CallbackManager callbackManager;
    private static ShareDialog shareDialog;

    @Override
    public void init() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(UnityPlayer.currentActivity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Success maps to CODE_SUCCESS, cancel to CODE_CANCEL, and an error to CODE_ERROR
                // with the exception message.
                ShareUtil.ShareCallBack(ShareUtil.CODE_SUCCESS);
            }

            @Override
            public void onCancel() {
                ShareUtil.ShareCallBack(ShareUtil.CODE_CANCEL);
            }

            @Override
            public void onError(FacebookException e) {
                ShareUtil.ShareCallBack(ShareUtil.CODE_ERROR, e.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Feeds the result to the callback manager, which triggers the callback registered in
        // init.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void share(JSONObject data) {
        try {
            // Type 1 shares a link, with "title" used as the quote. Type 2 shares a local image
            // scaled toward imgWidth/imgHeight; an image that cannot be read sends 1001 "image
            // error". Any other type shows nothing and sends no callback.
            shareType = data.getInt("type");
            if (shareType == 1) {
                // A missing key or a non-numeric field throws a JSONException, which is caught
                // below and only printed, so Unity gets no ON_SHARE reply.
                String title = data.getString("title");
                String source = data.getString("source");
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setQuote(title)
                        .setContentUrl(Uri.parse(source))
                        .build();

                shareDialog.show(content);
            } else if (shareType == 2) {
                String imagePath = data.getString("imagePath");
                int width = data.getInt("imgWidth");
                int height = data.getInt("imgHeight");
                Bitmap bitmap = ShareUtil.readBitmapFromFileDescriptor(imagePath, width, height);
                // A null bitmap means the file could not be opened or decoded.
                if (bitmap == null) {
                    ShareUtil.ShareCallBack(ShareUtil.CODE_ERROR, "image error");
                    return;
                }
                SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(bitmap).build();
                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(sharePhoto)
                        .build();

                shareDialog.show(content);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
