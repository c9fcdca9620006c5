/*
 * An image button bound to a Scene: the scene stores the latest touch in posX and posY, and
 * checkTouch tests it against the button's rectangle, optionally grown by hitPadding. What a hit
 * does depends on the scene's sceneId. draw shows the pressed or normal image, rotated about its
 * centre when angle is positive. A hit sets the scene's loaded flag, which makes later checkTouch
 * calls skip until the scene clears it, so among the buttons checked for one touch only the first
 * hit acts.
 */
package com.mivinex.lab.game.guesstalent.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mivinex.lab.game.guesstalent.BitmapUtils;
import com.mivinex.lab.game.guesstalent.MusicPlayer;
import com.mivinex.lab.game.guesstalent.scene.Scene;

public class GameButton
{
  public static final String logTag = GameButton.class.getName();
  private float angle;
  private float bottom;
  private int height;
  private int index;
  public boolean locked;
  private Bitmap normalImage;
  private float right;
  private Bitmap pressedImage;
  private float scale;
  private Scene state = null;
  private float x;
  private float y;
  private int width;
  private float hitPadding;
  public boolean pressed;
  public boolean hidden;

  public GameButton(Scene scene, int index, Bitmap normalImage, Bitmap pressedImage, float scale, float x, float y)
  {
    this.state = scene;
    this.index = index;
    this.normalImage = normalImage;
    this.pressedImage = pressedImage;
    this.scale = scale;
    this.x = x;
    this.y = y;
    this.width = this.normalImage.getWidth();
    this.height = this.normalImage.getHeight();
    this.right = (this.x + this.width);
    this.bottom = (this.y + this.height);
  }

  public GameButton(Scene scene, int index, int normalImageId, int pressedImageId, float scale, float x, float y)
  {
    this.state = scene;
    this.index = index;
    this.normalImage = BitmapUtils.loadScaledBitmap(normalImageId, scale);
    // When both ids match, one bitmap serves both states, so only one load happens.
    if (pressedImageId == normalImageId)
      this.pressedImage = this.normalImage;
    else
      this.pressedImage = BitmapUtils.loadScaledBitmap(pressedImageId, scale);
    this.scale = scale;
    this.x = x;
    this.y = y;
    this.width = this.normalImage.getWidth();
    this.height = this.normalImage.getHeight();
    this.right = (this.x + this.width);
    this.bottom = (this.y + this.height);
  }

  public final void checkTouch()
  {
    // pressed is cleared on every call, so a button shows as pressed only after the call whose
    // touch hit it.
    this.pressed = false;
    if((!this.state.loaded && !this.hidden)){
	      float touchX = this.state.posX;
	      float touchY = this.state.posY;
	      boolean flag;
	      if(hidden)
	    	  flag = false;
	      else
	    	  if(hitPadding == 0)
	    		  flag = BitmapUtils.isPointInRect(touchX, touchY, x, y, right, bottom);
	    	  else
	    		  flag = BitmapUtils.isPointInRect(touchX, touchY, x - hitPadding, y - hitPadding, right + hitPadding, bottom + hitPadding);
	      // sceneId 0 marks the button pressed and plays a click; 1 forwards index to onMessage
	      // unless the button is locked or the scene is cancelled; 2 only marks it pressed. Any
	      // other id does nothing, even on a hit.
	      switch(state.sceneId){
		    case 0:	    	
		    	if(flag){
		    		pressed = true;
		    		state.loaded = true;
		    		MusicPlayer.playEffect("btn_click");
		    	}
		    	break;
		    	
		    case 1:
		    	if(flag){
		    		pressed = false;
		    		state.loaded = true;
		    		if(!locked && !state.cancelled)
		    			state.onMessage(index);
		        }
		    	break;
		    	
		    case 2:
		    	if(flag){
		    		pressed = true;
		    		state.loaded = true;		    		
		    	}
		    	break;
	        }
    }
  }

  public final void setHitPadding(float padding)
  {
    this.hitPadding = padding;
  }

  public final void setNormalImage(Bitmap normalImage)
  {
    this.normalImage = normalImage;
  }

  public final void draw(Canvas canvas, Paint paint)
  {
    if (!this.hidden)
    {
      if (this.angle > 0)
      {
        Bitmap bitmap = this.normalImage;
        if (this.pressed)
          bitmap = this.pressedImage;
        // Rotation pivots on the image centre, but checkTouch still tests the unrotated rectangle.
        BitmapUtils.drawRotatedBitmap(canvas, paint, bitmap, this.x, this.y, this.angle, (this.x + this.right) / 2, (this.y + this.bottom) / 2.0F);
        return;
      }
      if (this.pressed)
      {
        canvas.drawBitmap(this.pressedImage, this.x, this.y, paint);
        return;
      }
      canvas.drawBitmap(this.normalImage, this.x, this.y, paint);
    }
  }

  public final void recycle()
  {
	  BitmapUtils.recycleBitmap(normalImage);
	  BitmapUtils.recycleBitmap(pressedImage);
  }

  public final void setPressedImage(Bitmap pressedImage)
  {
    this.pressedImage = pressedImage;
  }

  public final void setAngle(float angle)
  {
    this.angle = angle;
  }

  public final void setBothImages(Bitmap image)
  {
    this.normalImage = image;
    this.pressedImage = this.normalImage;
  }

  /**
   * right and bottom are kept in step with the position, using the size read from the initial
   * normal image.
   */
  public final void setX(float x)
  {
    this.x = x;
    this.right = (this.x + this.width);
  }

  public final void setY(float y)
  {
    this.y = y;
    this.bottom = (this.y + this.height);
  }
}
