package com.renvolia.framework.view;

import android.graphics.Typeface;

import com.renvolia.framework.controller.MainApplication;

import java.util.HashMap;

/**
 * Fonts from the app's assets by file name, each loaded once. An unknown name gives null, which
 * leaves a view's default typeface.
 */
public class TypefaceManager {

	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static synchronized Typeface getTypeface(String name) {
		Typeface typeface = typefaces.get(name);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), name);
				typefaces.put(name, typeface);
			} catch (RuntimeException e) {
				return null;
			}
		}
		return typeface;
	}

}
