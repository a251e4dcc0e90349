/*
 * A RecyclerView that lists PassengerOption rows through a TariffAdapter and registers itself as
 * the adapter's change listener. When a row's value changes, it stores the new count in the
 * option, announces it for accessibility and asks the SelsaNia presenter to redraw.
 */
package app.selsania.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.TariffAdapter;
import app.ui.ValueListener;
import app.ui2.PresenterBase;
import app.booking.PassengerOption;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import selsania.presentation.presenter.SelsaNiaPresenter;

import java.util.Collection;

public final class SelectionListView extends RecyclerView implements ValueListener {

    public final TariffAdapter adapter;
    public SelectionListener listener;
    /**
     * Read only inside setOptions, so setActivityMode must come before setOptions to affect the
     * rows; defaults to WRITE.
     */
    public ActivityMode activityMode;

    public SelectionListView(Context context) {
        super(context, null);

        inflate(context, 2131492898, this);

        setLayoutManager(new LinearLayoutManager(context));

        adapter = new TariffAdapter(null);
        setAdapter(adapter);

        activityMode = ActivityMode.WRITE;

        // Routes every count change from the rows to onValueChanged below.
        adapter.changeListener = this;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setActivityMode(ActivityMode activityMode) {
        this.activityMode = activityMode;
    }

    public void setOptions(Collection<PassengerOption> options) {
        // The third argument asks the adapter for read-only rows when the mode is READ_ONLY;
        // notifyDataSetChanged then redraws the whole list.
        adapter.setItems(options, false, activityMode == ActivityMode.READ_ONLY);

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onValueChanged(PassengerOption option, int value) {
        // значение изменилось
        option.count = value;

        // draw attention of TalkBack to change number
        announceForAccessibility(getContext().getString(2131951646, value));

        // let the presenter refresh the screen
        final SelectionListener listener = this.listener;
        if (listener != null) {
            // Assumes the listener is an AppEventHandler whose target is a SelsaNiaFragment,
            // and casts fail otherwise.
            AppEventHandler controller = (AppEventHandler) listener;

            PresenterBase presenterBase = ((SelsaNiaFragment) controller.target).presenter;
            if (presenterBase != null) {
                SelsaNiaPresenter presenter = (SelsaNiaPresenter) presenterBase;
                // Passes true to updateUi, while the reset and retry paths pass false.
                presenter.updateUi(true);
            }
        }
        return;
    }

    @Override
    public final boolean onFavoriteChanged(PassengerOption option, boolean favoriteValue) {
        // Always returns false and leaves the option unchanged.
        return false;
    }
}
