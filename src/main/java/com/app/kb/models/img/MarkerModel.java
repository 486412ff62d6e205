/*
 * Holds one photo's data: its numeric id, decoded bitmap, description, and like and unlike counts
 * as strings. After construction only the two counts can change.
 */
package com.app.kb.models.img;

import android.graphics.Bitmap;

public class MarkerModel
{
	private int id;
	private Bitmap bitmap;
	private String description;
	private String splashfrontendId;
	private String imageLarge;
	/**
	 * Kept as text; FullImageActivity parses it as a whole number and writes back the raised
	 * value.
	 */
	private String like;
	private String unlike;

	public MarkerModel(int id, Bitmap bitmap, String description, String splashfrontendId,
			String imageLarge, String like, String unlike)
	{
		this.id = id;
		this.bitmap = bitmap;
		this.description = description;
		this.splashfrontendId = splashfrontendId;
		this.imageLarge = imageLarge;
		this.like = like;
		this.unlike = unlike;
	}
	public int getId()
	{
		return id;
	}
	public Bitmap getBitmap()
	{
		return bitmap;
	}
	public String getDescription()
	{
		return description;
	}
	public String getLike()
	{
		return like;
	}
	public void setLike(String like)
	{
		this.like = like;
	}
	public String getUnlike()
	{
		return unlike;
	}
	public void setUnlike(String unlike)
	{
		this.unlike = unlike;
	}
}
