/*
 * Fetches a URL and parses its whole body, read as UTF-8, as one JSON array; the \A delimiter
 * makes Scanner return the full stream as one token.
 */
package com.app.kb.models.img;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;

public class JSONParser
{
	public JSONArray getJSONFromUrl(String url) throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		InputStream is = conn.getInputStream();
		try
		{
			return new JSONArray(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
		}
		finally
		{
			is.close();
		}
	}
}
