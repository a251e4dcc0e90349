/*
 * Applies a text appearance as usual and then also applies its line height when a theme boolean
 * allows it. It tries two MaterialTextAppearance attribute indices in turn and uses the first that
 * resolves to a dimension; if neither does, the line height is left unchanged.
 */
package ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

import util.DrawableResolver;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(final Context context, final int resId) {
        super.setTextAppearance(context, resId);

        // When the theme flag resolves to false, only the base appearance is applied.
        if (!DrawableResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            return;
        }
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        final Context viewContext = getContext();
        // the first attribute index that resolves to a dimension wins
        final int[] indices = {1, 2};
        int lineHeight = -1;
        // -1 marks an unresolved value, so the loop stops at the first index giving a size of 0 or
        // more.
        for (int index = 0; index < 2 && lineHeight < 0; index++) {
            lineHeight = MaterialResources.getDimensionPixelSize(viewContext, attributes, indices[index], -1);
        }
        // The typed array is recycled once the value is read, before setLineHeight uses it.
        attributes.recycle();
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }
}
