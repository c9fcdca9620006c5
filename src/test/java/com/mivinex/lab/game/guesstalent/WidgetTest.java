/*
 * Tests the two widgets on their own. A GameButton in a bare Scene shows pressed on down, sends
 * its code once on release inside, and sends nothing when released outside, locked or cancelled. A
 * NumberDisplay draws digits leftward from a right edge; the check samples pixel colours.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.scene.Scene;
import com.mivinex.lab.game.guesstalent.widget.GameButton;
import com.mivinex.lab.game.guesstalent.widget.NumberDisplay;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WidgetTest extends GameTestBase {
	@Test
	public void buttonShowsPressAndFiresOnceUnlessLockedOrCancelled() {
		List<Integer> messages = new ArrayList<>();
		// The scene records every message code its buttons send.
		Scene scene = new Scene() {
			@Override
			public void onMessage(int code) {
				messages.add(code);
			}
		};
		Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// Both buttons cover the same 100 px square from (10, 10); the one checked second stays
		// unpressed and never fires.
		GameButton button = new GameButton(scene, 7, image, image, 1f, 10, 10);
		GameButton below = new GameButton(scene, 8, image, image, 1f, 10, 10);
		// The first argument follows MotionEvent's action codes: 0 down, 2 move, 1 up.
		scene.enter(0, 50, 50);
		button.checkTouch();
		below.checkTouch();
		assertTrue(button.pressed);
		assertFalse(below.pressed);
		scene.enter(2, 60, 60);
		button.checkTouch();
		assertTrue(button.pressed);
		// Releasing inside sends code 7 once, and the second button adds nothing.
		scene.enter(1, 50, 50);
		button.checkTouch();
		below.checkTouch();
		assertEquals(List.of(7), messages);
		// A release outside, a release on a locked button and a release in a cancelled scene add
		// no message.
		scene.enter(1, 200, 200);
		button.checkTouch();
		button.locked = true;
		scene.enter(1, 50, 50);
		button.checkTouch();
		button.locked = false;
		scene.enter(1, 50, 50);
		scene.cancelled = true;
		button.checkTouch();
		assertEquals(List.of(7), messages);
	}

	@Test
	public void numberShowsItsDigitsRightToLeft() {
		Bitmap[] digits = new Bitmap[10];
		for (int i = 0; i < 10; i++) {
			digits[i] = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			// Digit d is filled with its own colour, rgb(25d, 255 - 25d, 100).
			digits[i].eraseColor(Color.rgb(25 * i, 255 - 25 * i, 100));
		}
		// For 4071 the sample points 105, 94, 83 and 72 show 1, 7, 0 and 4, an 11 px step, and x =
		// 61 stays empty.
		NumberDisplay number = new NumberDisplay(digits, 100, 0);
		number.value = 4071;
		Bitmap out = Bitmap.createBitmap(120, 10, Bitmap.Config.ARGB_8888);
		number.draw(new Canvas(out), new Paint());
		int[] shown = { 1, 7, 0, 4 };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(Color.rgb(25 * shown[i], 255 - 25 * shown[i], 100), out.getPixel(105 - 11 * i, 5));
		}
		assertEquals(0, out.getPixel(105 - 11 * 4, 5));

		out.eraseColor(0);
		number.value = 5;
		number.draw(new Canvas(out), new Paint());
		// Value 5 draws a single digit, rgb(125, 130, 100), and the next place at x = 94 stays
		// empty.
		assertEquals(Color.rgb(125, 130, 100), out.getPixel(105, 5));
		assertEquals(0, out.getPixel(94, 5));
	}
}
