/*
 * Process-wide singleton holding the list of loaded photo models, a JSON array slot and a done
 * flag. The loading task appends to the list from its background thread and sets the flag, and the
 * main screen empties the list on exit.
 */
package com.app.kb.models.img;

import java.util.ArrayList;

import org.json.JSONArray;

public class ModelsInformation
{
	JSONArray jarr;
	boolean isDone = false;

	ArrayList<MarkerModel> model = new ArrayList<MarkerModel>();
	public JSONArray getJarr()
	{
		return jarr;
	}
	public void setJarr(JSONArray jarr)
	{
		this.jarr = jarr;
	}
	public ArrayList<MarkerModel> getModel()
	{
		return model;
	}
	public void setModel(ArrayList<MarkerModel> model)
	{
		this.model = model;
	}
	public boolean isDone()
	{
		return isDone;
	}
	public void setDone(boolean isDone)
	{
		this.isDone = isDone;
	}
	private static final ModelsInformation holder = new ModelsInformation(); 
	public static ModelsInformation getInstance()
	{
			return holder; 
	}
}
