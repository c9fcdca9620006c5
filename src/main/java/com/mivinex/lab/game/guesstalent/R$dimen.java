package com.mivinex.lab.game.guesstalent;

/**
 * Dimension resource ids, assigned in declaration order starting from rank_list.
 */
public final class R$dimen {
    public static final int padding_large = 2131099651;
    public static final int padding_medium = 2131099650;
    public static final int padding_small = 2131099649;
    public static final int rank_list = 2131099648;
}
