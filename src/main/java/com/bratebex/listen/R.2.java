package com.bratebex.listen;

/**
 * Resource identifiers. The id holder assigns view and text identifiers in its static
 * initializer, and the drawable holder declares the drawable identifiers.
 */
public final class R {

    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        public static final int abc_action_bar_item_background_material = 0x7f080007;
        public static final int abc_btn_borderless_material = 0x7f080008;
        public static final int abc_btn_check_material = 0x7f080009;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
        public static final int abc_btn_colored_material = 0x7f08000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
        public static final int abc_btn_radio_material = 0x7f08000e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
        public static final int abc_cab_background_internal_bg = 0x7f080013;
        public static final int abc_cab_background_top_material = 0x7f080014;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
        public static final int abc_control_background_material = 0x7f080016;
        public static final int abc_dialog_material_background = 0x7f080017;
        public static final int abc_edit_text_material = 0x7f080018;
        public static final int abc_ic_ab_back_material = 0x7f080019;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
        public static final int abc_ic_clear_material = 0x7f08001b;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
        public static final int abc_ic_go_search_api_material = 0x7f08001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
        public static final int abc_ic_menu_overflow_material = 0x7f080020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_search_api_material = 0x7f080024;
        public static final int abc_ic_star_black_16dp = 0x7f080025;
        public static final int abc_ic_star_black_36dp = 0x7f080026;
        public static final int abc_ic_star_black_48dp = 0x7f080027;
        public static final int abc_ic_star_half_black_16dp = 0x7f080028;
        public static final int abc_ic_star_half_black_36dp = 0x7f080029;
        public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
        public static final int abc_ic_voice_search_api_material = 0x7f08002b;
        public static final int abc_item_background_holo_dark = 0x7f08002c;
        public static final int abc_item_background_holo_light = 0x7f08002d;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        public static final int abc_list_focused_holo = 0x7f08002f;
        public static final int abc_list_longpressed_holo = 0x7f080030;
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        public static final int abc_list_selector_holo_light = 0x7f080038;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        public static final int abc_ratingbar_material = 0x7f08003c;
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        public static final int abc_seekbar_track_material = 0x7f080045;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        public static final int abc_switch_thumb_material = 0x7f080048;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
        public static final int abc_tab_indicator_material = 0x7f08004a;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        public static final int abc_text_cursor_material = 0x7f08004c;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_material = 0x7f080057;
        public static final int abc_vector_test = 0x7f080058;
        public static final int actionbar_bg = 0x7f080059;
        public static final int actionbar_bg_gradient_light = 0x7f08005a;
        public static final int album_art_placeholder = 0x7f08005b;
        public static final int album_art_placeholder_large = 0x7f08005c;
        public static final int avd_hide_password = 0x7f08005d;
        public static final int avd_show_password = 0x7f08005e;
        public static final int bauer_action_bar_background = 0x7f08005f;
        public static final int bauer_action_bar_background_grey = 0x7f080060;
        public static final int bauer_airplay_dark = 0x7f080061;
    }

    public static final class id {
        public static final int btnAlarmDelete;
        public static final int btnAlarmStation;
        public static final int btnAlarmTitle;
        public static final int btnBoxSetItem;
        public static final int btnBoxSetItemShare;
        public static final int btnBrightness;
        public static final int btnCheck;
        public static final int btnClear;
        public static final int btnCreateAccount;
        public static final int btnDrivingMode;
        public static final int btnEmail;
        public static final int btnEnter;
        public static final int btnFacebook;
        public static final int btnFeedback;
        public static final int btnForgotPassword;
        public static final int btnGdprConsentDismiss;
        public static final int btnGoBack;
        public static final int btnListenAgain;
        public static final int btnLocation;
        public static final int btnMessenger;
        public static final int btnNext;
        public static final int btnNighttimeMode;
        public static final int btnPlayerPlayStop;
        public static final int btnPodcastPlayerPlayStop;
        public static final int btnResetPassword;
        public static final int btnSettings;
        public static final int btnSignIn;
        public static final int btnSkip;
        public static final int btnSleep;
        public static final int btnSleep15;
        public static final int btnSleep15Minimised;
        public static final int btnSleep30;
        public static final int btnSleep30Minimised;
        public static final int btnSleep45;
        public static final int btnSleep45Minimised;
        public static final int btnSleepOff;
        public static final int btnSleepOffMinimised;
        public static final int btnStartListening;
        public static final int btnStartupStation;
        public static final int btnTimelineMode;
        public static final int btnToggleControls;
        public static final int btnTweet;
        public static final int btnTwitter;
        public static final int btnWebBack;
        public static final int btnWebLink;
        public static final int btnWhatsapp;
        public static final int chkAgree;
        public static final int chkAutoplay;
        public static final int chkEmailBrand;
        public static final int chkEmailGroup;
        public static final int chkEmailThirdParty;
        public static final int chkHqOnMobileData;
        public static final int edtAge;
        public static final int edtAlarmName;
        public static final int edtEmail;
        public static final int edtName;
        public static final int edtPassword;
        public static final int imgBoxSetImage;
        public static final int imgBoxSetItemControl;
        public static final int imgBoxSetItemImage;
        public static final int imgBoxSetItemOverlay;
        public static final int imgBoxSetShare;
        public static final int imgBrightness;
        public static final int imgDrivingModeBack;
        public static final int imgDrivingModeBar;
        public static final int imgFavouriteStationTick;
        public static final int imgFavouriteTick;
        public static final int imgLastPlayedTick;
        public static final int imgLeftArrow;
        public static final int imgLocationTick;
        public static final int imgLogo;
        public static final int imgNighttimeModeBack;
        public static final int imgNighttimeModeBar;
        public static final int imgPlayStop;
        public static final int imgPodcastPlayStop;
        public static final int imgRepeatDayTick;
        public static final int imgRightArrow;
        public static final int imgShare;
        public static final int imgSleep;
        public static final int imgStationBack;
        public static final int imgStationBackBar;
        public static final int imgStationLeft;
        public static final int imgStationLogo;
        public static final int imgStationRight;
        public static final int imgTimelineModeBack;
        public static final int imgTimelineModeBar;
        public static final int lstAlarmDays;
        public static final int lstAlarms;
        public static final int lstBoxSetItems;
        public static final int lstLocation;
        public static final int lstLocationStation;
        public static final int lstStations;
        public static final int lytAds;
        public static final int lytAgeGate;
        public static final int lytAgeGateUnder18;
        public static final int lytAlarmTime;
        public static final int lytBoxSetControls;
        public static final int lytBrightness;
        public static final int lytBrightnessMinimised;
        public static final int lytContent;
        public static final int lytControls;
        public static final int lytEmailPreferences;
        public static final int lytGdprConsent;
        public static final int lytHeader;
        public static final int lytHideAd;
        public static final int lytLegal;
        public static final int lytNoAlarms;
        public static final int lytOptions;
        public static final int lytPlayStopButton;
        public static final int lytPodcastControls;
        public static final int lytPodcastPlayStopButton;
        public static final int lytRadioControls;
        public static final int lytSleep;
        public static final int lytSleepMinimised;
        public static final int lytSleepTime;
        public static final int lytStationLeftButton;
        public static final int lytStationRightButton;
        public static final int lytStations;
        public static final int lytVolumeDownButton;
        public static final int lytVolumeUpButton;
        public static final int menAlarmAdd;
        public static final int menAlarmSave;
        public static final int menCopyLink;
        public static final int menEmpty;
        public static final int menOpenInBrowser;
        public static final int menOptions;
        public static final int menShareVia;
        public static final int numAgeDay;
        public static final int numAgeMonth;
        public static final int numAgeYear;
        public static final int prgBuffering;
        public static final int prgLoading;
        public static final int prgPlayed;
        public static final int prgPodcastBuffering;
        public static final int radFemale;
        public static final int radGender;
        public static final int radMale;
        public static final int root;
        public static final int skBrightness;
        public static final int webPage;

        static {
            txtLocation = 0x7f090201;

            txtLocationSettings = 0x7f090202;

            txtLoginInfo = 0x7f090203;

            txtLoginPasswordInfo = 0x7f090204;

            txtMessenger = 0x7f090205;

            txtMode = 0x7f090206;

            txtMore = 0x7f090207;

            txtNighttimeMode = 0x7f090208;

            txtNoAlarmsInfo = 0x7f090209;

            txtNoAlarmsTitle = 0x7f09020a;

            txtPasswordStrength = 0x7f09020b;

            txtPreferences = 0x7f09020c;

            txtPrivacy = 0x7f09020d;

            txtProgress = 0x7f09020e;

            txtRate = 0x7f09020f;

            txtRepeatDay = 0x7f090210;

            txtResetPasswordHeader = 0x7f090211;

            txtResetPasswordInfo = 0x7f090212;

            txtSleep = 0x7f090213;

            txtSleepTime = 0x7f090214;

            txtStartupStation = 0x7f090215;

            txtStartupStationTitle = 0x7f090216;

            txtStation = 0x7f090217;

            txtStationInfo1 = 0x7f090218;

            txtStationInfo2 = 0x7f090219;

            txtStationName = 0x7f09021a;

            txtStations = 0x7f09021b;

            txtSuccess = 0x7f09021c;

            txtTerms = 0x7f09021d;

            txtTime = 0x7f09021e;

            txtTimelineMode = 0x7f09021f;

            txtTitle = 0x7f090220;

            txtTweet = 0x7f090221;

            txtTwitter = 0x7f090222;

            txtUnread = 0x7f090223;

            txtVersion = 0x7f090224;

            txtVersionTitle = 0x7f090225;

            vieLocationDivider = 0x7f090238;

            txtWebLink = 0x7f090228;

            txtWhatsapp = 0x7f090229;

            vieAlarmStationDivider = 0x7f09022f;

            vieEmailDivider = 0x7f090232;

            vieFeedbackDivider = 0x7f090233;

            vieHqOnMobileDataDivider = 0x7f090234;

            vieInfoDivider1 = 0x7f090235;

            vieInfoDivider2 = 0x7f090236;

            vieListenAgainDivider = 0x7f090237;

            btnLocation = 0x7f09003d;

            vieSignInDivider = 0x7f09023a;

            vieStartupStationDivider = 0x7f09023b;

            vieTweetDivider = 0x7f09023d;

            vieWebLinkDivider = 0x7f09023e;

            webPage = 0x7f090242;

            webTimeline = 0x7f090243;

            btnAlarmDelete = 0x7f090028;

            btnAlarmStation = 0x7f090029;

            btnAlarmTitle = 0x7f09002a;

            btnBoxSetItem = 0x7f09002b;

            btnBoxSetItemShare = 0x7f09002c;

            btnBrightness = 0x7f09002d;

            btnCheck = 0x7f09002f;

            btnClear = 0x7f090030;

            btnCreateAccount = 0x7f090031;

            btnDrivingMode = 0x7f090032;

            btnEmail = 0x7f090033;

            btnEnter = 0x7f090034;

            btnFacebook = 0x7f090035;

            btnFeedback = 0x7f090037;

            btnForgotPassword = 0x7f090038;

            btnGdprConsentDismiss = 0x7f090039;

            btnGoBack = 0x7f09003a;

            btnListenAgain = 0x7f09003c;

            btnMessenger = 0x7f09003e;

            btnNext = 0x7f090040;

            btnNighttimeMode = 0x7f090041;

            btnPlayerPlayStop = 0x7f090042;

            btnPodcastPlayerPlayStop = 0x7f090043;

            btnResetPassword = 0x7f090046;

            btnSettings = 0x7f090047;

            btnSignIn = 0x7f090048;

            btnSkip = 0x7f090049;

            btnSleep = 0x7f09004a;

            btnSleep15 = 0x7f09004b;

            btnSleep15Minimised = 0x7f09004c;

            btnSleep30 = 0x7f09004d;

            btnSleep30Minimised = 0x7f09004e;

            btnSleep45 = 0x7f09004f;

            btnSleep45Minimised = 0x7f090050;

            btnSleepOff = 0x7f090051;

            btnSleepOffMinimised = 0x7f090052;

            btnStartListening = 0x7f090053;

            btnStartupStation = 0x7f090054;

            btnTimelineMode = 0x7f090056;

            btnToggleControls = 0x7f090057;

            btnTweet = 0x7f090058;

            btnTwitter = 0x7f090059;

            btnWebBack = 0x7f09005a;

            btnWebLink = 0x7f09005b;

            btnWhatsapp = 0x7f09005c;

            imgShare = 0x7f0900d4;

            chkAgree = 0x7f090068;

            chkAutoplay = 0x7f090069;

            chkEmailBrand = 0x7f09006a;

            chkEmailGroup = 0x7f09006b;

            chkEmailThirdParty = 0x7f09006c;

            chkHqOnMobileData = 0x7f09006d;

            edtAge = 0x7f090091;

            edtAlarmName = 0x7f090092;

            edtEmail = 0x7f090093;

            edtName = 0x7f090094;

            edtPassword = 0x7f090095;

            imgBoxSetShare = 0x7f0900b8;

            imgBoxSetImage = 0x7f0900b4;

            imgBoxSetItemControl = 0x7f0900b5;

            imgBoxSetItemImage = 0x7f0900b6;

            imgBoxSetItemOverlay = 0x7f0900b7;

            imgBrightness = 0x7f0900b9;

            imgDrivingModeBack = 0x7f0900bc;

            imgDrivingModeBar = 0x7f0900bd;

            imgFavouriteStationTick = 0x7f0900c0;

            imgFavouriteTick = 0x7f0900c1;

            imgLastPlayedTick = 0x7f0900c4;

            imgLeftArrow = 0x7f0900c5;

            imgLocationTick = 0x7f0900c9;

            imgLogo = 0x7f0900ca;

            imgNighttimeModeBack = 0x7f0900cb;

            imgNighttimeModeBar = 0x7f0900cc;

            imgPlayStop = 0x7f0900cd;

            imgPodcastPlayStop = 0x7f0900ce;

            imgRepeatDayTick = 0x7f0900d1;

            imgRightArrow = 0x7f0900d2;

            imgSleep = 0x7f0900d5;

            imgStationBack = 0x7f0900d6;

            imgStationBackBar = 0x7f0900d7;

            imgStationLeft = 0x7f0900d8;

            imgStationLogo = 0x7f0900d9;

            imgStationRight = 0x7f0900da;

            skBrightness = 0x7f0901a5;

            imgTimelineModeBack = 0x7f0900dc;

            imgTimelineModeBar = 0x7f0900dd;

            lstAlarms = 0x7f0900f9;

            lstAlarmDays = 0x7f0900f8;

            lstBoxSetItems = 0x7f0900fa;

            lstLocation = 0x7f0900fb;

            lstLocationStation = 0x7f0900fc;

            lstStations = 0x7f0900fd;

            lytAds = 0x7f0900fe;

            lytAgeGate = 0x7f090100;

            lytAgeGateUnder18 = 0x7f090101;

            lytAlarmTime = 0x7f090102;

            lytBoxSetControls = 0x7f090105;

            lytBrightness = 0x7f090108;

            lytBrightnessMinimised = 0x7f09010a;

            lytContent = 0x7f09010c;

            lytControls = 0x7f09010e;

            lytEmailPreferences = 0x7f090110;

            lytGdprConsent = 0x7f090111;

            lytHeader = 0x7f090112;

            lytHideAd = 0x7f090113;

            lytLegal = 0x7f090114;

            lytNoAlarms = 0x7f090116;

            lytOptions = 0x7f090117;

            lytPlayStopButton = 0x7f09011a;

            lytPodcastControls = 0x7f09011b;

            lytPodcastPlayStopButton = 0x7f09011c;

            lytRadioControls = 0x7f09011e;

            lytSleep = 0x7f090120;

            lytSleepMinimised = 0x7f090122;

            lytSleepTime = 0x7f090123;

            lytStationLeftButton = 0x7f090124;

            lytStationRightButton = 0x7f090125;

            lytStations = 0x7f090126;

            lytVolumeDownButton = 0x7f09012a;

            lytVolumeUpButton = 0x7f09012b;

            numAgeDay = 0x7f090168;

            numAgeMonth = 0x7f090169;

            numAgeYear = 0x7f09016a;

            prgBuffering = 0x7f090178;

            prgLoading = 0x7f090179;

            prgPlayed = 0x7f09017a;

            prgPodcastBuffering = 0x7f09017b;

            radFemale = 0x7f090183;

            radGender = 0x7f090184;

            radMale = 0x7f090185;

            root = 0x7f09018b;

            skProgress = 0x7f0901a6;

            skVolume = 0x7f0901a7;

            tglAlarmState = 0x7f0901cb;

            timAlarm = 0x7f0901cc;

            txtAccountSetupAgeInfo = 0x7f0901dd;

            txtAccountSetupGenderInfo = 0x7f0901de;

            txtAccountSetupHeader = 0x7f0901df;

            txtAccountSetupNameInfo = 0x7f0901e0;

            txtAccountSetupPasswordInfo = 0x7f0901e1;

            txtAccountSetupTermsHeader = 0x7f0901e2;

            txtAccountSetupTermsInfo = 0x7f0901e3;

            txtAdsHide = 0x7f0901e4;

            txtAgeGateInfo = 0x7f0901e5;

            txtAgeGateInstructions = 0x7f0901e6;

            txtAgeGateUnder18Info = 0x7f0901e7;

            txtAlarmRepeat = 0x7f0901e8;

            txtAlarmRepeatTitle = 0x7f0901e9;

            txtAlarmStation = 0x7f0901ea;

            txtAlarmStationTitle = 0x7f0901eb;

            txtAlarmTime = 0x7f0901ec;

            txtAlarmTitle = 0x7f0901ed;

            txtAlarms = 0x7f0901ee;

            txtBoxSetDescription = 0x7f0901ef;

            txtBoxSetItemInfo = 0x7f0901f0;

            txtBoxSetItemSubtitle = 0x7f0901f1;

            txtBoxSetItemTitle = 0x7f0901f2;

            txtBrightness = 0x7f0901f3;

            txtCancel = 0x7f0901f4;

            txtDate = 0x7f0901f5;

            txtDrivingMode = 0x7f0901f6;

            txtDuration = 0x7f0901f7;

            txtEmail = 0x7f0901f8;

            txtEmailPreferencesTitle = 0x7f0901f9;

            txtFacebook = 0x7f0901fa;

            txtFavourite = 0x7f0901fb;

            txtFeedback = 0x7f0901fc;

            txtGdprConsent = 0x7f0901fd;

            txtInfo = 0x7f0901fe;

            txtLastPlayed = 0x7f0901ff;

            txtListenAgain = 0x7f090200;

            menAlarmAdd = 0x7f090139;

            menAlarmSave = 0x7f09013a;

            menCopyLink = 0x7f09013b;

            menEmpty = 0x7f09013c;

            menOpenInBrowser = 0x7f09013d;

            menOptions = 0x7f09013e;

            menShareVia = 0x7f09013f;
        }
    }
}
