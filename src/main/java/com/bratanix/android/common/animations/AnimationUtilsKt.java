package com.bratanix.android.common.animations;

public final class AnimationUtilsKt {
  /**
   * Starting scale for scale-up animations, half size.
   */
  public static final float SCALE_UP_ANIM_FROM = 0.5F;

  public static final float SCALE_UP_ANIM_FULL_SCALE = 1.0F;
}
