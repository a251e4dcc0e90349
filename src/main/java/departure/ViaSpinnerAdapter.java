package departure;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The vias offered in the route view's spinner, by name.
 */
public final class ViaSpinnerAdapter extends ArrayAdapter<String> {

    public ViaSpinnerAdapter(Context context, ArrayList<String> vias, CharSequence prompt) {
        // The closed spinner uses the plain item layout and the open list the drop-down layout.
        // Names show in list order.
        super(context, android.R.layout.simple_spinner_item, vias);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
