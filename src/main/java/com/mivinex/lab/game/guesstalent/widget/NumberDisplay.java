/*
 * Renders a non-negative integer with one bitmap per digit, right-aligned at x: the ones digit
 * sits at x and each higher digit one digitWidth plus digitSpacing further left. Leading digits
 * appear only once the value reaches them, except that minDigits can force tens and hundreds to
 * show as zeros. At most nine digits are drawn.
 */
package com.mivinex.lab.game.guesstalent.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class NumberDisplay
{
  private int minDigits;
  private int digitSpacing = 1;
  private int digitWidth;
  public boolean hidden;
  public int value = 0;
  private Bitmap[] digitImages;
  private float x;
  private float y;

  public NumberDisplay(Bitmap[] digitImages, float x, float y)
  {
    this.digitImages = digitImages;
    // All digits are laid out with the width of the digit-0 image, so every digit image should
    // share that width.
    this.digitWidth = this.digitImages[0].getWidth();
    this.x = x;
    this.y = y;
  }

  // Variant that draws the digits without spacing between them.
  public NumberDisplay(Bitmap[] digitImages, float x, float y, byte noSpacing)
  {
    // The byte argument's value is unused; passing any byte just selects this overload.
    this(digitImages, x, y);
    this.digitSpacing = 0;
  }

  public final void setX(float x)
  {
    this.x = x;
  }

  // Draws the digits from right to left, starting at x.
  public final void draw(Canvas canvas, Paint paint)
  {
    if (!this.hidden)
    {
      // Each digit is isolated by modulo and then division. For example, 4271 gives ones 1, tens
      // 7, hundreds 2 and thousands 4. Values of a billion or more lose their higher digits.
      int ones = this.value % 10;
      int tens = this.value % 100 / 10;
      int hundreds = this.value % 1000 / 100;
      int thousands = this.value % 10000 / 1000;
      int tenThousands = this.value % 100000 / 10000;
      int hundredThousands = this.value % 1000000 / 100000;
      int millions = this.value % 10000000 / 1000000;
      int tenMillions = this.value % 100000000 / 10000000;
      int hundredMillions = this.value % 1000000000 / 100000000;
      canvas.drawBitmap(this.digitImages[ones], this.x, this.y, paint);
      if ((this.value >= 10) || (this.minDigits >= 2))
      {
        // For 42 with spacing 1 and 20-pixel digits, 2 is drawn at x and 4 at x - 21.
        canvas.drawBitmap(this.digitImages[tens], this.x - this.digitWidth - this.digitSpacing, this.y, paint);
        if ((this.value >= 100) || (this.minDigits >= 3))
        {
          canvas.drawBitmap(this.digitImages[hundreds], this.x - (this.digitWidth + this.digitSpacing) * 2, this.y, paint);
          // From thousands on, only the value decides, so minDigits pads to at most three digits;
          // for example, 7 with minDigits 3 shows 007.
          if (this.value >= 1000)
          {
            canvas.drawBitmap(this.digitImages[thousands], this.x - (this.digitWidth + this.digitSpacing) * 3, this.y, paint);
            if (this.value >= 10000)
            {
              canvas.drawBitmap(this.digitImages[tenThousands], this.x - (this.digitWidth + this.digitSpacing) * 4, this.y, paint);
              if (this.value >= 100000)
              {
                canvas.drawBitmap(this.digitImages[hundredThousands], this.x - (this.digitWidth + this.digitSpacing) * 5, this.y, paint);
                if (this.value >= 1000000)
                {
                  canvas.drawBitmap(this.digitImages[millions], this.x - (this.digitWidth + this.digitSpacing) * 6, this.y, paint);
                  if (this.value >= 10000000)
                  {
                    canvas.drawBitmap(this.digitImages[tenMillions], this.x - (this.digitWidth + this.digitSpacing) * 7, this.y, paint);
                    if (this.value >= 100000000)
                      canvas.drawBitmap(this.digitImages[hundredMillions], this.x - (this.digitWidth + this.digitSpacing) * 8, this.y, paint);
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
