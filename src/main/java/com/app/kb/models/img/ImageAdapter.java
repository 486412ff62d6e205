/*
 * Feeds the grid straight from the shared model list. The count, the items and each cell's bitmap
 * are read from ModelsInformation on every call, and the item id is just the position.
 */
package com.app.kb.models.img;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
	private MainActivity myMainActivity;

	public ImageAdapter(MainActivity myMain)
	{
		myMainActivity = myMain;
	}
	@Override
	public int getCount()
	{
		return ModelsInformation.getInstance().getModel().size();
	}
	@Override
	public Object getItem(int position)
	{
		return ModelsInformation.getInstance().getModel().get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is kept as it is and only its bitmap is replaced; new cells get full
		// width, a fixed 200-pixel height and centre cropping.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null)
		{
			imageView = new ImageView(myMainActivity);
			imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 200));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap(ModelsInformation.getInstance().getModel().get(position).getBitmap());
		return imageView;
	}
}
