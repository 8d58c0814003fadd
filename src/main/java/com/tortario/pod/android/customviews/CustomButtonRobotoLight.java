/*
 * Button styled entirely in code: each constructor passes through to AppCompatButton and then
 * applies the Roboto Light asset font, the rectangle_button background, colorPrimary text colour
 * and centred gravity. On Lollipop and later it also drops the press animator.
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

public class CustomButtonRobotoLight extends AppCompatButton
{

	public CustomButtonRobotoLight(Context context)
	{
		super(context);
		// Runs after super, so it overrides any background, text colour or gravity set in layout
		// XML.
		setFont(context);
	}

        public CustomButtonRobotoLight(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFont(context);
	}

	public CustomButtonRobotoLight(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFont(context);
	}

	private void setFont(Context context)
	{
		Typeface normal = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light_0.ttf");
		setTypeface(normal);
		setBackground(AppCompatResources.getDrawable(context, R.drawable.rectangle_button));
		setTextColor(AppCompatResources.getColorStateList(context, R.color.colorPrimary));
		setGravity(Gravity.CENTER);
		// The guard is needed because setStateListAnimator exists only from API 21; null removes
		// the default press elevation animation.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			setStateListAnimator(null);
	}
}
