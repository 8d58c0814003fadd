/*
 * A compat text view that applies the Roboto-Bold_0.ttf asset as its typeface from each
 * constructor, so every instance shows the same bold font.
 */
package com.tortario.pod.android.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextViewRobotoBold extends AppCompatTextView
{

	public CustomTextViewRobotoBold(Context context)
	{
		super(context);
		setFont(context);
	}

	/**
	 * Layout inflation calls this two-argument constructor, so text views declared in XML get
	 * their font along this path.
	 */
	public CustomTextViewRobotoBold(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFont(context);
	}

	public CustomTextViewRobotoBold(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFont(context);
	}

	/**
	 * Shared by all constructors; only the typeface is set, so XML colours and sizes stay.
	 */
	private void setFont(Context context)
	{
		// The asset is read by its full name, extension included; each view built creates its own
		// Typeface from the file.
		Typeface normal = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold_0.ttf");
		setTypeface(normal);
	}
}
