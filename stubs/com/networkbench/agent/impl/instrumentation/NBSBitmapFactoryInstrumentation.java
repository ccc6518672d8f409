// Stand-in for the Tingyun agent (com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation):
// decodes through BitmapFactory, with no monitoring.
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
