/*
 * Single click listener that dispatches on kind to a screen or widget held in target, which must
 * have the type that kind expects or the cast fails. The cases toggle a stop favorite, go back,
 * clear a search field, start a logon token request, forward chat clicks, and switch the stop list
 * between two data sources. Others clear a text input, toggle a dropdown, or show or hide a
 * password.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;
import com.bratanix.android.bobapp.logon.presentation.display.AccountLogonFragment;
import com.bratanix.android.common.ui.messaging.views.ChatView;

import java.util.ArrayList;
import java.util.List;

import app.stops.StopItemListener;
import app.stops.StopListAdapter;
import app.stops.StopSelectionFragment;
import app.stops2.NearbyStopsPresenter;
import app.tasks.TaskRunnable;
import app.ui2.PresenterBase;
import app.ui2.PresenterDialogFragment;
import booking.BookingEvent;
import dao.StopRowListener;
import inputfield.ClearTextHandler;
import inputfield.DropdownHandler;
import inputfield.PasswordToggleHandler;
import logon.AccountLogonPresenter;
import mapping.BookingTypeMapper;
import repository.BookingRepositoryImpl;
import favorites.FavoriteEntry;

public final class ClickHandler implements View.OnClickListener {

  /**
   * Selects the branch in onClick; values 0 to 7 have their own case, and any other value is
   * treated as a password toggle.
   */
  public final int kind;
    /**
     * Its runtime type is set by kind, as each case shows.
     */
    public final Object target;


    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

  @Override
  public final void onClick(View v) {
        switch (kind) {
          // Kind 0: target is an ApproachableItemView whose listener must be a StopRowListener whose
          // adapter is a StopListAdapter.
          case 0: // Favorite button is clicked
              final ApproachableItemView approachableItemView = (ApproachableItemView) target;

            final ApproachableItemListener itemListener = approachableItemView.listener;
            // The current checkbox state is passed on as the new favorite value.
            final boolean isChecked = approachableItemView.favoriteCheckBox.isChecked();

            StopRowListener holder = (StopRowListener) itemListener;
            final PresenterDialogFragment adapterListener = ((StopListAdapter) holder.adapter).listener;
            // Without an adapter listener the change is not reported, but the screen reader
            // announcement below still runs.
            if (adapterListener != null) {
                BookingEvent model = (BookingEvent) holder.stop;
                ((StopItemListener) adapterListener).onFavoriteChanged(model, isChecked);
            }

            approachableItemView.favoriteCheckBox.setChecked(approachableItemView.favoriteCheckBox.isChecked());
            // Screen reader users hear whether the stop is now marked or unmarked.
            if (approachableItemView.favoriteCheckBox.isChecked()) {
                approachableItemView.announceForAccessibility(approachableItemView.getContext().getString(R.string.favorite_marked_screen_reader));
            } else {
                approachableItemView.announceForAccessibility(approachableItemView.getContext().getString(R.string.favorite_unmarked_screen_reader));
            }
            return;
          case 1: // back pressed
              int i = MainActivity.INITIAL_STATE;
              ((MainActivity) target).onBackPressed();
              return;
          case 2: // clear the search field
              // Making the field not focusable and then focusable in touch mode takes focus away
              // from it while still letting a later touch focus it again.
              final DepartureOrArrivalSelectionFragment selectionFragment = (DepartureOrArrivalSelectionFragment) target;
            selectionFragment.searchEditText.setText("");
            selectionFragment.searchEditText.clearFocus();
            selectionFragment.searchEditText.setFocusable(false);
            selectionFragment.searchEditText.setFocusableInTouchMode(true);
            return;
          case 3:
              final AccountLogonFragment logonFragment = (AccountLogonFragment) target;
            final PresenterBase presenterBase = logonFragment.presenter;
            // Nothing happens if the fragment has no presenter yet.
            if (presenterBase != null) {
                final AccountLogonPresenter presenter = (AccountLogonPresenter) presenterBase;
                presenter.startTokenRequest();
            }
            return;
          case 4:
              ChatView.handleClick((ChatView) target, v);
              return;
          case 5:
              final StopSelectionFragment fragment = (StopSelectionFragment) target;
            final NearbyStopsPresenter stopSelectionPresenter = fragment.presenter;
            List items = fragment.adapter.items;
            // Toggles between two data sources. With hasMore false, the current dataSource is
            // saved in lastRequestId and replaced by 3; with hasMore true, a non-zero
            // lastRequestId is restored. Example: dataSource 5 with hasMore false gives
            // lastRequestId 5 and dataSource 3, and once hasMore has flipped to true the next
            // click restores 5.
            if (stopSelectionPresenter.hasMore) {
                int previousDatabaseQueryObject = stopSelectionPresenter.lastRequestId;
                if (previousDatabaseQueryObject != 0) {
                    stopSelectionPresenter.dataSource = previousDatabaseQueryObject;
                }
            } else {
                stopSelectionPresenter.lastRequestId = stopSelectionPresenter.dataSource;
                stopSelectionPresenter.dataSource = 3;
            }
            int enumOrderFromMask = BookingTypeMapper.ordinal(stopSelectionPresenter.dataSource);
            // hasMore flips only when the mapped source is 1 or 2; otherwise the click changes
            // only dataSource and lastRequestId.
            if (enumOrderFromMask == 1 || enumOrderFromMask == 2) {
                // When there are entries, the list is saved in the background and updateView is
                // not called here; with no entries the view is refreshed right away.
                if (stopSelectionPresenter.hasMore && items != null && !items.isEmpty()) {
                    ArrayList queryList = new ArrayList();
                    for (final Object databaseItem : items) {
                        // type 1 stays 1; every other type is stored as 2.
                        int type = 1 == ((BookingEvent) databaseItem).type ? 1 : 2;
                        final FavoriteEntry logicEntry = new FavoriteEntry(
                                type, ((BookingEvent) databaseItem).id);
                        queryList.add(logicEntry);
                    }
                    // stores the list on a background thread
                    final BookingRepositoryImpl dataProvider = stopSelectionPresenter.dataProvider;
                    // TaskRunnable kind 12 gets the repository and the entry list; the thread is
                    // started but not joined, so the flag flips before the save finishes.
                    new Thread(new TaskRunnable(12, dataProvider, queryList)).start();
                    stopSelectionPresenter.hasMore = !stopSelectionPresenter.hasMore;
                } else {
                    stopSelectionPresenter.hasMore = !stopSelectionPresenter.hasMore;
                    stopSelectionPresenter.updateView();
                }
            }
            return;
          case 6: // clear the text
              final ClearTextHandler clearTextHandler = (ClearTextHandler) target;
            final EditText editText = clearTextHandler.editText;
            // A missing EditText skips both the clear and the icon refresh.
            if (editText != null) {
                final Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                clearTextHandler.refreshIcon();
            }
            return;
          case 7:
              DropdownHandler dropdown = (DropdownHandler) target;
            dropdown.toggleDropdown();
            return;
        default: // toggle password visibility, keeping the cursor position
            final PasswordToggleHandler passwordToggle = (PasswordToggleHandler) target;
            TextView textView = passwordToggle.textView;
            if (textView != null) {
                // The cursor position is read before the transformation method is swapped and put
                // back afterwards; -1 means no selection, so nothing is restored.
                final int selectionEnd = textView.getSelectionEnd();
                TextView textView1 = passwordToggle.textView;
                if (textView1 != null && textView1.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    passwordToggle.textView.setTransformationMethod(null);
                } else {
                    passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (selectionEnd >= 0) {
                    passwordToggle.textView.setSelection(selectionEnd);
                }
                // refreshIcon runs only when a TextView is attached.
                passwordToggle.refreshIcon();
                return;
            }
            return;
        }
    }
}
