/*
 * Reads the languages JSON with Gson into a Languages object and notifies observers with it. When
 * the JSON is malformed, observers get the JsonSyntaxException instead, so they must check the
 * argument's type.
 */
package com.bratebex.listen.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvolia.framework.model.okhttp3.Feed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LanguagesFeed extends Feed
{
	private Gson gson;
	
	public Languages languages;
	
	public void parseData(InputStream inputStream)
	{
		gson = new Gson();

		try {
	        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	        // If this throws, languages keeps its earlier value.
	        languages = gson.fromJson(reader, Languages.class);
		} catch (JsonSyntaxException jse) {
            // send to observers
            setChanged();
            notifyObservers(jse);
            return;
        }
		
        gson = null;
		
        // send to observers
        setChanged();
        notifyObservers(languages);
    }
    
    public Language getLanguage (String new_language) {
        if (languages == null)
            return null;
        return languages.getLanguage(new_language);
    }
}
