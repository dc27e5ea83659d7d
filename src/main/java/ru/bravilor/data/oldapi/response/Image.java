/*
 * Holds an image URL with an optional title, an HTML description and a window flag, and exposes
 * them through the Img interface. Instances pass between Android components as a Parcel:
 * writeToParcel writes the URL, title, description and flag in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import ru.bravilor.data.oldapi.base.Img;

/**
 * Image value object; equality and the hash are both by file name (the segment after the last '/').
 */
public class Image implements Img, Parcelable {

	public Image() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		} else {
			final Image other = (Image)obj;
			return getImageFile().equals(other
					.getImageFile());
		}
	}

	/**
	 * Returns the description with its HTML markup removed, so "<b>Hi</b>" becomes "Hi".
	 * getImageDescription returns the raw markup instead.
	 */
	public String getDescription() {
		if (description != null) {
			return Html.fromHtml(description).toString();
		} else {
			return null;
		}
	}

	public String getImage() {
		return image;
	}

	@Override
	public String getImageDescription() {
		return description;
	}

	public String getImageFile() {
		String ret = null;
		if (image != null) {
			int ind = image.lastIndexOf('/');
			ret = image.substring(ind + 1);
		}
		return ret;
	}

	@Override
	public String getImageTitle() {
		return title;
	}

	@Override
	public String getImageUrl() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int hashCode() {
		// Throws NullPointerException when the URL is null.
		return getImageFile().hashCode();
	}

	@Override
	public Boolean isFromWidow() {
		return isFromWindow;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFromWindow(boolean isFromWindow) {
		this.isFromWindow = isFromWindow;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String image;

	private String title;

	private String description;

	/**
	 * Boxed, but it starts as false, so isFromWidow returns false unless a setter or the Parcel
	 * constructor changes it.
	 */
	private Boolean isFromWindow = false;

	// Parcelable

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		out.writeString(this.image);
		out.writeString(this.title);
		out.writeString(this.description);
		// The boolean is stored as one byte, 1 or 0. The Parcel constructor treats any non-zero
		// byte as true.
		out.writeByte(this.isFromWindow ? (byte)1 : 0);
	}

	/**
	 * Android uses this static creator to rebuild Image objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Image> CREATOR
			= new Parcelable.Creator<Image>() {
		@Override
		public Image createFromParcel(Parcel in) {
			return new Image(in);
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
	};

	/**
	 * The fields must be read in exactly the order writeToParcel wrote them, or the values end up
	 * in the wrong fields.
	 */
	protected Image(Parcel in) {
		this.image = in.readString();
		this.title = in.readString();
		this.description = in.readString();
		this.isFromWindow = in.readByte() != 0;
	}

	public Image(String image) {
		super();
		this.image = image;

	}

	public Image(String image, String title) {
		this(image);
		this.title = title;
	}

	public Image(String image, String title, String descr) {
		this(image, title);
		this.description = descr;
	}

}
