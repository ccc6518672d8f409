// Stand-in for the Chico image picker (android.chico.android.image.util.MimeType): the kinds of media to pick.
package android.chico.android.image.util;

public class MimeType {
    public static final int IMAGE = 1;
}
