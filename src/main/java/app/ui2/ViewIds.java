package app.ui2;

import com.bratanix.android.bobapp.R;

 public abstract class ViewIds {
        /**
         * Destinations of the main screens, where back asks before leaving the app; order carries
         * no meaning.
         */
        public static final int[] mainScreenIds = {R.id.nav_home, R.id.flBottomSheet, R.id.action_counter_item, R.id.action_bar_spinner,
                R.id.expandActionView, R.id.action_description};
    }
