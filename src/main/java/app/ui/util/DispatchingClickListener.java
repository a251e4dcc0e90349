package app.ui.util;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import com.google.android.material.datepicker.i_2;
import com.google.android.material.datepicker.k_2;
import com.bratanix.android.bobapp.common.ui.utils.RetryView;

import f.j_2;

import app.menu.o_2;

import m1.e_2;

/**
 * One listener class serves several unrelated click targets. The kind selects how target is cast,
 * so target must match the kind given to the constructor, or onClick throws ClassCastException.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public DispatchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                OnConfirmListener onConfirmListener = ((RetryView) obj).listener;
                if (onConfirmListener != null) {
                    onConfirmListener.onRetry();
                    return;
                }
                return;
            case 1:
                i_2 picker = (i_2) obj;
                int mode = picker.e;
                // Toggles the picker between modes 1 and 2. Any other mode leaves it unchanged.
                if (mode == 2) {
                    picker.t(1);
                    return;
                } else {
                    if (mode == 1) {
                        picker.t(2);
                        return;
                    }
                    return;
                }
            case 2:
                k_2 pickerDialog = (k_2) obj;
                Button button = pickerDialog.H;
                pickerDialog.w();
                throw null;
            case 3:
                j_2 controller = (j_2) obj;
                Message message;
                // Only the view that matches, and whose message is set, posts its own message.
                if (view == controller.i && controller.k != null) {
                    message = Message.obtain(controller.k);
                } else if (view == controller.l && controller.n != null) {
                    message = Message.obtain(controller.n);
                } else if (view == controller.o && controller.q != null) {
                    message = Message.obtain(controller.q);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This message on F is sent on every click, including clicks on views that matched
                // nothing.
                controller.F.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 4:
                ((Preference) obj).r(view);
                return;
            default:
                // Every kind other than 0 to 4 lands here. The clicked view itself is cast, so it
                // must be an m1.c_2.
                o_2 itemData = ((m1.c_2) view).getItemData();
                e_2 menuView = (Z0.b_2) obj;
                // The item is marked checked only when q returns false.
                if (!menuView.C.q(itemData, menuView.B_3, 0)) {
                    itemData.setChecked(true);
                    return;
                }
                return;
        }
    }
}
