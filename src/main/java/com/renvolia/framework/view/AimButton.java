/*
 * A Button that chooses its typeface while it is inflated, from a font name given in layout XML.
 * The name comes from the buttonFont styled attribute, or from android:tag when that is absent.
 * Every @ is removed; if a string resource with the resulting name exists in the app package, its
 * text becomes the font name, otherwise the name is used as written, and TypefaceManager supplies
 * the Typeface.
 */
package com.renvolia.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.renvolia.framework.R;

public class AimButton extends Button {

	/**
	 * Built from code there are no attributes to read, so the default typeface stays.
	 */
	public AimButton(Context context) {
		super(context);
	}

	public AimButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AimButton, 0, 0);
		String fontName = typedArray.getString(R.styleable.AimButton_buttonFont);
		// Recycled straight after the one read, since the value is already held as a String.
		typedArray.recycle();

		if (fontName == null) {
			fontName = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
		}

		if (fontName != null) {

			fontName = fontName.replace("@", "");
			final int resId = context.getResources().getIdentifier(fontName, "string", context.getPackageName());
			if (resId == 0) {
				setTypeface(TypefaceManager.getTypeface(fontName));
			} else {
				setTypeface(TypefaceManager.getTypeface(context.getString(resId)));
			}

		}

	}

	public AimButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// defStyle also goes in as the default style attribute, so a theme style can supply
		// buttonFont.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AimButton, defStyle, 0);
		String fontName = typedArray.getString(R.styleable.AimButton_buttonFont);
		typedArray.recycle();

		if (fontName == null) {
			fontName = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
		}

		if (fontName != null) {

			fontName = fontName.replace("@", "");
			final int resId = context.getResources().getIdentifier(fontName, "string", context.getPackageName());
			if (resId == 0) {
				setTypeface(TypefaceManager.getTypeface(fontName));
			} else {
				setTypeface(TypefaceManager.getTypeface(context.getString(resId)));
			}

		}

	}

}
