/*
 * Rewrites text on every setText before showing it: capitalization mode 1 upper-cases the first
 * character, mode 2 upper-cases the whole text, any other value leaves it unchanged, and a
 * non-null suffix is then appended. Both settings come from XML attributes in the constructor, and
 * the current text is set again afterwards so XML-supplied text goes through the rewrite. The
 * setters only store the values, so they take effect on the next setText.
 */
package com.bratanix.android.common.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bratanix.android.common.R;

import java.util.Locale;

public class ExtendedTextView extends AppCompatTextView {

	private int capitalization;
	private String suffix;

	//region Creation & Initialization

	public ExtendedTextView(Context context) {
		this(context, null);
	}

	public ExtendedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExtendedTextView(Context context, AttributeSet attrs, int defStyle) {
		// The parent constructor can set the XML text before the fields are read, while mode is
		// still 0 and suffix null, which is why the text is set again below.
		super(context, attrs, defStyle);

		Resources.Theme theme = context.getTheme();
		TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView, defStyle, 0);
		try {
			// A default of 0 means no capitalization change.
			capitalization = array.getInt(R.styleable.ExtendedTextView_capitalization, 0);
			suffix = array.getString(R.styleable.ExtendedTextView_suffix);
		} finally {
			array.recycle();
		}
		// Sends the text already present through the override now that the mode and suffix are
		// known.
		setText(getText());
	}

	//endregion


	//region Utils

	private CharSequence capitalizeFirstWord(CharSequence text) {
		// Callers pass only non-empty text because charAt(0) needs it; for example "hello" becomes
		// "Hello".
		StringBuilder sb = new StringBuilder();
		sb.append(String.valueOf(text.charAt(0)).toUpperCase(Locale.getDefault()));
		sb.append(text.subSequence(1, text.length()));
		return sb;
	}

	//endregion


	//region Getters & Setters

	public void setCapitalization(int capitalization) {
		// The current text isn't rewritten here; only the next setText uses the new value.
		this.capitalization = capitalization;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	//endregion


	//region Overriden Methods

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		switch (capitalization) {
			case 1:
				if (text != null && text.length() > 0) {
					text = capitalizeFirstWord(text);
				} else if (text != null) {
					text = String.valueOf(text).toUpperCase(Locale.getDefault());
				}
				break;
			case 2:
				// String.valueOf turns a null text into "null", which this line shows as "NULL".
				text = String.valueOf(text).toUpperCase(Locale.getDefault());
				break;
		}
		// For example, text "5" with suffix " km" is shown as "5 km"; the result is a plain
		// String, so any styling spans are dropped.
		if (suffix != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(text);
			sb.append(suffix);
			super.setText(sb.toString(), type);
		} else {
			super.setText(text, type);
		}
	}

	//endregion
}
