/*
 * Shows a grid of photos that background tasks fill ten at a time, with a progress dialog while
 * each page loads. onCreate starts the first load, and a scroll listener starts the next one when
 * the grid's last cell is visible, no load is running, and the paging start is still below the
 * item count the last load reported. The paging window, the count and the loading flag are public
 * state that the task reads and writes, and the task reaches the dialog and the grid through the
 * getters here. Tapping a cell opens the full-image screen, and the back key empties the shared
 * model list before finishing.
 */
package com.app.kb.models.img;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

public class MainActivity extends Activity
{
	// Progress Dialog
    private ProgressDialog pDialog;

	GridView gridView;
	Button lastupdate;
	/**
	 * Window [modelsFirst, modelsLast) of JSON indices for the next load; the task moves both up
	 * by 10 after each completed pass, so 0..10 then 10..20.
	 */
	public int modelsFirst = 0;
	public int modelsLast = 10;
	/**
	 * Zero until a load stores the server's entry count, so the scroll check (0 < 0 is false)
	 * cannot start a page before the first fetch reports.
	 */
	public int modelsListLength;
	/**
	 * Checked by the scroll listener so that a second load does not start while one is running.
	 */
	public boolean loadingMore = false;
	public String modelsURL = "http://www.photo-server.example/gcm_server_php/kb_greetings/get_photos.php";
	/**
	 * Lets the anonymous listeners reach the activity, since this inside them means the listener.
	 */
	MainActivity myMainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The action bar feature has to be requested before setContentView, or the framework
		// throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_main);
		
		myMainActivity = this;
		// First page load; its onPreExecute calls showDialog(0), which creates pDialog.
		new RetreiveModelsTask(this).execute();
				
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{	
				Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
				// The grid position, not the JSON id field, is sent under the key "id".
				i.putExtra("id", position );
				startActivity(i);
			}
		});
	    gridView.setOnScrollListener( new AbsListView.OnScrollListener()
	        {
	    		@Override
	    		public void onScrollStateChanged(AbsListView view, int scrollState)
	            {
	            }
	            @Override
	            public void onScroll(AbsListView view, 
	                        int firstVisibleItem, 
	                        int visibleItemCount,  
	                        int totalItemCount) 
	            {
	                // One past the last visible cell: first 6 plus 4 visible gives 10, which
	                // equals a total of 10 only when the grid's last cell is on screen.
	                int lastInScreen = firstVisibleItem + visibleItemCount;
	                // Load the next batch when the end of the grid is visible
	                if( (lastInScreen == totalItemCount) && (loadingMore == false) &&(  (myMainActivity.getModelsFirst()  ) < getModelsListLength() )   )
	                {
	                	new RetreiveModelsTask(myMainActivity).execute();
	                }
	            }
	    });

		new LeaveConnectTrace(myMainActivity).execute();
		
		
		Button registerButton = (Button) findViewById(R.id.register);
		registerButton.setOnClickListener(new View.OnClickListener() {
		@Override
		    public void onClick(View v) {
		     		Intent myIntent = new Intent(myMainActivity, RegisterActivity.class);
		     	 	// Request code 0, the same code the menu's register item uses.
		     	 	startActivityForResult(myIntent, 0);
		     	}
		});
		
	}
	/**
	 * Starts a page load with the current window, without the scroll listener's checks.
	 */
	public void loadMore()
	{
		new RetreiveModelsTask(myMainActivity).execute();
	}
	/**
	 * Null until showDialog(0) has run once; after that it is the dialog the activity keeps and
	 * shows again.
	 */
	public ProgressDialog getpDialog()
	{
		return pDialog;
	}
	public void setpDialog(ProgressDialog pDialog)
	{
		this.pDialog = pDialog;
	}
    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Only id 0 builds a dialog; the activity keeps what is returned, so this runs on the
        // first showDialog(0) and later calls show the same pDialog.
        switch (id)
        {
        case 0:
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Loading models. Please wait...");
            pDialog.setIndeterminate(false);
            // Max 100 matches the task's progress, which reports ten times the image's index
            // within the page, 0 to 90.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }
	public GridView getGridView()
	{
		return gridView;
	}
	public void setGridView(GridView gridView)
	{
		this.gridView = gridView;
	}
	public int getModelsFirst()
	{
		return modelsFirst;
	}
	public void setModelsFirst(int modelsFirst)
	{
		this.modelsFirst = modelsFirst;
	}
	public int getModelsLast()
	{
		return modelsLast;
	}
	public void setModelsLast(int modelsLast)
	{
		this.modelsLast = modelsLast;
	}
	public int getModelsListLength()
	{
		return modelsListLength;
	}
	public void setModelsListLength(int modelsListLength)
	{
		this.modelsListLength = modelsListLength;
	}
    @Override
    public void onBackPressed() 
    {
    	Toast m_currentToast = Toast.makeText(this, "Thanks for using our application!!", Toast.LENGTH_LONG);
    	m_currentToast.show();
    	try
    	{
    		// The list lives in a static singleton and outlives this activity; any exception is
    		// ignored so finish still runs.
    		ModelsInformation.getInstance().getModel().clear();
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	this.finish();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returned to the framework; the about item and unknown ids leave it false.
		boolean success = true;

		switch (item.getItemId()) {
		// The settings item id is used for the email action.
		case R.id.action_settings:		//Email
			Toast m_currentToast = Toast.makeText(this, "Email menu option was pressed.", Toast.LENGTH_SHORT);
			m_currentToast.show();

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

			// Recipient, subject and body all come from string resources.
			String[] aEmailList = { getResources().getString(R.string.email_address) };
			
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.email_message));

			this.startActivity(emailIntent);
			break;
		case R.id.about_settings:
		      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myMainActivity);
		      alertDialogBuilder.setTitle("KB Men");
		      alertDialogBuilder
		        .setMessage("KB MEN is a cool new app featuring high definition photos of the sexiest men. That way, you'll always have the world's hottest men in your pocket! You can also choose any of the photos as a background for your Android device, and change them whenever you want. ")
		        .setCancelable(false)
		        .setNegativeButton("Ok",new DialogInterface.OnClickListener() 
		        {
		          public void onClick(DialogInterface dialog,int id) 
		          {
		            dialog.cancel();
		          }
		        });
		      AlertDialog alertDialog = alertDialogBuilder.create();
		      alertDialog.show();

			// About returns false even though it showed its dialog.
			success = false;
			break;
		case R.id.register_settings:		//Register
			Toast m_currentToast2 = Toast.makeText(this, "Register option was pressed.", Toast.LENGTH_SHORT);
			m_currentToast2.show();

			Intent myIntent = new Intent(myMainActivity, RegisterActivity.class);
	   	 	// Same request code as the register button.
	   	 	startActivityForResult(myIntent, 0);
			break;
		default:
			success = false;
			break;
	   }

	   return success;
	}
}
