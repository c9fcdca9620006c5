package com.mivinex.lab.game.guesstalent;

/**
 * Color resource ids; values are fixed at build time and must not be edited by hand.
 */
public final class R$color {
    public static final int rank_list = 2131034112;
}
