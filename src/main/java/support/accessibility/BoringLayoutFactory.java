/*
 * Factory that builds a BoringLayout, the layout for single-line text, from the given text, paint,
 * widths, alignment, spacing, metrics, padding and ellipsizing.
 */
package support.accessibility;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public class BoringLayoutFactory {

    public static BoringLayout create(CharSequence source, TextPaint paint, int outerWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        // All eleven arguments, useFallbackLineSpacing among them, go unchanged to the matching
        // BoringLayout constructor.
        return new BoringLayout(source, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
