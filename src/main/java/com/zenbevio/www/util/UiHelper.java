/*
 * True only when the context's current configuration orientation is landscape; any other value
 * gives false.
 */
package com.zenbevio.www.util;

import android.content.Context;
import android.content.res.Configuration;

public class UiHelper {
    public static boolean isLandscape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
