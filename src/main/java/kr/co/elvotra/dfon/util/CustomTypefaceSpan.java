/*
 * A text span that swaps in a supplied Typeface both when text is measured and when it is drawn,
 * so layout widths match the drawn glyphs. When the paint's current style has bold or italic that
 * the new face lacks, those styles are simulated with fake bold and a negative skew.
 */
package kr.co.elvotra.dfon.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * TypefaceSpan that draws with a given Typeface.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }


    private static void applyTypeface(Paint paint, Typeface tf) {

        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        int oldstyle = old == null ? 0 : old.getStyle();
        // Styles the current typeface has but the new one lacks are faked.
        int fakestyle  = oldstyle & ~tf.getStyle();

        // e.g. old BOLD_ITALIC (3) and new NORMAL (0) give fakestyle 3, which turns on both fake
        // bold and the -0.25 skew.
        if ((fakestyle & Typeface.BOLD) != 0) { paint.setFakeBoldText(true); }
        if ((fakestyle & Typeface.ITALIC) != 0) { paint.setTextSkewX(-0.25f); }

        paint.setTypeface(tf);
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // A null typeface leaves the paint untouched.
        if (ds != null && typeface != null) {
            applyTypeface(ds, typeface);
        }
    }


    @Override
    public void updateMeasureState(TextPaint paint) {
        if (paint != null && typeface != null) {
            applyTypeface(paint, typeface);
        }
    }
}
