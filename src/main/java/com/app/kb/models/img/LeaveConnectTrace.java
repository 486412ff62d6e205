/*
 * Sends one GET to traceURL in the background, with this device's ANDROID_ID and model as
 * URL-encoded query parameters, and ignores the answer.
 */
package com.app.kb.models.img;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the photo server that this device started the app
 * */
class LeaveConnectTrace extends AsyncTask<Void, Void, Void>
{
	public String traceURL = "http://www.photo-server.example/gcm_server_php/kb_greetings/connect_trace.php";

	private MainActivity myMainActivity;

	public LeaveConnectTrace ( MainActivity myMain )
	{
		myMainActivity = myMain;
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			// String.valueOf turns a null id into the text "null" before it is encoded.
			String device = Settings.Secure.getString(myMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
			URL url = new URL(traceURL + "?device=" + URLEncoder.encode(String.valueOf(device), "UTF-8")
					+ "&model=" + URLEncoder.encode(Build.MODEL, "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Asking for the response code is what makes the request go out; the code itself is
			// not used.
			conn.getResponseCode();
			conn.disconnect();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
}
