/*
 * Base RecyclerView adapter that can wrap each subclass row in an action-mode frame. Subclasses
 * create and bind their own view holders and supply a view model per position. When an action-mode
 * menu is set, onCreateViewHolder nests the subclass row inside an inflated container.
 * onBindViewHolder then fills the container's action area with one button per menu item while that
 * row's model is active. A long press toggles the model's action mode and rebinds the row; with no
 * menu set, rows pass through unwrapped.
 */
package com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.databinding.ItemInlineActionModedRecyclerViewBinding;

/**
 * Adapter whose rows can enter an action mode of their own: with an action-mode menu set, a long
 * press on a row that supports it shows the menu's items as buttons inside that row.
 */
public abstract class BaseInlineActionModedRecyclerViewAdapter<VM extends ActionModedViewModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means no menu, and rows are then left unwrapped. Wrapping is decided once per holder in
     * onCreateViewHolder, so setting this later affects only holders created afterwards.
     */
    protected int actionModedMenuRes = -1;
    /**
     * Passed directly to setBackgroundColor on active rows, so it is used as a colour value;
     * inactive rows get 0.
     */
    protected int actionModeBackgroundColorRes;

    public abstract VM getViewModel(int position);

    public abstract void onBindViewModelViewHolder(VH holder, int position);

    public abstract VH onCreateViewModelViewHolder(ViewGroup parent, int itemViewType);

    public abstract boolean onViewModelMenuItemClick(MenuItem menuItem, VM model);

    public void setActionModedMenuRes(int actionModedMenuRes) {
        this.actionModedMenuRes = actionModedMenuRes;
    }

    public void setActionModeBackgroundColor(int actionModeBackgroundColor) {
        this.actionModeBackgroundColorRes = actionModeBackgroundColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        VH holder = onCreateViewModelViewHolder(parent, itemViewType);
        if (actionModedMenuRes == -1) {
            return holder;
        }
        ItemInlineActionModedRecyclerViewBinding binding = ItemInlineActionModedRecyclerViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The subclass row becomes a child of the container, and its holder is kept as content so
        // binding can still reach it.
        binding.containerItemContent.addView(holder.itemView);
        return new ActionModedViewHolder<>(binding, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders created while no menu was set are bound plainly, with no action area or
        // long-press handling.
        if (!(holder instanceof ActionModedViewHolder)) {
            onBindViewModelViewHolder((VH) holder, position);
            return;
        }
        ActionModedViewHolder<VH> actionModedHolder = (ActionModedViewHolder<VH>) holder;
        onBindViewModelViewHolder(actionModedHolder.content, position);

        VM model = getViewModel(position);
        // A null model, or one without action-mode support, counts as inactive.
        boolean active = model != null && model.supportsActionMode() && model.actionModeIsActive();
        ViewGroup actions = actionModedHolder.binding.containerActions;
        // Cleared on every bind because a recycled holder still carries the buttons of the row it
        // showed before.
        actions.removeAllViews();
        actions.setVisibility(active ? View.VISIBLE : View.GONE);
        actionModedHolder.itemView.setBackgroundColor(active ? actionModeBackgroundColorRes : 0);
        if (active) {
            // The PopupMenu is used only to obtain a Menu to inflate into; it is never shown, and
            // only its items are read.
            Menu menu = new PopupMenu(actions.getContext(), actions).getMenu();
            new MenuInflater(actions.getContext()).inflate(actionModedMenuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                Button button = new Button(actions.getContext());
                button.setText(menuItem.getTitle());
                button.setOnClickListener(v -> onViewModelMenuItemClick(menuItem, model));
                actions.addView(button);
            }
        }
        // Set on the subclass row's view on every bind, replacing any long-press listener set
        // before on that view. It leaves the press unconsumed when there is no model, no support,
        // or setActionModeActive returns false. Otherwise the row is rebound at its current
        // adapter position, so the action area appears or disappears.
        actionModedHolder.content.itemView.setOnLongClickListener(v -> {
            if (model == null || !model.supportsActionMode() || !model.setActionModeActive(!model.actionModeIsActive())) {
                return false;
            }
            notifyItemChanged(actionModedHolder.getAdapterPosition());
            return true;
        });
    }

    /**
     * Pairs the inflated container binding with the subclass holder it wraps; the container root
     * is its item view.
     */
    private static final class ActionModedViewHolder<VH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {
        final ItemInlineActionModedRecyclerViewBinding binding;
        final VH content;

        ActionModedViewHolder(ItemInlineActionModedRecyclerViewBinding binding, VH content) {
            super(binding.getRoot());
            this.binding = binding;
            this.content = content;
        }
    }
}
