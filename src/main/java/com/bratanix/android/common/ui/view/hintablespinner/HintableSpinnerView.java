/*
 * Wraps an inflated Material text-input layout holding an auto-complete drop-down so it works as a
 * spinner with a hint. The hint text and hint colour come from XML attributes. A text watcher
 * tints the end icon with the hint colour while nothing real is chosen, and with the default
 * colour once a value is shown. Callers supply the adapter, item-click listener and displayed
 * value through this wrapper.
 */
package com.bratanix.android.common.ui.view.hintablespinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanix.android.common.R;

public class HintableSpinnerView extends FrameLayout
{
    private int hintColor;
    /**
     * This holds a colour resource id, not a colour value, so each use resolves it through
     * getResources().getColor.
     */
    private static final int default_hint_color = R.color.m_black;
    private String                              hintText;
    private AppCompatAutoCompleteTextView autoCompleteTextView;

    public HintableSpinnerView(Context context)
    {
        super(context);
        init(context, null, -1);
    }

    public HintableSpinnerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public HintableSpinnerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        inflate(context, R.layout.hintable_spinner, this);
        // Without attributes, hintColor stays 0, which is a fully transparent ARGB colour, and
        // hintText stays null, so no hint is shown.
        if(attrs != null)
        {
            final TypedArray _customAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.HintableSpinnerView, defStyle, 0);
            hintColor = _customAttributes.getColor(R.styleable.HintableSpinnerView_hintColor, getResources().getColor(default_hint_color));
            hintText = _customAttributes.getString(R.styleable.HintableSpinnerView_android_hint);
            // The TypedArray must be recycled once the values are read; hintColor and hintText are
            // already copied out.
            _customAttributes.recycle();
        }
        // Both ids must exist in the inflated layout, or the lookups return null and the calls
        // below fail.
        autoCompleteTextView = findViewById(R.id.dropdown_menu);
        final TextInputLayout textInputLayout = findViewById(R.id.text_input_layout);
        autoCompleteTextView.setHintTextColor(hintColor);
        textInputLayout.setEndIconTintList(ColorStateList.valueOf(hintColor));
        autoCompleteTextView.setHint(hintText);
        autoCompleteTextView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // For example, with hintText "Pick one", typing "A" switches the icon to the
                // default colour, while empty text or text equal to "Pick one" restores hintColor.
                if(s != null && !s.toString().isEmpty() && !s.toString().equals(hintText))
                {
                    textInputLayout.setEndIconTintList(ColorStateList.valueOf(getResources().getColor(default_hint_color)));
                }
                else
                {
                    textInputLayout.setEndIconTintList(ColorStateList.valueOf(hintColor));
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * The intersection bound matches what AutoCompleteTextView.setAdapter accepts: a list adapter
     * that also filters.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(final T adapter)
    {
        // The old text is cleared first so that a value chosen from the previous adapter does not
        // stay displayed against new data.
        autoCompleteTextView.setText(null);
        autoCompleteTextView.setAdapter(adapter);
    }

    public void setListener(AdapterView.OnItemClickListener listener){
      autoCompleteTextView.setOnItemClickListener(listener);
    }

    public void setValue(final String value){
        autoCompleteTextView.setText(value);
    }
}
