package com.drarario.daily.ui.camera;

import java.io.Serializable;

public final class Configuration implements Serializable {

	public static final int CAMERA_FROM_NORMAL = 0;
	public static final int CAMERA_FROM_ACTIVE = 1;

	final boolean mBackHome;
	final int mCameraRequestFrom;
	final long mActiveId;

	private Configuration(Builder builder) {
		super();
		mBackHome = builder.backHome;
		mCameraRequestFrom = builder.cameraFrom;
		mActiveId = builder.activeid;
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
		final String blank = "\n";
		buffer.append(blank);
		buffer.append("=================================================").append(blank);
		buffer.append("backHome = " + isBackHome()).append(blank);
		String ss = "CAMERA_FROM_NORMAL";
		switch (getCameraFrom()) {
			case CAMERA_FROM_ACTIVE:
				ss = "CAMERA_FROM_ACTIVE";
				break;
			case CAMERA_FROM_NORMAL:
				ss = "CAMERA_FROM_NORMAL";
				break;
			default:
				break;
		}
		buffer.append("cameraFrom = " + ss).append(blank);
		buffer.append("activeid = " + getActiveId()).append(blank);
		buffer.append("=================================================").append(blank);
		return buffer.toString();
	}

	public static class Builder implements Serializable {

		private boolean backHome = false;
		private int cameraFrom = CAMERA_FROM_NORMAL;
		private long activeid = 0L;

		public Builder setUseDefault(boolean backHome) {
			this.backHome = backHome;
			return this;
		}

		public Builder setMode(int cameraFrom) {
			this.cameraFrom = cameraFrom;
			return this;
		}
		
		public void setFrameSetId(long activeid) {
			this.activeid = activeid;
		}

		public Configuration build() {
			return new Configuration(this);
		}
	}

}
