/*
 * Chooses one RandomProvider when the class loads and keeps it for the process, alongside a shared
 * PlatformFeatures instance.
 */
package app.random;

import modernrandom.ModernRandomProvider;

import platform.PlatformVersion;

public abstract class RandomSource {
    public static final PlatformFeatures defaultProvider;
    public static final RandomProvider provider;

    static {
        defaultProvider = new PlatformFeatures();
        // older platform versions get the thread-local based provider
        Integer sdkVersion = PlatformVersion.version;
        // A null version does not count as old, so an unknown version falls through to
        // ModernRandomProvider.
        boolean needsLegacyProvider = sdkVersion != null && sdkVersion.intValue() < 34;
        RandomProvider delegate = needsLegacyProvider ? new LegacyRandomProvider() : new ModernRandomProvider();
        provider = delegate;
    }
}
