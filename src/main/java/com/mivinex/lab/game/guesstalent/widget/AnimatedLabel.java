/*
 * Draws a bitmap label with centred black text. It first waits delay frames, then plays an 8-frame
 * pop-in using the shared static frame1–frame3 images and offsets, and then settles on its normal
 * or highlighted image. Each draw call advances frameCounter by one until the animation ends, so
 * all timing is counted in draw calls. Touches register through contains only after the animation
 * has set finished.
 */
package com.mivinex.lab.game.guesstalent.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameView;

public final class AnimatedLabel {
	
	public static final String logTag = AnimatedLabel.class.getName();
	public boolean disabled;
	public boolean finished;
	public int frameCounter;
	private Bitmap image;
	public boolean hidden;
	private Bitmap highlightImage;
	public boolean highlighted;
	private float x;
	private float y;
	private float right;
	private float bottom;
	public int delay;
	private float centerX;
	private float textY;
	public String text;
	public static Bitmap frame1;
	public static Bitmap frame2;
	public static Bitmap frame3;
	public static int offsetX1;
	public static int offsetX2;
	public static int offsetX3;
	public static int offsetY1;
	public static int offsetY2;
	public static int offsetY3;
	
	public AnimatedLabel(Bitmap image, Bitmap highlightImage, float x, float y, int delay) {
		this.image = image;
		this.highlightImage = highlightImage;
		this.x = x;
		this.y = y;
		// The hit rectangle takes its width from the normal image and its height from the
		// highlight image.
		this.right = (this.x + this.image.getWidth());
		this.bottom = (this.y + this.highlightImage.getHeight());
		this.centerX = (this.x + this.right) / 2.0F;
		// The resting baseline is computed once, 3 scaled pixels above the vertical centre, for
		// the resting text size fontSize + 28.
		this.textY = BitmapUtils.getTextBaseline((this.y + this.bottom) / 2.0F - 3.0F * GameView.scaleX, GameView.fontSize + 28);
		this.delay = delay;
	}
	
	public final void draw(Canvas canvas, Paint paint) {
		if((!disabled && !hidden)){
			if(frameCounter < delay) {
				frameCounter += 1;
		        return;
			}
			// Pop-in animation over 8 frames after the delay
			if(frameCounter < 8 + delay) {
				Bitmap image = this.image;
				float x = this.x;
				float y = this.y;
				int round = GameView.fontSize + 28;
				// The switch value counts down from 8 to 1 as frameCounter runs from delay to
				// delay + 7. For example, delay 3 gives 8 at frameCounter 3 and 1 at frameCounter
				// 10, so the default branch is not reached.
				switch(delay + 8 - frameCounter){
				default:
			        break;
				case 1:
					round += 4;
					break;
				case 2:
					// Each enlarged frame is drawn shifted up and left by its static offset, and
					// the text size grows with it, peaking at +20 in steps 4 and 5.
					x = this.x - offsetX1;
					y = this.y - offsetY1;
					round += 8;
					image = frame1;
					break;
				case 3:
					x = this.x - offsetX2;
					y = this.y - offsetY2;
					round += 12;
					image = frame2;
			        break;
				case 4:
					x = this.x - offsetX3;
					y = this.y - offsetY3;
					round += 20;
					image = frame3;
                 	break;
				case 5:
					x = this.x - offsetX3;
					y = this.y - offsetY3;
					round += 20;
					image = frame3;
					break;
				case 6:
					x = this.x - offsetX2;
					y = this.y - offsetY2;
		            round += 12;
		            image = frame2;
		            break;
				case 7:
					x = this.x - offsetX1;
					y = this.y - offsetY1;
					round += 4;
					image = frame1;
					
				case 8:
		            round += 2;
		            break;
				}
				canvas.drawBitmap(image, x, y, paint);
				paint.setColor(Color.BLACK);
				paint.setTextSize(round);
				paint.setTextAlign(Align.CENTER);
				float baseline = BitmapUtils.getTextBaseline((this.y + this.bottom) / 2.0F, round);
				canvas.drawText(this.text, this.centerX, baseline, paint);
			    this.frameCounter += 1;
			    return;
			}
			// Once the animation is past, the label counts as finished, which enables contains.
			this.finished = true;
			Bitmap image = this.image;
			if(this.highlighted)
				image = this.highlightImage;
			canvas.drawBitmap(image, this.x, this.y, paint);
			paint.setColor(Color.BLACK);
			paint.setTextSize(GameView.fontSize + 28);
			paint.setTextAlign(Align.CENTER);
			canvas.drawText(this.text, this.centerX, this.textY, paint);
		}
	}

	public final boolean contains(float x, float y) {
		if((!disabled && !hidden) && finished)
			return BitmapUtils.isPointInRect(x, y, this.x, this.y, this.right, this.bottom);		
		return false;
	}
}
