/*
 * Loads three weights of the bundled NanumBarunGothic font from assets into static fields. The
 * fields stay null until an instance is constructed, and each new instance reloads them.
 */
package kr.co.elvotra.dfon.error;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontLoader {
    public static Typeface regularTypeface;
    public static Typeface lightTypeface;
    public static Typeface boldTypeface;

    public FontLoader(AssetManager assetManager) {
        regularTypeface = Typeface.createFromAsset(assetManager, "fonts/NanumBarunGothic.otf");
        lightTypeface = Typeface.createFromAsset(assetManager, "fonts/NanumBarunGothicLight.otf");
        boldTypeface = Typeface.createFromAsset(assetManager, "fonts/NanumBarunGothicBold.otf");
    }
}
