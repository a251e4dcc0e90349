package app.ui2;

import com.bratanix.android.bobapp.R;

 public abstract class ViewIds {
        /**
         * Ids of views hidden as a group; order carries no meaning.
         */
        public static final int[] hiddenViewIds = {R.id.nav_home, R.id.flBottomSheet, R.id.action_counter_item, R.id.action_bar_spinner,
                R.id.expandActionView, R.id.action_description};
    }
