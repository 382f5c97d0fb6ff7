/*
 * Gives fixed names to a set of int identifiers and nothing else: there are no methods, no mutable
 * state and no required call order, so other code only reads the constants by name, as in
 * DrawableRes.app_logo. Each field is a public static final int set from a literal, which makes it
 * a compile-time constant that javac copies into every class that uses it. The values rise
 * strictly in declaration order, from 2131230726 to 2131231656, while the names run
 * alphabetically, so no two constants share a value.
 */
package cn.com.syvodor.pbb.drawable;

/**
 * Declared final, so no subclass can add to or hide these constants; the class holds no instance
 * fields, and every member is reached statically through the class name.
 */
public final class DrawableRes
{
	/**
	 * Smallest value in the class, and the start of an unbroken run. Each following abc_ constant
	 * down to abc_vector_test is exactly one higher, so that run of 84 fields covers 2131230726
	 * through 2131230809 with no gaps.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

	public static final int abc_action_bar_item_background_material = 2131230727;

	public static final int abc_btn_borderless_material = 2131230728;

	public static final int abc_btn_check_material = 2131230729;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

	public static final int abc_btn_colored_material = 2131230732;

	public static final int abc_btn_default_mtrl_shape = 2131230733;

	public static final int abc_btn_radio_material = 2131230734;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

	/**
	 * Only two switch frames are named here, 00001 and 00012, with consecutive values 2131230737
	 * and 2131230738, so no constant between them stands for the frames in between.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

	public static final int abc_cab_background_internal_bg = 2131230739;

	public static final int abc_cab_background_top_material = 2131230740;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

	public static final int abc_control_background_material = 2131230742;

	public static final int abc_dialog_material_background = 2131230743;

	public static final int abc_edit_text_material = 2131230744;

	public static final int abc_ic_ab_back_material = 2131230745;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

	public static final int abc_ic_clear_material = 2131230747;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

	public static final int abc_ic_go_search_api_material = 2131230749;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

	public static final int abc_ic_menu_overflow_material = 2131230752;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

	public static final int abc_ic_search_api_material = 2131230756;

	public static final int abc_ic_star_black_16dp = 2131230757;

	public static final int abc_ic_star_black_36dp = 2131230758;

	public static final int abc_ic_star_black_48dp = 2131230759;

	public static final int abc_ic_star_half_black_16dp = 2131230760;

	public static final int abc_ic_star_half_black_36dp = 2131230761;

	public static final int abc_ic_star_half_black_48dp = 2131230762;

	public static final int abc_ic_voice_search_api_material = 2131230763;

	public static final int abc_item_background_holo_dark = 2131230764;

	public static final int abc_item_background_holo_light = 2131230765;

	public static final int abc_list_divider_material = 2131230766;

	public static final int abc_list_divider_mtrl_alpha = 2131230767;

	public static final int abc_list_focused_holo = 2131230768;

	public static final int abc_list_longpressed_holo = 2131230769;

	public static final int abc_list_pressed_holo_dark = 2131230770;

	public static final int abc_list_pressed_holo_light = 2131230771;

	public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

	public static final int abc_list_selector_background_transition_holo_light = 2131230773;

	public static final int abc_list_selector_disabled_holo_dark = 2131230774;

	public static final int abc_list_selector_disabled_holo_light = 2131230775;

	public static final int abc_list_selector_holo_dark = 2131230776;

	public static final int abc_list_selector_holo_light = 2131230777;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

	public static final int abc_popup_background_mtrl_mult = 2131230779;

	public static final int abc_ratingbar_indicator_material = 2131230780;

	public static final int abc_ratingbar_material = 2131230781;

	public static final int abc_ratingbar_small_material = 2131230782;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

	public static final int abc_seekbar_thumb_material = 2131230788;

	public static final int abc_seekbar_tick_mark_material = 2131230789;

	public static final int abc_seekbar_track_material = 2131230790;

	public static final int abc_spinner_mtrl_am_alpha = 2131230791;

	public static final int abc_spinner_textfield_background_material = 2131230792;

	public static final int abc_switch_thumb_material = 2131230793;

	public static final int abc_switch_track_mtrl_alpha = 2131230794;

	public static final int abc_tab_indicator_material = 2131230795;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

	public static final int abc_text_cursor_material = 2131230797;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

	public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

	public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

	public static final int abc_textfield_default_mtrl_alpha = 2131230805;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

	public static final int abc_textfield_search_material = 2131230808;

	/**
	 * Last value of the consecutive abc_ run; the next constant, android, takes 2131230811, so
	 * 2131230810 is held by no field in this class.
	 */
	public static final int abc_vector_test = 2131230809;

	/**
	 * Values stop being consecutive from here on: 2131230812 is skipped before app_logo at
	 * 2131230813, so a gap between two values does not mean a field is missing from the
	 * alphabetical order.
	 */
	public static final int android = 2131230811;

	public static final int app_logo = 2131230813;

	public static final int app_logo_web = 2131230814;

	public static final int arrow_right_gray = 2131230815;

	public static final int arrows_green = 2131230816;

	public static final int article = 2131230818;

	public static final int back0 = 2131230821;

	public static final int back00 = 2131230822;

	public static final int back1 = 2131230823;

	public static final int back11 = 2131230824;

	public static final int battery_0 = 2131230826;

	public static final int battery_1 = 2131230827;

	public static final int battery_2 = 2131230828;

	public static final int battery_3 = 2131230829;

	public static final int battery_charge = 2131230830;

	public static final int bg = 2131230831;

	/**
	 * The next value, bg_gray at 2131230838, skips 2131230833 through 2131230837; five values in a
	 * row are held by no field here.
	 */
	public static final int bg_600_450_transparent = 2131230832;

	public static final int bg_gray = 2131230838;

	public static final int bg_popwindow = 2131230842;

	/**
	 * bookmake_normal and bookmake_press sit one apart, 2131230852 and 2131230853, and the next
	 * constant, busy, jumps by 13 to 2131230866.
	 */
	public static final int bookmake_normal = 2131230852;

	public static final int bookmake_press = 2131230853;

	public static final int busy = 2131230866;

	/**
	 * Many names come in pairs ending in 0 and 1, like cbx_white0 and cbx_white1. In this class
	 * each such pair holds consecutive values; here that is 2131230872 and 2131230873.
	 */
	public static final int cbx_white0 = 2131230872;

	public static final int cbx_white1 = 2131230873;

	public static final int change_limit0 = 2131230874;

	public static final int change_limit1 = 2131230875;

	public static final int change_lists_view01 = 2131230876;

	public static final int change_lists_view02 = 2131230877;

	public static final int change_serise_view01 = 2131230878;

	public static final int change_serise_view02 = 2131230879;

	/**
	 * After china86 at 2131230880 the next value is circle_dark0 at 2131230889, a gap of nine
	 * unused values.
	 */
	public static final int china86 = 2131230880;

	public static final int circle_dark0 = 2131230889;

	public static final int circle_dark1 = 2131230890;

	public static final int circle_dark_no_corner = 2131230891;

	public static final int circle_dark_top_corner0 = 2131230892;

	public static final int circle_dark_top_corner1 = 2131230893;

	public static final int circle_gules = 2131230894;

	public static final int circle_light = 2131230895;

	public static final int circle_light_no_corner = 2131230896;

	public static final int circle_light_top_corner0 = 2131230897;

	public static final int circle_red = 2131230898;

	public static final int circle_white = 2131230899;

	public static final int circle_whitebg = 2131230900;

	public static final int clear0 = 2131230901;

	public static final int clear1 = 2131230902;

	/**
	 * conn_failed, conn_failed0 and conn_failed1 are three separate fields with three separate
	 * values, 2131230904 through 2131230906; the suffix-free name is not an alias of either
	 * numbered one.
	 */
	public static final int conn_failed = 2131230904;

	public static final int conn_failed0 = 2131230905;

	public static final int conn_failed1 = 2131230906;

	public static final int countdown_gray = 2131230908;

	public static final int countdown_red = 2131230909;

	public static final int darkdenim3 = 2131230916;

	public static final int decrypt0 = 2131230921;

	public static final int decrypt1 = 2131230922;

	public static final int default_ptr_rotate = 2131230924;

	public static final int del_icon_normal = 2131230926;

	public static final int delete0 = 2131230927;

	public static final int delete1 = 2131230928;

	public static final int dim_round_background = 2131230935;

	public static final int divider = 2131230937;

	public static final int divider_main = 2131230939;

	public static final int download_button = 2131230940;

	public static final int download_mark = 2131230941;

	/**
	 * eye is 2131230949 and eyehover is 2131230951, so 2131230950 falls between them unused.
	 */
	public static final int eye = 2131230949;

	public static final int eyehover = 2131230951;

	/**
	 * After eyehover at 2131230951 the values jump by 22 to flashlight0 at 2131230973.
	 */
	public static final int flashlight0 = 2131230973;

	public static final int flashlight1 = 2131230974;

	public static final int folder = 2131230975;

	public static final int format_file = 2131230977;

	public static final int format_folder = 2131230978;

	public static final int format_pc = 2131230979;

	public static final int guide_main = 2131230991;

	public static final int holder_bg = 2131230995;

	public static final int ic_all_close = 2131230998;

	public static final int ic_arrow_to_right = 2131230999;

	public static final int ic_back = 2131231000;

	public static final int ic_back_activity = 2131231001;

	public static final int ic_brightness = 2131231002;

	public static final int ic_circle_loading = 2131231007;

	public static final int ic_close = 2131231011;

	public static final int ic_content_n = 2131231012;

	public static final int ic_content_s = 2131231013;

	public static final int ic_cover_page = 2131231014;

	public static final int ic_delete = 2131231015;

	public static final int ic_discover_menu_n = 2131231016;

	/**
	 * Largest single jump in the class: from ic_discover_menu_s at 2131231017 to ic_image_userinfo
	 * at 2131231050, leaving 32 values unused between them.
	 */
	public static final int ic_discover_menu_s = 2131231017;

	public static final int ic_image_userinfo = 2131231050;

	public static final int ic_info = 2131231051;

	public static final int ic_lightbg_press = 2131231053;

	public static final int ic_music_play_circle = 2131231067;

	public static final int ic_pc = 2131231070;

	public static final int ic_personal_menu_n = 2131231071;

	public static final int ic_personal_menu_s = 2131231072;

	public static final int ic_progress_rotate = 2131231077;

	public static final int ic_quick = 2131231078;

	public static final int ic_recommend_search = 2131231080;

	public static final int ic_recommend_search2 = 2131231081;

	public static final int ic_sa_msg = 2131231082;

	public static final int ic_safe = 2131231083;

	public static final int ic_scanner_flash_n = 2131231084;

	public static final int ic_scanner_flash_p = 2131231085;

	public static final int ic_seekbar_thumb = 2131231087;

	public static final int ic_so_msg = 2131231091;

	public static final int ic_switch_h_screen = 2131231092;

	public static final int ic_switch_v_screen = 2131231093;

	public static final int ic_to_share = 2131231095;

	/**
	 * After ic_to_share at 2131231095, ic_un_tip jumps by 11 to 2131231106.
	 */
	public static final int ic_un_tip = 2131231106;

	public static final int ic_users = 2131231108;

	public static final int ic_validate_time_nor = 2131231109;

	public static final int ic_validate_time_select = 2131231110;

	public static final int ic_volume = 2131231111;

	public static final int ic_volume_x = 2131231112;

	public static final int icon_about = 2131231120;

	public static final int icon_about_grey = 2131231121;

	public static final int icon_add1 = 2131231123;

	public static final int icon_app_store = 2131231124;

	public static final int icon_arrow_grey = 2131231125;

	public static final int icon_check_new = 2131231127;

	public static final int icon_edits = 2131231128;

	public static final int icon_feedback = 2131231131;

	public static final int icon_file_view = 2131231132;

	public static final int icon_folder = 2131231133;

	public static final int icon_free_file = 2131231134;

	public static final int icon_hand_file = 2131231135;

	public static final int icon_idea = 2131231136;

	public static final int icon_my_clean = 2131231138;

	public static final int icon_my_sell = 2131231139;

	public static final int icon_my_share = 2131231140;

	public static final int icon_red_bit = 2131231144;

	public static final int icon_serise_folder = 2131231145;

	public static final int icon_shop = 2131231146;

	public static final int icon_sieris = 2131231147;

	public static final int icon_sweep = 2131231148;

	public static final int icon_sweep_white = 2131231149;

	public static final int icon_user = 2131231150;

	public static final int icon_user_login = 2131231151;

	public static final int icon_user_logo_login = 2131231152;

	public static final int icon_user_logo_logout = 2131231153;

	public static final int icon_user_unlogin = 2131231154;

	public static final int ie_arrow1_normal = 2131231157;

	public static final int ie_arrow_normal = 2131231158;

	public static final int ie_refresh_normal = 2131231159;

	public static final int imb_green0 = 2131231161;

	public static final int imb_green1 = 2131231162;

	public static final int imb_light_green0 = 2131231163;

	public static final int imb_light_green1 = 2131231164;

	public static final int imb_red0 = 2131231167;

	public static final int imb_red1 = 2131231168;

	public static final int imb_white0 = 2131231169;

	public static final int imb_white1 = 2131231170;

	public static final int imb_yellow0 = 2131231171;

	public static final int imb_yellow1 = 2131231172;

	public static final int img_scanner_flash = 2131231173;

	public static final int imv_ad_default = 2131231174;

	public static final int imv_back = 2131231175;

	public static final int imv_bkg_music = 2131231176;

	public static final int indicator_arrow = 2131231184;

	public static final int indicator_bg_bottom = 2131231185;

	public static final int indicator_bg_top = 2131231186;

	public static final int indicator_down = 2131231187;

	public static final int indicator_up = 2131231188;

	public static final int internet = 2131231191;

	public static final int iphone = 2131231192;

	public static final int item_bg_selector = 2131231193;

	public static final int item_cell_bg = 2131231194;

	public static final int item_light_bg_selector = 2131231196;

	/**
	 * The jpush_ constants take four consecutive values, 2131231202 through 2131231205, and
	 * key_man and key_man_say follow at 2131231206 and 2131231207.
	 */
	public static final int jpush_ic_richpush_actionbar_back = 2131231202;

	public static final int jpush_ic_richpush_actionbar_divider = 2131231203;

	public static final int jpush_richpush_btn_selector = 2131231204;

	public static final int jpush_richpush_progressbar = 2131231205;

	public static final int key_man = 2131231206;

	public static final int key_man_say = 2131231207;

	public static final int line_gray = 2131231214;

	public static final int linearlayout01 = 2131231216;

	public static final int linearlayout01s = 2131231217;

	public static final int local_file = 2131231219;

	public static final int lose_refresh = 2131231224;

	public static final int maker_say = 2131231228;

	public static final int makesm0 = 2131231229;

	public static final int makesm1 = 2131231230;

	public static final int media_default = 2131231231;

	public static final int music_bg = 2131231244;

	public static final int music_bg_2 = 2131231245;

	public static final int music_bg_3 = 2131231246;

	public static final int music_pause = 2131231248;

	public static final int music_pbbkg = 2131231249;

	public static final int music_play = 2131231250;

	public static final int music_progress = 2131231251;

	public static final int music_thumb = 2131231252;

	public static final int music_thumb_small = 2131231253;

	public static final int music_volume_no = 2131231254;

	public static final int music_volume_yes = 2131231255;

	public static final int music_volumebkg = 2131231256;

	public static final int next = 2131231258;

	public static final int no_net_anim = 2131231259;

	public static final int no_net_anim1 = 2131231260;

	/**
	 * After no_read at 2131231261, notice_bg takes 2131231265. From there the values run unbroken
	 * through other_file at 2131231280.
	 */
	public static final int no_read = 2131231261;

	public static final int notice_bg = 2131231265;

	public static final int notification_action_background = 2131231266;

	public static final int notification_bg = 2131231267;

	public static final int notification_bg_low = 2131231268;

	public static final int notification_bg_low_normal = 2131231269;

	public static final int notification_bg_low_pressed = 2131231270;

	public static final int notification_bg_normal = 2131231271;

	public static final int notification_bg_normal_pressed = 2131231272;

	public static final int notification_icon_background = 2131231273;

	public static final int notification_template_icon_bg = 2131231274;

	public static final int notification_template_icon_low_bg = 2131231275;

	public static final int notification_tile_bg = 2131231276;

	public static final int notify_panel_notification_icon_bg = 2131231277;

	public static final int oprete0 = 2131231278;

	public static final int oprete1 = 2131231279;

	public static final int other_file = 2131231280;

	public static final int pbb = 2131231283;

	public static final int pbb_about = 2131231284;

	public static final int pbb_about2 = 2131231285;

	/**
	 * Start of an unbroken run of 27 values, 2131231290 through 2131231316. It takes in all
	 * pbbonline_ fields and then pc, pdf and the pdf_ fields, so those constants differ only by
	 * their position.
	 */
	public static final int pbbonline_circle_white = 2131231290;

	public static final int pbbonline_ic_bar_exit = 2131231291;

	public static final int pbbonline_music_list = 2131231292;

	public static final int pbbonline_music_next = 2131231293;

	public static final int pbbonline_music_pause = 2131231294;

	public static final int pbbonline_music_play = 2131231295;

	public static final int pbbonline_music_prev = 2131231296;

	public static final int pbbonline_sequence = 2131231297;

	public static final int pbbonline_shunxu = 2131231298;

	public static final int pbbonline_single = 2131231299;

	public static final int pbbonline_video_info = 2131231300;

	public static final int pbbonline_video_list = 2131231301;

	public static final int pbbonline_video_next = 2131231302;

	public static final int pbbonline_video_pause = 2131231303;

	public static final int pbbonline_video_play = 2131231304;

	public static final int pbbonline_video_prev = 2131231305;

	public static final int pc = 2131231306;

	public static final int pdf = 2131231307;

	public static final int pdf_info_bg = 2131231308;

	public static final int pdf_jump0 = 2131231309;

	public static final int pdf_jump1 = 2131231310;

	public static final int pdf_outline0 = 2131231311;

	public static final int pdf_outline1 = 2131231312;

	public static final int pdf_print_btn = 2131231313;

	public static final int pdf_search = 2131231314;

	public static final int pdf_search0 = 2131231315;

	/**
	 * Last value of that run, 2131231316. The next constant, point_background, is 2131231319, so
	 * 2131231317 and 2131231318 are held by no field here.
	 */
	public static final int pdf_search1 = 2131231316;

	public static final int point_background = 2131231319;

	public static final int point_bg_enable = 2131231320;

	public static final int point_bg_normal = 2131231321;

	public static final int point_index_background = 2131231322;

	public static final int progressbar_white_draw = 2131231325;

	public static final int progressbtn_rect_bg = 2131231326;

	public static final int pull_down = 2131231327;

	public static final int pull_list_view_arrow = 2131231328;

	public static final int pyc_logo_xsmall = 2131231329;

	public static final int qrcode_scanner_line = 2131231333;

	public static final int reader_main_guide = 2131231338;

	/**
	 * After recommended at 2131231339, refresh0 jumps by 20 to 2131231359.
	 */
	public static final int recommended = 2131231339;

	public static final int refresh0 = 2131231359;

	public static final int refresh1 = 2131231360;

	public static final int register_bg_n = 2131231361;

	public static final int register_bg_p = 2131231362;

	public static final int register_bg_select = 2131231363;

	public static final int rotate_right0 = 2131231366;

	public static final int rotate_right1 = 2131231367;

	public static final int screen_gray = 2131231376;

	public static final int screen_small_black = 2131231378;

	public static final int screen_small_top = 2131231379;

	public static final int seekbar_backgroud = 2131231382;

	public static final int seekbar_progress = 2131231386;

	/**
	 * seekbar_thum and seekbar_thumb are two separate fields despite their near-identical names;
	 * their values, 2131231387 and 2131231388, are one apart and both distinct.
	 */
	public static final int seekbar_thum = 2131231387;

	public static final int seekbar_thumb = 2131231388;

	public static final int setting0 = 2131231402;

	public static final int setting1 = 2131231403;

	public static final int setting_about = 2131231404;

	public static final int setting_idea = 2131231405;

	public static final int setting_introduce = 2131231406;

	public static final int setting_new0 = 2131231407;

	public static final int setting_new1 = 2131231408;

	public static final int setting_push = 2131231409;

	public static final int share_url = 2131231411;

	public static final int shouq = 2131231412;

	/**
	 * sm_child is 2131231413 and sm_item_refresh0 is 2131231415, so 2131231414 is unused. The
	 * sm_item_ and sm_state fields then run consecutively up to 2131231422.
	 */
	public static final int sm_child = 2131231413;

	public static final int sm_item_refresh0 = 2131231415;

	public static final int sm_item_refresh1 = 2131231416;

	public static final int sm_item_send0 = 2131231417;

	public static final int sm_item_send1 = 2131231418;

	public static final int sm_state1 = 2131231419;

	public static final int sm_state2 = 2131231420;

	public static final int sm_state3 = 2131231421;

	public static final int sm_state4 = 2131231422;

	public static final int square = 2131231426;

	public static final int switch_screen_btn_bg = 2131231430;

	public static final int sz_bottom_corner_selector = 2131231431;

	public static final int sz_loading_dialog_bg = 2131231433;

	public static final int sz_toastshow_bg = 2131231438;

	public static final int sz_white_bg_selector = 2131231439;

	public static final int sz_white_corner_bg = 2131231440;

	public static final int thumb = 2131231449;

	public static final int tiled_background = 2131231451;

	public static final int tip1 = 2131231452;

	public static final int tip2 = 2131231453;

	public static final int title_line = 2131231454;

	public static final int toast = 2131231456;

	/**
	 * The four toast_ constants hold consecutive values, 2131231457 through 2131231460.
	 */
	public static final int toast_bg = 2131231457;

	public static final int toast_busy = 2131231458;

	public static final int toast_fail = 2131231459;

	public static final int toast_success = 2131231460;

	public static final int tooltip_frame_dark = 2131231461;

	public static final int tooltip_frame_light = 2131231462;

	public static final int transmit0 = 2131231463;

	public static final int transmit1 = 2131231464;

	public static final int transparent = 2131231465;

	public static final int txt_bg = 2131231466;

	public static final int update = 2131231467;

	public static final int user_icon = 2131231472;

	public static final int user_icon_login = 2131231473;

	public static final int verification = 2131231476;

	public static final int verification_bg = 2131231477;

	public static final int verification_press = 2131231478;

	public static final int vertical_line = 2131231479;

	/**
	 * The video_ constants run from 2131231481 through 2131231507 with one break. video_lock1 is
	 * 2131231494 and video_next0 is 2131231496, so 2131231495 is unused.
	 */
	public static final int video_back0 = 2131231481;

	public static final int video_back1 = 2131231482;

	public static final int video_decrypt0 = 2131231483;

	public static final int video_decrypt1 = 2131231484;

	public static final int video_delete0 = 2131231485;

	public static final int video_delete1 = 2131231486;

	public static final int video_fullscreen0 = 2131231487;

	public static final int video_fullscreen1 = 2131231488;

	public static final int video_info_bg = 2131231489;

	public static final int video_last0 = 2131231490;

	public static final int video_last1 = 2131231491;

	public static final int video_light = 2131231492;

	public static final int video_lock0 = 2131231493;

	public static final int video_lock1 = 2131231494;

	public static final int video_next0 = 2131231496;

	public static final int video_next1 = 2131231497;

	public static final int video_pause = 2131231498;

	public static final int video_play = 2131231499;

	public static final int video_smallscreen0 = 2131231500;

	public static final int video_smallscreen1 = 2131231501;

	public static final int video_start = 2131231502;

	public static final int video_transmit0 = 2131231503;

	public static final int video_transmit1 = 2131231504;

	public static final int video_unlock0 = 2131231505;

	public static final int video_unlock1 = 2131231506;

	public static final int video_volume = 2131231507;

	/**
	 * After weixin at 2131231510, words_notice0 jumps by 11 to 2131231521.
	 */
	public static final int weixin = 2131231510;

	public static final int words_notice0 = 2131231521;

	public static final int words_notice1 = 2131231522;

	public static final int wp = 2131231523;

	public static final int xiaobao = 2131231524;

	public static final int xlistview_arrow = 2131231525;

	public static final int xlistview_bg = 2131231526;

	public static final int xlistview_check_bg = 2131231527;

	public static final int xlistview_click_bg = 2131231528;

	/**
	 * The xml_ constants are spread over 2131231529 through 2131231652 with many gaps, so their
	 * values cannot be computed from a base plus an index. Each one has to be referenced by name.
	 */
	public static final int xml_back = 2131231529;

	public static final int xml_bookmark_icon = 2131231530;

	public static final int xml_btn_back = 2131231531;

	public static final int xml_btn_red = 2131231533;

	public static final int xml_btn_yellow = 2131231535;

	public static final int xml_cbx_white = 2131231539;

	public static final int xml_change_lists_view = 2131231540;

	public static final int xml_change_serise_view = 2131231541;

	public static final int xml_clear = 2131231545;

	public static final int xml_click_toast = 2131231547;

	public static final int xml_decrypt = 2131231552;

	public static final int xml_deep_stoken_btn = 2131231553;

	public static final int xml_delete = 2131231554;

	public static final int xml_edt_gray = 2131231557;

	public static final int xml_edt_normal = 2131231559;

	public static final int xml_edt_normal1 = 2131231560;

	public static final int xml_edt_red = 2131231561;

	public static final int xml_edt_small = 2131231562;

	public static final int xml_export = 2131231564;

	public static final int xml_flashlight = 2131231567;

	public static final int xml_gray_dark = 2131231569;

	public static final int xml_imb_gray = 2131231572;

	public static final int xml_imb_green = 2131231573;

	public static final int xml_imb_light_green = 2131231574;

	public static final int xml_imb_orange = 2131231575;

	public static final int xml_imb_white = 2131231576;

	public static final int xml_item_gray = 2131231577;

	/**
	 * After xml_item_gray at 2131231577, xml_makesm jumps by 7 to 2131231584.
	 */
	public static final int xml_makesm = 2131231584;

	public static final int xml_music_back = 2131231592;

	public static final int xml_oprete = 2131231594;

	public static final int xml_pb_normal = 2131231595;

	public static final int xml_pb_small = 2131231596;

	public static final int xml_pdf_jump = 2131231597;

	public static final int xml_pdf_outline = 2131231598;

	public static final int xml_pdf_search = 2131231599;

	public static final int xml_progressbar = 2131231602;

	public static final int xml_progressbar_states = 2131231603;

	public static final int xml_refresh = 2131231609;

	public static final int xml_rotate_right = 2131231610;

	public static final int xml_selector_lb_rb_coners = 2131231614;

	public static final int xml_selector_lt_rt_coners = 2131231615;

	public static final int xml_setting_new = 2131231616;

	public static final int xml_setting_normal = 2131231617;

	public static final int xml_skb_music = 2131231618;

	public static final int xml_skb_vertical_normal = 2131231619;

	public static final int xml_skb_vertical_small = 2131231620;

	public static final int xml_sm_change_limit = 2131231621;

	public static final int xml_sm_item_group = 2131231622;

	public static final int xml_sm_item_refresh = 2131231623;

	public static final int xml_sm_item_send = 2131231624;

	public static final int xml_stoken_blue = 2131231625;

	public static final int xml_text_color = 2131231628;

	public static final int xml_theme_stoken_btn = 2131231629;

	public static final int xml_transparent_gray = 2131231630;

	public static final int xml_transparent_white = 2131231631;

	public static final int xml_unregister_btn = 2131231633;

	/**
	 * Start of an unbroken run of 12 values, 2131231636 through 2131231647. It ends with
	 * xml_video_unlock, and all the xml_video_ fields fall inside it.
	 */
	public static final int xml_verification = 2131231636;

	public static final int xml_video_back = 2131231637;

	public static final int xml_video_decrypt = 2131231638;

	public static final int xml_video_delete = 2131231639;

	public static final int xml_video_fullscreen = 2131231640;

	public static final int xml_video_last = 2131231641;

	public static final int xml_video_lock = 2131231642;

	public static final int xml_video_next = 2131231643;

	public static final int xml_video_retreat = 2131231644;

	public static final int xml_video_smallscreen = 2131231645;

	public static final int xml_video_transmit = 2131231646;

	public static final int xml_video_unlock = 2131231647;

	public static final int xml_white_btn = 2131231649;

	public static final int xml_white_gray = 2131231650;

	public static final int xml_words_notices = 2131231652;

	public static final int zero_bkg = 2131231655;

	/**
	 * Largest value in the class, 2131231656. Every constant here lies between 2131230726 and this
	 * value, so each fits in an int and is positive; this one sits 16251991 below
	 * Integer.MAX_VALUE, 2147483647.
	 */
	public static final int zhank = 2131231656;

}
