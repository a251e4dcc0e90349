/*
 * Integer ids for bindable properties, numbered densely from 0 to 45 in alphabetical order of
 * their names. Data binding code passes these ids to property-change notifications and to a
 * binding's variable setters to say which property or variable is meant. The names viewModel and
 * viewmodel differ only in case, so each has its own id.
 */
package com.bratanix.android.common;

public class BR {
  /**
   * Id 0 is the data binding convention for "all properties changed", so notifying with it
   * refreshes every bound expression rather than one.
   */
  public static final int _all = 0;

  public static final int additionalNameInfo = 1;

  public static final int addonSelectionCardOpen = 2;

  public static final int arrival = 3;

  public static final int backgroundColor = 4;

  public static final int clearButtonEnabled = 5;

  public static final int confirmButtonEnabled = 6;

  public static final int contentDescription = 7;

  public static final int cornerRadius = 8;

  public static final int countdownColor = 9;

  public static final int current = 10;

  public static final int departure = 11;

  public static final int editionActive = 12;

  public static final int favoriteEditionScreenOpen = 13;

  public static final int icon = 14;

  public static final int iconColor = 15;

  public static final int iconSizePixels = 16;

  public static final int id = 17;

  public static final int index = 18;

  public static final int journeySelectionCardOpen = 19;

  public static final int journeySelectionVM = 20;

  public static final int journeyViewModel = 21;

  public static final int label = 22;

  public static final int labelColor = 23;

  public static final int leftText = 24;

  public static final int masked = 25;

  public static final int maximum = 26;

  public static final int middleText = 27;

  public static final int minimum = 28;

  public static final int model = 29;

  public static final int name = 30;

  public static final int planned = 31;

  public static final int possibleVias = 32;

  public static final int progress = 33;

  public static final int progressBarProgressColor = 34;

  public static final int progressBarStepColor = 35;

  public static final int rightText = 36;

  public static final int served = 37;

  public static final int showPreciseIconsForDepartureAndArrival = 38;

  public static final int stepProgress = 39;

  public static final int stopsVM = 40;

  public static final int time = 41;

  public static final int value = 42;

  public static final int via = 43;

  public static final int viewModel = 44;

  /**
   * Sorts after viewModel at 44 because a lowercase letter orders after its uppercase form.
   */
  public static final int viewmodel = 45;
}
