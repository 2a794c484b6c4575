/*
 * A text view that shows the whole seconds still left and hides itself, taking no layout space,
 * once the count is over.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The seconds left before the face picture is taken.
 */
public class CountdownView extends TextView {

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the number and makes the view visible on every tick, so the first tick also reveals it.
     */
    public void timeMoreThan0(int seconds) {
        setText(String.valueOf(seconds));
        setVisibility(VISIBLE);
    }

    public void timeLessThan0() {
        setVisibility(GONE);
    }
}
