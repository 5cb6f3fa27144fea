/*
 * A TextView that chooses its typeface while it is inflated, from a font name in layout XML. The
 * textFont styled attribute is read first and android:tag is the fallback. Every @ is removed; a
 * matching string resource in the app package supplies the real font name, otherwise the name
 * itself is used, and TypefaceManager turns it into a Typeface.
 */
package com.renvolia.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvolia.framework.R;

public class AimTextView extends TextView {

	/**
	 * Code-built instances get no custom typeface, as there are no attributes.
	 */
	public AimTextView(Context context) {
		super(context);
	}

	public AimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AimTextView, 0, 0);
		String fontName = typedArray.getString(R.styleable.AimTextView_textFont);
		// Recycled right after the single read; the String is already held.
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

	public AimTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// defStyle is also the default style attribute here, so a theme style can set textFont.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AimTextView, defStyle, 0);
		String fontName = typedArray.getString(R.styleable.AimTextView_textFont);
		typedArray.recycle();

		if (fontName == null) {
			fontName = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
		}

		if (fontName != null) {

			fontName = fontName.replace("@", "");
			final int resId = context.getResources().getIdentifier(fontName, "string", context.getPackageName());
			// No string resource of that name, so the stripped text is passed as the font name.
			if (resId == 0) {
				setTypeface(TypefaceManager.getTypeface(fontName));
			} else {
				setTypeface(TypefaceManager.getTypeface(context.getString(resId)));
			}

		}

	}

}
