/*
 * Holds a single shared instance, built with argument 3 when the class loads.
 */
package app.zone.data;

import s1.e_2;

public abstract class ZoneConstants {
    public static final e_2 zoneCodec = new e_2(3);
}
