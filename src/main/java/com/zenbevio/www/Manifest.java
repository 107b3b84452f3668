/*
 * Holds a single permission name as a string constant.
 */
package com.zenbevio.www;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String TT_PANGOLIN = "com.lj.byfjmnjs.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
