package com.bratanix.android.bobapp.common.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView whose context is swapped before construction, so the caller's configuration never
 * reaches it.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        // builds the WebView on a context created from an empty Configuration
        super(context.createConfigurationContext(new Configuration()), attrs);
    }

}
