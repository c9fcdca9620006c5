package com.mivinex.lab.game.guesstalent;

/**
 * Layout ids; mivinex is the only game layout, and the other two serve the update library.
 */
public final class R$layout {
    public static final int mivinex = 2130903040;
    public static final int umeng_common_download_notification = 2130903041;
    public static final int umeng_update_dialog = 2130903042;
}
