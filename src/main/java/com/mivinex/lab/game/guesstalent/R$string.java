package com.mivinex.lab.game.guesstalent;

/**
 * String ids; the ids follow neither the alphabetical order of the names nor their listing order.
 */
public final class R$string {
    /**
     * The UM strings are read by the update dialog, and the errcode_ strings report the result of
     * a share request.
     */
    public static final int UMAppUpdate = 2131165205;
    public static final int UMBreak_Network = 2131165197;
    public static final int UMDialog_InstallAPK = 2131165208;
    public static final int UMGprsCondition = 2131165203;
    public static final int UMNewVersion = 2131165199;
    public static final int UMNotNow = 2131165206;
    public static final int UMTargetSize = 2131165202;
    public static final int UMToast_IsUpdating = 2131165207;
    public static final int UMUpdateContent = 2131165200;
    public static final int UMUpdateNow = 2131165204;
    public static final int UMUpdateSize = 2131165201;
    public static final int UMUpdateTitle = 2131165198;
    public static final int app_name = 2131165184;
    public static final int errcode_cancel = 2131165186;
    public static final int errcode_deny = 2131165187;
    public static final int errcode_success = 2131165185;
    public static final int errcode_unknown = 2131165188;
    public static final int umeng_common_action_cancel = 2131165193;
    public static final int umeng_common_action_continue = 2131165192;
    public static final int umeng_common_action_info_exist = 2131165189;
    public static final int umeng_common_action_pause = 2131165191;
    public static final int umeng_common_download_failed = 2131165196;
    public static final int umeng_common_download_notification_prefix = 2131165194;
    public static final int umeng_common_info_interrupt = 2131165190;
    public static final int umeng_common_network_break_alert = 2131165195;
}
