// Stand-in for the Chico image picker (android.chico.android.image.Chico), which no registry serves: its options
// are taken, but the picker never opens, so no image is ever returned.
package android.chico.android.image;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class Chico {
    public static Chico with(Activity activity) {
        return new Chico();
    }

    public static Chico with(Fragment fragment) {
        return new Chico();
    }

    public Chico mimeType(int mimeType) {
        return this;
    }

    public Chico selectMode(int selectMode) {
        return this;
    }

    public Chico camera(boolean camera) {
        return this;
    }

    public Chico crop(boolean crop) {
        return this;
    }

    public Chico maxCount(int maxCount) {
        return this;
    }

    public Chico result(int requestCode) {
        return this;
    }

    /** Would open the picker; here no selection is made and no result comes back. */
    public void launch() {
    }
}
