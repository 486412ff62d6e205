/*
 * Loads one page of photos: it fetches the whole JSON list, then downloads, decodes and appends a
 * model for each index in the activity's modelsFirst..modelsLast window. onPreExecute shows the
 * activity's dialog 0, each finished image updates its progress, and onPostExecute dismisses it,
 * sets a new grid adapter and scrolls toward the new items. The window moves on by ten only if the
 * loop ends without an exception; any failure is printed and the page is not advanced.
 */
package com.app.kb.models.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background Async Task to Load all product by making HTTP Request
 * */
class RetreiveModelsTask extends AsyncTask<String, Integer, JSONArray>
{
	public int modelsListLength = 0;
	public String modelsURL = "http://www.photo-server.example/gcm_server_php/kb_greetings/get_photos.php";

	private MainActivity myMainActivity;

	public RetreiveModelsTask ( MainActivity myMain )
	{
		myMainActivity = myMain;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// showDialog(0) creates pDialog on first use, so getpDialog is not null on the next line.
		myMainActivity.showDialog(0);
		myMainActivity.getpDialog().setProgress(0);
	}

	@Override
	protected JSONArray doInBackground(String... arg0)
	{
		try
		{
			myMainActivity.loadingMore = true;
			// Getting JSON from URL
			JSONParser jParser = new JSONParser();
			JSONArray json = jParser.getJSONFromUrl(modelsURL);

			// The full list is fetched for every page; its size becomes the activity's bound for
			// further paging.
			modelsListLength = json.length();
			myMainActivity.setModelsListLength(modelsListLength);

			int stagger = 0;
			// Stops at the window end or the array end: with 25 entries the third page covers
			// indices 20 to 24.
			for (int i = myMainActivity.getModelsFirst(); i < myMainActivity.getModelsLast() && i < json.length(); i++, stagger++ )
			{	
				JSONObject c = json.getJSONObject(i);
				// Storing each json item in variable
				String id = c.getString("id");
				String image_desc = c.getString("image_desc");
				String like = c.getString("image_like");
				String unlike = c.getString("image_unlike");
				String image_large = c.getString("image_large");
				String splashfrontend_id = c.getString("splashfrontend_id");
				URL url = new URL("http://www.photo-server.example/files/splashfrontend/"
								+ splashfrontend_id + "/medium/" + image_large);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 uses two bytes per pixel instead of four, halving bitmap memory and
				// dropping alpha.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
				is.close();
				conn.disconnect();
				ModelsInformation.getInstance().getModel().add(
						new MarkerModel(Integer.parseInt(id), bmp, image_desc,
								splashfrontend_id, image_large, like, unlike));
				// stagger counts images within this page, so progress runs 0, 10, ... 90 against
				// the dialog's max of 100.
				publishProgress(stagger * 10);
			}

			// Moved by ten even when fewer than ten entries were left.
			myMainActivity.setModelsFirst(myMainActivity.getModelsFirst() + 10);
			myMainActivity.setModelsLast(myMainActivity.getModelsLast() + 10);

			// Reached only when every image in the page loaded without an exception.
			ModelsInformation.getInstance().setDone(true);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// onPostExecute does not read the result, so null is returned on every path.
		return null;
	}
	protected void onProgressUpdate(Integer... progress)
	{
		myMainActivity.getpDialog().setProgress(progress[0]);
	}
	@Override
	protected void onPostExecute(JSONArray result)
	{
		super.onPostExecute(result);
		myMainActivity.getpDialog().dismiss();
		myMainActivity.getGridView().setAdapter(new ImageAdapter(myMainActivity));
		myMainActivity.loadingMore = false;

		// Count minus 10 is the first cell of the newest page when that page held ten: 20 items
		// gives position 10.
		int position = myMainActivity.getGridView().getAdapter().getCount() - 10;
		// Scroll to that position.
		myMainActivity.getGridView().smoothScrollToPosition(position);

	}

	/**
	 * Returns a power-of-two downsample factor from bounds already read into options, or 1 when
	 * the image fits. Example: 1000 wide, 2000 high, 250x250 requested gives halves 500 and 1000;
	 * at 1 both exceed 250, so the factor becomes 2, and at 2 the width gives 250, which is not
	 * above 250, so 2 is returned.
	 */
	public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth)
	    {

	        // Half of the raw height and width
	        final int heightRatio = height / 2;
	        final int widthRatio = width / 2;

	        // Double inSampleSize while both halved dimensions stay larger
	        // than the requested height and width.
	        while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth )
	        {
	            inSampleSize *= 2;
	        }
	    }

	    return inSampleSize;
	}
}
