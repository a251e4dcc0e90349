/*
 * Receives the Date of a scroller item reported as changed.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import java.util.Date;

public interface HorizontalDateChangedListener {

  public void notifiedDateChanged(final Date date);

}
