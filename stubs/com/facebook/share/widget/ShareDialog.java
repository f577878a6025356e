// Stand-in for Facebook's share dialog (not rebuilt here): starts the share screen for a result,
// its intent carrying what it shows: "quote" and "link", or each photo's size as "photos".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {
    static final int REQUEST_CODE = 7002;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> new Sharer.Result());
    }

    /**
     * Starts one screen for a result, with the content as extras; the Facebook SDK instead picks
     * the Facebook app or a web dialog to show it.
     */
    public void show(ShareLinkContent content) {
        start(new Intent("com.facebook.SHARE").putExtra("quote", content.quote)
                .putExtra("link", String.valueOf(content.contentUrl)));
    }

    public void show(SharePhotoContent content) {
        ArrayList<String> sizes = new ArrayList<>();
        for (SharePhoto photo : content.photos) {
            sizes.add(photo.bitmap.getWidth() + "x" + photo.bitmap.getHeight());
        }
        start(new Intent("com.facebook.SHARE").putStringArrayListExtra("photos", sizes));
    }

    private void start(Intent intent) {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
