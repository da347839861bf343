// Stand-in for the map SDK: nothing to initialise (the map is not drawn and the searches answer
// from the stand-in place list).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
