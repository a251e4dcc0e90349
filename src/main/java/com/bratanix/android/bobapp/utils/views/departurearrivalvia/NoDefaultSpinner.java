/*
 * Spinner that routes its adapter through a dynamic proxy and then clears AdapterView's selected
 * positions, so that setting an adapter leaves no item selected.
 */
package com.bratanix.android.bobapp.utils.views.departurearrivalvia;

import departure.NoDefaultSpinnerHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends AppCompatSpinner {
    @Override
    public void setAdapter(SpinnerAdapter orig) {
        // The proxy implements only SpinnerAdapter and forwards calls through
        // NoDefaultSpinnerHandler; a null adapter fails at orig.getClass().
        SpinnerAdapter proxy = (SpinnerAdapter) java.lang.reflect.Proxy.newProxyInstance(
                orig.getClass().getClassLoader(),
                new Class[]{SpinnerAdapter.class},
                new NoDefaultSpinnerHandler(this, orig)
        );
        super.setAdapter(proxy);

        // Reset the selected position so that no item is preselected
        try{
            // Both private AdapterView setters are called with -1 through reflection; any failure
            // to find or invoke them is rethrown as an unchecked exception.
            Method wasInit = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[]{int.class});
            wasInit.setAccessible(true);
            wasInit.invoke(this, -1);

            Method m = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[]{int.class});
            m.setAccessible(true);
            m.invoke(this, -1);
        }catch(Exception e){
            throw new RuntimeException(e);
        }

    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
