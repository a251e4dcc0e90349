/*
 * Puts Size and SizeF values into a bundle under a key. Each method first rejects a null bundle or
 * key through Kotlin parameter checks, and the size value is passed through unchecked.
 */
package support;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import kotlin.jvm.internal.Intrinsics;

public abstract class BundleSizes {

   public static void putSize(Bundle bundle, String key, Size size) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      Intrinsics.checkNotNullParameter(key, "key");
      bundle.putSize(key, size);
   }

   public static void putSizeF(Bundle bundle, String key, SizeF size) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      Intrinsics.checkNotNullParameter(key, "key");
      bundle.putSizeF(key, size);
   }
}
