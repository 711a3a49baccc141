/*
 * Returns true for every touch, so the bridge activity's layout consumes all touch events.
 */
package com.dropbox.mfsdk.google;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener{
    final GPBridgeActivity activity;

    TouchBlocker(GPBridgeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
