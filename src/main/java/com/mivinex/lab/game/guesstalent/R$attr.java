package com.mivinex.lab.game.guesstalent;

/**
 * Holds no attribute ids; the class is kept so the R$ family stays complete.
 */
public final class R$attr {
}
