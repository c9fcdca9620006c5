package com.mivinex.lab.game.guesstalent;

/**
 * Style ids; the three tv_rank_ styles pair with the rank_list color and dimension.
 */
public final class R$style {
    public static final int AppTheme = 2131230720;
    public static final int GameDialog = 2131230721;
    public static final int tv_rank_left = 2131230722;
    public static final int tv_rank_middle = 2131230723;
    public static final int tv_rank_right = 2131230724;
}
