package support;

import android.os.Bundle;
import android.os.IBinder;

import s4.e_2;

public abstract class BundleBinders {

   /**
    * Checks the bundle and key before storing. The binder itself is passed through unchecked.
    */
   public static void putBinder(Bundle bundle, String key, IBinder binder) {
      e_2.f(bundle, "bundle");
      e_2.f(key, "key");
      bundle.putBinder(key, binder);
   }
}
