/*
 * Abstract base for screens: subclasses handle button codes in onMessage, and overriding enter
 * should call super.enter, which records the scene id and position and clears loaded and
 * cancelled.
 */
package com.mivinex.lab.game.guesstalent.scene;

public abstract class Scene {
    public static final String CLASS_NAME = Scene.class.getName();
    public static long transitionTime = 1200;
    public static float marginX = 50, marginY = 45;

    public boolean loaded;
    public int sceneId;
    public float posX, posY;
    public float velocityX, velocityY;
    public float targetX, targetY;
    public float offsetX, offsetY;
    public float width, height;
    public boolean done, paused, cancelled;
    public long startTime;

    public abstract void onMessage(int code);

    public void onTouch(int ev) {
    }

    public void update() {
    }

    public void enter(int sceneId, float x, float y) {
        this.sceneId = sceneId;
        loaded = false;
        posX = x;
        posY = y;
        cancelled = false;
    }
}
