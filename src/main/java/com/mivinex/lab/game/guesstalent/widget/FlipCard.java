/*
 * Draws a card image, showing back when flipped and front otherwise, and can overlay a letter,
 * white by default, taken from GuessLevelScene.letterTiles by index. contains gives the hit test
 * for visible cards, using bounds fixed at construction.
 */
package com.mivinex.lab.game.guesstalent.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.GameView;
import com.mivinex.lab.game.guesstalent.scene.GuessLevelScene;

public final class FlipCard {
	
	public static final String logTag = FlipCard.class.getName();
	public boolean flipped;
	private float centerX;
	private float textY;
	public boolean hidden;
	public Bitmap front;
	public Bitmap back;
	public float x;
	public float y;
	public float right;
	public float bottom;
	public int labelIndex;
	public int labelColor;

	public FlipCard(Bitmap front, Bitmap back, float x, float y) {
		this.front = front;
		this.back = back;
		this.x = x;
		this.y = y;
		this.right = (this.x + this.front.getWidth());
		this.bottom = (this.y + this.back.getHeight());
		this.centerX = (this.x + this.right) / 2.0F;
		// The baseline sits one scaled pixel below the centre for the fixed 28-pixel label size.
		this.textY = BitmapUtils.getTextBaseline((this.y + this.bottom) / 2.0F + 1.0F * GameView.scaleX, 28);
		// -1 means no letter; any other value must be a valid index into
		// GuessLevelScene.letterTiles.
		this.labelIndex = -1;
		this.labelColor = Color.WHITE;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if(!hidden)
			canvas.drawBitmap(flipped ? back : front, x, y, paint);
		// The letter is drawn even while the card is hidden, so clearing labelIndex is what
		// removes it.
		if(labelIndex != -1){
			paint.setColor(labelColor);
			paint.setTextSize(28);
			paint.setTextAlign(Align.CENTER);
			canvas.drawText(GuessLevelScene.letterTiles[labelIndex].text, centerX, textY, paint);
		}
	}

	public final boolean contains(float x, float y) {
		if(hidden)
			return false;
		return BitmapUtils.isPointInRect(x, y, this.x, this.y, this.right, this.bottom);
	}
}
