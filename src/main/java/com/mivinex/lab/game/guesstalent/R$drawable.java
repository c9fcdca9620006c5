package com.mivinex.lab.game.guesstalent;

/**
 * Drawable resource ids, numbered in one consecutive run that follows the alphabetical order of
 * the names.
 */
public final class R$drawable {
    /**
     * Ids are build-generated; renaming or removing an image changes every id after it, so code
     * must refer to the names, never to the numbers.
     */
    public static final int bg_help = 2130837504;
    public static final int bg_logo = 2130837505;
    public static final int bg_menu = 2130837506;
    public static final int bg_over = 2130837507;
    public static final int bg_over_light_0 = 2130837508;
    public static final int bg_over_light_1 = 2130837509;
    public static final int bg_play = 2130837510;
    public static final int bg_play_guess = 2130837511;
    public static final int bg_play_prompt = 2130837512;
    public static final int bg_play_text = 2130837513;
    public static final int bg_play_title = 2130837514;
    public static final int bg_play_top = 2130837515;
    public static final int bg_select_mid = 2130837516;
    public static final int bg_select_type = 2130837517;
    public static final int bg_win_level = 2130837518;
    /**
     * Names ending in _n and _p come in pairs, one image for the normal state and one for the
     * pressed state of the same button.
     */
    public static final int btn_back_n = 2130837519;
    public static final int btn_back_p = 2130837520;
    public static final int btn_demo = 2130837521;
    public static final int btn_help_cancel_n = 2130837522;
    public static final int btn_help_cancel_p = 2130837523;
    public static final int btn_menu_start_n = 2130837524;
    public static final int btn_menu_start_p = 2130837525;
    public static final int btn_play_delete_n = 2130837526;
    public static final int btn_play_delete_p = 2130837527;
    public static final int btn_play_help_n = 2130837528;
    public static final int btn_play_help_p = 2130837529;
    public static final int btn_play_look_n = 2130837530;
    public static final int btn_play_look_p = 2130837531;
    public static final int btn_play_music_n = 2130837532;
    public static final int btn_play_music_p = 2130837533;
    public static final int btn_play_prompt_know_n = 2130837534;
    public static final int btn_play_prompt_know_p = 2130837535;
    public static final int btn_play_prompt_no_n = 2130837536;
    public static final int btn_play_prompt_no_p = 2130837537;
    public static final int btn_play_prompt_yes_n = 2130837538;
    public static final int btn_play_prompt_yes_p = 2130837539;
    public static final int btn_play_score_n = 2130837540;
    public static final int btn_play_select_n = 2130837541;
    public static final int btn_play_select_p = 2130837542;
    public static final int btn_select_back_n = 2130837543;
    public static final int btn_select_back_p = 2130837544;
    public static final int btn_select_left_n = 2130837545;
    public static final int btn_select_left_p = 2130837546;
    /**
     * The lock image stands in for a level button that cannot be chosen yet.
     */
    public static final int btn_select_level_lock = 2130837547;
    public static final int btn_select_level_n = 2130837548;
    public static final int btn_select_level_p = 2130837549;
    public static final int btn_select_right_n = 2130837550;
    public static final int btn_select_right_p = 2130837551;
    /**
     * The six type buttons, 0 through 5, form an indexed set, so code that picks one by index must
     * stay within that range.
     */
    public static final int btn_select_type_0 = 2130837552;
    public static final int btn_select_type_1 = 2130837553;
    public static final int btn_select_type_2 = 2130837554;
    public static final int btn_select_type_3 = 2130837555;
    public static final int btn_select_type_4 = 2130837556;
    public static final int btn_select_type_5 = 2130837557;
    public static final int btn_win_next_n = 2130837558;
    public static final int btn_win_next_p = 2130837559;
    public static final int ic_action_search = 2130837560;
    public static final int ic_launcher = 2130837561;
    public static final int ic_menu_actor_0 = 2130837562;
    public static final int ic_menu_actor_1 = 2130837563;
    public static final int ic_menu_actor_2 = 2130837564;
    public static final int ic_menu_actor_3 = 2130837565;
    public static final int ic_menu_play = 2130837566;
    /**
     * The white set 0 through 3 has the same count as the actor set above it, which keeps the two
     * usable side by side by the same index.
     */
    public static final int ic_menu_white_0 = 2130837567;
    public static final int ic_menu_white_1 = 2130837568;
    public static final int ic_menu_white_2 = 2130837569;
    public static final int ic_menu_white_3 = 2130837570;
    public static final int ic_number_coin = 2130837571;
    public static final int ic_number_play_level = 2130837572;
    public static final int ic_number_select_level = 2130837573;
    public static final int ic_number_select_mark = 2130837574;
    public static final int ic_over_flower_0 = 2130837575;
    public static final int ic_over_flower_1 = 2130837576;
    public static final int ic_over_flower_2 = 2130837577;
    public static final int ic_over_kawayi = 2130837578;
    public static final int ic_play_music_axle = 2130837579;
    public static final int ic_play_music_disc = 2130837580;
    public static final int ic_play_music_hand_0 = 2130837581;
    public static final int ic_play_music_hand_1 = 2130837582;
    /**
     * There are five level titles, 0 through 4, against six type titles, 0 through 5, so the same
     * index cannot be used for both sets.
     */
    public static final int ic_select_level_title_0 = 2130837583;
    public static final int ic_select_level_title_1 = 2130837584;
    public static final int ic_select_level_title_2 = 2130837585;
    public static final int ic_select_level_title_3 = 2130837586;
    public static final int ic_select_level_title_4 = 2130837587;
    public static final int ic_select_n = 2130837588;
    public static final int ic_select_p = 2130837589;
    /**
     * There are only four lock images, 0 through 3, fewer than the six type titles.
     */
    public static final int ic_select_type_lock_0 = 2130837590;
    public static final int ic_select_type_lock_1 = 2130837591;
    public static final int ic_select_type_lock_2 = 2130837592;
    public static final int ic_select_type_lock_3 = 2130837593;
    public static final int ic_select_type_title_0 = 2130837594;
    public static final int ic_select_type_title_1 = 2130837595;
    public static final int ic_select_type_title_2 = 2130837596;
    public static final int ic_select_type_title_3 = 2130837597;
    public static final int ic_select_type_title_4 = 2130837598;
    public static final int ic_select_type_title_5 = 2130837599;
    public static final int ic_win_coin = 2130837600;
    public static final int ic_win_star = 2130837601;
    public static final int ic_wx_music_logo = 2130837602;
    public static final int icon_help_friends = 2130837603;
    public static final int icon_help_weixin = 2130837604;
    /**
     * The umeng_ images back the update dialog and download notification layouts declared in
     * R$layout.
     */
    public static final int umeng_common_gradient_green = 2130837605;
    public static final int umeng_common_gradient_orange = 2130837606;
    public static final int umeng_common_gradient_red = 2130837607;
    public static final int umeng_update_button_cancel_normal = 2130837608;
    public static final int umeng_update_button_cancel_selector = 2130837609;
    public static final int umeng_update_button_cancel_tap = 2130837610;
    public static final int umeng_update_button_ok_normal = 2130837611;
    public static final int umeng_update_button_ok_selector = 2130837612;
    public static final int umeng_update_button_ok_tap = 2130837613;
    public static final int umeng_update_dialog_bg = 2130837614;
    public static final int umeng_update_title_bg = 2130837615;
    public static final int umeng_update_wifi_disable = 2130837616;
}
