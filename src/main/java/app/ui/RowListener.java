package app.ui;

import app.booking.PassengerOption;

/**
 * What a tariff row reports its changes against: its adapter, its holder and its option.
 */
public final class RowListener {
    public final TariffAdapter adapter;
    public final ItemViewHolder holder;
    public final PassengerOption option;

    /**
     * All three are kept by reference, so count changes on option are seen by every holder of it.
     */
    public RowListener(TariffAdapter adapter, ItemViewHolder holder, PassengerOption option) {
        this.adapter = adapter;
        this.holder = holder;
        this.option = option;
    }
}
