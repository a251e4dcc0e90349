/*
 * Dynamic-proxy handler that forwards each adapter method to the wrapped SpinnerAdapter, except
 * getView at a negative position, where it inflates a plain spinner item showing the spinner's
 * prompt.
 */
package departure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bratanix.android.bobapp.utils.views.departurearrivalvia.NoDefaultSpinner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Passes every adapter call on, except the view for "nothing selected" (position -1), which shows
 * the spinner's prompt.
 */
public final class NoDefaultSpinnerHandler implements InvocationHandler {
    public final NoDefaultSpinner spinner;
    public final SpinnerAdapter adapter;

    public NoDefaultSpinnerHandler(NoDefaultSpinner spinner, SpinnerAdapter adapter) {
        this.spinner = spinner;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // args[0] is the position of getView(int, View, ViewGroup); -1 means nothing is selected
        // yet.
        if (method.getName().equals("getView") && (Integer) args[0] < 0) {
            // args[2] is the parent; false leaves the view unattached, as an adapter must return
            // it.
            TextView prompt = (TextView) LayoutInflater.from(spinner.getContext()).inflate(android.R.layout.simple_spinner_item, (ViewGroup) args[2], false);
            prompt.setText(spinner.getPrompt());
            return prompt;
        }
        try {
            return method.invoke(adapter, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
