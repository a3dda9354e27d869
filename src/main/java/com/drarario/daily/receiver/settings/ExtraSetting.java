/*
 * Serializable per-day activation record holding the time of the last activation and how many
 * activations have happened that day. markActive advances both fields, and resetDailyIfNeeded
 * zeroes the count once the calendar day changes. The two checks read their thresholds from
 * ActiveLimits on every call, so results shift with debug mode or a newly cached option.
 */
package com.drarario.daily.receiver.settings;

import com.drarario.daily.util.DateUtils;

import java.io.Serializable;

public class ExtraSetting implements Serializable {

	private static final long serialVersionUID = 8034152187677578231L;

	/**
	 * Epoch milliseconds; 0 on a new instance, so a fresh record always counts as past the minimum
	 * interval.
	 */
	public long lastActiveMills;

	public int activeCount;

	/**
	 * Strictly greater: with a cap of 4, the count must reach 5 before this turns true.
	 */
	public boolean isOutOfActiveMax() {
		return (activeCount > ActiveLimits.getMaxCount());
	}

	public boolean isOutOfActiveMinInterval() {
		// With the one-hour default, this becomes true once more than 3,600,000 ms have passed
		// since the last activation.
		return (System.currentTimeMillis() - lastActiveMills > ActiveLimits.getIntervalValid());
	}

	public ExtraSetting markActive() {
		lastActiveMills = System.currentTimeMillis();
		activeCount++;
		// Returning this lets a caller hand the updated record straight to saveSetting.
		return this;
	}

	// Returns null when still on the same day; otherwise resets the counter and returns this
	public ExtraSetting resetDailyIfNeeded() {
		ExtraSetting updated = this;
		long currentTimeMillis = System.currentTimeMillis();
		// Days are compared as yyyy-MM-dd strings, so a last activation at 23:59 followed by a
		// call at 00:01 triggers a reset.
		String lastDay = DateUtils.formatDate(lastActiveMills, "yyyy-MM-dd");
		String currentDay = DateUtils.formatDate(currentTimeMillis, "yyyy-MM-dd");
		if (lastDay.equalsIgnoreCase(currentDay)) {
			updated = null;
		} else {
			// The reset also moves the timestamp to now, which restarts the
			// isOutOfActiveMinInterval window.
			lastActiveMills = System.currentTimeMillis();
			activeCount = 0;
		}
		return updated;
	}

	@Override
	public String toString() {
		// Built for debug logging; it evaluates every ActiveLimits getter, so each call reads the
		// option cache.
		StringBuilder buffer = new StringBuilder();
		final String blank = "\n";
		buffer.append(blank);
		buffer.append("lastActiveMills -> " + DateUtils.formatDate(lastActiveMills, "yyyy-MM-dd HH:mm:ss")).append(blank);
		buffer.append("activeCount -> " + activeCount).append(blank);
		buffer.append("activeMax -> " + ActiveLimits.getMaxCount()).append(blank);
		buffer.append("activeDuration -> " + ActiveLimits.getDuration()).append(blank);
		buffer.append("activeMinInitedIntervalMills -> " + ActiveLimits.getIntervalInited()).append(blank);
		buffer.append("activeMinIntervalMills -> " + ActiveLimits.getIntervalValid()).append(blank);
		buffer.append("isOutOfActiveMax -> " + isOutOfActiveMax()).append(blank);
		buffer.append("isOutOfActiveMinInterval -> " + isOutOfActiveMinInterval()).append(blank);
		buffer.append(blank).append(blank);
		return buffer.toString();
	}
}
