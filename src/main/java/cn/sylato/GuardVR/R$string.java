/*
 * Maps each named string entry to a fixed int resource ID, so that code can pass a constant such
 * as R$string.ok instead of a literal number to Android calls that take a string resource ID, such
 * as Context.getString(int). The class has no methods and no mutable state. Every member is a
 * public static final int with a constant initializer, so the Java compiler copies each value into
 * the classes that read it. All values share the high half 0x7F0B and differ only in their low 16
 * bits, which run from 0x0000 to 0x01F0. Fields are ordered by name rather than by value, so
 * neighbouring lines seldom hold neighbouring IDs.
 */
package cn.sylato.GuardVR;

/**
 * Final, and holding only static constants, so no subclass can add or shadow an ID and nothing
 * here depends on an instance. Because every field is a compile-time constant, a value changed
 * here reaches a reading class only when that class is compiled again. Until then it keeps the old
 * number it copied.
 */
public final class R$string {
    /**
     * The hd and vga entries sit at consecutive IDs, 0x0195 and 0x0196. As constant expressions,
     * fields like these can serve as case labels in a switch over a resource ID, and every label
     * in one switch must be distinct.
     */
    public static final int AVIOCTRLDEFs_page8_hd = 0x7F0B0195;
    public static final int AVIOCTRLDEFs_page8_vga = 0x7F0B0196;
    public static final int AboutActivity_txtCopyRightInfo = 0x7F0B007C;
    /**
     * The off entry has the higher ID, 0x0108, and the on entry the lower, 0x0107. Code that
     * derives one from the other by plus or minus one must subtract one to go from off to on.
     */
    public static final int CaptureActivity_p9_flashlamp_off = 0x7F0B0108;
    public static final int CaptureActivity_p9_flashlamp_on = 0x7F0B0107;
    public static final int EventSearchActivity_endtime_must_less_than_starttime = 0x7F0B0072;
    public static final int EventSearchActivity_event_search = 0x7F0B0071;
    public static final int Monitor_doubleclick_quitfullscreen = 0x7F0B0048;
    public static final int PhotoGridActivity_local_local = 0x7F0B0181;
    public static final int PhotoGridActivity_local_switch = 0x7F0B0180;
    public static final int PhotoGridActivity_local_system = 0x7F0B0182;
    public static final int PhotoGridActivity_local_video = 0x7F0B017F;
    public static final int PhotoGridActivity_sdcard_not_mounted = 0x7F0B0039;
    /**
     * The three u_ selection entries run select_all 0x00C2, select_inverse 0x00C3 and
     * delete_selected 0x00C4, which is not the order their names appear in here.
     */
    public static final int PhotoGridActivity_u_delete_selected = 0x7F0B00C4;
    public static final int PhotoGridActivity_u_select_all = 0x7F0B00C2;
    public static final int PhotoGridActivity_u_select_inverse = 0x7F0B00C3;
    public static final int PublicCameraActivity_tips_public_camera_ok = 0x7F0B0184;
    /**
     * This failure entry, at 0x0183, sits directly below the ok entry for the same screen at
     * 0x0184.
     */
    public static final int PublicCameraFragment_PublicCameraActivity_tips_public_camera_fail = 0x7F0B0183;
    public static final int Regsiter_valid_code = 0x7F0B0042;
    public static final int SplashActivity_apploadingstring = 0x7F0B0106;
    public static final int about = 0x7F0B0078;
    /**
     * The thirteen abs__ fields hold the lowest IDs, 0x0000 through 0x000C, with none skipped.
     * Name order scatters them, though: the searchview clear, query, search, submit and voice
     * entries are numbered 0x000A, 0x0009, 0x0008, 0x000B and 0x000C.
     */
    public static final int abs__action_bar_home_description = 0x7F0B0000;
    public static final int abs__action_bar_up_description = 0x7F0B0001;
    public static final int abs__action_menu_overflow_description = 0x7F0B0002;
    public static final int abs__action_mode_done = 0x7F0B0003;
    public static final int abs__activity_chooser_view_see_all = 0x7F0B0004;
    public static final int abs__activitychooserview_choose_application = 0x7F0B0005;
    public static final int abs__searchview_description_clear = 0x7F0B000A;
    public static final int abs__searchview_description_query = 0x7F0B0009;
    public static final int abs__searchview_description_search = 0x7F0B0008;
    public static final int abs__searchview_description_submit = 0x7F0B000B;
    public static final int abs__searchview_description_voice = 0x7F0B000C;
    public static final int abs__shareactionprovider_share_with = 0x7F0B0006;
    public static final int abs__shareactionprovider_share_with_application = 0x7F0B0007;
    /**
     * This entry and advancesettingactivity_none on the next line have names that differ only in
     * their leading letters. They carry distinct IDs, 0x002A and 0x0023.
     */
    public static final int addvancesettingactivity_Time_adjust = 0x7F0B002A;
    public static final int advancesettingactivity_none = 0x7F0B0023;
    public static final int app_name = 0x7F0B001A;
    public static final int btnAdvanced = 0x7F0B00D2;
    public static final int btnCancel = 0x7F0B00B7;
    public static final int camera = 0x7F0B0030;
    /**
     * Several fields with cancel in the name carry different IDs: cancel 0x000E, btnCancel 0x00B7,
     * page10_cancel_btn 0x00D6 and page26_btnCancel 0x0168. Each names its own entry. Putting one
     * in place of another still compiles, and the only change is which entry gets looked up.
     */
    public static final int cancel = 0x7F0B000E;
    public static final int captureactivity_a1_camera_alarm_photo = 0x7F0B0018;
    public static final int captureactivity_xianc = 0x7F0B0019;
    /**
     * close at 0x0024, u_close at 0x00B1 and page11__close_btn at 0x00E1 are three separate
     * entries, not aliases of one ID.
     */
    public static final int close = 0x7F0B0024;
    /**
     * The unprefixed context entries ctxRemoveCamera 0x01D1 and ctxPublicCamera 0x01D2 are
     * separate from page26_ctxRemoveCamera 0x015A and page26_ctxPublicCamera 0x015B. Code that
     * holds one pair will not match comparisons made against the other.
     */
    public static final int ctxPublicCamera = 0x7F0B01D2;
    public static final int ctxRemoveCamera = 0x7F0B01D1;
    public static final int decodehandler_show_toat_buzhi = 0x7F0B001B;
    public static final int description = 0x7F0B000D;
    public static final int device_video_name = 0x7F0B002D;
    /**
     * The page10_dialog_ManagCustomtimezone field, at 0x00AC, has the same name ending but a
     * different ID. The two fields are not interchangeable in an equality test or a switch.
     */
    public static final int dialog_ManagCustomtimezone = 0x7F0B0029;
    public static final int empty = 0x7F0B002F;
    public static final int eventlistactivity_downloading = 0x7F0B0026;
    public static final int eventlistactivity_tips_deldownload = 0x7F0B0025;
    public static final int facebook = 0x7F0B0015;
    public static final int finish = 0x7F0B000F;
    public static final int finish_btn = 0x7F0B0087;
    public static final int fragment_fast_search = 0x7F0B0020;
    /**
     * Together with mycamerafragment_state_connecting, the state entries form a run: connected
     * 0x001D, connecting 0x001E, disconnected 0x001F. This run is separate from the page8_connstus
     * entries near 0x016E.
     */
    public static final int fragment_liveviewactivity_mainactivity_state_disconnected = 0x7F0B001F;
    public static final int fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected = 0x7F0B001D;
    public static final int fragment_playbackactivity_menu_title = 0x7F0B0027;
    public static final int from = 0x7F0B0036;
    public static final int login_savepassword = 0x7F0B003D;
    public static final int main_action_settings = 0x7F0B001C;
    public static final int mainfragment_adddeviceactivity_u_tips_scan_qrcode = 0x7F0B002C;
    /**
     * The refresh prompts form one run of three IDs: refreshableview_pull_to_refresh 0x0012,
     * refreshableview_release_to_refresh 0x0013 and this refreshing entry 0x0014.
     */
    public static final int mainfragment_refreshableview_refreshing = 0x7F0B0014;
    public static final int menu_setting = 0x7F0B0031;
    public static final int menu_soundsrc = 0x7F0B002E;
    public static final int menufragment_prompt = 0x7F0B0035;
    public static final int mycamearfragment_photogridactivity_title_operation = 0x7F0B0033;
    public static final int mycamerafragment_state_connecting = 0x7F0B001E;
    public static final int myvideoview_VideoView_error_button = 0x7F0B01D3;
    public static final int myvideoview_VideoView_error_text_unknown = 0x7F0B01D4;
    public static final int myvideoview_VideoView_error_title = 0x7F0B01D5;
    public static final int myvideoview_videoview_error_text_invalid_progressive_playback = 0x7F0B01D6;
    public static final int next_btn = 0x7F0B00ED;
    public static final int ok = 0x7F0B0022;
    public static final int p11_confirmpassword_toast1 = 0x7F0B01EB;
    public static final int p11_confirmpassword_toast2 = 0x7F0B01EC;
    public static final int p11_confirmpassword_toast3 = 0x7F0B01ED;
    public static final int p11_confirmpassword_toast4 = 0x7F0B01EE;
    public static final int p11_password_toast = 0x7F0B01EA;
    public static final int p6_stage2_note = 0x7F0B01D7;
    public static final int p6_stage3_note = 0x7F0B01D8;
    /**
     * By ID the orientation entries go down 0x008D, up 0x008E, front 0x008F, while name order
     * lists down, front, up. An index taken from the IDs therefore does not follow the line order.
     */
    public static final int page10_FaceDown = 0x7F0B008D;
    public static final int page10_FaceFront = 0x7F0B008F;
    public static final int page10_FaceUp = 0x7F0B008E;
    public static final int page10_alarm_alert = 0x7F0B00AB;
    public static final int page10_alarm_putmode = 0x7F0B008C;
    /**
     * The recording choices run close_record 0x011E, all_day_record 0x011F and alarm_record
     * 0x0120. They are followed directly by open_pir 0x0121 and close_pir 0x0122, which reverses
     * the open/close order used for recording.
     */
    public static final int page10_alarm_record = 0x7F0B0120;
    public static final int page10_all_day_record = 0x7F0B011F;
    public static final int page10_btnFormatSDCard = 0x7F0B01D9;
    public static final int page10_btnManageWiFiNetworks = 0x7F0B01DA;
    public static final int page10_btnModifySecurityCode = 0x7F0B008A;
    public static final int page10_btnVolumeSetting = 0x7F0B009E;
    public static final int page10_cancel_btn = 0x7F0B00D6;
    public static final int page10_chbShowHiddenWiFiPassword = 0x7F0B00D1;
    public static final int page10_close_pir = 0x7F0B0122;
    public static final int page10_close_record = 0x7F0B011E;
    public static final int page10_dialog_AdvancedSetting = 0x7F0B01B5;
    public static final int page10_dialog_ManagCustomtime = 0x7F0B0028;
    public static final int page10_dialog_ManagCustomtimezone = 0x7F0B00AC;
    public static final int page10_dialog_ManagWiFiNetworks = 0x7F0B01AD;
    public static final int page10_dialog_ModifySecurityCode = 0x7F0B01B3;
    public static final int page10_fail_to_connect_camera = 0x7F0B007B;
    public static final int page10_failed_to_update_device = 0x7F0B0076;
    /**
     * The five level entries are numbered high 0x0114, highest 0x0115, higher 0x0116, lower 0x0117
     * and lowest 0x0118, so ID order does not follow rank. Counting up from page10_high gives
     * highest at +1 and higher at +2.
     */
    public static final int page10_high = 0x7F0B0114;
    public static final int page10_higher = 0x7F0B0116;
    public static final int page10_highest = 0x7F0B0115;
    public static final int page10_imgDesc_SplitLine = 0x7F0B0089;
    /**
     * Eight mode entries take consecutive IDs from 0x010C to 0x0113: indoor_model50,
     * indoor_model60, outdoor_model, night_model, quiet_model, sound_model, vibrate_sound_model,
     * vibrate_model. Sorting by name splits them across this listing.
     */
    public static final int page10_indoor_model50 = 0x7F0B010C;
    public static final int page10_indoor_model60 = 0x7F0B010D;
    public static final int page10_lower = 0x7F0B0117;
    public static final int page10_lowest = 0x7F0B0118;
    /**
     * The flip choices run normal 0x0123, rotate 0x0124, mirror 0x0125 and mirror_rotate 0x0126.
     * For a zero-based index i in that order the ID is 0x7F0B0123 + i. Index 2, for example, gives
     * 0x7F0B0125, the mirror entry.
     */
    public static final int page10_mirror = 0x7F0B0125;
    public static final int page10_mirror_rotate = 0x7F0B0126;
    public static final int page10_night_model = 0x7F0B010F;
    public static final int page10_normal = 0x7F0B0123;
    public static final int page10_open_pir = 0x7F0B0121;
    public static final int page10_outdoor_model = 0x7F0B010E;
    public static final int page10_page13_tips_no_barcode_scanner = 0x7F0B01A6;
    public static final int page10_page19_txtConfirmPassword = 0x7F0B00D5;
    public static final int page10_page19_txtOldPassword = 0x7F0B00D3;
    public static final int page10_page30_share_device_qr = 0x7F0B00AF;
    public static final int page10_page8_tips_no_snapshot_found = 0x7F0B01AC;
    public static final int page10_quiet_model = 0x7F0B0110;
    public static final int page10_rotate = 0x7F0B0124;
    public static final int page10_sound_model = 0x7F0B0111;
    public static final int page10_success_to_update_device = 0x7F0B0077;
    public static final int page10_tipConnectWiFiNetworkFailed = 0x7F0B01DB;
    public static final int page10_tipConnectWiFiNetworkSuccess = 0x7F0B00AA;
    /**
     * The security-code tips count up from all_field_can_not_empty 0x019B through
     * old_password_is_wrong 0x019C and new_passwords_do_not_match 0x019D to
     * modify_security_code_ok 0x019E. The wifi tips then continue the same block from 0x019F.
     */
    public static final int page10_tips_all_field_can_not_empty = 0x7F0B019B;
    /**
     * The sdcard format tips follow the steps in ID order: confirm 0x01A8, ongoing 0x01A9, success
     * 0x01AA, failed 0x01AB.
     */
    public static final int page10_tips_format_sdcard_confirm = 0x7F0B01A8;
    public static final int page10_tips_format_sdcard_failed = 0x7F0B01AB;
    public static final int page10_tips_format_sdcard_ongoing = 0x7F0B01A9;
    public static final int page10_tips_format_sdcard_success = 0x7F0B01AA;
    public static final int page10_tips_modify_security_code_ok = 0x7F0B019E;
    public static final int page10_tips_new_passwords_do_not_match = 0x7F0B019D;
    public static final int page10_tips_old_password_is_wrong = 0x7F0B019C;
    public static final int page10_tips_search_custom = 0x7F0B01A7;
    /**
     * By ID the wifi tips go retrieving 0x019F, remote_device_timeout 0x01A0,
     * remote_device_connecting 0x01A1, wrongpassword 0x01A2, ready 0x01A3, weak_signal 0x01A4 and
     * connect_failed 0x01A5, one unbroken run of seven.
     */
    public static final int page10_tips_wifi_connect_failed = 0x7F0B01A5;
    public static final int page10_tips_wifi_ready = 0x7F0B01A3;
    public static final int page10_tips_wifi_remote_device_connecting = 0x7F0B01A1;
    public static final int page10_tips_wifi_remote_device_timeout = 0x7F0B01A0;
    public static final int page10_tips_wifi_retrieving = 0x7F0B019F;
    public static final int page10_tips_wifi_weak_signal = 0x7F0B01A4;
    public static final int page10_tips_wifi_wrongpassword = 0x7F0B01A2;
    public static final int page10_txtDeviceInfo = 0x7F0B00A4;
    public static final int page10_txtDeviceModel = 0x7F0B00A5;
    public static final int page10_txtDeviceVersion = 0x7F0B00A7;
    public static final int page10_txtEnvironment = 0x7F0B0098;
    public static final int page10_txtEventNotification = 0x7F0B00A2;
    public static final int page10_txtEventSetting = 0x7F0B009C;
    public static final int page10_txtFormatSDCard = 0x7F0B01DC;
    public static final int page10_txtMICVolumeSetting = 0x7F0B00A1;
    public static final int page10_txtMotionDetectionSetting = 0x7F0B009F;
    public static final int page10_txtNewPassword = 0x7F0B00D4;
    public static final int page10_txtPIRSetStatus = 0x7F0B0091;
    public static final int page10_txtPIRSetting = 0x7F0B0090;
    public static final int page10_txtRecordSetting = 0x7F0B008B;
    public static final int page10_txtRecordingMode = 0x7F0B00A3;
    public static final int page10_txtSPVolumeSetting = 0x7F0B00A0;
    public static final int page10_txtSecuritySetting = 0x7F0B0088;
    public static final int page10_txtStorageFreeSize = 0x7F0B00A9;
    public static final int page10_txtStorageTotalSize = 0x7F0B00A8;
    public static final int page10_txtTimeZoneSetting = 0x7F0B01DD;
    public static final int page10_txtVenderName = 0x7F0B00A6;
    public static final int page10_txtVideoFlip = 0x7F0B0097;
    public static final int page10_txtVideoQuality = 0x7F0B0096;
    public static final int page10_txtVideoSetting = 0x7F0B0095;
    public static final int page10_txtVolumeSetting = 0x7F0B009D;
    public static final int page10_txtWiFiPasssword = 0x7F0B009B;
    public static final int page10_txtWiFiSSID = 0x7F0B009A;
    public static final int page10_txtWiFiSecurity = 0x7F0B00CF;
    public static final int page10_txtWiFiSetting = 0x7F0B0099;
    public static final int page10_txtWiFiSignal = 0x7F0B00CE;
    public static final int page10_txtWirelessPassword = 0x7F0B00D0;
    public static final int page10_txtosdSetStatus = 0x7F0B0093;
    public static final int page10_txtosdSetting = 0x7F0B0092;
    public static final int page10_txtputmode = 0x7F0B0094;
    /**
     * The zone-name entries fill 0x0127 through 0x013F with no gaps. Numbering runs outward from
     * tz_name_000 at 0x0132: each pNN is 0x0132 + NN, so p05 is 0x0137, and each nNN from n01 to
     * n11 is 0x0132 - NN, so n03 is 0x012F.
     */
    public static final int page10_tz_name_000 = 0x7F0B0132;
    public static final int page10_tz_name_n01 = 0x7F0B0131;
    public static final int page10_tz_name_n02 = 0x7F0B0130;
    public static final int page10_tz_name_n03 = 0x7F0B012F;
    public static final int page10_tz_name_n04 = 0x7F0B012E;
    public static final int page10_tz_name_n05 = 0x7F0B012D;
    public static final int page10_tz_name_n06 = 0x7F0B012C;
    public static final int page10_tz_name_n07 = 0x7F0B012B;
    public static final int page10_tz_name_n08 = 0x7F0B012A;
    public static final int page10_tz_name_n09 = 0x7F0B0129;
    public static final int page10_tz_name_n10 = 0x7F0B0128;
    public static final int page10_tz_name_n11 = 0x7F0B0127;
    /**
     * n12 breaks the pattern. It is not 0x0132 - 12 = 0x0126 but 0x013F, the slot after p12 at
     * 0x013E. Arithmetic that works for n01 through n11 gives a wrong ID here.
     */
    public static final int page10_tz_name_n12 = 0x7F0B013F;
    public static final int page10_tz_name_p01 = 0x7F0B0133;
    public static final int page10_tz_name_p02 = 0x7F0B0134;
    public static final int page10_tz_name_p03 = 0x7F0B0135;
    public static final int page10_tz_name_p04 = 0x7F0B0136;
    public static final int page10_tz_name_p05 = 0x7F0B0137;
    public static final int page10_tz_name_p06 = 0x7F0B0138;
    public static final int page10_tz_name_p07 = 0x7F0B0139;
    public static final int page10_tz_name_p08 = 0x7F0B013A;
    public static final int page10_tz_name_p09 = 0x7F0B013B;
    public static final int page10_tz_name_p10 = 0x7F0B013C;
    public static final int page10_tz_name_p11 = 0x7F0B013D;
    public static final int page10_tz_name_p12 = 0x7F0B013E;
    /**
     * The firmware entries form two separate runs. update and update_btn are 0x00AD and 0x00AE.
     * prompt, lastversion, newversion, updating and toast are 0x01AE through 0x01B2. An offset
     * from one run never reaches the other.
     */
    public static final int page10_u_firmware_update = 0x7F0B00AD;
    public static final int page10_u_firmware_update_btn = 0x7F0B00AE;
    public static final int page10_u_firmware_update_lastversion = 0x7F0B01AF;
    public static final int page10_u_firmware_update_newversion = 0x7F0B01B0;
    public static final int page10_u_firmware_update_prompt = 0x7F0B01AE;
    public static final int page10_u_firmware_update_toast = 0x7F0B01B2;
    public static final int page10_u_firmware_updating = 0x7F0B01B1;
    /**
     * off is 0x011C and on is 0x011D, so off takes the lower ID. The textOn and textOff pair near
     * the end of the class has the opposite order, 0x010A on and 0x010B off.
     */
    public static final int page10_u_off = 0x7F0B011C;
    public static final int page10_u_on = 0x7F0B011D;
    public static final int page10_u_sd_not_formatted_txt = 0x7F0B01B4;
    public static final int page10_vibrate_model = 0x7F0B0113;
    public static final int page10_vibrate_sound_model = 0x7F0B0112;
    public static final int page11__close_btn = 0x7F0B00E1;
    public static final int page11__p6_fail_note = 0x7F0B00E0;
    public static final int page11__retry_btn = 0x7F0B00E2;
    /**
     * page12_camerainfo 0x00F3, page12_txtaccount 0x00F4 and page12_p11_title 0x01CE are distinct
     * from their page23 namesakes at 0x007F, 0x0086 and 0x01C2.
     */
    public static final int page12_camerainfo = 0x7F0B00F3;
    public static final int page12_p11_confirmpassword_label = 0x7F0B00F1;
    public static final int page12_p11_confirmpassword_toast = 0x7F0B01D0;
    public static final int page12_p11_name_label = 0x7F0B00EF;
    public static final int page12_p11_name_toast = 0x7F0B01CF;
    public static final int page12_p11_note = 0x7F0B00EE;
    public static final int page12_p11_password_label = 0x7F0B00F0;
    public static final int page12_p11_password_note = 0x7F0B00F2;
    public static final int page12_p11_title = 0x7F0B01CE;
    public static final int page12_txtaccount = 0x7F0B00F4;
    public static final int page13_co_camera_to_wf = 0x7F0B00FC;
    public static final int page13_p5_foot_note = 0x7F0B00FB;
    public static final int page13_p5_note = 0x7F0B00FA;
    public static final int page13_p5_password_placeholder = 0x7F0B00FE;
    public static final int page13_p5_wifi_placeholder = 0x7F0B00FD;
    public static final int page13_prev_btn = 0x7F0B00FF;
    public static final int page13_tips_dev_ssid_key = 0x7F0B0060;
    public static final int page13_title_add_device = 0x7F0B0059;
    public static final int page14_first_search = 0x7F0B0142;
    public static final int page14_lan_serach = 0x7F0B0140;
    public static final int page14_p3_connect_camera_he = 0x7F0B0104;
    public static final int page14_p3_connect_camera_help = 0x7F0B0103;
    public static final int page14_p3_connect_camera_note = 0x7F0B0105;
    public static final int page14_p3_setup_camera = 0x7F0B0143;
    public static final int page14_p3_setup_camera_btn = 0x7F0B0100;
    public static final int page14_p3_setup_camera_note = 0x7F0B0101;
    public static final int page14_page35_p3_connect_camera_btn = 0x7F0B0102;
    public static final int page14_two_search = 0x7F0B0141;
    public static final int page15_no_btn = 0x7F0B00F7;
    public static final int page15_p4_poweron_status_check = 0x7F0B00F5;
    public static final int page15_yes_btn = 0x7F0B00F6;
    public static final int page16_p7_action = 0x7F0B00F9;
    public static final int page16_p7_note = 0x7F0B00F8;
    /**
     * This unknown-device entry, 0x016B, differs from page8_connstus_unknown_device at 0x0170. A
     * status check against one constant will not match the other.
     */
    public static final int page17_connstus_unknown_device = 0x7F0B016B;
    public static final int page17_ctxEditCamera = 0x7F0B0157;
    public static final int page17_ctxReconnect = 0x7F0B0156;
    /**
     * The page17 event-type entries fill 0x014A through 0x0153: all, motion_detection, video_lost,
     * io_alarm, motion_pass, video_resume, io_alarm_pass, expt_reboot, sd_fault,
     * fulltime_recording. In name order io_alarm_pass comes before motion_pass, but it has the
     * higher ID.
     */
    public static final int page17_evttype_all = 0x7F0B014A;
    public static final int page17_evttype_expt_reboot = 0x7F0B0151;
    public static final int page17_evttype_fulltime_recording = 0x7F0B0153;
    public static final int page17_evttype_io_alarm = 0x7F0B014D;
    public static final int page17_evttype_io_alarm_pass = 0x7F0B0150;
    /**
     * Three motion-detection event entries exist with separate IDs: this one 0x014B,
     * page20_evttype_motion_detection 0x011A and page32_evttype_motion_detection 0x00D9. The two
     * fulltime-recording entries likewise differ, 0x0153 here and 0x011B under page20.
     */
    public static final int page17_evttype_motion_detection = 0x7F0B014B;
    public static final int page17_evttype_motion_pass = 0x7F0B014E;
    public static final int page17_evttype_sd_fault = 0x7F0B0152;
    public static final int page17_evttype_video_lost = 0x7F0B014C;
    public static final int page17_evttype_video_resume = 0x7F0B014F;
    public static final int page18_btnExit = 0x7F0B0167;
    public static final int page18_dialog_Exit = 0x7F0B0166;
    public static final int page19_camera_label = 0x7F0B01BB;
    public static final int page19_dialog_setwifi = 0x7F0B01B9;
    public static final int page19_findnodevice = 0x7F0B01BA;
    public static final int page19_network_chose = 0x7F0B01B6;
    public static final int page19_page24_imgDesc_EventDetail = 0x7F0B00B8;
    public static final int page19_page24_txtCameraOffline = 0x7F0B00B2;
    public static final int page19_page24_txtNoResultFound = 0x7F0B00DF;
    public static final int page19_txtLoadCameraList = 0x7F0B00CD;
    public static final int page19_txtSearchSoftMyap = 0x7F0B00E9;
    public static final int page19_txtWifiPassword = 0x7F0B0109;
    public static final int page19_txtconnectmyWIFI = 0x7F0B01B8;
    public static final int page19_txtconnectmyap = 0x7F0B01B7;
    public static final int page1_account_format_err = 0x7F0B01DE;
    public static final int page1_account_length_err = 0x7F0B01DF;
    /**
     * The empty-field errors are consecutive: account_null 0x0044, pass_null 0x0045, repass_null
     * 0x0046, repasserr 0x0047. The format and length errors sit far above them, from 0x01DE to
     * 0x01E1.
     */
    public static final int page1_account_null = 0x7F0B0044;
    public static final int page1_fail_to_register = 0x7F0B0041;
    public static final int page1_pass_null = 0x7F0B0045;
    public static final int page1_password_format_err = 0x7F0B01E0;
    public static final int page1_repass_null = 0x7F0B0046;
    public static final int page1_repasserr = 0x7F0B0047;
    public static final int page1_repassword = 0x7F0B003E;
    public static final int page1_success_to_register = 0x7F0B0043;
    public static final int page1_text_register = 0x7F0B003A;
    public static final int page1_ver_code_null = 0x7F0B01E1;
    public static final int page20_dialog_EventSearch = 0x7F0B01C7;
    public static final int page20_evttype_fulltime_recording = 0x7F0B011B;
    public static final int page20_evttype_motion_detection = 0x7F0B011A;
    /**
     * The page20 search type choices run motion_all 0x0119, motion_detection 0x011A and
     * fulltime_recording 0x011B, just below the page10 off/on pair at 0x011C.
     */
    public static final int page20_motion_all = 0x7F0B0119;
    public static final int page20_search = 0x7F0B01C8;
    public static final int page20_tips_search_custom = 0x7F0B01CD;
    /**
     * The search-range tips rise with the span they name: within_an_hour 0x01C9, within_half_a_day
     * 0x01CA, within_a_day 0x01CB, within_a_week 0x01CC and tips_search_custom 0x01CD.
     * page10_tips_search_custom, at 0x01A7, is a different entry.
     */
    public static final int page20_tips_search_within_a_day = 0x7F0B01CB;
    public static final int page20_tips_search_within_a_week = 0x7F0B01CC;
    public static final int page20_tips_search_within_an_hour = 0x7F0B01C9;
    public static final int page20_tips_search_within_half_a_day = 0x7F0B01CA;
    public static final int page20_txtSearchEventFrom = 0x7F0B00E5;
    public static final int page20_txtSearchEventTo = 0x7F0B00E6;
    public static final int page20_txtSearchEventType = 0x7F0B00E7;
    /**
     * dialog_Playback is 0x01C3 and is followed by prev_tips 0x01C4, next_tips 0x01C5 and end_tips
     * 0x01C6. An index 0, 1, 2 for prev, next, end maps to 0x7F0B01C4 plus the index.
     */
    public static final int page21_dialog_Playback = 0x7F0B01C3;
    public static final int page21_tips_play_record_failed = 0x7F0B0074;
    public static final int page21_tips_play_record_timeout = 0x7F0B0073;
    public static final int page21_u_playback_end_tips = 0x7F0B01C6;
    public static final int page21_u_playback_next_tips = 0x7F0B01C5;
    public static final int page21_u_playback_prev_tips = 0x7F0B01C4;
    /**
     * The delete prompt is 0x01BF, and its yes and no answers follow at 0x01C0 and 0x01C1.
     */
    public static final int page22_dlgAreYouSureToDeleteThisSnapshot = 0x7F0B01BF;
    public static final int page22_dlgDeleteSnapshotNo = 0x7F0B01C1;
    public static final int page22_dlgDeleteSnapshotYes = 0x7F0B01C0;
    public static final int page23_camerainfo = 0x7F0B007F;
    public static final int page23_camerainstall = 0x7F0B0081;
    public static final int page23_camerainstall_direction = 0x7F0B0080;
    /**
     * The page23 install-direction entries run faceho 0x0083, facedown 0x0084, faceUp 0x0085, with
     * putmode just below at 0x0082. This order differs from the page10 face entries at 0x008D to
     * 0x008F.
     */
    public static final int page23_camerainstall_faceUp = 0x7F0B0085;
    public static final int page23_camerainstall_facedown = 0x7F0B0084;
    public static final int page23_camerainstall_faceho = 0x7F0B0083;
    public static final int page23_camerainstall_putmode = 0x7F0B0082;
    public static final int page23_p11_title = 0x7F0B01C2;
    public static final int page23_txtaccount = 0x7F0B0086;
    public static final int page24_loading = 0x7F0B006C;
    public static final int page24_tips_search_event_no_result = 0x7F0B01BE;
    public static final int page24_txtLoadEventList = 0x7F0B00CC;
    public static final int page24_txtSearchEventDuration = 0x7F0B00E8;
    public static final int page25_Selectcamera = 0x7F0B01BD;
    public static final int page25_camera_settings = 0x7F0B01E2;
    public static final int page25_p11_password_toast = 0x7F0B01BC;
    public static final int page25_page10_txtAdvancedSetting = 0x7F0B00B5;
    public static final int page25_txtDeviceSetting = 0x7F0B00B4;
    public static final int page25_txtSecurityCode = 0x7F0B0058;
    public static final int page25_username1 = 0x7F0B00B6;
    public static final int page26_MainActivity_btnRunInBackground = 0x7F0B0169;
    public static final int page26_PublicCameraActivity_btnRetry = 0x7F0B00D8;
    public static final int page26_PublicCameraActivity_txtNoNetworkConnection = 0x7F0B00D7;
    public static final int page26_btnCancel = 0x7F0B0168;
    public static final int page26_btnFormat = 0x7F0B00BC;
    public static final int page26_camer_offline = 0x7F0B0068;
    public static final int page26_camer_online = 0x7F0B0067;
    public static final int page26_camer_statusname = 0x7F0B00B3;
    public static final int page26_chbShowTipsFormatSDCard = 0x7F0B00BB;
    /**
     * This wrong-password entry, 0x016C, is distinct from page8_connstus_wrong_password at 0x0172.
     * Likewise page26_page8_MyCameraFragment_connstus_connection_failed at 0x016D is distinct from
     * page8_connstus_connection_failed at 0x0171.
     */
    public static final int page26_connstus_wrong_password = 0x7F0B016C;
    public static final int page26_ctxChangeUID = 0x7F0B01E3;
    public static final int page26_ctxPublicCamera = 0x7F0B015B;
    public static final int page26_ctxRemoveCamera = 0x7F0B015A;
    /**
     * page26_ctxView 0x01E4 and page26_ctxViewEvent 0x0158 do not match page32_ctxView 0x00DB and
     * page32_ctxViewEvent 0x00DA, even though the name endings are the same.
     */
    public static final int page26_ctxView = 0x7F0B01E4;
    public static final int page26_ctxViewEvent = 0x7F0B0158;
    public static final int page26_ctxViewSnapshot = 0x7F0B0159;
    public static final int page26_dialog_FormatSDCard = 0x7F0B0161;
    public static final int page26_failed_to_add_public_device = 0x7F0B01E5;
    public static final int page26_failed_to_remove_public_device = 0x7F0B01E6;
    public static final int page26_lstClickToAddCamera = 0x7F0B007E;
    /**
     * The notification entries run AppRunning 0x0144, CameraRunning 0x0145, IncomingEvent 0x0146,
     * IncomingMultipleEvent 0x0147, LastEventIs 0x0148 and LastEventFrom 0x0149. By ID,
     * LastEventIs precedes LastEventFrom, the reverse of their order here.
     */
    public static final int page26_ntfAppRunning = 0x7F0B0144;
    public static final int page26_ntfCameraRunning = 0x7F0B0145;
    public static final int page26_ntfIncomingEvent = 0x7F0B0146;
    public static final int page26_ntfIncomingMultipleEvent = 0x7F0B0147;
    public static final int page26_ntfLastEventFrom = 0x7F0B0149;
    public static final int page26_ntfLastEventIs = 0x7F0B0148;
    public static final int page26_page34_MyPushMessageReceiver_alarm_alert_from = 0x7F0B0160;
    public static final int page26_page8_MyCameraFragment_connstus_connection_failed = 0x7F0B016D;
    public static final int page26_page8_connstus_connecting = 0x7F0B016A;
    public static final int page26_success_to_remove_public_device = 0x7F0B01E7;
    public static final int page26_tips_change_uid_note = 0x7F0B0163;
    public static final int page26_tips_info = 0x7F0B0162;
    public static final int page26_tips_ower_camera_fail = 0x7F0B0155;
    public static final int page26_tips_ower_usertoken_fail = 0x7F0B0154;
    /**
     * The remove and share tips interleave by ID: remove_camera_confirm 0x015C,
     * share_camera_confirm 0x015D, remove_camera_ok 0x015E, share_camera_ok 0x015F. Each ok is its
     * confirm plus two, for example 0x015C + 2 = 0x015E.
     */
    public static final int page26_tips_remove_camera_confirm = 0x7F0B015C;
    public static final int page26_tips_remove_camera_ok = 0x7F0B015E;
    public static final int page26_tips_share_camera_confirm = 0x7F0B015D;
    public static final int page26_tips_share_camera_ok = 0x7F0B015F;
    public static final int page26_txhometitle = 0x7F0B0164;
    public static final int page26_txtFormatSDCardDesc = 0x7F0B00BA;
    public static final int page26_txtFormatSDCardTitle = 0x7F0B00B9;
    /**
     * The page27 menu entries fill 0x0049 through 0x0052: my_camera, this public-camera entry,
     * photo, video, event, change_ipc, user, cloud_photo, cloud_video and quit.
     * page27_menu_public_camera, at 0x01E8, is not part of that run.
     */
    public static final int page27_PublicCameraFragment_PublicCameraActivity_menu_public_camera = 0x7F0B004A;
    public static final int page27_change_ipc = 0x7F0B004E;
    public static final int page27_create_story = 0x7F0B00BD;
    public static final int page27_followers = 0x7F0B00BE;
    public static final int page27_following = 0x7F0B00BF;
    public static final int page27_menu_cloud_photo = 0x7F0B0050;
    public static final int page27_menu_cloud_video = 0x7F0B0051;
    public static final int page27_menu_event = 0x7F0B004D;
    public static final int page27_menu_my_camera = 0x7F0B0049;
    public static final int page27_menu_photo = 0x7F0B004B;
    public static final int page27_menu_public_camera = 0x7F0B01E8;
    public static final int page27_menu_quit = 0x7F0B0052;
    public static final int page27_menu_user = 0x7F0B004F;
    public static final int page27_menu_video = 0x7F0B004C;
    public static final int page27_must_login = 0x7F0B017D;
    public static final int page27_page19_PublicCameraFragment_camera_list_add_device = 0x7F0B0066;
    public static final int page27_preferences = 0x7F0B00C1;
    public static final int page27_public_user = 0x7F0B017E;
    public static final int page27_sure_to_logout = 0x7F0B0079;
    public static final int page27_uploading_menu = 0x7F0B00C0;
    public static final int page28_fail_to_login = 0x7F0B01E9;
    public static final int page28_please_input_username_and_password = 0x7F0B0040;
    public static final int page28_text_login = 0x7F0B003F;
    public static final int page29_exit_app_warn = 0x7F0B0053;
    public static final int page2_txtUID = 0x7F0B0055;
    public static final int page30_share_device_qr_hadsaved = 0x7F0B00B0;
    public static final int page30_share_device_qr_save = 0x7F0B007D;
    public static final int page31_p6_stage1_note = 0x7F0B00E3;
    public static final int page31_tips_wifi_connecting = 0x7F0B007A;
    public static final int page32_ctxView = 0x7F0B00DB;
    public static final int page32_ctxViewEvent = 0x7F0B00DA;
    public static final int page32_evttype_motion_detection = 0x7F0B00D9;
    public static final int page32_text_alarm = 0x7F0B0038;
    public static final int page33_imgDesc_NoPhotos = 0x7F0B00DE;
    public static final int page33_txtNoPhotos = 0x7F0B00DC;
    public static final int page33_txtNoPhotosDetail = 0x7F0B00DD;
    /**
     * Among the page34 results, each success ID is one below its fail ID for alias, unset_alias,
     * account, unset_account, unsubscribe_topic and accept_time. For example, accept_time success
     * is 0x0192 and fail is 0x0193.
     */
    public static final int page34_set_accept_time_fail = 0x7F0B0193;
    public static final int page34_set_accept_time_success = 0x7F0B0192;
    public static final int page34_set_account_fail = 0x7F0B018C;
    public static final int page34_set_account_success = 0x7F0B018B;
    public static final int page34_set_alias_fail = 0x7F0B0188;
    public static final int page34_set_alias_success = 0x7F0B0187;
    public static final int page34_subscribe_topic_fail = 0x7F0B018F;
    /**
     * subscribe_topic is the exception to that pairing. Its fail entry is 0x018F but its success
     * entry is 0x0194, so fail minus one gives 0x018E, which is unset_account_fail.
     */
    public static final int page34_subscribe_topic_success = 0x7F0B0194;
    public static final int page34_unset_account_fail = 0x7F0B018E;
    public static final int page34_unset_account_success = 0x7F0B018D;
    public static final int page34_unset_alias_fail = 0x7F0B018A;
    public static final int page34_unset_alias_success = 0x7F0B0189;
    public static final int page34_unsubscribe_topic_fail = 0x7F0B0191;
    public static final int page34_unsubscribe_topic_success = 0x7F0B0190;
    public static final int page35_btnRefresh = 0x7F0B00E4;
    public static final int page35_camera_add = 0x7F0B0054;
    /**
     * The add-camera screen entries cluster from 0x0197 to 0x019A: toast_lansearch 0x0197,
     * dialog_LanSearch 0x0198, dialog_AddCamera 0x0199 and p10_cell_status 0x019A.
     */
    public static final int page35_dialog_AddCamera = 0x7F0B0199;
    public static final int page35_dialog_LanSearch = 0x7F0B0198;
    public static final int page35_p10_cell_status = 0x7F0B019A;
    public static final int page35_p8_bylansearch_uid = 0x7F0B00EC;
    public static final int page35_p8_byscan_qrcode = 0x7F0B00EB;
    public static final int page35_p8_note = 0x7F0B00EA;
    public static final int page35_p8_toast_lansearch = 0x7F0B0197;
    public static final int page3_txtName = 0x7F0B0056;
    public static final int page4_txtLocation = 0x7F0B0057;
    public static final int page5_tips_warning = 0x7F0B005A;
    /**
     * The add-device tips fill 0x005B through 0x0065 across the page6, page7 and page13 prefixes:
     * add_camera_ok, duplicated, facedirection, camera_name, dev_uid, dev_ssid_key,
     * dev_uid_character, dev_security_code, duplicated_replace, failed_to_add_device and
     * camera_added_by_other_user.
     */
    public static final int page6_camera_added_by_other_user = 0x7F0B0065;
    public static final int page6_failed_to_add_device = 0x7F0B0064;
    public static final int page6_tips_add_camera_duplicated = 0x7F0B005C;
    public static final int page6_tips_add_camera_duplicated_replace = 0x7F0B0063;
    public static final int page6_tips_add_camera_facedirection = 0x7F0B005D;
    public static final int page6_tips_add_camera_ok = 0x7F0B005B;
    public static final int page7_tips_camera_name = 0x7F0B005E;
    public static final int page7_tips_dev_security_code = 0x7F0B0062;
    public static final int page7_tips_dev_uid = 0x7F0B005F;
    public static final int page7_tips_dev_uid_character = 0x7F0B0061;
    public static final int page8_camer_statusname = 0x7F0B00C7;
    /**
     * The page8 connection statuses run connected 0x016E, disconnect 0x016F, unknown_device
     * 0x0170, connection_failed 0x0171 and wrong_password 0x0172, and this timeout entry follows
     * at 0x0173.
     */
    public static final int page8_connection_timeout = 0x7F0B0173;
    /**
     * By ID the connection modes go p2p 0x0175, relay 0x0176, lan 0x0177, none 0x0178. An index in
     * that order maps to 0x7F0B0175 plus the index, so index 3 gives none.
     */
    public static final int page8_connmode_lan = 0x7F0B0177;
    public static final int page8_connmode_none = 0x7F0B0178;
    public static final int page8_connmode_p2p = 0x7F0B0175;
    public static final int page8_connmode_relay = 0x7F0B0176;
    public static final int page8_connstus_connected = 0x7F0B016E;
    public static final int page8_connstus_connection_failed = 0x7F0B0171;
    public static final int page8_connstus_disconnect = 0x7F0B016F;
    public static final int page8_connstus_unknown_device = 0x7F0B0170;
    public static final int page8_connstus_wrong_password = 0x7F0B0172;
    public static final int page8_dialog_LiveView = 0x7F0B017B;
    public static final int page8_live_dis = 0x7F0B00C8;
    public static final int page8_local_video = 0x7F0B00C5;
    public static final int page8_page21_txtBPS = 0x7F0B00CA;
    public static final int page8_page21_txtFPS = 0x7F0B00C9;
    public static final int page8_page30_tips_no_sdcard = 0x7F0B006E;
    public static final int page8_tips_play_record_end = 0x7F0B0075;
    public static final int page8_tips_snapshot_ok = 0x7F0B006D;
    /**
     * Bad is 0x0174, but Good and Normal come later at 0x0179 and 0x017A. The three quality words
     * are not one contiguous run and need to be looked up by name.
     */
    public static final int page8_txtBad = 0x7F0B0174;
    public static final int page8_txtFrameRatio = 0x7F0B006A;
    public static final int page8_txtGood = 0x7F0B0179;
    public static final int page8_txtListening = 0x7F0B017C;
    public static final int page8_txtNormal = 0x7F0B017A;
    public static final int page8_txtOnlineNumber = 0x7F0B0069;
    public static final int page8_txtQuality = 0x7F0B006B;
    public static final int page8_u_go_to_live = 0x7F0B00C6;
    public static final int page8_vga = 0x7F0B00CB;
    public static final int page9_failed_to_view_image = 0x7F0B006F;
    public static final int page9_text_photo_view = 0x7F0B0070;
    public static final int password = 0x7F0B003C;
    public static final int photogridactivity_menu_delete = 0x7F0B0032;
    public static final int rec = 0x7F0B0034;
    public static final int recording = 0x7F0B01EF;
    public static final int refresh = 0x7F0B0165;
    public static final int refreshableview_pull_to_refresh = 0x7F0B0012;
    public static final int refreshableview_release_to_refresh = 0x7F0B0013;
    /**
     * register_success 0x0185 and register_fail 0x0186 are separate from page1_success_to_register
     * 0x0043 and page1_fail_to_register 0x0041.
     */
    public static final int register_fail = 0x7F0B0186;
    public static final int register_success = 0x7F0B0185;
    public static final int save = 0x7F0B0021;
    /**
     * At 0x01F0 this field holds the highest low-half value in the class, and recording at 0x01EF
     * sits directly below it.
     */
    public static final int save_record = 0x7F0B01F0;
    public static final int share = 0x7F0B0011;
    public static final int share_to = 0x7F0B0010;
    /**
     * textOn and textOff are 0x010A and 0x010B. Unlike page10_u_on and page10_u_off, here on has
     * the lower ID.
     */
    public static final int textOff = 0x7F0B010B;
    public static final int textOn = 0x7F0B010A;
    public static final int to = 0x7F0B0037;
    public static final int twitter = 0x7F0B0016;
    public static final int u_close = 0x7F0B00B1;
    public static final int username = 0x7F0B003B;
    /**
     * This unprefixed vibrate_model, at 0x002B, is distinct from page10_vibrate_model at 0x0113,
     * which belongs to the mode run from 0x010C to 0x0113.
     */
    public static final int vibrate_model = 0x7F0B002B;
    /**
     * Last in name order but not in value: at 0x0017 it sits among the low IDs, next to
     * captureactivity_a1_camera_alarm_photo at 0x0018.
     */
    public static final int viewfinderview_g_cancel_text = 0x7F0B0017;
}
