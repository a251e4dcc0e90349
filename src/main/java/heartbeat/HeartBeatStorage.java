package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class HeartBeatStorage {

	public final SharedPreferences prefs;

	public HeartBeatStorage(Context applicationContext, String name) {
		// One preferences file per name; mode 0 is MODE_PRIVATE.
		this.prefs =
				applicationContext.getSharedPreferences("FirebaseHeartBeat" + name,
						0);
	}

	/**
	 * Removes the smallest stored date across all tags and decrements the
	 * fire count.
	 */
	public synchronized void removeOldestEntry() {
		// Values are sets of ISO dates, so string order equals date order. The lexically smallest
		// value across all tags is the oldest date.
		var key = "";
		String str = null;
		final long l = this.prefs.getLong("fire-count", 0L);
		for (final var entry : this.prefs.getAll().entrySet()) {
			final Object value = entry.getValue();
			if (value instanceof Set) {
				for (final String str1 : (Set<String>)value) {
					if (str == null || str.compareTo(str1) > 0) {
						key = entry.getKey();
						str = str1;
					}
				}
			}
		}
		final var set = new HashSet(this.prefs.getStringSet(key,
				new HashSet()));
		set.remove(str);
		// commit writes synchronously, so the re-read in storeHeartBeat sees the decremented
		// count.
		this.prefs.edit().putStringSet(key, set).putLong("fire-count", l - 1L).commit();
	}

	/**
	 * Adds the UTC date of the given time to the dates stored under the tag,
	 * at most once per date.
	 */
	public synchronized void storeHeartBeat(String tag, long currentMillis) {
		String endedDate;
		synchronized (this) {
			// Converts to the UTC calendar date; for example, 0 ms formats as "1970-01-01".
			final LocalDateTime dateTime = new Date(currentMillis)
					.toInstant()
					.atOffset(ZoneOffset.UTC)
					.toLocalDateTime();
			endedDate =
					dateTime
							.format(DateTimeFormatter.ISO_LOCAL_DATE);
		}
		final String lastUsedDate =
				this.prefs.getString("last-used-date", "");
		// At most one heartbeat per UTC day across all tags. A second call on the same date
		// changes nothing.
		if (lastUsedDate.equals(endedDate)) {
			return;
		}
		long fireCount = this.prefs.getLong("fire-count", 0L);
		// fire-count is kept below 30. With 29 stored, the oldest is removed (28) and the new date
		// brings it back to 29.
		if (fireCount + 1L == 30L) {
			// Make room by dropping the oldest date before adding a new one.
			removeOldestEntry();
			fireCount = this.prefs.getLong("fire-count", 0L);
		}
		final var dates = new HashSet(
				this.prefs.getStringSet(tag, new HashSet()));
		dates.add(endedDate);
		prefs
				.edit()
				.putStringSet(tag, dates)
				.putLong("fire-count", fireCount + 1L)
				.putString("last-used-date", endedDate)
				.commit();
	}
}
