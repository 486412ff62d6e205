/*
 * Sends a photo's like and unlike counts to a server endpoint with a background GET request. The
 * base URL is the first execute argument, and the id and counts fixed in the constructor are added
 * as query parameters. An I/O failure yields false, anything else true.
 */
package com.app.kb.models.img;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateLikeInServer extends AsyncTask<String, Void, Boolean>
{
	private int id = 0;

	private int like = 0;

	private int unlike = 0;

	public UpdateLikeInServer (int id, int like, int unlike )
	{
		this.id = id;
		this.like = like;
		this.unlike = unlike;
	}

	@Override
	protected Boolean doInBackground(String... url)
	{
		Boolean result = true;
		// Base "u" with id 5, like 3 and unlike 1 gives "u?id=5&like=3&unlike=1".
		String PROGRAM_URL = url[0] + "?id=" + id + "&like=" + like + "&unlike=" + unlike;

		HttpClient client = new DefaultHttpClient();

		try
		{
			HttpGet request = new HttpGet(PROGRAM_URL);
			client.execute(request);
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}

		return result;

	}
	@Override
	protected void onPostExecute(Boolean result)
	{

	}

}
