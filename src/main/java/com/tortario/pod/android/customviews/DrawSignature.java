/*
 * Touch gestures build a Path for the stroke under the finger, and each finished stroke is burned
 * into an off-screen white bitmap; onDraw shows that bitmap with the stroke in progress on top.
 * The bitmap is only created in onSizeChanged, so nothing is stored before the view has a size.
 * save() commits any unfinished stroke and writes the bitmap out, clear() paints it white again,
 * and the optional listener hears when signing first starts and when it is cleared.
 */
package com.tortario.pod.android.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortario.pod.android.interfaces.OnSignatureDrawListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad the receiver signs on with a finger. The strokes are drawn into an off-screen bitmap, so
 * save() still works after the signing dialog has been closed.
 */
public class DrawSignature extends View
{
	/** True once something has been drawn, false again after clear(). */
	public boolean isSigned = false;

	/**
	 * One paint serves both live drawing and burning strokes into the bitmap, so the saved strokes
	 * look the same as they did on screen.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Holds only the current stroke; it is emptied when the finger lifts, after the stroke has
	 * been copied into the bitmap.
	 */
	private final Path path = new Path();
	/**
	 * Null until the view first gets a non-zero size; bitmapCanvas is created with it and draws
	 * into it.
	 */
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	/**
	 * Optional; every use checks it for null first.
	 */
	private OnSignatureDrawListener signatureDrawListener;

	public DrawSignature(Context context)
	{
		super(context);
		init();
	}

	public DrawSignature(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public DrawSignature(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Stroke width is in pixels, not dp, so the line is thinner on denser screens.
		paint.setStrokeWidth(5f);
	}

	public void setSignatureStartListener(OnSignatureDrawListener listener)
	{
		this.signatureDrawListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// createBitmap rejects a zero width or height, so a zero-size layout keeps whatever bitmap
		// already exists.
		if (w <= 0 || h <= 0)
			return;
		Bitmap old = bitmap;
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		// Filling with white first gives the saved PNG an opaque background instead of transparent
		// pixels around the strokes.
		bitmapCanvas.drawColor(Color.WHITE);
		if (old != null)
		{
			// The old drawing is copied from the top-left corner, so a resize keeps the signature;
			// anything beyond a smaller new size is cut off.
			bitmapCanvas.drawBitmap(old, 0, 0, null);
			old.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (bitmap != null)
			canvas.drawBitmap(bitmap, 0, 0, null);
		// The path is drawn after the bitmap so the stroke in progress shows over the strokes
		// already stored.
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Only the first touch after construction or clear() reports a start, so the
				// listener hears it once per signature.
				if (!isSigned)
				{
					isSigned = true;
					if (signatureDrawListener != null)
						signatureDrawListener.OnSignatureStart();
				}
				path.moveTo(x, y);
				// A tap leaves a dot.
				path.lineTo(x + 0.1f, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves arrive in batches; adding the historical points makes fast strokes follow
				// the finger instead of cutting straight across between events.
				for (int i = 0; i < event.getHistorySize(); i++)
					path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
				path.lineTo(x, y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				path.lineTo(x, y);
				// On lift or cancel the stroke is copied into the bitmap and the path emptied, so
				// it is not drawn twice by onDraw.
				if (bitmapCanvas != null)
					bitmapCanvas.drawPath(path, paint);
				path.reset();
				break;
			default:
				// Any other action, including second-finger events whose action code also holds a
				// pointer index, is left unconsumed and triggers no redraw.
				return false;
		}
		invalidate();
		return true;
	}

	/**
	 * Erases the signature.
	 */
	public void clear()
	{
		path.reset();
		if (bitmapCanvas != null)
			bitmapCanvas.drawColor(Color.WHITE);
		isSigned = false;
		invalidate();
		if (signatureDrawListener != null)
			signatureDrawListener.OnSignatureClear();
	}

	/**
	 * Writes the signature as a PNG into the app's cache and returns its file Uri, or null when
	 * nothing could be written.
	 */
	public Uri save()
	{
		if (bitmap == null)
			return null;
		// A stroke still in progress is committed first so it appears in the file.
		if (!path.isEmpty() && bitmapCanvas != null)
		{
			bitmapCanvas.drawPath(path, paint);
			path.reset();
		}
		// The time in milliseconds gives each call a new file name, so a Uri returned earlier
		// still points at its own picture.
		File file = new File(getContext().getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return Uri.fromFile(file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			// Closing happens in finally so the stream is released on both the return and the
			// error path; a failure while closing is dropped.
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException ignored)
				{
				}
			}
		}
	}
}
