/*
 * Holds two required string arguments, projectId and url, in a string-keyed map that the getters,
 * equals, hashCode and toString all read. fromBundle throws IllegalArgumentException when either
 * key is absent or maps to null, so an instance it returns starts with both values set. An
 * instance made with the public constructor starts empty, and its getters return null.
 */
package app.webview;

import android.os.Bundle;

import java.util.HashMap;

public final class SettingsWebViewFragmentArgs {

    /**
     * Public and mutable, so entries can be added or replaced after construction; the getters cast
     * whatever is stored to String and throw ClassCastException for any other type.
     */
    public final HashMap<String, Object> values;

    public SettingsWebViewFragmentArgs() {
        values = new HashMap<>();
    }

    public static SettingsWebViewFragmentArgs fromBundle(Bundle bundle) {
        SettingsWebViewFragmentArgs result = new SettingsWebViewFragmentArgs();
        // Set before any read, so the bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(SettingsWebViewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            String projectId;
            projectId = bundle.getString("projectId");
            // getString also returns null when the key holds a non-string value, which is rejected
            // here just like an explicit null.
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null " +
                        "but was passed a null value.");
            }
            result.values.put("projectId", projectId);
        } else {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does" +
                    " not have an android:defaultValue");
        }
        if (bundle.containsKey("url")) {
            String url;
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null " +
                        "but was passed a null value.");
            }
            result.values.put("url", url);
        } else {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not" +
                    " have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public String getProjectId() {
        return (String) values.get("projectId");
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
        return (String) values.get("url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SettingsWebViewFragmentArgs that = (SettingsWebViewFragmentArgs) object;
        // Key presence is compared before values: a map holding projectId with a null value
        // differs from one without the key, although both getters return null.
        if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) :
                that.getProjectId() != null) {
            return false;
        }
        if (values.containsKey("url") != that.values.containsKey("url")) {
            return false;
        }
        // noinspection SimplifiableIfStatement
        return getUrl() == null ? that.getUrl() == null :
                getUrl().equals(that.getUrl());

    }

    @Override
    public int hashCode() {
        int result = 1;
        // Ignores key presence, so the two instances above share a hash code, which equals allows.
        // With both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingsWebViewFragmentArgs{" + "projectId=" + getProjectId() + ", url=" +
                getUrl() + "}";
    }

}
