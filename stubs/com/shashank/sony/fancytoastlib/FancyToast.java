package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.widget.Toast;

/** Small replacement for the FancyToast library: a plain Toast with the text and length given. */
public class FancyToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int SUCCESS = 1;

    /**
     * Type and icon are ignored; FancyToast styles by them.
     */
    public static Toast makeText(Context context, String message, int duration, int type, boolean androidIcon) {
        return Toast.makeText(context, message, duration);
    }
}
