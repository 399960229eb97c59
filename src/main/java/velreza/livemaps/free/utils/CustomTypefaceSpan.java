/*
 * Applies a fixed Typeface to spanned text, in both measuring and drawing, so the measured width
 * matches the drawn glyphs.
 */
package velreza.livemaps.free.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

class CustomTypefaceSpan extends StyleSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super(android.graphics.Typeface.NORMAL);
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The parent runs first, so this typeface replaces whatever typeface it sets.
        super.updateDrawState(ds);
        ds.setTypeface(typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        paint.setTypeface(typeface);
    }
}
