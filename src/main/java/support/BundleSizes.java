package support;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import s4.e_2;

public abstract class BundleSizes {

   /**
    * Checks the bundle and key first. The size values are stored exactly as given.
    */
   public static void putSize(Bundle bundle, String key, Size size) {
      e_2.f(bundle, "bundle");
      e_2.f(key, "key");
      bundle.putSize(key, size);
   }

   public static void putSizeF(Bundle bundle, String key, SizeF size) {
      e_2.f(bundle, "bundle");
      e_2.f(key, "key");
      bundle.putSizeF(key, size);
   }
}
