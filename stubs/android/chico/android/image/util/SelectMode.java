// Stand-in for the Chico image picker (android.chico.android.image.util.SelectMode): one or several images.
package android.chico.android.image.util;

public class SelectMode {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
}
