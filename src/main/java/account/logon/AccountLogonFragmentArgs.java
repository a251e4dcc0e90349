/*
 * Carries the logon screen's four navigation arguments in one string-keyed map: a required project
 * id, an optional result intent and two flags. fromBundle reads a Bundle into a map that holds all
 * four keys, toBundle writes the map back to a Bundle, and the getters each read one key. The map
 * constructors can leave keys absent, and equals tells an absent key apart from a present one, so
 * two instances can be unequal even when every getter returns the same value.
 */
package account.logon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class AccountLogonFragmentArgs {
    /**
     * The map is keyed by argument name. The field is public and final, so the reference cannot
     * change but any caller can change its contents.
     */
    public final HashMap arguments;

    public AccountLogonFragmentArgs() {
        this.arguments = new HashMap();
    }

    public AccountLogonFragmentArgs(HashMap hashMap) {
        this.arguments = new HashMap();
        // The caller's entries go into a new map, so later puts into hashMap do not show up here.
        // Keys are not checked, so any of the four may be missing.
        this.arguments.putAll(hashMap);
    }

    public static AccountLogonFragmentArgs fromBundle(Bundle bundle) {
        AccountLogonFragmentArgs accountLogonFragmentArgs = new AccountLogonFragmentArgs();
        // This is set before any read so that Parcelable values such as the intent are
        // unmarshalled with this class's class loader.
        bundle.setClassLoader(AccountLogonFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            String string = bundle.getString("projectId");
            // A key that is present but holds null is rejected just like a missing key, so
            // getProjectId never returns null on a result from fromBundle.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
            }
            accountLogonFragmentArgs.arguments.put("projectId", string);
            if (bundle.containsKey("authorizationResultIntent")) {
                // Intent implements Parcelable, so this check always passes and the throw below is
                // never reached. The value is read with the untyped get and then cast.
                if (Parcelable.class.isAssignableFrom(Intent.class) || Serializable.class.isAssignableFrom(Intent.class)) {
                    accountLogonFragmentArgs.arguments.put("authorizationResultIntent", (Intent) bundle.get("authorizationResultIntent"));
                } else {
                    throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Absent optional arguments are stored as null or false rather than left out, so
                // every result of fromBundle holds all four keys.
                accountLogonFragmentArgs.arguments.put("authorizationResultIntent", null);
            }
            if (bundle.containsKey("loginProcessUserCancelled")) {
                accountLogonFragmentArgs.arguments.put("loginProcessUserCancelled", Boolean.valueOf(bundle.getBoolean("loginProcessUserCancelled")));
            } else {
                accountLogonFragmentArgs.arguments.put("loginProcessUserCancelled", Boolean.valueOf(false));
            }
            if (bundle.containsKey("userJustLoggedOut")) {
                accountLogonFragmentArgs.arguments.put("userJustLoggedOut", Boolean.valueOf(bundle.getBoolean("userJustLoggedOut")));
            } else {
                accountLogonFragmentArgs.arguments.put("userJustLoggedOut", Boolean.valueOf(false));
            }
            return accountLogonFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }

    public final Intent getAuthorizationResultIntent() {
        return (Intent) this.arguments.get("authorizationResultIntent");
    }

    public final boolean isLoginProcessUserCancelled() {
        // An absent key, which can happen when the map constructor was given no flags, reads as
        // false.
        return Boolean.TRUE.equals(this.arguments.get("loginProcessUserCancelled"));
    }

    public final String getProjectId() {
        // This returns null when a constructor was given no projectId entry.
        return (String) this.arguments.get("projectId");
    }

    public final boolean isUserJustLoggedOut() {
        return Boolean.TRUE.equals(this.arguments.get("userJustLoggedOut"));
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AccountLogonFragmentArgs accountLogonFragmentArgs = (AccountLogonFragmentArgs) obj;
        // Each argument is compared first by whether its key is present and then by its value. For
        // example, a map-built instance holding only projectId "p" is unequal to a fromBundle
        // result with the same projectId, because only the second holds the intent and flag keys.
        if (this.arguments.containsKey("projectId") != accountLogonFragmentArgs.arguments.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() == null ? accountLogonFragmentArgs.getProjectId() != null : !getProjectId().equals(accountLogonFragmentArgs.getProjectId())) {
            return false;
        }
        if (this.arguments.containsKey("authorizationResultIntent") != accountLogonFragmentArgs.arguments.containsKey("authorizationResultIntent")) {
            return false;
        }
        if (getAuthorizationResultIntent() == null ? accountLogonFragmentArgs.getAuthorizationResultIntent() != null : !getAuthorizationResultIntent().equals(accountLogonFragmentArgs.getAuthorizationResultIntent())) {
            return false;
        }
        if (this.arguments.containsKey("loginProcessUserCancelled") != accountLogonFragmentArgs.arguments.containsKey("loginProcessUserCancelled")) {
            return false;
        }
        if (isLoginProcessUserCancelled() != accountLogonFragmentArgs.isLoginProcessUserCancelled()) {
            return false;
        }
        if (this.arguments.containsKey("userJustLoggedOut") != accountLogonFragmentArgs.arguments.containsKey("userJustLoggedOut")) {
            return false;
        }
        if (isUserJustLoggedOut() == accountLogonFragmentArgs.isUserJustLoggedOut()) {
            equal = true;
        }
        return equal;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("projectId")) {
            // projectId is written only when present, so a bundle made from an instance without it
            // makes fromBundle throw.
            bundle.putString("projectId", (String) this.arguments.get("projectId"));
        }
        if (this.arguments.containsKey("authorizationResultIntent")) {
            Intent intent = (Intent) this.arguments.get("authorizationResultIntent");
            // A null intent takes the Parcelable branch, and a non-null one does too because
            // Intent is Parcelable.
            if (Parcelable.class.isAssignableFrom(Intent.class) || intent == null) {
                bundle.putParcelable("authorizationResultIntent", (Parcelable) Parcelable.class.cast(intent));
            } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                bundle.putSerializable("authorizationResultIntent", (Serializable) Serializable.class.cast(intent));
            } else {
                throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The intent key and both flags are always written, with null and false used for keys
            // that are absent.
            bundle.putSerializable("authorizationResultIntent", null);
        }
        if (this.arguments.containsKey("loginProcessUserCancelled")) {
            // A present flag key must hold a Boolean, because a null value fails when it is
            // unboxed.
            bundle.putBoolean("loginProcessUserCancelled", ((Boolean) this.arguments.get("loginProcessUserCancelled")).booleanValue());
        } else {
            bundle.putBoolean("loginProcessUserCancelled", false);
        }
        if (this.arguments.containsKey("userJustLoggedOut")) {
            bundle.putBoolean("userJustLoggedOut", ((Boolean) this.arguments.get("userJustLoggedOut")).booleanValue());
        } else {
            bundle.putBoolean("userJustLoggedOut", false);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        int flag;
        // Only values are combined, not key presence, so equal instances hash alike. With a null
        // projectId, a null intent and both flags false, ((31 * 31) + 0) * 31 gives 29791, and (0
        // + 29791) * 31 + 0 gives 923521. With both flags true the result is 923553.
        int result = (((31 + (getProjectId() != null ? getProjectId().hashCode() : 0)) * 31) + (getAuthorizationResultIntent() != null ? getAuthorizationResultIntent().hashCode() : 0)) * 31;
        if (isLoginProcessUserCancelled()) {
            flag = 1;
        } else {
            flag = 0;
        }
        result = (flag + result) * 31;
        if (isUserJustLoggedOut()) {
            flag = 1;
        } else {
            flag = 0;
        }
        return result + flag;
    }

    @Override
    public final String toString() {
        // The getters read an absent flag key as false.
        return "AccountLogonFragmentArgs{projectId=" + getProjectId() + ", authorizationResultIntent=" + getAuthorizationResultIntent() + ", loginProcessUserCancelled=" + isLoginProcessUserCancelled() + ", userJustLoggedOut=" + isUserJustLoggedOut() + "}";
    }
}
