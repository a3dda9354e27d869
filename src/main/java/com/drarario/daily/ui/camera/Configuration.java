/*
 * Immutable, serializable settings for the camera screen: whether to go back home, which source
 * asked for the camera, and an active id. Callers set values on a Builder, whose defaults are
 * false, CAMERA_FROM_NORMAL and 0, then call build(), which copies the three builder fields into
 * the final fields.
 */
package com.drarario.daily.ui.camera;

import java.io.Serializable;

public final class Configuration implements Serializable {

	public static final int CAMERA_FROM_NORMAL = 0;
	public static final int CAMERA_FROM_ACTIVE = 1;

	final boolean mBackHome;
	final int mCameraRequestFrom;
	final long mActiveId;

	private Configuration(Builder builder) {
		mBackHome = builder.backHome;
		mCameraRequestFrom = builder.cameraFrom;
		mActiveId = builder.activeId;
	}

	public boolean isBackHome() {
		return mBackHome;
	}

	public int getCameraFrom() {
		return mCameraRequestFrom;
	}

	public long getActiveId() {
		return mActiveId;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// The name holds a newline, so each entry is printed on its own line between two rule
		// lines.
		final String blank = "\n";
		buffer.append(blank);
		buffer.append("=================================================").append(blank);
		buffer.append("backHome = " + isBackHome()).append(blank);
		// Any value other than the two constants reaches default and keeps this label, so a
		// cameraFrom of 5 prints as CAMERA_FROM_NORMAL.
		String cameraFrom = "CAMERA_FROM_NORMAL";
		switch (getCameraFrom()) {
			case CAMERA_FROM_ACTIVE:
				cameraFrom = "CAMERA_FROM_ACTIVE";
				break;
			case CAMERA_FROM_NORMAL:
				cameraFrom = "CAMERA_FROM_NORMAL";
				break;
			default:
				break;
		}
		buffer.append("cameraFrom = " + cameraFrom).append(blank);
		buffer.append("activeId = " + getActiveId()).append(blank);
		buffer.append("=================================================").append(blank);
		return buffer.toString();
	}

	public static class Builder implements Serializable {

		private boolean backHome = false;
		private int cameraFrom = CAMERA_FROM_NORMAL;
		private long activeId = 0L;

		public Builder setBackHome(boolean backHome) {
			this.backHome = backHome;
			return this;
		}

		public Builder setCameraFrom(int cameraFrom) {
			this.cameraFrom = cameraFrom;
			return this;
		}
		
		/**
		 * Unlike the other setters this returns void, so it cannot sit inside a chain; call it as
		 * its own statement before build().
		 */
		public void setActiveId(long activeId) {
			this.activeId = activeId;
		}

		public Configuration build() {
			return new Configuration(this);
		}
	}

}
