/*
 * Shows one photo from the shared model list full screen and lets the user like it, unlike it or
 * set it as the wallpaper. The photo is chosen by the list index passed in the "id" extra. A
 * button press raises that MarkerModel's count, then updateLikes relabels both buttons and sends
 * the id and both counts to updateLikeURL.
 */
package com.app.kb.models.img;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class FullImageActivity extends Activity
{
	public String updateLikeURL = "http://www.photo-server.example/gcm_server_php/kb_greetings/update_like.php";

	MarkerModel model;
	Button like;
	Button unlike;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);

		// A missing extra gives 0, which is the first photo.
		int position = getIntent().getIntExtra("id", 0);
		model = ModelsInformation.getInstance().getModel().get(position);

		ImageView imageView = (ImageView) findViewById(R.id.full_image_view);
		imageView.setImageBitmap(model.getBitmap());

		like = (Button) findViewById(R.id.btnCustomCheckBoxLike);
		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counts are decimal strings, so "3" is parsed, raised and stored back as "4"; a
				// string that is not a whole number makes parseInt throw.
				model.setLike(String.valueOf(Integer.parseInt(model.getLike()) + 1));
				updateLikes();
			}
		});
		unlike = (Button) findViewById(R.id.btnCustomCheckBoxUnLike);
		unlike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				model.setUnlike(String.valueOf(Integer.parseInt(model.getUnlike()) + 1));
				updateLikes();
			}
		});
		showLikes();
	}
	private void showLikes()
	{
		like.setText("Like " + model.getLike());
		unlike.setText("Unlike " + model.getUnlike());
	}
	private void updateLikes()
	{
		showLikes();
		new UpdateLikeInServer(model.getId(), Integer.parseInt(model.getLike()),
				Integer.parseInt(model.getUnlike())).execute(updateLikeURL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.fullimagemain, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Other items return false, so their default handling goes on. This item returns true even
		// when the wallpaper could not be set.
		if (item.getItemId() != R.id.set_as_wallpapper)
		{
			return false;
		}
		try
		{
			WallpaperManager.getInstance(this).setBitmap(model.getBitmap());
			Toast.makeText(this, "The photo is now your wallpaper.", Toast.LENGTH_SHORT).show();
		}
		catch (IOException e)
		{
			Toast.makeText(this, "Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
