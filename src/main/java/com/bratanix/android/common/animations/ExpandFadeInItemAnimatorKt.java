/*
 * Per-position delay step, 25, used to stagger item animations.
 */
package com.bratanix.android.common.animations;

public final class ExpandFadeInItemAnimatorKt {
  public static final int RECYCLERVIEW_ANIMATION_DELAY_MULTIPLIER = 25;
}
