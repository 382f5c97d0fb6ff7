/*
 * Holds only compile-time integer constants, one per named entry. Nothing here computes or changes
 * at run time. Every value lies between 0x7f100000 and 0x7f100239, so each shares the same upper
 * sixteen bits, 0x7f10, and differs only in the low part. The first block spells its values in
 * hexadecimal and the second in decimal. The decimal values fill gaps left by the hexadecimal
 * ones, and across both blocks no two fields hold the same number, so code that compares or
 * switches on these values can tell every entry apart.
 */
package cn.com.syvodor.pbb.drawable;

/**
 * Being final with only static fields, the class exists to be read through qualified names such as
 * StringRes.loading. Because each field is a static final int initialized with a literal, the
 * compiler copies its value into every class that reads it, so editing a number here only reaches
 * callers once they are recompiled too. These fields also qualify as case labels in a switch,
 * since each one is a constant expression.
 */
public final class StringRes {
    /**
     * The low part grows with the field's position in this block: 0x01 here, 0x02 for the next
     * field, then a jump to 0x06, leaving 0x03 to 0x05 unused within this block. Some of those
     * skipped slots are taken by fields in the decimal block at the end, for example Connecting is
     * 0x7f100003.
     */
    public static final int Checking = 0x7f100001;
    public static final int Connect_fail = 0x7f100002;
    public static final int No_download = 0x7f100006;
    public static final int Packaging = 0x7f100007;
    public static final int Postscript = 0x7f10000b;
    public static final int Waiting = 0x7f10000d;
    /**
     * Names starting with an underscore are ordinary Java identifiers and sit here in plain sort
     * order after the capitalized ones; their values, 0x0e to 0x10, continue the sequence without
     * any special meaning in this class.
     */
    public static final int _format = 0x7f10000e;
    public static final int _length = 0x7f10000f;
    public static final int _ower = 0x7f100010;
    public static final int abc_action_bar_home_description = 0x7f100011;
    public static final int abc_action_bar_up_description = 0x7f100012;
    public static final int abc_action_menu_overflow_description = 0x7f100013;
    public static final int abc_action_mode_done = 0x7f100014;
    public static final int abc_activity_chooser_view_see_all = 0x7f100015;
    public static final int abc_activitychooserview_choose_application = 0x7f100016;
    public static final int abc_capital_off = 0x7f100017;
    public static final int abc_capital_on = 0x7f100018;
    public static final int abc_font_family_body_1_material = 0x7f100019;
    public static final int abc_font_family_body_2_material = 0x7f10001a;
    public static final int abc_font_family_button_material = 0x7f10001b;
    public static final int abc_font_family_caption_material = 0x7f10001c;
    public static final int abc_font_family_display_1_material = 0x7f10001d;
    public static final int abc_font_family_display_2_material = 0x7f10001e;
    public static final int abc_font_family_display_3_material = 0x7f10001f;
    public static final int abc_font_family_display_4_material = 0x7f100020;
    public static final int abc_font_family_headline_material = 0x7f100021;
    public static final int abc_font_family_menu_material = 0x7f100022;
    public static final int abc_font_family_subhead_material = 0x7f100023;
    public static final int abc_font_family_title_material = 0x7f100024;
    public static final int abc_menu_alt_shortcut_label = 0x7f100025;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100026;
    public static final int abc_menu_delete_shortcut_label = 0x7f100027;
    public static final int abc_menu_enter_shortcut_label = 0x7f100028;
    public static final int abc_menu_function_shortcut_label = 0x7f100029;
    public static final int abc_menu_meta_shortcut_label = 0x7f10002a;
    public static final int abc_menu_shift_shortcut_label = 0x7f10002b;
    public static final int abc_menu_space_shortcut_label = 0x7f10002c;
    public static final int abc_menu_sym_shortcut_label = 0x7f10002d;
    public static final int abc_prepend_shortcut_label = 0x7f10002e;
    public static final int abc_search_hint = 0x7f10002f;
    public static final int abc_searchview_description_clear = 0x7f100030;
    public static final int abc_searchview_description_query = 0x7f100031;
    public static final int abc_searchview_description_search = 0x7f100032;
    public static final int abc_searchview_description_submit = 0x7f100033;
    public static final int abc_searchview_description_voice = 0x7f100034;
    public static final int abc_shareactionprovider_share_with = 0x7f100035;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100036;
    public static final int abc_toolbar_collapse_description = 0x7f100037;
    /**
     * The step from 0x38 here to 0x3d on the next field skips four values; add_bookmarks_success
     * in the decimal block takes 0x3c, so its gap is only partly filled by this class.
     */
    public static final int action_settings = 0x7f100038;
    public static final int again = 0x7f10003d;
    public static final int app_about_tip = 0x7f100040;
    public static final int ask_clear_local_content = 0x7f100046;
    public static final int ask_delete_n_item = 0x7f100047;
    public static final int baidudownload_inpbb = 0x7f100049;
    public static final int baidudownload_refresh = 0x7f10004a;
    public static final int bind = 0x7f10004d;
    public static final int bind_device_success = 0x7f10004f;
    public static final int book_count = 0x7f100051;
    public static final int cancel = 0x7f100061;
    /**
     * Java names are case-sensitive, so this field and Checking near the top are two separate
     * constants with different values, 0x7f100070 and 0x7f100001; mixing them up compiles fine but
     * yields the other entry.
     */
    public static final int checking = 0x7f100070;
    public static final int clear_can_reloaded = 0x7f100071;
    public static final int clear_must_pause = 0x7f100072;
    public static final int clear_working = 0x7f100074;
    public static final int close = 0x7f100075;
    public static final int cmp_name = 0x7f100076;
    public static final int confirm = 0x7f100078;
    public static final int connect = 0x7f10007d;
    public static final int connect_net_download = 0x7f10007f;
    public static final int connect_server_failed = 0x7f100081;
    public static final int content_title_lable = 0x7f100083;
    public static final int delete = 0x7f100089;
    public static final int delete_bookmarks = 0x7f10008a;
    public static final int delete_fail = 0x7f10008b;
    public static final int delete_history = 0x7f10008c;
    public static final int delete_localfile = 0x7f10008d;
    public static final int delete_share = 0x7f10008f;
    public static final int delete_success = 0x7f100090;
    public static final int directory_bookmark_lable = 0x7f10009c;
    public static final int directory_lable = 0x7f10009d;
    public static final int disable_sd_card = 0x7f10009e;
    public static final int download = 0x7f1000a4;
    public static final int download_1_task_to_handle = 0x7f1000a5;
    public static final int download_n_finished = 0x7f1000a9;
    public static final int download_n_task_to_handle = 0x7f1000aa;
    public static final int downloaditem_packaging = 0x7f1000bd;
    public static final int downloaditem_yeah = 0x7f1000c4;
    public static final int edit_bookmarks = 0x7f1000c5;
    public static final int effective_longtime = 0x7f1000c6;
    public static final int empty = 0x7f1000c8;
    public static final int empty_bookmark = 0x7f1000c9;
    public static final int empty_scaning_again = 0x7f1000ca;
    public static final int equipment = 0x7f1000cd;
    public static final int file_count = 0x7f1000d9;
    public static final int first_bind_n_day = 0x7f1000eb;
    public static final int getdata = 0x7f1000f2;
    public static final int getdata_failed = 0x7f1000f3;
    public static final int gone = 0x7f1000f5;
    public static final int handle_local_inpbb = 0x7f1000f7;
    public static final int have_read_add_bookmark = 0x7f1000fa;
    /**
     * The jump from 0xfc on the previous line to 0x108 on the next one is partly covered by the
     * decimal block: i_know is 0x105 and identity_verify is 0x107.
     */
    public static final int hello_world = 0x7f1000fb;
    public static final int henadle_device_inpbb = 0x7f1000fc;
    public static final int ijkplayer_dummy = 0x7f100108;
    public static final int jpush_message_tips = 0x7f10010f;
    public static final int jpush_notify_new = 0x7f100110;
    public static final int jpush_notify_revoke = 0x7f100111;
    public static final int jpush_notify_update = 0x7f100112;
    public static final int link_exception_error = 0x7f100115;
    public static final int load_fail = 0x7f100118;
    public static final int load_server_failed = 0x7f10011a;
    public static final int load_succeed = 0x7f10011b;
    public static final int loading = 0x7f10011c;
    public static final int loading_waiting = 0x7f10011d;
    public static final int login_baidudownload_inpbb = 0x7f10011f;
    public static final int loginout_ask_now = 0x7f100122;
    public static final int look = 0x7f100123;
    public static final int mine_content_s_offline = 0x7f100128;
    public static final int more_sz_services = 0x7f10012f;
    public static final int msg_file_not_find = 0x7f100131;
    public static final int multiple_speed = 0x7f100133;
    public static final int music_count = 0x7f100134;
    public static final int net_subType_s = 0x7f100137;
    public static final int network_check_available = 0x7f100138;
    public static final int now_clear_item_percent = 0x7f100147;
    public static final int now_delete_n_item = 0x7f100149;
    public static final int open = 0x7f10014c;
    public static final int open_pbb = 0x7f10014d;
    public static final int page_total = 0x7f100152;
    public static final int parser = 0x7f100153;
    public static final int parserdata_failed = 0x7f100154;
    public static final int play_list_cycle = 0x7f100170;
    public static final int play_miss_authority = 0x7f100171;
    public static final int play_random = 0x7f100172;
    public static final int play_single_cycle = 0x7f100173;
    public static final int play_working = 0x7f100176;
    public static final int please_pause_n_download = 0x7f10017b;
    public static final int please_waiting = 0x7f10017f;
    public static final int please_waiting_n_download = 0x7f100180;
    public static final int please_waiting_n_update_download = 0x7f100181;
    public static final int please_waiting_now_checking = 0x7f100182;
    public static final int please_waiting_now_parser = 0x7f100184;
    public static final int privacy = 0x7f100186;
    public static final int pull_to_refresh = 0x7f100188;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f100189;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f10018a;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f10018b;
    public static final int pull_to_refresh_pull_label = 0x7f10018c;
    public static final int pull_to_refresh_refreshing_label = 0x7f10018d;
    public static final int pull_to_refresh_release_label = 0x7f10018e;
    public static final int pullup_to_load = 0x7f10018f;
    public static final int qq_inpbb = 0x7f100190;
    public static final int qq_wx_inpbb = 0x7f100192;
    public static final int read_miss_private_key = 0x7f100196;
    public static final int receiving = 0x7f10019c;
    public static final int refresh_fail = 0x7f1001a1;
    public static final int refresh_loading_waiting = 0x7f1001a2;
    public static final int refresh_succeed = 0x7f1001a3;
    public static final int refreshing = 0x7f1001a4;
    public static final int release_to_load = 0x7f1001aa;
    public static final int release_to_refresh = 0x7f1001ab;
    public static final int scan_failed = 0x7f1001b0;
    public static final int scaning_again = 0x7f1001b1;
    public static final int search_menu_title = 0x7f1001b9;
    public static final int select_delete_item = 0x7f1001c3;
    public static final int send_code_failed = 0x7f1001c5;
    public static final int shared_invalid_by_tkcode = 0x7f1001d4;
    public static final int shared_link_empty = 0x7f1001d5;
    public static final int shared_lose_efficacy = 0x7f1001d6;
    public static final int shared_lose_s_efficacy = 0x7f1001d7;
    public static final int shared_surplus_n_table = 0x7f1001d8;
    public static final int sharepeople = 0x7f1001d9;
    public static final int status_bar_notification_info_overflow = 0x7f1001de;
    public static final int sz_read_services = 0x7f1001ea;
    public static final int the_last_page = 0x7f1001ef;
    public static final int timelimit = 0x7f1001f4;
    public static final int timeline_before_year = 0x7f1001f5;
    public static final int timeline_less_than_a_minute = 0x7f1001f6;
    public static final int timeline_minutes_ago = 0x7f1001f7;
    public static final int timeline_this_year = 0x7f1001f8;
    public static final int timeline_today_time = 0x7f1001f9;
    public static final int timeline_yestoday_time = 0x7f1001fa;
    public static final int title_lable = 0x7f100205;
    public static final int title_music = 0x7f100206;
    public static final int title_pdf = 0x7f100207;
    public static final int title_video = 0x7f100209;
    public static final int today = 0x7f10020b;
    /**
     * Here the hexadecimal block leaves ascending order: this field is 0x210 while the two after
     * it are 0x20d and 0x20e. Order of declaration has no effect on the values, so the block can
     * be sorted or extended freely as long as each number stays unchanged and unique.
     */
    public static final int unlimmit = 0x7f100210;
    public static final int unDownloaded = 0x7f10020d;
    public static final int unit_n_stage = 0x7f10020e;
    public static final int update = 0x7f100213;
    public static final int user_account = 0x7f100215;
    public static final int user_back = 0x7f100216;
    public static final int user_check_update = 0x7f100217;
    public static final int user_clear_cache = 0x7f100218;
    public static final int user_loginout = 0x7f100219;
    public static final int user_me = 0x7f10021a;
    public static final int version_lable = 0x7f10021c;
    public static final int video_count = 0x7f10021e;
    public static final int video_format = 0x7f10021f;
    public static final int video_length = 0x7f100220;
    public static final int video_ower = 0x7f100221;
    public static final int visible = 0x7f100222;
    public static final int wait = 0x7f100224;
    public static final int wx_inpbb = 0x7f10022d;
    public static final int xlistview_header_last_time = 0x7f100234;
    public static final int xml_dialog_negative = 0x7f100235;
    public static final int xml_dialog_positive = 0x7f100236;
    public static final int xml_dialog_title = 0x7f100237;
    /**
     * This is the highest value in the class, 0x7f100239; any new entry added with a higher number
     * would extend the range rather than fill an existing gap.
     */
    public static final int yesterday = 0x7f100239;

    /**
     * From here on the values are written in decimal. 2131755218 equals 0x7f1000d2, so this block
     * uses the same range as the hexadecimal one above; the two notations are only a difference in
     * spelling.
     */
    public static final int fail_to_open_file = 2131755218;
    /**
     * 2131755008 is exactly 0x7f100000, the lowest value in the whole class. It comes from
     * 0x7f000000 (2130706432) plus 0x100000 (1048576), which makes it one below Checking at
     * 0x7f100001.
     */
    public static final int Being_parsed = 2131755008;
    public static final int send_msg_code_success = 2131755464;
    public static final int over_time = 2131755344;
    /**
     * 2131755020 is 0x7f100000 plus 12, that is 0x7f10000c, which falls between Postscript at 0x0b
     * and Waiting at 0x0d in the block above.
     */
    public static final int Wait_checking = 2131755020;
    public static final int send_msg_code_failed = 2131755463;
    public static final int need_password = 2131755318;
    /**
     * 2131755074 is 0x7f100042; app_name further down is 0x41 and app_about_tip above is 0x40, so
     * the three fields are consecutive even though they are declared far apart.
     */
    public static final int app_update_url = 2131755074;
    public static final int delete_localfile_success = 2131755150;
    public static final int network_not_available = 2131755321;
    /**
     * The six xlistview hint fields in this block take 0x22e through 0x233, one after another, and
     * xlistview_header_last_time in the block above continues the run at 0x234. When adding or
     * moving one of them, check both blocks so no number is used twice.
     */
    public static final int xlistview_footer_hint_ready = 2131755568;
    public static final int xlistview_header_hint_ready = 2131755571;
    public static final int download_ask_ok = 2131755174;
    public static final int parsering_please = 2131755349;
    public static final int downloaditem_lose_efficacy = 2131755195;
    public static final int add_bookmarks_success = 2131755068;
    public static final int downloaditem_status_lable = 2131755202;
    public static final int ask_bind_device = 2131755077;
    public static final int deadline_time = 2131755144;
    public static final int page_n = 2131755345;
    public static final int xlistview_footer_hint_loadmore = 2131755566;
    public static final int xlistview_header_hint_normal = 2131755570;
    public static final int xlistview_footer_hint_normal = 2131755567;
    public static final int downloaded_tip = 2131755182;
    public static final int bookmarks_er_because_unkey = 2131755092;
    public static final int identity_verify = 2131755271;
    public static final int downloaditem_no = 2131755196;
    public static final int downloaditem_exception = 2131755194;
    public static final int i_know = 2131755269;
    /**
     * 2131755016 is 0x7f100008, which sits right after Packaging at 0x07. Parsering, Pause at 0x09
     * and Pause_download at 0x0a fill the run up to Postscript at 0x0b.
     */
    public static final int Parsering = 2131755016;
    public static final int download_tips = 2131755179;
    public static final int downloading_please = 2131755184;
    public static final int receive_share_success = 2131755418;
    public static final int connect_file_server_error = 2131755134;
    /**
     * 2131755336 is 0x7f100148, placed between now_clear_item_percent at 0x147 and
     * now_delete_n_item at 0x149 in the block above, so a similar name does not imply an adjacent
     * number.
     */
    public static final int now_delete_item = 2131755336;
    public static final int receive_share_fail = 2131755417;
    public static final int msg_camera_framework_bug = 2131755312;
    public static final int xlistview_header_hint_loading = 2131755569;
    public static final int Pause_download = 2131755018;
    public static final int bookmarks_exist = 2131755093;
    public static final int have_not_outline = 2131755256;
    public static final int Downloading = 2131755012;
    public static final int clear_success = 2131755123;
    public static final int load_data_empty = 2131755286;
    public static final int Connecting = 2131755011;
    public static final int Pause = 2131755017;
    public static final int downloaditem_cancel = 2131755192;
    public static final int forever_time = 2131755246;
    /**
     * Entries are declared in no particular order in this block; for example, bookmark_lable here
     * is 0x7f100052 while binding, declared three lines later, is the lower 0x7f100050.
     */
    public static final int bookmark_lable = 2131755090;
    public static final int bind_device_fail = 2131755086;
    public static final int downloaditem_all = 2131755186;
    public static final int binding = 2131755088;
    /**
     * 2131755073 is 0x7f100041. Like every decimal field, it is a compile-time constant, so
     * changing it affects only classes compiled against the new value.
     */
    public static final int app_name = 2131755073;
    /**
     * 2131755013 is 0x7f100005, the last of the low slots between Connect_fail at 0x02 and
     * No_download at 0x06; Connecting and Downloading take 0x03 and 0x04.
     */
    public static final int Fail = 2131755013;
}
