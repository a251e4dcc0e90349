/*
 * Container for the trip confirmation dialog; its card fields and their content views stay null
 * until SelsaNiaClickHandler inflates the layout and assigns them.
 */
package app.selsania.view;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.selsania.view2.SelsaNiaView;
import com.bratanix.android.bobapp.utils.views.HeadedCard;

public final class SelsaNiaCard extends ConstraintLayout {

    public HeadedCard topCard;
    public SelsaNiaView infoView;

    public HeadedCard optionsCard;
    public SelectionListView optionsList;

    public SelsaNiaCard(Context context) {
        super(context);
    }
}
