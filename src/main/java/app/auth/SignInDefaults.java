/*
 * A stateless singleton whose equality and hash code rest only on fixed null and false values, so
 * all SignInDefaults instances compare equal and share one hash code.
 */
package app.auth;

import java.util.Arrays;

import handler.Scheduler;

import kotlin.jvm.internal.Intrinsics;

public final class SignInDefaults implements Scheduler {
    /**
     * Single shared instance; the class has no fields, so nothing distinguishes it from any other
     * instance.
     */
    public static final SignInDefaults INSTANCE = new SignInDefaults();

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut; any other SignInDefaults also passes, because each pair compared
        // below is null on both sides.
        if (other == this) return true;
        if (!(other instanceof SignInDefaults)) return false;

        // Both locals are null, so areEqual holds; the same is true of every pair that follows.
        Object thisShortInternalCode = null;
        Object otherShortInternalCode = null;
        if (!Intrinsics.areEqual(thisShortInternalCode, otherShortInternalCode)) return false;

        Object thisSuccess = null;
        Object otherSuccess = null;
        if (!Intrinsics.areEqual(thisSuccess, otherSuccess)) return false;

        Object thisMessages = null;
        Object otherMessages = null;
        if (!Intrinsics.areEqual(thisMessages, otherMessages)) return false;

        Object thisLang = null;
        Object otherLang = null;
        if (!Intrinsics.areEqual(thisLang, otherLang)) return false;

        Object thisCode = null;
        Object otherCode = null;
        if (!Intrinsics.areEqual(thisCode, otherCode)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Nine fixed elements give a hash that is the same for every instance, which keeps it
        // consistent with equals.
        Object[] elements = new Object[9];
        elements[0] = false;
        elements[1] = false;
        elements[2] = null;
        elements[3] = false;
        elements[4] = false;
        elements[5] = null;
        elements[6] = null;
        elements[7] = null;
        elements[8] = null;

        return Arrays.hashCode(elements);
    }
}
