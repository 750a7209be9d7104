package com.example.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up by type and name in the host app's package, so the SDK carries no R class of
 * its own.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static Drawable getDrawableByName(Context context, String type, String name) {
        return context.getResources().getDrawable(getIdByName(context, type, name), context.getTheme());
    }
}
