/*
 * Shows a status message, optionally with a result image, and hides it either at once or after a
 * pause. Both show methods cancel any delayed hide that is still pending, so an older hide request
 * cannot remove a newer message. Children are found by resource name only after inflation, so the
 * show methods may be called only once the layout has been inflated.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

/**
 * The loading box of the face screen: a text, and an image for a result.
 */
public class LoadingView extends LinearLayout {

    /**
     * Drawable ids resolved by name at construction, for callers to pass to showLoadingNext as the
     * result image.
     */
    public final int mResAlertSuccessImg;
    public final int mResAlertFailImg;
    ImageView imageView;
    TextView textView;
    /**
     * A single shared Runnable, so that removeCallbacks cancels exactly the delayed hide posted by
     * hideLoading.
     */
    final Runnable hide = new Runnable() {
        public void run() {
            setVisibility(GONE);
        }
    };

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResAlertSuccessImg = MResource.getIdByName(context, "drawable", "superid_alert_success");
        mResAlertFailImg = MResource.getIdByName(context, "drawable", "superid_alert_fail");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups must find their views, since every show method writes to them.
        imageView = findViewById(MResource.getIdByName(getContext(), "id", "superid_loading_img"));
        textView = findViewById(MResource.getIdByName(getContext(), "id", "superid_loading_text"));
    }

    /**
     * Text-only variant: it also hides any result image left behind by an earlier showLoadingNext.
     */
    public void showLoading(String text) {
        removeCallbacks(hide);
        imageView.setVisibility(GONE);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    public void showLoadingNext(String text, int imageRes) {
        removeCallbacks(hide);
        imageView.setImageResource(imageRes);
        imageView.setVisibility(VISIBLE);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the box on the activity's thread; later leaves it up for 800 ms first.
     */
    public void hideLoading(Activity activity, boolean later) {
        // postDelayed queues hide on this view's own message queue. The immediate path goes
        // through the activity, so it can be called from a worker thread.
        if (later)
            postDelayed(hide, 800);
        else
            activity.runOnUiThread(hide);
    }
}
