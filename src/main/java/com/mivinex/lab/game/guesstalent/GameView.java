/*
 * Runs the whole game on one SurfaceView. The constructor measures the screen, derives scale
 * factors, loads saved coins and selection from GameDatabase, builds every scene and enters state
 * 0. An integer state picks which scene gets touches in onTouchEvent and which one renders in
 * draw. surfaceCreated starts a GameThread on this view, and setState runs the leaving scene's
 * teardown and then the entering scene's setup. Most fields are static and shared through the
 * class, so the constructor must run before they are read.
 */
package com.mivinex.lab.game.guesstalent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mivinex.lab.game.guesstalent.scene.CharacterScene;
import com.mivinex.lab.game.guesstalent.scene.GuessLevelScene;
import com.mivinex.lab.game.guesstalent.scene.IntroScene;
import com.mivinex.lab.game.guesstalent.scene.LevelSelectScene;
import com.mivinex.lab.game.guesstalent.scene.LockScene;
import com.mivinex.lab.game.guesstalent.scene.ResultScene;
import com.mivinex.lab.game.guesstalent.scene.TitleScene;
import com.mivinex.lab.game.guesstalent.storage.GameDatabase;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	public static final String TAG = GameView.class.getName();
	
	public static MainActivity activity						= null;
	public static GameView instance							= null;
	
	public static boolean wasPaused							= false;
	public static boolean paused							= false;
	
	public static long frameDelay							= 40L;

	/**
	 * Scene index: 0 intro, 1 character, 2 lock, 3 level select, 4 play, 5 score, 6 exit, as
	 * mapped in onTouchEvent, setState and draw.
	 */
	public static int state									= 0;
	public static int lastState								= 0;
	
	public static int pendingState							= 0;
	
	public static IntroScene introScene						= null;
	public static CharacterScene characterScene				= null;
	public static GuessLevelScene playScene					= null;
	public static ResultScene scoreScene					= null;
	public static LockScene lockScene						= null;
	public static LevelSelectScene levelSelectScene			= null;
	public static TitleScene exitScene						= null;
	
	public static int coin;
	public static int curType;
	public static int curLevel;
	public static int lastType;
	public static int lastLevel;
	
	public static int fontSize;
	public static boolean smallScreen;
	
	/**
	 * Ratios of the screen to a 720x1280 design size; for 1080x1920 both are 1.5.
	 */
	public static float scaleX;
	public static float scaleY;
	/**
	 * Extra stretch applied at draw time and undone on touch; both stay 1.0 except fixScaleX on
	 * 800x1280.
	 */
	public static float fixScaleX							= 1.0f;
	public static float fixScaleY							= 1.0f;
	public static float bitmapScale;
	
	public static int halfWidth;
	public static int halfHeight;
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * True while setState runs, so onTouchEvent drops input mid-transition.
	 */
	public static boolean switching;
	public static boolean running;

	private SurfaceHolder holder							= null;
	private GameThread renderThread							= null;
	
	public Canvas canvas									= null;
	public Paint paint										= null;
	
	/**
	 * Writes the new total to storage first, then updates the in-memory coin.
	 */
	public static void saveCoin(int gold) {
		GameDatabase db = new GameDatabase(
				GameView.activity);
		db.updateInt("play", "coin", gold);
		db.close();
		coin = gold;
	}

	public static void saveSelection() {
		GameDatabase db = new GameDatabase(
				GameView.activity);
		db.updateInt("play", "curType", curType);
		db.updateInt("play", "curLevel", curLevel);
		db.updateInt("play", "lastType", lastType);
		db.updateInt("play", "lastLevel", lastLevel);
		db.close();
	}
	
	/**
	 * Frees shared bitmaps, then releases each scene that exists; the play and score scenes reset
	 * through static methods.
	 */
	public static void releaseScenes() {
		GameBitmaps.releaseBitmaps();
		if(characterScene != null) {
			characterScene.unload();
		}
		if (playScene != null) {
			GuessLevelScene.reset();
		}
		if(scoreScene != null) {
			ResultScene.reset();
		}
		if(lockScene != null) {
			lockScene.release();
		}
		if(levelSelectScene != null) {
			levelSelectScene.unload();
		}
	}
	
	public GameView(MainActivity activity) {
		
		super(activity);
		
		GameView.activity = activity;
		GameView.instance = this;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		setKeepScreenOn(true);
		
		if(DeviceInfo.screenWidth == 0) {
			DeviceInfo.collectDeviceInfo(GameView.activity);
		}
		
		screenWidth = DeviceInfo.screenWidth;
		screenHeight = DeviceInfo.screenHeight;

		halfWidth = screenWidth >> 1;
		halfHeight = screenHeight >> 1;

		scaleX = screenWidth / 720f;
		scaleY = screenHeight / 1280f;
		bitmapScale = scaleX;
		// Screens at 320 dpi and up get font size 8; other densities leave fontSize unchanged
		// here.
		if (DeviceInfo.densityDpi >= 320) {
			fontSize = 8;
		}
		// 800x1280 screens use the height ratio and get stretched horizontally when drawn
		if (screenWidth == 800 && screenHeight == 1280) {
			// Example: 800x1280 gives scaleX = 1280/1280 = 1.0 and fixScaleX about 1.111, so 720
			// design pixels span 800 real ones.
			scaleX = scaleY;
			fixScaleX = 1/0.9f;
		}
		// True when the height is below the cut-off listed for one of five widths, e.g. 720x1184;
		// any other width gives false.
		smallScreen = (screenWidth == 480 && screenHeight < 853)
				|| (screenWidth == 540 && screenHeight < 960)
				|| (screenWidth == 720 && screenHeight < 1280)
				|| (screenWidth == 800 && screenHeight < 1280)
				|| (screenWidth == 1080 && screenHeight < 1920);
		
		Bitmap tmp = BitmapUtils.loadScaledBitmap(R.drawable.score_star1,
				bitmapScale);
		int bw = tmp.getWidth();
		// the reference bitmap should fill the screen width; otherwise rescale
		if(bw < screenWidth-3 || bw > screenWidth+3) {
			bitmapScale = (float)screenWidth / (float)bw;
		}
		
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		GameDatabase db = new GameDatabase(GameView.activity);
		int gold = db.queryInt("play", "coin");
		db.close();
		// Zero and negative stored coin values both become 0.
		if (gold > 0) {
			coin = gold;
		} else {
			coin = 0;
		}
		db = new GameDatabase(GameView.activity);
		curType = db.queryInt("play", "curType");
		// Each stored selection value below zero is clamped to 0.
		if(curType < 0) {
			curType = 0;
		}
		curLevel = db.queryInt("play", "curLevel");
		if(curLevel < 0) {
			curLevel = 0;
		}
		lastType = db.queryInt("play", "lastType");
		if(lastType < 0) {
			lastType = 0;
		}
		lastLevel = db.queryInt("play", "lastLevel");
		if(lastLevel < 0) {
			lastLevel = 0;
		}
		db.close();

		introScene = new IntroScene();
		characterScene = new CharacterScene();
		playScene = new GuessLevelScene();
		scoreScene = new ResultScene();
		lockScene = new LockScene();
		levelSelectScene = new LevelSelectScene();
		exitScene = new TitleScene();
		
		running = true;
		// Starting from -1 makes setState(0) record lastState -1 and skip both teardown branches,
		// which only match 0 and 4.
		state = -1;
		setState(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning false leaves the event unconsumed while paused or mid-transition.
		if (switching || paused) {
			return false;
		}

		// Dividing by fixScale maps stretched positions back to design positions, e.g. x 800
		// becomes 720 on 800x1280.
		float x = event.getX() / fixScaleX;
		float y = event.getY() / fixScaleY;
		int action = event.getAction();

		switch (state) {
		case 0:
			introScene.enter(action, x, y);
			break;
		case 1:
			characterScene.enter(action, x, y);
			break;
		case 2:
			lockScene.enter(action, x, y);
			break;
		case 3:
			levelSelectScene.enter(action, x, y);
			break;
		case 4:
			playScene.enter(action, x, y);
			break;
		case 5:
			scoreScene.enter(action, x, y);
			break;
		case 6:
			exitScene.enter(action, x, y);
			break;
		}
		// wait needs this monitor held; it holds up each handled touch for up to 10 ms on the
		// calling thread.
		synchronized (this) {
			try {
				wait(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new render thread starts every time the surface is created.
		renderThread = new GameThread(this);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (renderThread != null) {
			// Only clears the thread's running flag; this method does not wait for the thread to
			// end.
			renderThread.running = false;
		}
	}

	public void setState(int newState) {
		switching = true;
		lastState = state;
		// Teardown of the current scene: leaving intro releases it, and leaving play stops the
		// music.
		switch (state) {
		case 0:
			introScene.release();
			break;
		case 4:
			MusicPlayer.stopMusic();
			break;
		}
		switch (newState) {
		case 0:
			introScene.start2();
			break;
		case 1:
			characterScene.reset();
			break;
		case 2:
			lockScene.enter();
			break;
		case 3:
			levelSelectScene.updateLevels();
			break;
		case 4:
			playScene.startLevel();
			break;
		case 5:
			scoreScene.buildTexts();
			break;
		case 6:
			exitScene.start();
			break;
		}
		// state changes only after the new scene's setup, so draw keeps rendering the old scene
		// until then.
		state = newState;
		switching = false;
	}

	public final void draw() {
		try {
			// Height is re-read from the display every frame, while width keeps its constructor
			// value.
			DisplayMetrics metrics = new DisplayMetrics();
 			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			screenHeight = metrics.heightPixels;
			canvas = holder.lockCanvas();
			// Applies the horizontal stretch that onTouchEvent divides out.
			if(screenWidth == 800 && screenHeight == 1280) {
				Matrix matrix = new Matrix();
				matrix.postScale(fixScaleX, fixScaleY);
				canvas.concat(matrix);
			}
			canvas.clipRect(0, 0, screenWidth, screenHeight);
			canvas.save();
			synchronized (holder) {
				canvas.drawColor(Color.BLACK);
				switch (state) {
				case 0:
					introScene.draw();
					break;
				case 1:
					characterScene.render();
					break;
				case 2:
					lockScene.updateAndDraw();
					break;
				case 3:
					levelSelectScene.draw();
					break;
				case 4:
					playScene.update();
					break;
				case 5:
					scoreScene.draw();
					break;
				case 6:
					exitScene.draw();
					break;
				}
			}
			canvas.restore();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
