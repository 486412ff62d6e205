/*
 * Asks for a name and an email and posts them as a UTF-8 form to registerURL. The button handler
 * refuses an empty field with a toast. Otherwise RegisterInServer does the request off the main
 * thread, reports the result in a toast and closes the screen only on success.
 */
package com.app.kb.models.img;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RegisterActivity extends Activity
{
	public String registerURL = "http://www.photo-server.example/gcm_server_php/register.php";

	EditText txtName;
	EditText txtEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		txtName = (EditText) findViewById(R.id.txtName);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = txtName.getText().toString().trim();
				String email = txtEmail.getText().toString().trim();
				// The fields are trimmed first, so a field of only spaces counts as empty: "  "
				// gives length 0.
				if (name.length() == 0 || email.length() == 0)
				{
					Toast.makeText(RegisterActivity.this, "Please enter your name and email.", Toast.LENGTH_LONG).show();
					return;
				}
				new RegisterInServer().execute(name, email);
			}
		});
	}

	/**
	 * As an inner class it reads registerURL from the activity when it runs, and it can show
	 * toasts on the activity and finish it.
	 */
	class RegisterInServer extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... field)
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("name", field[0]));
			params.add(new BasicNameValuePair("email", field[1]));

			HttpClient client = new DefaultHttpClient();

			try
			{
				HttpPost request = new HttpPost(registerURL);
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				// Only status 200 counts as success; any other code, or an IOException, gives
				// false.
				return client.execute(request).getStatusLine().getStatusCode() == 200;
			}
			catch (IOException e)
			{
				return false;
			}
			finally
			{
				// The client is shut down in every case: after success, after a failure status and
				// after an IOException.
				client.getConnectionManager().shutdown();
			}
		}
		@Override
		protected void onPostExecute(Boolean result)
		{
			Toast.makeText(RegisterActivity.this, result ? R.string.server_registered : R.string.server_register_error,
					Toast.LENGTH_LONG).show();
			if (result)
			{
				finish();
			}
		}
	}
}
