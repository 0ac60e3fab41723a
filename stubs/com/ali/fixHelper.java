// Stand-in for the packer's runtime hook com.ali.fixHelper: inert. The packer that restored the
// native bodies at run time is gone; the bodies are plain Java now, so there is nothing to fix.
package com.ali;

import android.content.Context;

public class fixHelper {
    public static void fixfunc(int[] ids) {
    }

    public static void prepareForWalkaroundPreVerify(Context context) {
    }
}
