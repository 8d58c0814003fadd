/*
 * Button styled entirely in code: each constructor passes through to AppCompatButton and then
 * applies the Bariol Regular asset font, the rounded_button_grey background, darkerGrey text
 * colour and centred gravity. On Lollipop and later it also drops the press animator.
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

public class CustomButtonGrey extends AppCompatButton
{

	public CustomButtonGrey(Context context)
	{
		super(context);
		// Called after super, so these values replace any background, text colour or gravity given
		// in XML.
		setFont(context);
	}

        public CustomButtonGrey(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFont(context);
	}

	public CustomButtonGrey(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFont(context);
	}

	private void setFont(Context context)
	{
		// createFromAsset throws if this file is absent from assets, so inflating the view would
		// fail.
		Typeface normal = Typeface.createFromAsset(getContext().getAssets(), "Bariol_Regular.otf");
		setTypeface(normal);
		setBackground(AppCompatResources.getDrawable(context, R.drawable.rounded_button_grey));
		setTextColor(AppCompatResources.getColorStateList(context, R.color.darkerGrey));
		setGravity(Gravity.CENTER);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			setStateListAnimator(null);
	}
}
