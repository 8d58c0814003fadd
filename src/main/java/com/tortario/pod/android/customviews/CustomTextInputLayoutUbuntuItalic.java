/*
 * A TextInputLayout that sets the Ubuntu-Italic.ttf asset as its typeface from every constructor,
 * giving the layout's hint and labels that font.
 */
package com.tortario.pod.android.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

public class CustomTextInputLayoutUbuntuItalic extends TextInputLayout
{

	public CustomTextInputLayoutUbuntuItalic(Context context)
	{
		super(context);
		setFont(context);
	}

	public CustomTextInputLayoutUbuntuItalic(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFont(context);
	}

	public CustomTextInputLayoutUbuntuItalic(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFont(context);
	}

	/**
	 * Shared by all constructors; only the typeface is set, so XML colours and sizes stay.
	 */
	private void setFont(Context context)
	{
		// On TextInputLayout, setTypeface styles the hint and label views; the inner edit text is
		// not changed, so it needs its own font if one is wanted.
		Typeface normal = Typeface.createFromAsset(getContext().getAssets(), "Ubuntu-Italic.ttf");
		setTypeface(normal);
	}
}
