package com.landezo.theboothfree;

public final class R {
    public static final class anim {
        public static final int grow_from_bottom = 0x7f040000;
        public static final int grow_from_bottomleft_to_topright = 0x7f040001;
        public static final int grow_from_bottomright_to_topleft = 0x7f040002;
        public static final int grow_from_top = 0x7f040003;
        public static final int grow_from_topleft_to_bottomright = 0x7f040004;
        public static final int grow_from_topright_to_bottomleft = 0x7f040005;
        public static final int rail = 0x7f040006;
        public static final int shrink_from_bottom = 0x7f040007;
        public static final int shrink_from_bottomleft_to_topright = 0x7f040008;
        public static final int shrink_from_bottomright_to_topleft = 0x7f040009;
        public static final int shrink_from_top = 0x7f04000a;
        public static final int shrink_from_topleft_to_bottomright = 0x7f04000b;
        public static final int shrink_from_topright_to_bottomleft = 0x7f04000c;
    }
    public static final class array {
        public static final int locations = 0x7f0a0000;
    }
    public static final class attr {
        public static final int actionBarHomeItemStyle = 0x7f010004;
        public static final int actionBarHomeLogoStyle = 0x7f010005;
        public static final int actionBarItemDivider = 0x7f01000a;
        public static final int actionBarItemStyle = 0x7f010003;
        public static final int actionBarProgressBarStyle = 0x7f010006;
        public static final int actionBarStyle = 0x7f010000;
        public static final int actionBarSubtitleTextStyle = 0x7f010002;
        public static final int actionBarTabBarStyle = 0x7f010007;
        public static final int actionBarTabTextStyle = 0x7f010009;
        public static final int actionBarTabViewStyle = 0x7f010008;
        public static final int actionBarTitleTextStyle = 0x7f010001;
        public static final int state_not_recording = 0x7f01000d;
        public static final int state_recording = 0x7f01000c;
        public static final int title = 0x7f01000b;
    }
    public static final class color {
        public static final int actionbar_background_dropdown_end = 0x7f050006;
        public static final int actionbar_background_dropdown_start = 0x7f050005;
        public static final int actionbar_background_end = 0x7f050004;
        public static final int actionbar_background_item_pressed_end = 0x7f050008;
        public static final int actionbar_background_item_pressed_start = 0x7f050007;
        public static final int actionbar_background_start = 0x7f050003;
        public static final int actionbar_divider = 0x7f050000;
        public static final int actionbar_separator = 0x7f050018;
        public static final int actionbar_subtitle = 0x7f050002;
        public static final int actionbar_tab_bar_background = 0x7f050009;
        public static final int actionbar_title = 0x7f050001;
        public static final int background = 0x7f05001b;
        public static final int bg_color_main = 0x7f050013;
        public static final int dark_gray = 0x7f05000e;
        public static final int default_text = 0x7f05000c;
        public static final int gray = 0x7f050017;
        public static final int green = 0x7f050016;
        public static final int light_blue = 0x7f050014;
        public static final int light_gray = 0x7f050010;
        public static final int link_color = 0x7f05001c;
        public static final int medium_gray = 0x7f05000f;
        public static final int profile_tab_text = 0x7f05000a;
        public static final int profile_tab_text_selected = 0x7f05000b;
        public static final int recording_text_color = 0x7f05001d;
        public static final int superlight_gray = 0x7f050011;
        public static final int tag_button_text = 0x7f050019;
        public static final int tag_button_text_selected = 0x7f05001a;
        public static final int ultradark_gray = 0x7f05000d;
        public static final int ultralight_gray = 0x7f050012;
        public static final int white = 0x7f050015;
    }
    public static final class dimen {
        public static final int Spec14pt = 0x7f060003;
        public static final int Spec18pt = 0x7f060004;
        public static final int actionbar_height = 0x7f060000;
        public static final int actionbar_item_height = 0x7f060001;
        public static final int actionbar_item_width = 0x7f060002;
        public static final int media_list_image_size = 0x7f060009;
        public static final int media_list_image_size_small = 0x7f06000a;
        public static final int profile_list_image_size = 0x7f060005;
        public static final int small_text = 0x7f060006;
        public static final int text_large = 0x7f060007;
        public static final int text_micro = 0x7f060008;
    }
    public static final class drawable {
        public static final int ab_back = 0x7f020000;
        public static final int ab_home = 0x7f020001;
        public static final int ab_idcard_grey = 0x7f020002;
        public static final int ab_idcard_yellow = 0x7f020003;
        public static final int ab_list = 0x7f020004;
        public static final int ab_profile = 0x7f020005;
        public static final int ab_refresh = 0x7f020006;
        public static final int ab_search = 0x7f020007;
        public static final int actionbar_back_indicator = 0x7f020008;
        public static final int actionbar_background = 0x7f020009;
        public static final int actionbar_background_dropdown = 0x7f02000a;
        public static final int actionbar_btn = 0x7f02000b;
        public static final int actionbar_btn_normal = 0x7f02000c;
        public static final int actionbar_btn_pressed = 0x7f02000d;
        public static final int actionbar_list_indicator = 0x7f02000e;
        public static final int actionbar_list_item_background = 0x7f02000f;
        public static final int actionbar_tab_focus = 0x7f020010;
        public static final int actionbar_tab_indicator = 0x7f020011;
        public static final int actionbar_tab_press = 0x7f020012;
        public static final int actionbar_tab_selected = 0x7f020013;
        public static final int actionbar_tab_unselected = 0x7f020014;
        public static final int actionbar_tab_unselected_press = 0x7f020015;
        public static final int add_profile_reg = 0x7f020016;
        public static final int avataricon = 0x7f020017;
        public static final int background = 0x7f020018;
        public static final int background_fill = 0x7f020019;
        public static final int background_noise = 0x7f02001a;
        public static final int background_noise_tile = 0x7f02001b;
        public static final int beat_share_button = 0x7f02001c;
        public static final int black_gradient = 0x7f02001d;
        public static final int close = 0x7f02001e;
        public static final int comment_box = 0x7f02001f;
        public static final int darkgray = 0x7f020092;
        public static final int editprofile = 0x7f020020;
        public static final int emailjoinbutton = 0x7f020021;
        public static final int emailloginbutton = 0x7f020022;
        public static final int emailtxt = 0x7f020023;
        public static final int facebook_icon = 0x7f020024;
        public static final int facebooklogin = 0x7f020025;
        public static final int file = 0x7f020026;
        public static final int folder = 0x7f020027;
        public static final int grid_line = 0x7f020098;
        public static final int home_background = 0x7f020028;
        public static final int home_beats = 0x7f020029;
        public static final int home_freestyles = 0x7f02002a;
        public static final int home_mcs = 0x7f02002b;
        public static final int home_newbeats = 0x7f02002c;
        public static final int home_newfreestyles = 0x7f02002d;
        public static final int home_producers = 0x7f02002e;
        public static final int home_record = 0x7f02002f;
        public static final int home_share_beat = 0x7f020030;
        public static final int ic_accept = 0x7f020031;
        public static final int ic_add = 0x7f020032;
        public static final int ic_dialog_alert_holo_light = 0x7f020033;
        public static final int ic_launcher = 0x7f020034;
        public static final int ic_list_more = 0x7f020035;
        public static final int ic_list_more_selected = 0x7f020036;
        public static final int ic_popup_sync_1 = 0x7f020037;
        public static final int ic_title_export_default = 0x7f020038;
        public static final int ic_title_share_default = 0x7f020039;
        public static final int ic_up = 0x7f02003a;
        public static final int icon = 0x7f02003b;
        public static final int legalpad_gray = 0x7f020091;
        public static final int list_item_background = 0x7f02003c;
        public static final int list_item_bg_active = 0x7f02003d;
        public static final int list_item_bg_inactive = 0x7f02003e;
        public static final int media_list_down_arrow = 0x7f02003f;
        public static final int music = 0x7f020040;
        public static final int pause_button = 0x7f020041;
        public static final int pause_button_active = 0x7f020042;
        public static final int pause_button_disabled = 0x7f020043;
        public static final int pause_button_sel = 0x7f020044;
        public static final int play_button = 0x7f020045;
        public static final int play_button_active = 0x7f020046;
        public static final int play_button_disabled = 0x7f020047;
        public static final int play_button_sel = 0x7f020048;
        public static final int playback_indicator = 0x7f020097;
        public static final int player_record_active = 0x7f020049;
        public static final int player_record_button = 0x7f02004a;
        public static final int player_record_disabled = 0x7f02004b;
        public static final int profile = 0x7f02004c;
        public static final int profile_list_beat_big = 0x7f02004d;
        public static final int profile_list_beats = 0x7f02004e;
        public static final int profile_list_dislikes = 0x7f02004f;
        public static final int profile_list_flows = 0x7f020050;
        public static final int profile_list_flows_big = 0x7f020051;
        public static final int profile_list_followers = 0x7f020052;
        public static final int profile_list_followers_big = 0x7f020053;
        public static final int profile_list_following_big = 0x7f020054;
        public static final int profile_list_likes = 0x7f020055;
        public static final int profile_list_right_arrow = 0x7f020056;
        public static final int profile_tab_active = 0x7f020057;
        public static final int profile_tab_bg_selector = 0x7f020058;
        public static final int profile_tab_divider = 0x7f020059;
        public static final int profile_tab_inactive = 0x7f02005a;
        public static final int profile_tab_pressed = 0x7f02005b;
        public static final int profile_tab_text_selector = 0x7f02005c;
        public static final int progress = 0x7f02005d;
        public static final int progress_fill = 0x7f02005e;
        public static final int qa_comment = 0x7f02005f;
        public static final int qa_download = 0x7f020060;
        public static final int qa_favorite = 0x7f020061;
        public static final int qa_happyface = 0x7f020062;
        public static final int qa_headphones = 0x7f020063;
        public static final int qa_microphone = 0x7f020064;
        public static final int qa_profile = 0x7f020065;
        public static final int qa_report = 0x7f020066;
        public static final int qa_trash = 0x7f020067;
        public static final int qa_unhappyface = 0x7f020068;
        public static final int quickaction_arrow_down = 0x7f020069;
        public static final int quickaction_arrow_up = 0x7f02006a;
        public static final int quickaction_background = 0x7f02006b;
        public static final int quickaction_bottom_frame = 0x7f02006c;
        public static final int quickaction_slider_background = 0x7f02006d;
        public static final int quickaction_slider_btn = 0x7f02006e;
        public static final int quickaction_slider_btn_normal = 0x7f02006f;
        public static final int quickaction_slider_btn_on = 0x7f020070;
        public static final int quickaction_slider_btn_pressed = 0x7f020071;
        public static final int quickaction_slider_btn_selected = 0x7f020072;
        public static final int quickaction_slider_grip_left = 0x7f020073;
        public static final int quickaction_slider_grip_right = 0x7f020074;
        public static final int quickaction_top_frame = 0x7f020075;
        public static final int quickcontact_drop_shadow = 0x7f020076;
        public static final int record = 0x7f020077;
        public static final int record_active = 0x7f020078;
        public static final int record_background = 0x7f020079;
        public static final int record_button_sel = 0x7f02007a;
        public static final int record_buttons = 0x7f02007b;
        public static final int record_disabled = 0x7f02007c;
        public static final int record_recording = 0x7f02007d;
        public static final int record_regular = 0x7f02007e;
        public static final int record_screen_button_sel = 0x7f02007f;
        public static final int recording = 0x7f020080;
        public static final int searchuser = 0x7f020081;
        public static final int selection_border = 0x7f020096;
        public static final int share_button = 0x7f020082;
        public static final int share_enabled = 0x7f020083;
        public static final int stop_button = 0x7f020084;
        public static final int stop_button_active = 0x7f020085;
        public static final int stop_button_disabled = 0x7f020086;
        public static final int stop_button_sel = 0x7f020087;
        public static final int tag_button = 0x7f020088;
        public static final int tag_button_active = 0x7f020089;
        public static final int tag_button_enabled = 0x7f02008a;
        public static final int tag_button_inactive = 0x7f02008b;
        public static final int tag_button_text = 0x7f02008c;
        public static final int textfield_default = 0x7f02008d;
        public static final int textlines = 0x7f02008e;
        public static final int timecode = 0x7f020099;
        public static final int timecode_shadow = 0x7f02009a;
        public static final int twitterlogin = 0x7f02008f;
        public static final int type_bkgnd_alarm = 0x7f02009b;
        public static final int type_bkgnd_music = 0x7f02009e;
        public static final int type_bkgnd_notification = 0x7f02009d;
        public static final int type_bkgnd_ringtone = 0x7f02009c;
        public static final int type_bkgnd_unsupported = 0x7f02009f;
        public static final int upload_background = 0x7f020090;
        public static final int waveform_selected = 0x7f020093;
        public static final int waveform_unselected = 0x7f020094;
        public static final int waveform_unselected_bkgnd_overlay = 0x7f020095;
    }
    public static final class id {
        public static final int actionbar = 0x7f070034;
        public static final int actionbar_actions = 0x7f07000a;
        public static final int actionbar_custom = 0x7f070010;
        public static final int actionbar_dropdown_list_item = 0x7f070014;
        public static final int actionbar_home = 0x7f070005;
        public static final int actionbar_home_btn = 0x7f070009;
        public static final int actionbar_home_is_back = 0x7f070008;
        public static final int actionbar_home_logo = 0x7f070006;
        public static final int actionbar_home_view = 0x7f070007;
        public static final int actionbar_item = 0x7f070012;
        public static final int actionbar_item_feed = 0x7f0700ae;
        public static final int actionbar_item_home = 0x7f070000;
        public static final int actionbar_item_profile = 0x7f0700b0;
        public static final int actionbar_item_refresh = 0x7f0700b2;
        public static final int actionbar_item_search = 0x7f0700af;
        public static final int actionbar_list = 0x7f07000e;
        public static final int actionbar_list_dropdown = 0x7f070013;
        public static final int actionbar_list_indicator = 0x7f07000f;
        public static final int actionbar_progress = 0x7f07000b;
        public static final int actionbar_subtitle = 0x7f07000d;
        public static final int actionbar_tab_custom = 0x7f070017;
        public static final int actionbar_tab_icon = 0x7f070015;
        public static final int actionbar_tab_text = 0x7f070016;
        public static final int actionbar_tabs = 0x7f070011;
        public static final int actionbar_title = 0x7f07000c;
        public static final int actionlay = 0x7f07002d;
        public static final int adView = 0x7f070033;
        public static final int adlayout = 0x7f07002b;
        public static final int adviewlay = 0x7f07007a;
        public static final int adviewlayout = 0x7f070066;
        public static final int arrow = 0x7f07006c;
        public static final int arrow_down = 0x7f070076;
        public static final int arrow_up = 0x7f070072;
        public static final int avatar = 0x7f07001d;
        public static final int beatTitle = 0x7f07001e;
        public static final int beat_title_box = 0x7f0700a2;
        public static final int beats_list_dislikes = 0x7f070021;
        public static final int beats_list_likes = 0x7f070020;
        public static final int bkgnd = 0x7f070081;
        public static final int btn1 = 0x7f07003d;
        public static final int btn2 = 0x7f07003e;
        public static final int btn_join = 0x7f070096;
        public static final int btn_login = 0x7f070050;
        public static final int btn_mp3add = 0x7f0700a7;
        public static final int btn_profileadd = 0x7f070095;
        public static final int btn_reset = 0x7f07001c;
        public static final int btn_upload = 0x7f0700a9;
        public static final int button1 = 0x7f070055;
        public static final int comment = 0x7f070029;
        public static final int comment_avatar = 0x7f070024;
        public static final int comment_box = 0x7f070031;
        public static final int comment_mediaTitle = 0x7f070025;
        public static final int comment_media_list_dislikes = 0x7f070028;
        public static final int comment_media_list_likes = 0x7f070027;
        public static final int comment_topic = 0x7f07002e;
        public static final int comment_username = 0x7f070026;
        public static final int dashboard = 0x7f070088;
        public static final int delete = 0x7f0700b1;
        public static final int dropDown = 0x7f070022;
        public static final int edit_Info = 0x7f070038;
        public static final int edit_Name = 0x7f070039;
        public static final int edit_note = 0x7f070079;
        public static final int edit_pic = 0x7f070037;
        public static final int edit_profile_btn = 0x7f070065;
        public static final int edit_user_switch = 0x7f070060;
        public static final int editor = 0x7f07007c;
        public static final int emailbox = 0x7f07004d;
        public static final int endmarker = 0x7f070084;
        public static final int event = 0x7f070040;
        public static final int facebook_login = 0x7f07004b;
        public static final int failedLayout = 0x7f070018;
        public static final int file_picker_image = 0x7f070043;
        public static final int file_picker_text = 0x7f070044;
        public static final int flowTitle = 0x7f070045;
        public static final int flows_list_dislikes = 0x7f070047;
        public static final int flows_list_likes = 0x7f070046;
        public static final int follow_btn = 0x7f070062;
        public static final int followers = 0x7f0700aa;
        public static final int following = 0x7f0700ac;
        public static final int footer = 0x7f070075;
        public static final int header2 = 0x7f070071;
        public static final int home_btn_beats = 0x7f07008e;
        public static final int home_btn_freestyles = 0x7f07008d;
        public static final int home_btn_mcs = 0x7f07008b;
        public static final int home_btn_newbeats = 0x7f070090;
        public static final int home_btn_newfreestyles = 0x7f07008f;
        public static final int home_btn_producers = 0x7f07008c;
        public static final int home_btn_record = 0x7f070089;
        public static final int home_btn_share_beat = 0x7f07008a;
        public static final int home_layout = 0x7f070087;
        public static final int i_more = 0x7f070048;
        public static final int icon = 0x7f070069;
        public static final int icon_lbl = 0x7f07006a;
        public static final int info = 0x7f07003b;
        public static final int item_back = 0x7f070002;
        public static final int item_share = 0x7f070001;
        public static final int iv_icon = 0x7f070003;
        public static final int l_list = 0x7f07003f;
        public static final int lbl_addmp3 = 0x7f0700a6;
        public static final int lbl_addphoto = 0x7f070094;
        public static final int lbl_edit_profile = 0x7f070064;
        public static final int lbl_enter_email = 0x7f07001a;
        public static final int lbl_filepath = 0x7f0700a8;
        public static final int lbl_follow = 0x7f070061;
        public static final int lbl_forgot_password = 0x7f070051;
        public static final int lbl_name = 0x7f07003a;
        public static final int lbl_reset_password = 0x7f070052;
        public static final int lbl_result = 0x7f070053;
        public static final int linlayout = 0x7f070030;
        public static final int linlayout2 = 0x7f070063;
        public static final int list = 0x7f07002f;
        public static final int list_beats = 0x7f07009f;
        public static final int list_dislikes = 0x7f0700a1;
        public static final int list_flows = 0x7f07009e;
        public static final int list_item_description = 0x7f07009d;
        public static final int list_item_joined_date = 0x7f07009c;
        public static final int list_likes = 0x7f0700a0;
        public static final int listmainlayout = 0x7f070041;
        public static final int main_layout = 0x7f070056;
        public static final int mainlayout = 0x7f070019;
        public static final int media = 0x7f07009b;
        public static final int mp3layout = 0x7f0700a4;
        public static final int musicpic = 0x7f0700a5;
        public static final int nofeed = 0x7f070042;
        public static final int now_playing_lbl = 0x7f070057;
        public static final int num_followers = 0x7f0700ab;
        public static final int num_following = 0x7f0700ad;
        public static final int number = 0x7f07006b;
        public static final int passwordbox = 0x7f07004e;
        public static final int play = 0x7f07007f;
        public static final int playLay = 0x7f070086;
        public static final int player = 0x7f07007d;
        public static final int player_pause_button = 0x7f07005a;
        public static final int player_play_button = 0x7f070059;
        public static final int player_play_pause_button = 0x7f070058;
        public static final int player_record_button = 0x7f07005d;
        public static final int player_stop_button = 0x7f07005b;
        public static final int player_track_artist = 0x7f07005e;
        public static final int player_track_name = 0x7f07005c;
        public static final int popmessage = 0x7f07005f;
        public static final int profile_beats = 0x7f07006e;
        public static final int profile_flows = 0x7f07006d;
        public static final int profile_followers = 0x7f07006f;
        public static final int profile_following = 0x7f070070;
        public static final int profile_links = 0x7f070067;
        public static final int profile_selectable_lay = 0x7f070068;
        public static final int profilelayout = 0x7f070093;
        public static final int profilepic = 0x7f070036;
        public static final int progress_bar = 0x7f070097;
        public static final int record = 0x7f07007e;
        public static final int relayout = 0x7f07002c;
        public static final int rellayout = 0x7f070035;
        public static final int rowtext = 0x7f070023;
        public static final int saveprofile = 0x7f07003c;
        public static final int scroll = 0x7f070073;
        public static final int searchImage = 0x7f070098;
        public static final int search_ok_button = 0x7f07009a;
        public static final int search_txt = 0x7f070099;
        public static final int seekBar1 = 0x7f070085;
        public static final int selection_lbl = 0x7f07004c;
        public static final int send_comment = 0x7f070032;
        public static final int share = 0x7f07007b;
        public static final int sharelay = 0x7f070078;
        public static final int startmarker = 0x7f070083;
        public static final int stop = 0x7f070080;
        public static final int t_name = 0x7f070049;
        public static final int terms_txt = 0x7f070054;
        public static final int time = 0x7f07002a;
        public static final int tracks = 0x7f070074;
        public static final int tv_title = 0x7f070004;
        public static final int twitter_login = 0x7f07004a;
        public static final int txt_beatTitle = 0x7f0700a3;
        public static final int txt_emailaddress = 0x7f07001b;
        public static final int txt_password = 0x7f07004f;
        public static final int txt_username = 0x7f070092;
        public static final int username = 0x7f07001f;
        public static final int usernamebox = 0x7f070091;
        public static final int waveform = 0x7f070082;
        public static final int write_txt = 0x7f070077;
    }
    public static final class layout {
        public static final int action_item = 0x7f030000;
        public static final int actionbar = 0x7f030001;
        public static final int actionbar_item = 0x7f030002;
        public static final int actionbar_item_home = 0x7f030003;
        public static final int actionbar_list_dropdown = 0x7f030004;
        public static final int actionbar_list_dropdown_item = 0x7f030005;
        public static final int actionbar_tab = 0x7f030006;
        public static final int actionbar_title = 0x7f030007;
        public static final int activity_reset_password = 0x7f030008;
        public static final int beats_list = 0x7f030009;
        public static final int browserrow = 0x7f03000a;
        public static final int comment_media = 0x7f03000b;
        public static final int comments_list = 0x7f03000c;
        public static final int comments_main = 0x7f03000d;
        public static final int editprofile = 0x7f03000e;
        public static final int example1 = 0x7f03000f;
        public static final int example2 = 0x7f030010;
        public static final int feed_list = 0x7f030011;
        public static final int feed_list_main = 0x7f030012;
        public static final int file_picker_empty_view = 0x7f030013;
        public static final int file_picker_list_item = 0x7f030014;
        public static final int flows_list = 0x7f030015;
        public static final int list = 0x7f030016;
        public static final int listplaceholder = 0x7f030017;
        public static final int login = 0x7f030018;
        public static final int main = 0x7f030019;
        public static final int media_list_main = 0x7f03001a;
        public static final int popup = 0x7f03001b;
        public static final int profile = 0x7f03001c;
        public static final int profile_link = 0x7f03001d;
        public static final int profile_links = 0x7f03001e;
        public static final int quickaction = 0x7f03001f;
        public static final int record = 0x7f030020;
        public static final int recordeditor = 0x7f030021;
        public static final int redohome = 0x7f030022;
        public static final int register = 0x7f030023;
        public static final int row = 0x7f030024;
        public static final int search = 0x7f030025;
        public static final int search_media = 0x7f030026;
        public static final int search_user_list_item = 0x7f030027;
        public static final int searchtab = 0x7f030028;
        public static final int top_user_list_item = 0x7f030029;
        public static final int upload = 0x7f03002a;
        public static final int user_follow_list_item = 0x7f03002b;
        public static final int user_list_main = 0x7f03002c;
    }
    public static final class menu {
        public static final int back_actionbar = 0x7f0b0000;
        public static final int dashboard_actionbar = 0x7f0b0001;
        public static final int delete_flow = 0x7f0b0002;
        public static final int feed_actionbar = 0x7f0b0003;
        public static final int list_actionbar = 0x7f0b0004;
        public static final int record_actionbar = 0x7f0b0005;
        public static final int register_actionbar = 0x7f0b0006;
        public static final int userlist_actionbar = 0x7f0b0007;
    }
    public static final class string {
        public static final int alert_title_failure = 0x7f090044;
        public static final int alert_title_success = 0x7f090043;
        public static final int app_name = 0x7f090001;
        public static final int bad_extension_error = 0x7f09004b;
        public static final int beats = 0x7f09001d;
        public static final int button_ok = 0x7f090013;
        public static final int cancel = 0x7f090022;
        public static final int crash_report_txt = 0x7f090035;
        public static final int edit_intent = 0x7f090038;
        public static final int edit_profile = 0x7f090027;
        public static final int edit_profile_lbl = 0x7f090028;
        public static final int end_label = 0x7f090037;
        public static final int end_marker = 0x7f09003b;
        public static final int error_app_internal = 0x7f090015;
        public static final int error_sdcard_access = 0x7f090014;
        public static final int export_menu_item_label = 0x7f090010;
        public static final int favorites = 0x7f09000c;
        public static final int ffwd = 0x7f09003f;
        public static final int flows = 0x7f09001e;
        public static final int follow = 0x7f090017;
        public static final int followers = 0x7f09001c;
        public static final int following = 0x7f09001b;
        public static final int hello = 0x7f090000;
        public static final int home_beats_title = 0x7f090031;
        public static final int home_freestyles_title = 0x7f09002e;
        public static final int home_mcs_title = 0x7f09002d;
        public static final int home_newbeats_title = 0x7f090032;
        public static final int home_newfreestyles_title = 0x7f09002f;
        public static final int home_producers_title = 0x7f090030;
        public static final int home_record_title = 0x7f09002b;
        public static final int home_share_title = 0x7f09002c;
        public static final int insert_sd_card = 0x7f090011;
        public static final int isFollowing = 0x7f090019;
        public static final int loading = 0x7f09001f;
        public static final int max_length_reached = 0x7f090016;
        public static final int newUser_title = 0x7f090008;
        public static final int no_connection = 0x7f090025;
        public static final int no_connection_title = 0x7f090020;
        public static final int no_extension_error = 0x7f09004c;
        public static final int no_space_error = 0x7f09004a;
        public static final int notFollowing = 0x7f09001a;
        public static final int now_playing = 0x7f090026;
        public static final int other_content = 0x7f09000f;
        public static final int play = 0x7f09003d;
        public static final int play_error = 0x7f090045;
        public static final int read_error = 0x7f090049;
        public static final int record_error = 0x7f090046;
        public static final int record_flow = 0x7f09000a;
        public static final int record_title = 0x7f090003;
        public static final int rewind = 0x7f09003c;
        public static final int save_button = 0x7f090042;
        public static final int search_beat_text = 0x7f09000e;
        public static final int search_title = 0x7f09002a;
        public static final int search_user_text = 0x7f09000d;
        public static final int search_user_title = 0x7f090029;
        public static final int settings = 0x7f090021;
        public static final int shareBeat_title = 0x7f090009;
        public static final int share_beat = 0x7f09000b;
        public static final int some_title = 0x7f090002;
        public static final int start_label = 0x7f090036;
        public static final int start_marker = 0x7f09003a;
        public static final int stop = 0x7f09003e;
        public static final int storage_is_full = 0x7f090012;
        public static final int time_seconds = 0x7f090039;
        public static final int timeout_messagge = 0x7f090024;
        public static final int timeout_title = 0x7f090023;
        public static final int too_small_error = 0x7f090047;
        public static final int topBeats_title = 0x7f090006;
        public static final int topFlows_title = 0x7f090007;
        public static final int topMC_title = 0x7f090004;
        public static final int topProducer_title = 0x7f090005;
        public static final int unfollow = 0x7f090018;
        public static final int unsupported_device_message = 0x7f090034;
        public static final int unsupported_device_title = 0x7f090033;
        public static final int write_error = 0x7f090048;
        public static final int zoom_in = 0x7f090040;
        public static final int zoom_out = 0x7f090041;
    }
    public static final class style {
        public static final int ActionBar = 0x7f080000;
        public static final int ActionBar_Container = 0x7f080001;
        public static final int ActionBar_HomeItem = 0x7f080006;
        public static final int ActionBar_HomeLogo = 0x7f080007;
        public static final int ActionBar_Item = 0x7f080005;
        public static final int ActionBar_ProgressBar = 0x7f080008;
        public static final int ActionBar_SubtitleText = 0x7f080004;
        public static final int ActionBar_TabBar = 0x7f080009;
        public static final int ActionBar_TabText = 0x7f08000b;
        public static final int ActionBar_TabView = 0x7f08000a;
        public static final int ActionBar_Text = 0x7f080002;
        public static final int ActionBar_TitleText = 0x7f080003;
        public static final int Animations = 0x7f080011;
        public static final int Animations_PopDownMenu = 0x7f080012;
        public static final int Animations_PopDownMenu_Center = 0x7f080015;
        public static final int Animations_PopDownMenu_Left = 0x7f080013;
        public static final int Animations_PopDownMenu_Right = 0x7f080014;
        public static final int Animations_PopUpMenu = 0x7f080016;
        public static final int Animations_PopUpMenu_Center = 0x7f080019;
        public static final int Animations_PopUpMenu_Left = 0x7f080017;
        public static final int Animations_PopUpMenu_Right = 0x7f080018;
        public static final int AppTheme = 0x7f080030;
        public static final int AudioFileInfoOverlayText = 0x7f08002f;
        public static final int Font = 0x7f08001b;
        public static final int Font_MainMusicText = 0x7f08001c;
        public static final int Font_MainMusicTextSmall = 0x7f08001d;
        public static final int HomeButton = 0x7f08001a;
        public static final int ProgressBar_Small = 0x7f08002d;
        public static final int Theme_ActionBar = 0x7f08000f;
        public static final int Theme_ActionBar_InternalBase = 0x7f08000d;
        public static final int Theme_ActionBar_InternalBase_Light = 0x7f08000e;
        public static final int Theme_ActionBar_Light = 0x7f080010;
        public static final int Theme_Holo_Light_NoActionBar = 0x7f08000c;
        public static final int VerticalDividerForList = 0x7f08002e;
        public static final int comment_box = 0x7f080028;
        public static final int comment_list_description = 0x7f080022;
        public static final int player = 0x7f08002a;
        public static final int player_text = 0x7f08002b;
        public static final int player_text_track_name = 0x7f08002c;
        public static final int profile_links = 0x7f080025;
        public static final int profile_list = 0x7f08001f;
        public static final int profile_list_counts = 0x7f080024;
        public static final int profile_list_description = 0x7f080021;
        public static final int profile_list_follow = 0x7f080023;
        public static final int profile_list_title = 0x7f080020;
        public static final int profile_list_user = 0x7f08001e;
        public static final int recording_buttons = 0x7f080027;
        public static final int white_button = 0x7f080026;
        public static final int white_profile_num = 0x7f080029;
    }
    public static final class styleable {
        /** Attributes that can be used with a ActionBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ActionBar_title com.landezo.theboothfree:title}</code></td><td></td></tr>
           </table>
           @see #ActionBar_title
         */
        public static final int[] ActionBar = {
            0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#title}
          attribute's value can be found in the {@link #ActionBar} array.

                @attr name com.landezo.theboothfree:title
        */
        public static final int ActionBar_title = 0;
        /** Attributes that can be used with a RecordingButtonState.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RecordingButtonState_state_not_recording com.landezo.theboothfree:state_not_recording}</code></td><td></td></tr>
           <tr><td><code>{@link #RecordingButtonState_state_recording com.landezo.theboothfree:state_recording}</code></td><td></td></tr>
           </table>
           @see #RecordingButtonState_state_not_recording
           @see #RecordingButtonState_state_recording
         */
        public static final int[] RecordingButtonState = {
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#state_not_recording}
          attribute's value can be found in the {@link #RecordingButtonState} array.

                @attr name com.landezo.theboothfree:state_not_recording
        */
        public static final int RecordingButtonState_state_not_recording = 1;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#state_recording}
          attribute's value can be found in the {@link #RecordingButtonState} array.

                @attr name com.landezo.theboothfree:state_recording
        */
        public static final int RecordingButtonState_state_recording = 0;
        /** Attributes that can be used with a Theme_ActionBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarStyle com.landezo.theboothfree:actionBarStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarTitleTextStyle com.landezo.theboothfree:actionBarTitleTextStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarSubtitleTextStyle com.landezo.theboothfree:actionBarSubtitleTextStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarItemStyle com.landezo.theboothfree:actionBarItemStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarHomeItemStyle com.landezo.theboothfree:actionBarHomeItemStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarHomeLogoStyle com.landezo.theboothfree:actionBarHomeLogoStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarProgressBarStyle com.landezo.theboothfree:actionBarProgressBarStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarTabBarStyle com.landezo.theboothfree:actionBarTabBarStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarTabViewStyle com.landezo.theboothfree:actionBarTabViewStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarTabTextStyle com.landezo.theboothfree:actionBarTabTextStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #Theme_ActionBar_actionBarItemDivider com.landezo.theboothfree:actionBarItemDivider}</code></td><td></td></tr>
           </table>
           @see #Theme_ActionBar_actionBarStyle
           @see #Theme_ActionBar_actionBarTitleTextStyle
           @see #Theme_ActionBar_actionBarSubtitleTextStyle
           @see #Theme_ActionBar_actionBarItemStyle
           @see #Theme_ActionBar_actionBarHomeItemStyle
           @see #Theme_ActionBar_actionBarHomeLogoStyle
           @see #Theme_ActionBar_actionBarProgressBarStyle
           @see #Theme_ActionBar_actionBarTabBarStyle
           @see #Theme_ActionBar_actionBarTabViewStyle
           @see #Theme_ActionBar_actionBarTabTextStyle
           @see #Theme_ActionBar_actionBarItemDivider
         */
        public static final int[] Theme_ActionBar = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarStyle
        */
        public static final int Theme_ActionBar_actionBarStyle = 0;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarTitleTextStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarTitleTextStyle
        */
        public static final int Theme_ActionBar_actionBarTitleTextStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarSubtitleTextStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarSubtitleTextStyle
        */
        public static final int Theme_ActionBar_actionBarSubtitleTextStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarItemStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarItemStyle
        */
        public static final int Theme_ActionBar_actionBarItemStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarHomeItemStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarHomeItemStyle
        */
        public static final int Theme_ActionBar_actionBarHomeItemStyle = 4;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarHomeLogoStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarHomeLogoStyle
        */
        public static final int Theme_ActionBar_actionBarHomeLogoStyle = 5;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarProgressBarStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarProgressBarStyle
        */
        public static final int Theme_ActionBar_actionBarProgressBarStyle = 6;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarTabBarStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarTabBarStyle
        */
        public static final int Theme_ActionBar_actionBarTabBarStyle = 7;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarTabViewStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarTabViewStyle
        */
        public static final int Theme_ActionBar_actionBarTabViewStyle = 8;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarTabTextStyle}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarTabTextStyle
        */
        public static final int Theme_ActionBar_actionBarTabTextStyle = 9;
        /**
          <p>This symbol is the offset where the {@link com.landezo.theboothfree.R.attr#actionBarItemDivider}
          attribute's value can be found in the {@link #Theme_ActionBar} array.

                @attr name com.landezo.theboothfree:actionBarItemDivider
        */
        public static final int Theme_ActionBar_actionBarItemDivider = 10;
    };
}
