package com.mivinex.lab.game.guesstalent;

/**
 * View ids; unlike the other tables these are not listed in numeric order, since the ids follow
 * the layout files while the names are sorted.
 */
public final class R$id {
    public static final int layout = 2131296256;
    /**
     * The umeng_common_ ids belong to the download notification layout and the umeng_update_ ids
     * to the update dialog layout.
     */
    public static final int umeng_common_app = 2131296257;
    public static final int umeng_common_appIcon = 2131296258;
    public static final int umeng_common_description = 2131296265;
    public static final int umeng_common_notification = 2131296263;
    public static final int umeng_common_notification_controller = 2131296260;
    public static final int umeng_common_progress_bar = 2131296266;
    public static final int umeng_common_progress_text = 2131296259;
    public static final int umeng_common_rich_notification_cancel = 2131296262;
    public static final int umeng_common_rich_notification_continue = 2131296261;
    public static final int umeng_common_title = 2131296264;
    public static final int umeng_update_content = 2131296268;
    public static final int umeng_update_id_cancel = 2131296270;
    public static final int umeng_update_id_ok = 2131296269;
    public static final int umeng_update_wifi_indicator = 2131296267;
}
