/*
 * A CheckedTextView that takes its typeface from android:tag in layout XML. Every @ is removed
 * from the tag; if a string resource with that name exists in the app package, its text is the
 * font name, otherwise the tag text itself is, and TypefaceManager supplies the Typeface.
 */
package com.renvolia.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class AimCheckedTextView extends CheckedTextView {

	public AimCheckedTextView(Context context) {
		super(context);
	}

	public AimCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		String fontName = attrs
				.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");

		if (fontName != null) {
			fontName = fontName.replace("@", "");
			final int resId = context.getResources().getIdentifier(fontName, "string",
					context.getPackageName());
			// getIdentifier gives 0 when no such string resource exists, so a tag of @myfont with
			// no string named myfont passes myfont straight on.
			if (resId == 0) {
				setTypeface(TypefaceManager.getTypeface(fontName));
			} else {
				setTypeface(TypefaceManager.getTypeface(context.getString(resId)));
			}
		}

	}

	public AimCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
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
