/*
 * A text view that switches to the Roboto-Medium asset typeface when it is built with XML
 * attributes. All three constructors pass their attributes to applyAttributes, which decides
 * whether the font is set.
 */
package belsatra.facechangermaker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MetaFont extends AppCompatTextView {
    /**
     * The text size, text and text color attributes, obtained from the XML attributes in
     * applyAttributes.
     */
    public static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.text, android.R.attr.textColor};

    public MetaFont(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        applyAttributes(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        applyAttributes(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * When attrs is null, as from the code-only constructor, nothing is set and the default
     * typeface remains. Each call loads the font asset again, and the styled array is recycled
     * after use.
     */
    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf"));
            array.recycle();
        }
    }
}
