/*
 * Data-binding state for one screen: loading and failed flags, an item list, a selection, a
 * settings toggle and a history view model. The constructor starts with settings enabled but
 * hidden, history reset, and a single night-addon option that is selected and available.
 */
package ui;

import app.ticket.PassengerType;
import app.booking.PassengerOption;
import app.selsania.view2.SelsaNiaViewModel;

import java.util.Collections;
import java.util.List;

public final class ScreenState extends androidx.databinding.BaseObservable {

    public final ToggleState settings;
    public final SelsaNiaViewModel history;

    public boolean loading;
    public boolean failed;
    public List items;
    public ComponentDefinition selection;

    public ScreenState() {
        ToggleState toggle = new ToggleState();
        toggle.enabled = true;
        toggle.visible = false;
        this.settings = toggle;
        this.history = new SelsaNiaViewModel();
        history.resetState();
        PassengerOption option = new PassengerOption(PassengerType.NIGHT_ADDON);
        option.selected = true;
        option.available = true;
        // singletonList cannot be modified, so items must be replaced rather than added to.
        this.items = Collections.singletonList(option);
        this.selection = null;
    }
}
