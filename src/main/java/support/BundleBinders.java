/*
 * Stores a binder in a bundle under a key. Kotlin parameter checks reject a null bundle or key
 * before the bundle is touched, and the binder is passed through unchecked.
 */
package support;

import android.os.Bundle;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BundleBinders {

   public static void putBinder(Bundle bundle, String key, IBinder binder) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      Intrinsics.checkNotNullParameter(key, "key");
      bundle.putBinder(key, binder);
   }
}
