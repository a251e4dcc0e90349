/*
 * Shows one page of the horizontal item scroller by inflating a layout with one text view and
 * showing a string on it.
 */
package com.bratanix.android.common.ui.view.horizontalitemscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanix.android.common.R;

class HorizontalItemPage extends RelativeLayout
{
    private TextView textview;
    private String   text;

    public HorizontalItemPage(final Context context)
    {
        super(context);
        init();
    }

    public HorizontalItemPage(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HorizontalItemPage(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HorizontalItemPage(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        inflate(getContext(), R.layout.horizontal_item_page, this);

        // The inflated layout must contain a TextView with id text.
        textview = findViewById(R.id.text);
        if(text != null) textview.setText(text);
    }

    /**
     * The text view is updated at once when it exists, and the string is also kept in the text
     * field.
     */
    public void setText(final String text)
    {
        if(textview != null) textview.setText(text);

        this.text = text;
    }
}
