/*
 * An EditText whose typeface comes from android:tag in layout XML. After every @ is removed, the
 * tag names either a string resource in the app package, whose text is then the font name, or the
 * font itself, and TypefaceManager returns the Typeface for that name.
 */
package com.renvolia.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AimEditText extends EditText {

	/**
	 * With no attributes there is no tag to read, so the default typeface stays.
	 */
	public AimEditText(Context context) {
		super(context);
	}

	public AimEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		String fontName = attrs
				.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");

		if (fontName != null) {
			fontName = fontName.replace("@", "");
			final int resId = context.getResources().getIdentifier(fontName, "string",
					context.getPackageName());
			// Zero from getIdentifier means no string of that name, so the stripped tag is used as
			// the font name.
			if (resId == 0) {
				setTypeface(TypefaceManager.getTypeface(fontName));
			} else {
				setTypeface(TypefaceManager.getTypeface(context.getString(resId)));
			}

		}

	}

	public AimEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		String fontName = attrs
				.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");

		if (fontName != null) {
			fontName = fontName.replace("@", "");
			final int resId = context.getResources().getIdentifier(fontName, "string",
					context.getPackageName());
			if (resId == 0) {
				setTypeface(TypefaceManager.getTypeface(fontName));
			} else {
				setTypeface(TypefaceManager.getTypeface(context.getString(resId)));
			}

		}

	}

}
