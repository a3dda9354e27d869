package com.drarario.daily.logic.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 图库中的一张照片, 或显示为图标的相机入口
 */
public class PhotoItem implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isCamera;
	public boolean isDrawable;
	public int drawableId;
	private String path;

	public PhotoItem() {
	}

	public PhotoItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setImageResId(int resId) {
		this.isDrawable = true;
		this.drawableId = resId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeInt(isCamera ? 1 : 0);
		dest.writeInt(isDrawable ? 1 : 0);
		dest.writeInt(drawableId);
	}

	public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
		@Override
		public PhotoItem createFromParcel(Parcel in) {
			PhotoItem item = new PhotoItem(in.readString());
			item.isCamera = in.readInt() == 1;
			item.isDrawable = in.readInt() == 1;
			item.drawableId = in.readInt();
			return item;
		}

		@Override
		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	};
}
