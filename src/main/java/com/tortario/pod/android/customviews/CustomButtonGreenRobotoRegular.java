/*
 * Button styled entirely in code: each constructor passes through to AppCompatButton and then
 * applies the Roboto Regular asset font, the green_button background, green text colour and
 * centred gravity. On Lollipop and later it also drops the press animator.
 */
package com.tortario.pod.android.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.galtalin.pod.android.R;

public class CustomButtonGreenRobotoRegular extends AppCompatButton
{

	public CustomButtonGreenRobotoRegular(Context context)
	{
		super(context);
		// Runs after super, so it overrides any background, text colour or gravity set in layout
		// XML.
		setFont(context);
	}

        public CustomButtonGreenRobotoRegular(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFont(context);
	}

	public CustomButtonGreenRobotoRegular(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFont(context);
	}

	private void setFont(Context context)
	{
		Typeface normal = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular_0.ttf");

		setTypeface(normal);
		setBackground(AppCompatResources.getDrawable(context, R.drawable.green_button));
		setTextColor(AppCompatResources.getColorStateList(context, R.color.green));
		setGravity(Gravity.CENTER);
		// setStateListAnimator exists only from API 21; clearing it removes the default raised
		// press animation.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			setStateListAnimator(null);
	}
}
