/*
 * Wraps a locale list built from a comma-separated string of language tags. Null or empty input
 * returns the shared EMPTY instance. Equality, hashing and text form are all taken from the
 * wrapped impl.
 */
package support;

import I.f_2;
import I.g;
import I.i_2;

import java.util.Locale;

public final class LocaleListCompat {

	public final i_2 impl;

	public LocaleListCompat(i_2 impl) {
		this.impl = impl;
	}

	public static final LocaleListCompat EMPTY =
			new LocaleListCompat(new i_2(g.a()));
	public static LocaleListCompat forLanguageTags(
			String list) {
		if (list == null || list.isEmpty()) {
			return EMPTY;
		} else {
			// The -1 limit keeps empty pieces, so "en,,fr" yields three tags, and the empty middle
			// one goes to f_2.a unchanged.
			final var tags = list.split(",", -1);
			final var langs = new Locale[tags.length];
			for (int i = 0; i < langs.length; i++) {
				langs[i] = f_2.a(tags[i]);
			}
			return new LocaleListCompat(new i_2(g.a(langs)));
		}
	}

	@Override
	public boolean equals(
			Object other) {
		return other instanceof LocaleListCompat
				&& this.impl.equals(((LocaleListCompat) other).impl);
	}

	@Override
	public int hashCode() {
		return this.impl.a.hashCode();
	}

	@Override
	public String toString() {
		return this.impl.a.toString();
	}

}
