package com.bratebex.listen;

/**
 * Resource ids of the app, grouped by resource type.
 */
/**
 * Resource identifiers. The id holder assigns view and text identifiers in its static
 * initializer, and the drawable holder declares the drawable identifiers.
 */
// Generated resource identifiers; the nested color and anim classes hold those of colours and animations.
public final class R {
    public static final class id {
        public static final int ALT = 0x7f090000;
        public static final int CTRL = 0x7f090001;
        public static final int FUNCTION = 0x7f090002;
        public static final int META = 0x7f090003;
        public static final int SHIFT = 0x7f090004;
        public static final int SYM = 0x7f090005;
        public static final int action0 = 0x7f090006;
        public static final int action_bar = 0x7f090007;
        public static final int action_bar_activity_content = 0x7f090008;
        public static final int action_bar_container = 0x7f090009;
        public static final int action_bar_root = 0x7f09000a;
        public static final int action_bar_spinner = 0x7f09000b;
        public static final int action_bar_subtitle = 0x7f09000c;
        public static final int action_bar_title = 0x7f09000d;
        public static final int action_container = 0x7f09000e;
        public static final int action_context_bar = 0x7f09000f;
        public static final int action_divider = 0x7f090010;
        public static final int action_image = 0x7f090011;
        public static final int action_menu_divider = 0x7f090012;
        public static final int action_menu_presenter = 0x7f090013;
        public static final int action_mode_bar = 0x7f090014;
        public static final int action_mode_bar_stub = 0x7f090015;
        public static final int action_mode_close_button = 0x7f090016;
        public static final int action_text = 0x7f090017;
        public static final int actions = 0x7f090018;
        public static final int activity_chooser_view_content = 0x7f090019;
        public static final int add = 0x7f09001a;
        public static final int adjust_height = 0x7f09001b;
        public static final int adjust_width = 0x7f09001c;
        public static final int alertTitle = 0x7f09001d;
        public static final int always = 0x7f09001f;
        public static final int async = 0x7f090020;
        public static final int audio_empty_message = 0x7f090021;
        public static final int auto = 0x7f090022;
        public static final int automatic = 0x7f090023;
        public static final int beginning = 0x7f090024;
        public static final int blocking = 0x7f090025;
        public static final int bottom = 0x7f090026;
        public static final int box_count = 0x7f090027;
        public static final int btnAlarmDelete;
        public static final int btnAlarmStation;
        public static final int btnAlarmTitle;
        public static final int btnBoxSetItem;
        public static final int btnBoxSetItemShare;
        public static final int btnBrightness;
        public static final int btnCancel = 0x7f09002e;
        public static final int btnCheck;
        public static final int btnClear;
        public static final int btnCreateAccount;
        public static final int btnDrivingMode;
        public static final int btnEmail;
        public static final int btnEnter;
        public static final int btnFacebook;
        public static final int btnFavourite = 0x7f090036;
        public static final int btnFeedback;
        public static final int btnForgotPassword;
        public static final int btnGdprConsentDismiss;
        public static final int btnGoBack;
        public static final int btnLastPlayed = 0x7f09003b;
        public static final int btnListenAgain;
        public static final int btnLocation;
        public static final int btnMessenger;
        public static final int btnMore = 0x7f09003f;
        public static final int btnNext;
        public static final int btnNighttimeMode;
        public static final int btnPlayerPlayStop;
        public static final int btnPodcastPlayerPlayStop;
        public static final int btnPreferences = 0x7f090044;
        public static final int btnPrivacy = 0x7f090045;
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
        public static final int btnTerms = 0x7f090055;
        public static final int btnTimelineMode;
        public static final int btnToggleControls;
        public static final int btnTweet;
        public static final int btnTwitter;
        public static final int btnWebBack;
        public static final int btnWebLink;
        public static final int btnWhatsapp;
        public static final int button = 0x7f09005d;
        public static final int buttonPanel = 0x7f09005e;
        public static final int cancel_action = 0x7f09005f;
        public static final int cancel_button = 0x7f090060;
        public static final int cast_notification_id = 0x7f090061;
        public static final int cc = 0x7f090062;
        public static final int center = 0x7f090063;
        public static final int center_upcoming = 0x7f090065;
        public static final int checkbox = 0x7f090067;
        public static final int chkAgree;
        public static final int chkAutoplay;
        public static final int chkEmailBrand;
        public static final int chkEmailGroup;
        public static final int chkEmailThirdParty;
        public static final int chkHqOnMobileData;
        public static final int chronometer = 0x7f09006e;
        public static final int collapseActionView = 0x7f090071;
        public static final int com_facebook_body_frame = 0x7f090072;
        public static final int com_facebook_button_xout = 0x7f090073;
        public static final int com_facebook_device_auth_instructions = 0x7f090074;
        public static final int com_facebook_fragment_container = 0x7f090075;
        public static final int com_facebook_login_activity_progress_bar = 0x7f090076;
        public static final int com_facebook_smart_instructions_0 = 0x7f090077;
        public static final int com_facebook_smart_instructions_or = 0x7f090078;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090079;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f09007a;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f09007b;
        public static final int confirmation_code = 0x7f09007c;
        public static final int container = 0x7f09007d;
        public static final int container_all = 0x7f09007e;
        public static final int container_current = 0x7f09007f;
        public static final int container_upcoming = 0x7f090080;
        public static final int contentPanel = 0x7f090081;
        public static final int controllers = 0x7f090082;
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
        public static final int skProgress;
        public static final int skVolume;
        public static final int tglAlarmState;
        public static final int timAlarm;
        public static final int txtAccountSetupAgeInfo;
        public static final int txtAccountSetupGenderInfo;
        public static final int txtAccountSetupHeader;
        public static final int txtAccountSetupNameInfo;
        public static final int txtAccountSetupPasswordInfo;
        public static final int txtAccountSetupTermsHeader;
        public static final int txtAccountSetupTermsInfo;
        public static final int txtAdsHide;
        public static final int txtAgeGateInfo;
        public static final int txtAgeGateInstructions;
        public static final int txtAgeGateUnder18Info;
        public static final int txtAlarmRepeat;
        public static final int txtAlarmRepeatTitle;
        public static final int txtAlarmStation;
        public static final int txtAlarmStationTitle;
        public static final int txtAlarmTime;
        public static final int txtAlarmTitle;
        public static final int txtAlarms;
        public static final int txtBoxSetDescription;
        public static final int txtBoxSetItemInfo;
        public static final int txtBoxSetItemSubtitle;
        public static final int txtBoxSetItemTitle;
        public static final int txtBrightness;
        public static final int txtCancel;
        public static final int txtDate;
        public static final int txtDrivingMode;
        public static final int txtDuration;
        public static final int txtEmail;
        public static final int txtEmailPreferencesTitle;
        public static final int txtFacebook;
        public static final int txtFavourite;
        public static final int txtFeedback;
        public static final int txtGdprConsent;
        public static final int txtInfo;
        public static final int txtLastPlayed;
        public static final int txtListenAgain;
        public static final int txtLocation;
        public static final int txtLocationSettings;
        public static final int txtLoginInfo;
        public static final int txtLoginPasswordInfo;
        public static final int txtMessenger;
        public static final int txtMode;
        public static final int txtMore;
        public static final int txtNighttimeMode;
        public static final int txtNoAlarmsInfo;
        public static final int txtNoAlarmsTitle;
        public static final int txtPasswordStrength;
        public static final int txtPreferences;
        public static final int txtPrivacy;
        public static final int txtProgress;
        public static final int txtRate;
        public static final int txtRepeatDay;
        public static final int txtResetPasswordHeader;
        public static final int txtResetPasswordInfo;
        public static final int txtSleep;
        public static final int txtSleepTime;
        public static final int txtStartupStation;
        public static final int txtStartupStationTitle;
        public static final int txtStation;
        public static final int txtStationInfo1;
        public static final int txtStationInfo2;
        public static final int txtStationName;
        public static final int txtStations;
        public static final int txtSuccess;
        public static final int txtTerms;
        public static final int txtTime;
        public static final int txtTimelineMode;
        public static final int txtTitle;
        public static final int txtTweet;
        public static final int txtTwitter;
        public static final int txtUnread;
        public static final int txtVersion;
        public static final int txtVersionTitle;
        public static final int txtWebLink;
        public static final int txtWhatsapp;
        public static final int vieAlarmStationDivider;
        public static final int vieEmailDivider;
        public static final int vieFeedbackDivider;
        public static final int vieHqOnMobileDataDivider;
        public static final int vieInfoDivider1;
        public static final int vieInfoDivider2;
        public static final int vieListenAgainDivider;
        public static final int vieLocationDivider;
        public static final int vieSignInDivider;
        public static final int vieStartupStationDivider;
        public static final int vieTweetDivider;
        public static final int vieWebLinkDivider;
        public static final int webPage;
        public static final int webTimeline;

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

    public static final class layout {
        public static final int abc_action_bar_title_item = 0x7f0c0000;
        public static final int abc_action_bar_up_container = 0x7f0c0001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f0c0002;
        public static final int abc_action_menu_item_layout = 0x7f0c0003;
        public static final int abc_action_menu_layout = 0x7f0c0004;
        public static final int abc_action_mode_bar = 0x7f0c0005;
        public static final int abc_action_mode_close_item_material = 0x7f0c0006;
        public static final int abc_activity_chooser_view = 0x7f0c0007;
        public static final int abc_activity_chooser_view_list_item = 0x7f0c0008;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0c0009;
        public static final int abc_alert_dialog_material = 0x7f0c000a;
        public static final int abc_alert_dialog_title_material = 0x7f0c000b;
        public static final int abc_dialog_title_material = 0x7f0c000c;
        public static final int abc_expanded_menu_layout = 0x7f0c000d;
        public static final int abc_list_menu_item_checkbox = 0x7f0c000e;
        public static final int abc_list_menu_item_icon = 0x7f0c000f;
        public static final int abc_list_menu_item_layout = 0x7f0c0010;
        public static final int abc_list_menu_item_radio = 0x7f0c0011;
        public static final int abc_popup_menu_header_item_layout = 0x7f0c0012;
        public static final int abc_popup_menu_item_layout = 0x7f0c0013;
        public static final int abc_screen_content_include = 0x7f0c0014;
        public static final int abc_screen_simple = 0x7f0c0015;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;
        public static final int abc_screen_toolbar = 0x7f0c0017;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0018;
        public static final int abc_search_view = 0x7f0c0019;
        public static final int abc_select_dialog_material = 0x7f0c001a;
        public static final int account_setup = 0x7f0c001b;
        public static final int account_setup_age = 0x7f0c001c;
        public static final int account_setup_gender = 0x7f0c001d;
        public static final int account_setup_name = 0x7f0c001e;
        public static final int account_setup_password = 0x7f0c001f;
        public static final int account_setup_terms = 0x7f0c0020;
        public static final int action_bar_custom = 0x7f0c0021;
        public static final int action_bar_custom_single_station = 0x7f0c0022;
        public static final int activity_advert = 0x7f0c0023;
        public static final int activity_intro = 0x7f0c0024;
        public static final int activity_main = 0x7f0c0025;
        public static final int ads = 0x7f0c0026;
        public static final int ads_hide = 0x7f0c0027;
        public static final int age_gate = 0x7f0c0028;
        public static final int alarm_repeat_row = 0x7f0c0029;
        public static final int alarm_row = 0x7f0c002a;
        public static final int alarms_edit = 0x7f0c002b;
        public static final int alarms_overview = 0x7f0c002c;
        public static final int alarms_repeat = 0x7f0c002d;
        public static final int alarms_station = 0x7f0c002e;
        public static final int box_set = 0x7f0c002f;
        public static final int box_set_header = 0x7f0c0030;
        public static final int box_set_row = 0x7f0c0031;
        public static final int brightness = 0x7f0c0032;
        public static final int brightness_minimised = 0x7f0c0033;
        public static final int cast_activity = 0x7f0c0034;
        public static final int ccl_intro_overlay = 0x7f0c0035;
        public static final int com_facebook_activity_layout = 0x7f0c0036;
        public static final int com_facebook_device_auth_dialog_fragment = 0x7f0c0037;
        public static final int com_facebook_login_fragment = 0x7f0c0038;
        public static final int com_facebook_smart_device_dialog_fragment = 0x7f0c0039;
        public static final int com_facebook_tooltip_bubble = 0x7f0c003a;
        public static final int controls = 0x7f0c003b;
        public static final int controls_night = 0x7f0c003c;
        public static final int controls_podcast = 0x7f0c003d;
        public static final int custom_media_route_controller_controls_dialog = 0x7f0c003e;
        public static final int custom_tracks_dialog_layout = 0x7f0c003f;
        public static final int design_bottom_navigation_item = 0x7f0c0040;
        public static final int design_bottom_sheet_dialog = 0x7f0c0041;
        public static final int design_layout_snackbar = 0x7f0c0042;
        public static final int design_layout_snackbar_include = 0x7f0c0043;
        public static final int design_layout_tab_icon = 0x7f0c0044;
        public static final int design_layout_tab_text = 0x7f0c0045;
        public static final int design_menu_item_action_area = 0x7f0c0046;
        public static final int design_navigation_item = 0x7f0c0047;
        public static final int design_navigation_item_header = 0x7f0c0048;
        public static final int design_navigation_item_separator = 0x7f0c0049;
        public static final int design_navigation_item_subheader = 0x7f0c004a;
        public static final int design_navigation_menu = 0x7f0c004b;
        public static final int design_navigation_menu_item = 0x7f0c004c;
        public static final int design_text_input_password_icon = 0x7f0c004d;
        public static final int dialog_volume = 0x7f0c004e;
        public static final int driving = 0x7f0c004f;
        public static final int fragment_home = 0x7f0c0050;
        public static final int intro = 0x7f0c0051;
        public static final int listen_again = 0x7f0c0052;
        public static final int location = 0x7f0c0053;
        public static final int location_row = 0x7f0c0054;
        public static final int location_station = 0x7f0c0055;
        public static final int location_station_row = 0x7f0c0056;
        public static final int login = 0x7f0c0057;
        public static final int login_password = 0x7f0c0058;
        public static final int main = 0x7f0c0059;
        public static final int media_button = 0x7f0c005a;
        public static final int media_button_next = 0x7f0c005b;
        public static final int media_button_pause = 0x7f0c005c;
        public static final int media_button_play = 0x7f0c005d;
        public static final int media_button_previous = 0x7f0c005e;
        public static final int media_button_stop = 0x7f0c005f;
        public static final int messenger_button_send_blue_large = 0x7f0c0060;
        public static final int messenger_button_send_blue_round = 0x7f0c0061;
        public static final int messenger_button_send_blue_small = 0x7f0c0062;
        public static final int messenger_button_send_white_large = 0x7f0c0063;
        public static final int messenger_button_send_white_round = 0x7f0c0064;
        public static final int messenger_button_send_white_small = 0x7f0c0065;
        public static final int mini_controller = 0x7f0c0066;
        public static final int mr_chooser_dialog = 0x7f0c0067;
        public static final int mr_chooser_list_item = 0x7f0c0068;
        public static final int mr_controller_material_dialog_b = 0x7f0c0069;
        public static final int mr_controller_volume_item = 0x7f0c006a;
        public static final int mr_playback_control = 0x7f0c006b;
        public static final int mr_volume_control = 0x7f0c006c;
        public static final int nighttime = 0x7f0c006d;
        public static final int notification_action = 0x7f0c006e;
        public static final int notification_action_tombstone = 0x7f0c006f;
        public static final int notification_media_action = 0x7f0c0070;
        public static final int notification_media_cancel_action = 0x7f0c0071;
        public static final int notification_template_big_media = 0x7f0c0072;
        public static final int notification_template_big_media_custom = 0x7f0c0073;
        public static final int notification_template_big_media_narrow = 0x7f0c0074;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c0075;
        public static final int notification_template_custom_big = 0x7f0c0076;
        public static final int notification_template_icon_group = 0x7f0c0077;
        public static final int notification_template_lines_media = 0x7f0c0078;
        public static final int notification_template_media = 0x7f0c0079;
        public static final int notification_template_media_custom = 0x7f0c007a;
        public static final int notification_template_part_chronometer = 0x7f0c007b;
        public static final int notification_template_part_time = 0x7f0c007c;
        public static final int options = 0x7f0c007d;
        public static final int options_menu = 0x7f0c007e;
        public static final int password_dialog = 0x7f0c007f;
        public static final int player = 0x7f0c0080;
        public static final int reset_password = 0x7f0c0081;
        public static final int select_dialog_item_material = 0x7f0c0082;
        public static final int select_dialog_multichoice_material = 0x7f0c0083;
        public static final int select_dialog_singlechoice_material = 0x7f0c0084;
        public static final int settings = 0x7f0c0085;
        public static final int settings_startup_station = 0x7f0c0086;
        public static final int settings_startup_station_header = 0x7f0c0087;
        public static final int settings_startup_station_row = 0x7f0c0088;
        public static final int share = 0x7f0c0089;
        public static final int sleep = 0x7f0c008a;
        public static final int sleep_minimised = 0x7f0c008b;
        public static final int station_row = 0x7f0c008c;
        public static final int streaming_notification = 0x7f0c008d;
        public static final int streaming_notification_expanded = 0x7f0c008e;
        public static final int success = 0x7f0c008f;
        public static final int support_simple_spinner_dropdown_item = 0x7f0c0090;
        public static final int timeline = 0x7f0c0091;
        public static final int tooltip = 0x7f0c0092;
        public static final int tracks_row_layout = 0x7f0c0093;
        public static final int tv = 0x7f0c0094;
        public static final int webpage = 0x7f0c0095;
        public static final int webpage_buttons = 0x7f0c0096;
    }

    public static final class menu {
        public static final int alarm_edit_menu = 0x7f0d0000;
        public static final int alarm_overview_menu = 0x7f0d0001;
        public static final int browser_menu = 0x7f0d0002;
        public static final int cast_player_menu = 0x7f0d0003;
        public static final int empty_menu = 0x7f0d0004;
        public static final int main_menu = 0x7f0d0005;
    }

    public static final class raw {
        public static final int aim_adverts = 0x7f0e0000;
        public static final int android_config = 0x7f0e0001;
        public static final int android_stations = 0x7f0e0002;
        public static final int bauer_global_config_8_7_8 = 0x7f0e0003;
        public static final int dynamic_hosts = 0x7f0e0005;
        public static final int languages_8_7_8 = 0x7f0e0006;
        public static final int shared_settings_android_enc = 0x7f0e0007;
    }

    public static final class string {
        public static final int app_name = 0x7f0f0068;
        public static final int main_station_selector_closed = 0x7f0f013c;
        public static final int main_station_selector_open = 0x7f0f013d;
        public static final int notification_connecting = 0x7f0f0165;
        public static final int notification_failed = 0x7f0f0166;
        public static final int notification_playing = 0x7f0f0167;
        public static final int notification_restarting = 0x7f0f0168;
        public static final int ok_text = 0x7f0f0169;
        public static final int password_dialog_title_text = 0x7f0f016a;
        public static final int password_toggle_content_description = 0x7f0f016b;
        public static final int path_password_eye = 0x7f0f016c;
        public static final int path_password_eye_mask_strike_through = 0x7f0f016d;
        public static final int path_password_eye_mask_visible = 0x7f0f016e;
        public static final int path_password_strike_through = 0x7f0f016f;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0f0170;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0f0171;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f0f0172;
        public static final int pull_to_refresh_pull_label = 0x7f0f0173;
        public static final int pull_to_refresh_refreshing_label = 0x7f0f0174;
        public static final int pull_to_refresh_release_label = 0x7f0f0175;
        public static final int reset_password_button = 0x7f0f0176;
        public static final int reset_password_header = 0x7f0f0177;
        public static final int reset_password_hint = 0x7f0f0178;
        public static final int reset_password_info = 0x7f0f0179;
        public static final int s1 = 0x7f0f017a;
        public static final int s2 = 0x7f0f017b;
        public static final int s3 = 0x7f0f017c;
        public static final int s4 = 0x7f0f017d;
        public static final int s5 = 0x7f0f017e;
        public static final int s6 = 0x7f0f017f;
        public static final int s7 = 0x7f0f0180;
        public static final int sd_error_message_text = 0x7f0f0181;
        public static final int sd_error_title_text = 0x7f0f0182;
        public static final int search_menu_title = 0x7f0f0183;
        public static final int settings_autoplay_button = 0x7f0f0184;
        public static final int settings_brand_button = 0x7f0f0185;
        public static final int settings_email_title = 0x7f0f0186;
        public static final int settings_favourite_station_button = 0x7f0f0187;
        public static final int settings_favourite_station_dialog_title = 0x7f0f0188;
        public static final int settings_group_button = 0x7f0f0189;
        public static final int settings_hq_on_mobile_data_button = 0x7f0f018a;
        public static final int settings_last_played_station = 0x7f0f018b;
        public static final int settings_legal_preferences = 0x7f0f018c;
        public static final int settings_legal_privacy = 0x7f0f018d;
        public static final int settings_legal_terms = 0x7f0f018e;
        public static final int settings_legal_title = 0x7f0f018f;
        public static final int settings_location_button = 0x7f0f0190;
        public static final int settings_logging_out = 0x7f0f0191;
        public static final int settings_login_button = 0x7f0f0192;
        public static final int settings_logout_button = 0x7f0f0193;
        public static final int settings_logout_dialog_message = 0x7f0f0194;
        public static final int settings_logout_dialog_title = 0x7f0f0195;
        public static final int settings_save_button = 0x7f0f0196;
        public static final int settings_saved = 0x7f0f0197;
        public static final int settings_saving = 0x7f0f0198;
        public static final int settings_spam_title = 0x7f0f0199;
        public static final int settings_startup_station_button = 0x7f0f019a;
        public static final int settings_startup_station_dialog_title = 0x7f0f019b;
        public static final int settings_startup_station_favourite_button = 0x7f0f019c;
        public static final int settings_startup_station_last_played_button = 0x7f0f019d;
        public static final int settings_startup_station_title = 0x7f0f019e;
        public static final int settings_subscriptions_title = 0x7f0f019f;
        public static final int settings_thirdparty_button = 0x7f0f01a0;
        public static final int settings_title = 0x7f0f01a1;
        public static final int settings_version_title = 0x7f0f01a2;
        public static final int settings_weekly_newsletter_title = 0x7f0f01a3;
        public static final int share_cancel = 0x7f0f01a4;
        public static final int share_chooser = 0x7f0f01a5;
        public static final int share_facebook = 0x7f0f01a6;
        public static final int share_messenger = 0x7f0f01a7;
        public static final int share_more = 0x7f0f01a8;
        public static final int share_twitter = 0x7f0f01a9;
        public static final int share_whatsapp = 0x7f0f01aa;
        public static final int status_bar_notification_info_overflow = 0x7f0f01ab;
        public static final int studio_email_subject = 0x7f0f01ac;
        public static final int success_account_created_info = 0x7f0f01ad;
        public static final int success_reset_password_info = 0x7f0f01ae;
        public static final int success_start_listening_button = 0x7f0f01af;
        public static final int talkback_buffering_button = 0x7f0f01b0;
        public static final int talkback_pause_button = 0x7f0f01b1;
        public static final int talkback_play_button = 0x7f0f01b2;
        public static final int talkback_stop_button = 0x7f0f01b3;
        public static final int talkback_volume_control = 0x7f0f01b4;
        public static final int talkback_web_back = 0x7f0f01b5;
        public static final int talkback_web_forward = 0x7f0f01b6;
        public static final int talkback_web_home = 0x7f0f01b7;
        public static final int talkback_web_open_external = 0x7f0f01b8;
        public static final int talkback_web_refresh = 0x7f0f01b9;
        public static final int timeline_calendar_info_received = 0x7f0f01ba;
        public static final int timeline_reminder_no_event = 0x7f0f01bb;
        public static final int timeline_reminder_not_logged_in = 0x7f0f01bc;
        public static final int timeline_reminder_sent = 0x7f0f01bd;
        public static final int timeline_reminder_sent_already = 0x7f0f01be;
        public static final int timeline_share_dialog_title = 0x7f0f01bf;
        public static final int timeout_exit_button_text = 0x7f0f01c0;
        public static final int timeout_message_text = 0x7f0f01c1;
        public static final int timeout_title_text = 0x7f0f01c2;
        public static final int tv_title = 0x7f0f01c3;
        public static final int twitter_error_text = 0x7f0f01c4;
        public static final int twitter_oauth_error_text = 0x7f0f01c5;
        public static final int twitter_reply_sent_text = 0x7f0f01c6;
        public static final int twitter_tweet_sent_text = 0x7f0f01c7;
        public static final int unexpected_chromecast_disconnect = 0x7f0f01c8;
        public static final int update_cancel_button_text = 0x7f0f01c9;
        public static final int update_message_text = 0x7f0f01ca;
        public static final int update_title_text = 0x7f0f01cb;
        public static final int update_update_button_text = 0x7f0f01cc;
    }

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
        public static final int bauer_airplay_light = 0x7f080062;
        public static final int bauer_alarm_add_button = 0x7f080063;
        public static final int bauer_audio_handle_dark = 0x7f080064;
        public static final int bauer_audio_handle_light = 0x7f080065;
        public static final int bauer_audio_scrub_dark = 0x7f080066;
        public static final int bauer_audio_scrub_light = 0x7f080067;
        public static final int bauer_audio_scrub_medium = 0x7f080068;
        public static final int bauer_back_button = 0x7f080069;
        public static final int bauer_boxset_hero_gradient = 0x7f08006a;
        public static final int bauer_boxset_hero_pause = 0x7f08006b;
        public static final int bauer_boxset_hero_play = 0x7f08006c;
        public static final int bauer_boxset_hero_share = 0x7f08006d;
        public static final int bauer_boxset_track_bar_current = 0x7f08006e;
        public static final int bauer_boxset_track_bar_vertical = 0x7f08006f;
        public static final int bauer_boxset_track_pause = 0x7f080070;
        public static final int bauer_boxset_track_play = 0x7f080071;
        public static final int bauer_boxset_track_share = 0x7f080072;
        public static final int bauer_button_close = 0x7f080073;
        public static final int bauer_buttonoutline_double = 0x7f080074;
        public static final int bauer_buttonoutline_single = 0x7f080075;
        public static final int bauer_car_button_play = 0x7f080076;
        public static final int bauer_car_button_play_bg = 0x7f080077;
        public static final int bauer_car_button_small_bg = 0x7f080078;
        public static final int bauer_car_icon_left = 0x7f080079;
        public static final int bauer_car_icon_pause = 0x7f08007a;
        public static final int bauer_car_icon_play = 0x7f08007b;
        public static final int bauer_car_icon_right = 0x7f08007c;
        public static final int bauer_car_icon_stop = 0x7f08007d;
        public static final int bauer_car_icon_volume_down = 0x7f08007e;
        public static final int bauer_car_icon_volume_up = 0x7f08007f;
        public static final int bauer_car_tag_button = 0x7f080080;
        public static final int bauer_car_tag_button_dimmed = 0x7f080081;
        public static final int bauer_contentseparator = 0x7f080082;
        public static final int bauer_dark_bg = 0x7f080083;
        public static final int bauer_dialog_divider_purple = 0x7f080084;
        public static final int bauer_form_check = 0x7f080085;
        public static final int bauer_form_delete = 0x7f080086;
        public static final int bauer_form_delete_red = 0x7f080087;
        public static final int bauer_form_login_bg = 0x7f080088;
        public static final int bauer_form_login_bg_bright = 0x7f080089;
        public static final int bauer_form_login_bg_error = 0x7f08008a;
        public static final int bauer_form_look = 0x7f08008b;
        public static final int bauer_form_look_active = 0x7f08008c;
        public static final int bauer_icon_alert_tick = 0x7f08008d;
        public static final int bauer_list_tick = 0x7f08008e;
        public static final int bauer_main_menu_button_selected = 0x7f080092;
        public static final int bauer_menu_bg = 0x7f080093;
        public static final int bauer_menu_icon_alarms = 0x7f080094;
        public static final int bauer_menu_icon_contact = 0x7f080095;
        public static final int bauer_menu_icon_feedback = 0x7f080096;
        public static final int bauer_menu_icon_listenagain = 0x7f080097;
        public static final int bauer_menu_icon_rate = 0x7f080098;
        public static final int bauer_menu_icon_settings = 0x7f080099;
        public static final int bauer_menu_icon_twitter = 0x7f08009a;
        public static final int bauer_menu_icon_web_link = 0x7f08009b;
        public static final int bauer_navicon_mainmenu = 0x7f08009c;
        public static final int bauer_navicon_mainmenu_night = 0x7f08009d;
        public static final int bauer_navicon_moremenu = 0x7f08009e;
        public static final int bauer_navicon_moremenu_night = 0x7f08009f;
        public static final int bauer_night_brightness_button_icon = 0x7f0800a0;
        public static final int bauer_night_brightness_button_icon_active = 0x7f0800a1;
        public static final int bauer_night_brightness_slider_icon_large = 0x7f0800a2;
        public static final int bauer_night_brightness_slider_icon_small = 0x7f0800a3;
        public static final int bauer_night_button = 0x7f0800a4;
        public static final int bauer_night_button_active = 0x7f0800a5;
        public static final int bauer_night_button_open_bg = 0x7f0800a6;
        public static final int bauer_night_icon_alarm_ident = 0x7f0800a7;
        public static final int bauer_night_icon_sleep_ident = 0x7f0800a8;
        public static final int bauer_night_sleep_button_icon = 0x7f0800a9;
        public static final int bauer_night_sleep_button_icon_active = 0x7f0800aa;
        public static final int bauer_night_sleep_indicator_bg = 0x7f0800ab;
        public static final int bauer_night_sleep_indicator_off_bg = 0x7f0800ac;
        public static final int bauer_notification_backward5 = 0x7f0800ad;
        public static final int bauer_notification_close = 0x7f0800b1;
        public static final int bauer_notification_forward5 = 0x7f0800b2;
        public static final int bauer_notification_next = 0x7f0800b3;
        public static final int bauer_notification_pause = 0x7f0800b4;
        public static final int bauer_notification_play = 0x7f0800b5;
        public static final int bauer_notification_previous = 0x7f0800b6;
        public static final int bauer_notification_stop = 0x7f0800b7;
        public static final int bauer_password_strength_green = 0x7f0800b8;
        public static final int bauer_password_strength_orange = 0x7f0800b9;
        public static final int bauer_password_strength_red = 0x7f0800ba;
        public static final int bauer_password_strength_yellow = 0x7f0800bb;
        public static final int bauer_pause_dark = 0x7f0800bc;
        public static final int bauer_pause_light = 0x7f0800bd;
        public static final int bauer_play_dark = 0x7f0800be;
        public static final int bauer_play_light = 0x7f0800bf;
        public static final int bauer_rightarrow = 0x7f0800c0;
        public static final int bauer_screen_dimmer = 0x7f0800c1;
        public static final int bauer_semi_tansparent_placeholder = 0x7f0800c2;
        public static final int bauer_share_facebook = 0x7f0800c3;
        public static final int bauer_share_fbmessenger = 0x7f0800c4;
        public static final int bauer_share_twitter = 0x7f0800c5;
        public static final int bauer_share_whatsapp = 0x7f0800c6;
        public static final int bauer_stop_dark = 0x7f0800c7;
        public static final int bauer_stop_light = 0x7f0800c8;
        public static final int bauer_volume_down_icon = 0x7f0800c9;
        public static final int bauer_volume_down_light_icon = 0x7f0800ca;
        public static final int bauer_volume_up_icon = 0x7f0800cb;
        public static final int bauer_volume_up_light_icon = 0x7f0800cc;
        public static final int bauer_web_button_back_on = 0x7f0800cd;
        public static final int bauer_web_button_external_on = 0x7f0800ce;
        public static final int bauer_web_button_forward_on = 0x7f0800cf;
        public static final int blacktheme_btn_default_disabled_focused_holo_light = 0x7f0800d0;
        public static final int blacktheme_btn_default_disabled_holo_light = 0x7f0800d1;
        public static final int blacktheme_btn_default_focused_holo_light = 0x7f0800d2;
        public static final int blacktheme_btn_default_holo_light = 0x7f0800d3;
        public static final int blacktheme_btn_default_normal_holo_light = 0x7f0800d4;
        public static final int blacktheme_btn_default_pressed_holo_light = 0x7f0800d5;
        public static final int blank = 0x7f0800d6;
        public static final int blank_button = 0x7f0800d7;
        public static final int box_set_share_circle = 0x7f0800d8;
        public static final int button_alarm = 0x7f0800d9;
        public static final int button_black_border = 0x7f0800da;
        public static final int button_dark_grey_color = 0x7f0800db;
        public static final int button_grey = 0x7f0800dc;
        public static final int button_grey_color = 0x7f0800dd;
        public static final int button_nighttime_sleep_time = 0x7f0800de;
        public static final int button_semi_transparent_white_color = 0x7f0800df;
        public static final int button_settings_color = 0x7f0800e0;
        public static final int button_transparent_white_border = 0x7f0800e1;
        public static final int cast_ic_notification_0 = 0x7f0800e2;
        public static final int cast_ic_notification_1 = 0x7f0800e3;
        public static final int cast_ic_notification_2 = 0x7f0800e4;
        public static final int cast_ic_notification_connecting = 0x7f0800e5;
        public static final int cast_ic_notification_on = 0x7f0800e6;
        public static final int cast_player_bg_gradient_light = 0x7f0800e7;
        public static final int cc = 0x7f0800e8;
        public static final int com_facebook_auth_dialog_background = 0x7f0800e9;
        public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800ea;
        public static final int com_facebook_auth_dialog_header_background = 0x7f0800eb;
        public static final int com_facebook_button_background = 0x7f0800ec;
        public static final int com_facebook_button_icon = 0x7f0800ed;
        public static final int com_facebook_button_icon_blue = 0x7f0800ee;
        public static final int com_facebook_button_icon_white = 0x7f0800ef;
        public static final int com_facebook_button_like_background = 0x7f0800f0;
        public static final int com_facebook_button_like_icon_selected = 0x7f0800f1;
        public static final int com_facebook_button_login_background = 0x7f0800f2;
        public static final int com_facebook_button_login_logo = 0x7f0800f3;
        public static final int com_facebook_button_login_silver_background = 0x7f0800f4;
        public static final int com_facebook_button_send_background = 0x7f0800f5;
        public static final int com_facebook_button_send_icon_blue = 0x7f0800f6;
        public static final int com_facebook_button_send_icon_white = 0x7f0800f7;
        public static final int com_facebook_close = 0x7f0800f8;
        public static final int com_facebook_favicon_blue = 0x7f0800f9;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800fa;
        public static final int com_facebook_profile_picture_blank_square = 0x7f0800fb;
        public static final int com_facebook_send_button_icon = 0x7f0800fc;
        public static final int com_facebook_tooltip_black_background = 0x7f0800fd;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800fe;
        public static final int com_facebook_tooltip_black_topnub = 0x7f0800ff;
        public static final int com_facebook_tooltip_black_xout = 0x7f080100;
        public static final int com_facebook_tooltip_blue_background = 0x7f080101;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080102;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f080103;
        public static final int com_facebook_tooltip_blue_xout = 0x7f080104;
        public static final int common_full_open_on_phone = 0x7f080105;
        public static final int common_google_signin_btn_icon_dark = 0x7f080106;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f080107;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f080108;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080109;
        public static final int common_google_signin_btn_icon_disabled = 0x7f08010a;
        public static final int common_google_signin_btn_icon_light = 0x7f08010b;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f08010c;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f08010d;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08010e;
        public static final int common_google_signin_btn_text_dark = 0x7f08010f;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f080110;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f080111;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080112;
        public static final int common_google_signin_btn_text_disabled = 0x7f080113;
        public static final int common_google_signin_btn_text_light = 0x7f080114;
        public static final int common_google_signin_btn_text_light_focused = 0x7f080115;
        public static final int common_google_signin_btn_text_light_normal = 0x7f080116;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f080117;
        public static final int darkgreycontrolstheme_scrubber_control_disabled_holo = 0x7f080118;
        public static final int darkgreycontrolstheme_scrubber_control_focused_holo = 0x7f080119;
        public static final int darkgreycontrolstheme_scrubber_control_normal_holo = 0x7f08011a;
        public static final int darkgreycontrolstheme_scrubber_control_pressed_holo = 0x7f08011b;
        public static final int darkgreycontrolstheme_scrubber_control_selector_holo_light = 0x7f08011c;
        public static final int darkgreycontrolstheme_scrubber_primary_holo = 0x7f08011d;
        public static final int darkgreycontrolstheme_scrubber_progress_horizontal_holo_light = 0x7f08011e;
        public static final int darkgreycontrolstheme_scrubber_secondary_holo = 0x7f08011f;
        public static final int darkgreycontrolstheme_scrubber_track_holo_light = 0x7f080120;
        public static final int darkgreytheme_scrubber_control_disabled_holo = 0x7f080121;
        public static final int darkgreytheme_scrubber_control_focused_holo = 0x7f080122;
        public static final int darkgreytheme_scrubber_control_normal_holo = 0x7f080123;
        public static final int darkgreytheme_scrubber_control_pressed_holo = 0x7f080124;
        public static final int darkgreytheme_scrubber_control_selector_holo_light = 0x7f080125;
        public static final int darkgreytheme_scrubber_primary_holo = 0x7f080126;
        public static final int darkgreytheme_scrubber_progress_horizontal_holo_light = 0x7f080127;
        public static final int darkgreytheme_scrubber_secondary_holo = 0x7f080128;
        public static final int darkgreytheme_scrubber_track_holo_light = 0x7f080129;
        public static final int default_video = 0x7f08012a;
        public static final int design_bottom_navigation_item_background = 0x7f08012b;
        public static final int design_fab_background = 0x7f08012c;
        public static final int design_ic_visibility = 0x7f08012d;
        public static final int design_ic_visibility_off = 0x7f08012e;
        public static final int design_password_eye = 0x7f08012f;
        public static final int design_snackbar_background = 0x7f080130;
        public static final int drawer_shadow = 0x7f080131;
        public static final int empty_divider = 0x7f080132;
        public static final int googleg_disabled_color_18 = 0x7f080133;
        public static final int googleg_standard_color_18 = 0x7f080134;
        public static final int gradient = 0x7f080135;
        public static final int ic_action_accept = 0x7f080136;
        public static final int ic_action_add_alarm = 0x7f080137;
        public static final int ic_audiotrack_dark = 0x7f080138;
        public static final int ic_audiotrack_light = 0x7f080139;
        public static final int ic_av_close_sm_dark = 0x7f08013a;
        public static final int ic_av_pause = 0x7f08013b;
        public static final int ic_av_pause_dark = 0x7f08013c;
        public static final int ic_av_pause_light = 0x7f08013d;
        public static final int ic_av_pause_over_video = 0x7f08013e;
        public static final int ic_av_pause_over_video_large = 0x7f08013f;
        public static final int ic_av_pause_sm_dark = 0x7f080140;
        public static final int ic_av_play = 0x7f080141;
        public static final int ic_av_play_dark = 0x7f080142;
        public static final int ic_av_play_light = 0x7f080143;
        public static final int ic_av_play_over_video = 0x7f080144;
        public static final int ic_av_play_over_video_large = 0x7f080145;
        public static final int ic_av_play_sm_dark = 0x7f080146;
        public static final int ic_av_stop = 0x7f080147;
        public static final int ic_av_stop_dark = 0x7f080148;
        public static final int ic_av_stop_light = 0x7f080149;
        public static final int ic_av_stop_sm_dark = 0x7f08014a;
        public static final int ic_av_stop_sm_light = 0x7f08014b;
        public static final int ic_clear_black_24dp = 0x7f08014c;
        public static final int ic_clear_black_48dp = 0x7f08014d;
        public static final int ic_clear_white_24dp = 0x7f08014e;
        public static final int ic_clear_white_48dp = 0x7f08014f;
        public static final int ic_closed_caption_blue = 0x7f080150;
        public static final int ic_closed_caption_googblue_24dp = 0x7f080151;
        public static final int ic_closed_caption_googblue_36dp = 0x7f080152;
        public static final int ic_closed_caption_googblue_48dp = 0x7f080153;
        public static final int ic_closed_caption_grey = 0x7f080154;
        public static final int ic_closed_caption_grey600_24dp = 0x7f080155;
        public static final int ic_closed_caption_grey600_36dp = 0x7f080156;
        public static final int ic_closed_caption_grey600_48dp = 0x7f080157;
        public static final int ic_closed_caption_white = 0x7f080158;
        public static final int ic_closed_caption_white_24dp = 0x7f080159;
        public static final int ic_closed_caption_white_36dp = 0x7f08015a;
        public static final int ic_closed_caption_white_48dp = 0x7f08015b;
        public static final int ic_device_access_volume_muted = 0x7f08015c;
        public static final int ic_device_access_volume_on = 0x7f08015d;
        public static final int ic_dialog_close_dark = 0x7f08015e;
        public static final int ic_dialog_close_light = 0x7f08015f;
        public static final int ic_drag_updown_grey_24dp = 0x7f080160;
        public static final int ic_drag_updown_white_24dp = 0x7f080161;
        public static final int ic_drawer = 0x7f080162;
        public static final int ic_forward_10_white_48dp = 0x7f080163;
        public static final int ic_forward_30_white_48dp = 0x7f080164;
        public static final int ic_forward_white_48dp = 0x7f080165;
        public static final int ic_group_collapse_00 = 0x7f080166;
        public static final int ic_group_collapse_01 = 0x7f080167;
        public static final int ic_group_collapse_02 = 0x7f080168;
        public static final int ic_group_collapse_03 = 0x7f080169;
        public static final int ic_group_collapse_04 = 0x7f08016a;
        public static final int ic_group_collapse_05 = 0x7f08016b;
        public static final int ic_group_collapse_06 = 0x7f08016c;
        public static final int ic_group_collapse_07 = 0x7f08016d;
        public static final int ic_group_collapse_08 = 0x7f08016e;
        public static final int ic_group_collapse_09 = 0x7f08016f;
        public static final int ic_group_collapse_10 = 0x7f080170;
        public static final int ic_group_collapse_11 = 0x7f080171;
        public static final int ic_group_collapse_12 = 0x7f080172;
        public static final int ic_group_collapse_13 = 0x7f080173;
        public static final int ic_group_collapse_14 = 0x7f080174;
        public static final int ic_group_collapse_15 = 0x7f080175;
        public static final int ic_group_expand_00 = 0x7f080176;
        public static final int ic_group_expand_01 = 0x7f080177;
        public static final int ic_group_expand_02 = 0x7f080178;
        public static final int ic_group_expand_03 = 0x7f080179;
        public static final int ic_group_expand_04 = 0x7f08017a;
        public static final int ic_group_expand_05 = 0x7f08017b;
        public static final int ic_group_expand_06 = 0x7f08017c;
        public static final int ic_group_expand_07 = 0x7f08017d;
        public static final int ic_group_expand_08 = 0x7f08017e;
        public static final int ic_group_expand_09 = 0x7f08017f;
        public static final int ic_group_expand_10 = 0x7f080180;
        public static final int ic_group_expand_11 = 0x7f080181;
        public static final int ic_group_expand_12 = 0x7f080182;
        public static final int ic_group_expand_13 = 0x7f080183;
        public static final int ic_group_expand_14 = 0x7f080184;
        public static final int ic_group_expand_15 = 0x7f080185;
        public static final int ic_media_pause_dark = 0x7f080186;
        public static final int ic_media_pause_light = 0x7f080187;
        public static final int ic_media_play_dark = 0x7f080188;
        public static final int ic_media_play_light = 0x7f080189;
        public static final int ic_media_route_controller_pause = 0x7f08018a;
        public static final int ic_media_route_controller_play = 0x7f08018b;
        public static final int ic_media_route_controller_stop = 0x7f08018c;
        public static final int ic_media_stop_dark = 0x7f08018d;
        public static final int ic_media_stop_light = 0x7f08018e;
        public static final int ic_menu_back = 0x7f08018f;
        public static final int ic_menu_blank = 0x7f080190;
        public static final int ic_menu_delete = 0x7f080191;
        public static final int ic_menu_forward = 0x7f080192;
        public static final int ic_menu_moreoverflow_normal_holo_dark = 0x7f080193;
        public static final int ic_menu_moreoverflow_normal_holo_light = 0x7f080194;
        public static final int ic_menu_my_calendar = 0x7f080195;
        public static final int ic_menu_refresh = 0x7f080196;
        public static final int ic_menu_save = 0x7f080197;
        public static final int ic_menu_set_as = 0x7f080198;
        public static final int ic_menu_share = 0x7f080199;
        public static final int ic_mini_controller_pause = 0x7f08019a;
        public static final int ic_mini_controller_play = 0x7f08019b;
        public static final int ic_mini_controller_stop = 0x7f08019c;
        public static final int ic_mini_controller_upcoming_play = 0x7f08019d;
        public static final int ic_mini_controller_upcoming_stop = 0x7f08019e;
        public static final int ic_mr_button_connected_00_dark = 0x7f08019f;
        public static final int ic_mr_button_connected_00_light = 0x7f0801a0;
        public static final int ic_mr_button_connected_01_dark = 0x7f0801a1;
        public static final int ic_mr_button_connected_01_light = 0x7f0801a2;
        public static final int ic_mr_button_connected_02_dark = 0x7f0801a3;
        public static final int ic_mr_button_connected_02_light = 0x7f0801a4;
        public static final int ic_mr_button_connected_03_dark = 0x7f0801a5;
        public static final int ic_mr_button_connected_03_light = 0x7f0801a6;
        public static final int ic_mr_button_connected_04_dark = 0x7f0801a7;
        public static final int ic_mr_button_connected_04_light = 0x7f0801a8;
        public static final int ic_mr_button_connected_05_dark = 0x7f0801a9;
        public static final int ic_mr_button_connected_05_light = 0x7f0801aa;
        public static final int ic_mr_button_connected_06_dark = 0x7f0801ab;
        public static final int ic_mr_button_connected_06_light = 0x7f0801ac;
        public static final int ic_mr_button_connected_07_dark = 0x7f0801ad;
        public static final int ic_mr_button_connected_07_light = 0x7f0801ae;
        public static final int ic_mr_button_connected_08_dark = 0x7f0801af;
        public static final int ic_mr_button_connected_08_light = 0x7f0801b0;
        public static final int ic_mr_button_connected_09_dark = 0x7f0801b1;
        public static final int ic_mr_button_connected_09_light = 0x7f0801b2;
        public static final int ic_mr_button_connected_10_dark = 0x7f0801b3;
        public static final int ic_mr_button_connected_10_light = 0x7f0801b4;
        public static final int ic_mr_button_connected_11_dark = 0x7f0801b5;
        public static final int ic_mr_button_connected_11_light = 0x7f0801b6;
        public static final int ic_mr_button_connected_12_dark = 0x7f0801b7;
        public static final int ic_mr_button_connected_12_light = 0x7f0801b8;
    }

    public static final class dimen {
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material = 2131165187;
        public static final int abc_action_bar_default_padding_start_material = 2131165188;
        public static final int abc_action_bar_elevation_material = 2131165189;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
        public static final int abc_action_bar_progress_bar_size = 2131165193;
        public static final int abc_action_bar_stacked_max_height = 2131165194;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public static final int abc_action_button_min_height_material = 2131165198;
        public static final int abc_action_button_min_width_material = 2131165199;
        public static final int abc_action_button_min_width_overflow_material = 2131165200;
        public static final int abc_alert_dialog_button_bar_height = 2131165201;
        public static final int abc_button_inset_horizontal_material = 2131165202;
        public static final int abc_button_inset_vertical_material = 2131165203;
        public static final int abc_button_padding_horizontal_material = 2131165204;
        public static final int abc_button_padding_vertical_material = 2131165205;
        public static final int abc_cascading_menus_min_smallest_width = 2131165206;
        public static final int abc_config_prefDialogWidth = 2131165207;
        public static final int abc_control_corner_material = 2131165208;
        public static final int abc_control_inset_material = 2131165209;
        public static final int abc_control_padding_material = 2131165210;
        public static final int abc_dialog_fixed_height_major = 2131165211;
        public static final int abc_dialog_fixed_height_minor = 2131165212;
        public static final int abc_dialog_fixed_width_major = 2131165213;
        public static final int abc_dialog_fixed_width_minor = 2131165214;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public static final int abc_dialog_list_padding_top_no_title = 2131165216;
        public static final int abc_dialog_min_width_major = 2131165217;
        public static final int abc_dialog_min_width_minor = 2131165218;
        public static final int abc_dialog_padding_material = 2131165219;
        public static final int abc_dialog_padding_top_material = 2131165220;
        public static final int abc_dialog_title_divider_material = 2131165221;
        public static final int abc_disabled_alpha_material_dark = 2131165222;
        public static final int abc_disabled_alpha_material_light = 2131165223;
        public static final int abc_dropdownitem_icon_width = 2131165224;
        public static final int abc_dropdownitem_text_padding_left = 2131165225;
        public static final int abc_dropdownitem_text_padding_right = 2131165226;
        public static final int abc_edit_text_inset_bottom_material = 2131165227;
        public static final int abc_edit_text_inset_horizontal_material = 2131165228;
        public static final int abc_edit_text_inset_top_material = 2131165229;
        public static final int abc_floating_window_z = 2131165230;
        public static final int abc_list_item_padding_horizontal_material = 2131165231;
        public static final int abc_panel_menu_list_width = 2131165232;
        public static final int abc_progress_bar_height_material = 2131165233;
        public static final int abc_search_view_preferred_height = 2131165234;
        public static final int abc_search_view_preferred_width = 2131165235;
        public static final int abc_seekbar_track_background_height_material = 2131165236;
        public static final int abc_seekbar_track_progress_height_material = 2131165237;
        public static final int abc_select_dialog_padding_start_material = 2131165238;
        public static final int abc_switch_padding = 2131165239;
        public static final int abc_text_size_body_1_material = 2131165240;
        public static final int abc_text_size_body_2_material = 2131165241;
        public static final int abc_text_size_button_material = 2131165242;
        public static final int abc_text_size_caption_material = 2131165243;
        public static final int abc_text_size_display_1_material = 2131165244;
        public static final int abc_text_size_display_2_material = 2131165245;
        public static final int abc_text_size_display_3_material = 2131165246;
        public static final int abc_text_size_display_4_material = 2131165247;
        public static final int abc_text_size_headline_material = 2131165248;
        public static final int abc_text_size_large_material = 2131165249;
        public static final int abc_text_size_medium_material = 2131165250;
        public static final int abc_text_size_menu_header_material = 2131165251;
        public static final int abc_text_size_menu_material = 2131165252;
        public static final int abc_text_size_small_material = 2131165253;
        public static final int abc_text_size_subhead_material = 2131165254;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
        public static final int abc_text_size_title_material = 2131165256;
        public static final int abc_text_size_title_material_toolbar = 2131165257;
        public static final int activity_horizontal_margin = 2131165258;
        public static final int activity_vertical_margin = 2131165259;
        public static final int ad_height = 2131165260;
        public static final int ad_width = 2131165261;
        public static final int alarm_button_days_text_size = 2131165262;
        public static final int alarm_button_delete_icon_height = 2131165263;
        public static final int alarm_button_delete_icon_width = 2131165264;
        public static final int alarm_button_height = 2131165265;
        public static final int alarm_button_name_text_size = 2131165266;
        public static final int alarm_button_time_text_size = 2131165267;
        public static final int alarm_button_toggle_button_height = 2131165268;
        public static final int alarm_edit_button_padding = 2131165269;
        public static final int alarm_edit_station_text_size = 2131165270;
        public static final int alarm_no_alarm_info_text_size = 2131165271;
        public static final int alarm_no_alarm_title_text_size = 2131165272;
        public static final int box_set_header_height = 2131165273;
        public static final int box_set_header_share_button_size = 2131165274;
        public static final int box_set_item_height = 2131165275;
        public static final int box_set_item_image_width = 2131165276;
        public static final int box_set_progress_height = 2131165277;
        public static final int box_set_share_button_padding = 2131165278;
        public static final int box_set_share_button_size = 2131165279;
        public static final int box_set_title_text_size = 2131165280;
        public static final int cardview_compat_inset_shadow = 2131165281;
        public static final int cardview_default_elevation = 2131165282;
        public static final int cardview_default_radius = 2131165283;
        public static final int ccl_captions_dialog_no_message_text_size = 2131165284;
        public static final int ccl_captions_dialog_row_text_size = 2131165285;
        public static final int ccl_intro_button_margin_bottom = 2131165286;
        public static final int ccl_intro_button_margin_right = 2131165287;
        public static final int ccl_intro_overlay_focus_radius = 2131165288;
        public static final int ccl_intro_text_margin = 2131165289;
        public static final int ccl_mini_controller_font_size_line1 = 2131165290;
        public static final int ccl_mini_controller_font_size_line2 = 2131165291;
        public static final int ccl_mini_controller_icon_height = 2131165292;
        public static final int ccl_mini_controller_icon_width = 2131165293;
        public static final int ccl_mini_upcoming_play_margin = 2131165294;
        public static final int ccl_notification_image_size = 2131165295;
        public static final int ccl_pageview_width = 2131165296;
        public static final int com_facebook_auth_dialog_corner_radius = 2131165297;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165298;
        public static final int com_facebook_button_corner_radius = 2131165299;
        public static final int com_facebook_button_login_corner_radius = 2131165300;
        public static final int com_facebook_likeboxcountview_border_radius = 2131165301;
        public static final int com_facebook_likeboxcountview_border_width = 2131165302;
        public static final int com_facebook_likeboxcountview_caret_height = 2131165303;
        public static final int com_facebook_likeboxcountview_caret_width = 2131165304;
        public static final int com_facebook_likeboxcountview_text_padding = 2131165305;
        public static final int com_facebook_likeboxcountview_text_size = 2131165306;
        public static final int com_facebook_likeview_edge_padding = 2131165307;
        public static final int com_facebook_likeview_internal_padding = 2131165308;
        public static final int com_facebook_likeview_text_size = 2131165309;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131165310;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131165311;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131165312;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131165313;
        public static final int com_facebook_share_button_padding_bottom = 2131165314;
        public static final int com_facebook_share_button_padding_left = 2131165315;
        public static final int com_facebook_share_button_padding_right = 2131165316;
        public static final int com_facebook_share_button_padding_top = 2131165317;
        public static final int com_facebook_share_button_text_size = 2131165318;
        public static final int com_facebook_tooltip_horizontal_padding = 2131165319;
        public static final int compat_button_inset_horizontal_material = 2131165320;
        public static final int compat_button_inset_vertical_material = 2131165321;
        public static final int compat_button_padding_horizontal_material = 2131165322;
        public static final int compat_button_padding_vertical_material = 2131165323;
        public static final int compat_control_corner_material = 2131165324;
        public static final int controls_button_height = 2131165325;
        public static final int controls_button_padding = 2131165326;
        public static final int controls_button_width = 2131165327;
        public static final int controls_height = 2131165328;
        public static final int controls_spinner_padding = 2131165329;
        public static final int default_button_height = 2131165330;
        public static final int default_button_margin = 2131165331;
        public static final int default_edit_text_height = 2131165332;
        public static final int default_header_text_size = 2131165333;
        public static final int default_large_header_text_size = 2131165334;
        public static final int default_large_margin = 2131165335;
        public static final int default_large_text_size = 2131165336;
        public static final int default_large_top_padding = 2131165337;
        public static final int default_line_spacing_extra = 2131165338;
        public static final int default_logo_height = 2131165339;
        public static final int default_logo_width = 2131165340;
        public static final int default_margin = 2131165341;
        public static final int default_padding = 2131165342;
        public static final int default_small_margin = 2131165343;
        public static final int default_small_text_size = 2131165344;
        public static final int default_text_button_text_size = 2131165345;
        public static final int default_text_size = 2131165346;
        public static final int default_very_small_text_size = 2131165347;
        public static final int design_appbar_elevation = 2131165348;
        public static final int design_bottom_navigation_active_item_max_width = 2131165349;
        public static final int design_bottom_navigation_active_text_size = 2131165350;
        public static final int design_bottom_navigation_elevation = 2131165351;
        public static final int design_bottom_navigation_height = 2131165352;
        public static final int design_bottom_navigation_item_max_width = 2131165353;
        public static final int design_bottom_navigation_item_min_width = 2131165354;
        public static final int design_bottom_navigation_margin = 2131165355;
        public static final int design_bottom_navigation_shadow_height = 2131165356;
        public static final int design_bottom_navigation_text_size = 2131165357;
        public static final int design_bottom_sheet_modal_elevation = 2131165358;
        public static final int design_bottom_sheet_peek_height_min = 2131165359;
        public static final int design_fab_border_width = 2131165360;
        public static final int design_fab_elevation = 2131165361;
        public static final int design_fab_image_size = 2131165362;
        public static final int design_fab_size_mini = 2131165363;
        public static final int design_fab_size_normal = 2131165364;
        public static final int design_fab_translation_z_pressed = 2131165365;
        public static final int design_navigation_elevation = 2131165366;
        public static final int design_navigation_icon_padding = 2131165367;
        public static final int design_navigation_icon_size = 2131165368;
        public static final int design_navigation_max_width = 2131165369;
        public static final int design_navigation_padding_bottom = 2131165370;
        public static final int design_navigation_separator_vertical_padding = 2131165371;
        public static final int design_snackbar_action_inline_max_width = 2131165372;
        public static final int design_snackbar_background_corner_radius = 2131165373;
        public static final int design_snackbar_elevation = 2131165374;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165375;
        public static final int design_snackbar_max_width = 2131165376;
        public static final int design_snackbar_min_width = 2131165377;
        public static final int design_snackbar_padding_horizontal = 2131165378;
        public static final int design_snackbar_padding_vertical = 2131165379;
        public static final int design_snackbar_padding_vertical_2lines = 2131165380;
        public static final int design_snackbar_text_size = 2131165381;
        public static final int design_tab_max_width = 2131165382;
        public static final int design_tab_scrollable_min_width = 2131165383;
        public static final int design_tab_text_size = 2131165384;
        public static final int design_tab_text_size_2line = 2131165385;
        public static final int disabled_alpha_material_dark = 2131165386;
        public static final int disabled_alpha_material_light = 2131165387;
        public static final int divider_height = 2131165388;
        public static final int divider_thin_height = 2131165389;
        public static final int divider_width = 2131165390;
        public static final int driving_arrow_height = 2131165391;
        public static final int driving_arrow_width = 2131165392;
        public static final int driving_margin = 2131165393;
        public static final int driving_padding = 2131165394;
        public static final int driving_play_height = 2131165395;
        public static final int driving_play_width = 2131165396;
        public static final int driving_remind_me_text_size = 2131165397;
        public static final int driving_station_height = 2131165398;
        public static final int driving_station_width = 2131165399;
        public static final int driving_volume_height = 2131165400;
        public static final int driving_volume_width = 2131165401;
        public static final int fastscroll_default_thickness = 2131165402;
        public static final int fastscroll_margin = 2131165403;
        public static final int fastscroll_minimum_range = 2131165404;
        public static final int form_check_height = 2131165405;
        public static final int form_check_width = 2131165406;
        public static final int highlight_alpha_material_colored = 2131165407;
        public static final int highlight_alpha_material_dark = 2131165408;
        public static final int highlight_alpha_material_light = 2131165409;
        public static final int hint_alpha_material_dark = 2131165410;
        public static final int hint_alpha_material_light = 2131165411;
        public static final int hint_pressed_alpha_material_dark = 2131165412;
        public static final int hint_pressed_alpha_material_light = 2131165413;
        public static final int intro_logo_margin = 2131165414;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165415;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165416;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165417;
        public static final int listen_later_progress_text_width = 2131165418;
        public static final int login_logo_margin_top = 2131165419;
        public static final int login_password_check_height = 2131165420;
        public static final int login_password_check_width = 2131165421;
        public static final int main_logo_right_margin = 2131165422;
        public static final int main_logo_single_station_left_margin = 2131165423;
        public static final int main_options_button_bar_width = 2131165424;
        public static final int main_options_button_text_size = 2131165425;
        public static final int main_options_icon_height = 2131165426;
        public static final int main_options_icon_width = 2131165427;
        public static final int main_options_menu_button_height = 2131165428;
        public static final int main_options_menu_header_height = 2131165429;
        public static final int main_options_menu_width = 2131165430;
        public static final int main_station_button_bar_width = 2131165431;
        public static final int main_station_button_height = 2131165432;
        public static final int main_station_button_text_padding = 2131165433;
        public static final int main_station_info_text_size = 2131165434;
        public static final int main_station_logo_height = 2131165435;
        public static final int main_station_logo_padding = 2131165436;
        public static final int main_station_logo_width = 2131165437;
        public static final int main_station_selector_width = 2131165438;
        public static final int main_station_text_size = 2131165439;
        public static final int main_station_title_padding_bottom = 2131165440;
        public static final int main_station_title_padding_top = 2131165441;
        public static final int main_station_title_text_size = 2131165442;
        public static final int main_title_text_size = 2131165443;
        public static final int mr_controller_volume_group_list_item_height = 2131165444;
        public static final int mr_controller_volume_group_list_item_icon_size = 2131165445;
        public static final int mr_controller_volume_group_list_max_height = 2131165446;
        public static final int mr_controller_volume_group_list_padding_top = 2131165447;
        public static final int mr_dialog_fixed_width_major = 2131165448;
        public static final int mr_dialog_fixed_width_minor = 2131165449;
        public static final int nighttime_clock_text_size = 2131165450;
        public static final int nighttime_controls_height = 2131165451;
        public static final int nighttime_controls_large_brightness_icon_height = 2131165452;
        public static final int nighttime_controls_large_brightness_icon_width = 2131165453;
        public static final int nighttime_controls_sleep_button_height = 2131165454;
        public static final int nighttime_controls_sleep_button_width = 2131165455;
        public static final int nighttime_controls_small_brightness_icon_height = 2131165456;
        public static final int nighttime_controls_small_brightness_icon_width = 2131165457;
        public static final int nighttime_date_text_size = 2131165458;
        public static final int nighttime_info_button_height = 2131165459;
        public static final int nighttime_info_button_width = 2131165460;
        public static final int notification_action_icon_size = 2131165461;
        public static final int notification_action_text_size = 2131165462;
        public static final int notification_big_circle_margin = 2131165463;
        public static final int notification_content_margin_start = 2131165464;
        public static final int notification_large_icon_height = 2131165465;
        public static final int notification_large_icon_width = 2131165466;
        public static final int notification_main_column_padding_top = 2131165467;
        public static final int notification_media_narrow_margin = 2131165468;
        public static final int notification_right_icon_size = 2131165469;
        public static final int notification_right_side_padding_top = 2131165470;
        public static final int notification_small_icon_background_padding = 2131165471;
        public static final int notification_small_icon_size_as_large = 2131165472;
        public static final int notification_subtext_size = 2131165473;
        public static final int notification_top_pad = 2131165474;
        public static final int notification_top_pad_large_text = 2131165475;
        public static final int progress_spinner_height = 2131165476;
        public static final int progress_spinner_width = 2131165477;
        public static final int settings_button_height = 2131165478;
        public static final int settings_startup_station_tick_height = 2131165479;
        public static final int settings_startup_station_tick_width = 2131165480;
        public static final int share_button_margin = 2131165481;
        public static final int share_button_padding = 2131165482;
        public static final int share_button_text_size = 2131165483;
        public static final int share_image_margin = 2131165484;
        public static final int statusbar_station_newitem_corner_radius = 2131165485;
        public static final int success_tick_height = 2131165486;
        public static final int success_tick_width = 2131165487;
        public static final int tooltip_corner_radius = 2131165488;
        public static final int tooltip_horizontal_padding = 2131165489;
        public static final int tooltip_margin = 2131165490;
        public static final int tooltip_precise_anchor_extra_offset = 2131165491;
        public static final int tooltip_precise_anchor_threshold = 2131165492;
        public static final int tooltip_vertical_padding = 2131165493;
        public static final int tooltip_y_offset_non_touch = 2131165494;
        public static final int tooltip_y_offset_touch = 2131165495;
    }

    public static final class color {
        public static final int BG = 2131099648;
        public static final int BoxSetBackground = 2131099649;
        public static final int BoxSetDescriptionText = 2131099650;
        public static final int BoxSetItemAvailableText = 2131099651;
        public static final int BoxSetItemBackground = 2131099652;
        public static final int BoxSetItemDurationText = 2131099653;
        public static final int BoxSetItemSubtitleText = 2131099654;
        public static final int BoxSetItemTitleText = 2131099655;
        public static final int BoxSetProgressBackground = 2131099656;
        public static final int BoxSetTitleText = 2131099657;
        public static final int CarBG = 2131099658;
        public static final int CarButtons = 2131099659;
        public static final int CarHeaderBG = 2131099660;
        public static final int CarWhite = 2131099661;
        public static final int Controls1 = 2131099662;
        public static final int Controls2 = 2131099663;
        public static final int ControlsBG = 2131099664;
        public static final int LinkColor = 2131099665;
        public static final int LoginText = 2131099666;
        public static final int MenuBG = 2131099667;
        public static final int MenuDivider = 2131099668;
        public static final int MenuModeBG = 2131099669;
        public static final int MenuText = 2131099670;
        public static final int NightBG = 2131099671;
        public static final int NightControls1 = 2131099672;
        public static final int NightControls2 = 2131099673;
        public static final int NightControlsBG = 2131099674;
        public static final int NightFG = 2131099675;
        public static final int NightHeaderBG = 2131099676;
        public static final int NightWhite = 2131099677;
        public static final int ShareFacebook = 2131099678;
        public static final int ShareMessenger = 2131099679;
        public static final int ShareTwitter = 2131099680;
        public static final int ShareWhatsapp = 2131099681;
        public static final int White = 2131099682;
        public static final int abc_background_cache_hint_selector_material_dark = 2131099683;
        public static final int abc_background_cache_hint_selector_material_light = 2131099684;
        public static final int abc_btn_colored_borderless_text_material = 2131099685;
        public static final int abc_btn_colored_text_material = 2131099686;
        public static final int abc_color_highlight_material = 2131099687;
        public static final int abc_hint_foreground_material_dark = 2131099688;
        public static final int abc_hint_foreground_material_light = 2131099689;
        public static final int abc_input_method_navigation_guard = 2131099690;
        public static final int abc_primary_text_disable_only_material_dark = 2131099691;
        public static final int abc_primary_text_disable_only_material_light = 2131099692;
        public static final int abc_primary_text_material_dark = 2131099693;
        public static final int abc_primary_text_material_light = 2131099694;
        public static final int abc_search_url_text = 2131099695;
        public static final int abc_search_url_text_normal = 2131099696;
        public static final int abc_search_url_text_pressed = 2131099697;
        public static final int abc_search_url_text_selected = 2131099698;
        public static final int abc_secondary_text_material_dark = 2131099699;
        public static final int abc_secondary_text_material_light = 2131099700;
        public static final int abc_tint_btn_checkable = 2131099701;
        public static final int abc_tint_default = 2131099702;
        public static final int abc_tint_edittext = 2131099703;
        public static final int abc_tint_seek_thumb = 2131099704;
        public static final int abc_tint_spinner = 2131099705;
        public static final int abc_tint_switch_track = 2131099706;
        public static final int abs_alarm_button_idle = 2131099707;
        public static final int abs_alarm_button_selected = 2131099708;
        public static final int abs_alarm_button_text_idle = 2131099709;
        public static final int abs_alarm_button_text_selected = 2131099710;
        public static final int abs_alarm_no_alarm_background = 2131099711;
        public static final int abs_alarm_no_alarm_text = 2131099712;
        public static final int abs_background_grey = 2131099713;
        public static final int abs_button_grey = 2131099714;
        public static final int abs_button_grey_selected = 2131099715;
        public static final int abs_controls_grey = 2131099716;
        public static final int abs_menu_divider = 2131099717;
        public static final int abs_menu_grey = 2131099718;
        public static final int abs_nighttime_controls_background_grey = 2131099719;
        public static final int abs_password_error_background = 2131099720;
        public static final int abs_purple = 2131099721;
        public static final int abs_semi_transparent = 2131099722;
        public static final int abs_semi_transparent_button_idle = 2131099723;
        public static final int abs_semi_transparent_button_selected = 2131099724;
        public static final int abs_text_grey = 2131099725;
        public static final int accent = 2131099726;
        public static final int accent_material_dark = 2131099727;
        public static final int accent_material_light = 2131099728;
        public static final int alarm_selector_button_text_color = 2131099729;
        public static final int background = 2131099730;
        public static final int background_floating_material_dark = 2131099731;
        public static final int background_floating_material_light = 2131099732;
        public static final int background_material_dark = 2131099733;
        public static final int background_material_light = 2131099734;
        public static final int black = 2131099735;
        public static final int blacktheme_color = 2131099736;
        public static final int bright_foreground_disabled_material_dark = 2131099737;
        public static final int bright_foreground_disabled_material_light = 2131099738;
        public static final int bright_foreground_inverse_material_dark = 2131099739;
        public static final int bright_foreground_inverse_material_light = 2131099740;
        public static final int bright_foreground_material_dark = 2131099741;
        public static final int bright_foreground_material_light = 2131099742;
        public static final int button_material_dark = 2131099743;
        public static final int button_material_light = 2131099744;
        public static final int button_text_color = 2131099745;
        public static final int cardview_dark_background = 2131099746;
        public static final int cardview_light_background = 2131099747;
        public static final int cardview_shadow_end_color = 2131099748;
        public static final int cardview_shadow_start_color = 2131099749;
        public static final int ccl_blue = 2131099750;
        public static final int ccl_cast_activity_background_color = 2131099751;
        public static final int ccl_cast_activity_line1_text_color = 2131099752;
        public static final int ccl_cast_activity_line2_text_color = 2131099753;
        public static final int ccl_cast_activity_progress_text_color = 2131099754;
        public static final int ccl_cast_activity_text_color = 2131099755;
        public static final int ccl_grey600 = 2131099756;
        public static final int ccl_intro_overlay_background_color = 2131099757;
        public static final int ccl_intro_overlay_button_background_color = 2131099758;
        public static final int ccl_intro_overlay_button_foreground_color = 2131099759;
        public static final int ccl_mini_main_background = 2131099760;
        public static final int ccl_mini_upcoming_background = 2131099761;
        public static final int ccl_mini_upcoming_upnext_color = 2131099762;
        public static final int ccl_mr_custom_line_1 = 2131099763;
        public static final int ccl_mr_custom_line_2 = 2131099764;
        public static final int ccl_mr_custom_title = 2131099765;
        public static final int com_facebook_blue = 2131099766;
        public static final int com_facebook_button_background_color = 2131099767;
        public static final int com_facebook_button_background_color_disabled = 2131099768;
        public static final int com_facebook_button_background_color_focused = 2131099769;
        public static final int com_facebook_button_background_color_focused_disabled = 2131099770;
        public static final int com_facebook_button_background_color_pressed = 2131099771;
        public static final int com_facebook_button_background_color_selected = 2131099772;
        public static final int com_facebook_button_border_color_focused = 2131099773;
        public static final int com_facebook_button_login_background_color = 2131099774;
        public static final int com_facebook_button_login_silver_background_color = 2131099775;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131099776;
        public static final int com_facebook_button_send_background_color = 2131099777;
        public static final int com_facebook_button_send_background_color_pressed = 2131099778;
        public static final int com_facebook_button_text_color = 2131099779;
        public static final int com_facebook_device_auth_text = 2131099780;
        public static final int com_facebook_likeboxcountview_border_color = 2131099781;
        public static final int com_facebook_likeboxcountview_text_color = 2131099782;
        public static final int com_facebook_likeview_text_color = 2131099783;
        public static final int com_facebook_messenger_blue = 2131099784;
        public static final int com_facebook_send_button_text_color = 2131099785;
        public static final int com_facebook_share_button_text_color = 2131099786;
        public static final int com_smart_login_code = 2131099787;
        public static final int common_google_signin_btn_text_dark = 2131099788;
        public static final int common_google_signin_btn_text_dark_default = 2131099789;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099790;
        public static final int common_google_signin_btn_text_dark_focused = 2131099791;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099792;
        public static final int common_google_signin_btn_text_light = 2131099793;
        public static final int common_google_signin_btn_text_light_default = 2131099794;
        public static final int common_google_signin_btn_text_light_disabled = 2131099795;
        public static final int common_google_signin_btn_text_light_focused = 2131099796;
        public static final int common_google_signin_btn_text_light_pressed = 2131099797;
        public static final int common_google_signin_btn_tint = 2131099798;
        public static final int darkgreycontrolstheme_color = 2131099799;
        public static final int design_bottom_navigation_shadow_color = 2131099800;
        public static final int design_error = 2131099801;
        public static final int design_fab_shadow_end_color = 2131099802;
        public static final int design_fab_shadow_mid_color = 2131099803;
        public static final int design_fab_shadow_start_color = 2131099804;
        public static final int design_fab_stroke_end_inner_color = 2131099805;
        public static final int design_fab_stroke_end_outer_color = 2131099806;
        public static final int design_fab_stroke_top_inner_color = 2131099807;
        public static final int design_fab_stroke_top_outer_color = 2131099808;
        public static final int design_snackbar_background_color = 2131099809;
        public static final int design_tint_password_toggle = 2131099810;
        public static final int dim_foreground_disabled_material_dark = 2131099811;
        public static final int dim_foreground_disabled_material_light = 2131099812;
        public static final int dim_foreground_material_dark = 2131099813;
        public static final int dim_foreground_material_light = 2131099814;
        public static final int error_color_material = 2131099815;
        public static final int foreground_material_dark = 2131099816;
        public static final int foreground_material_light = 2131099817;
        public static final int generic_button_text_color = 2131099818;
        public static final int green = 2131099819;
        public static final int grey_button_text_color = 2131099820;
        public static final int highlighted_text_material_dark = 2131099821;
        public static final int highlighted_text_material_light = 2131099822;
        public static final int lightgreycontrolstheme_color = 2131099823;
        public static final int listentheme_color = 2131099824;
        public static final int material_blue_grey_800 = 2131099825;
        public static final int material_blue_grey_900 = 2131099826;
        public static final int material_blue_grey_950 = 2131099827;
        public static final int material_deep_teal_200 = 2131099828;
        public static final int material_deep_teal_500 = 2131099829;
        public static final int material_grey_100 = 2131099830;
        public static final int material_grey_300 = 2131099831;
        public static final int material_grey_50 = 2131099832;
        public static final int material_grey_600 = 2131099833;
        public static final int material_grey_800 = 2131099834;
        public static final int material_grey_850 = 2131099835;
        public static final int material_grey_900 = 2131099836;
        public static final int md__defaultBackground = 2131099837;
        public static final int notification_action_color_filter = 2131099838;
        public static final int notification_background = 2131099839;
        public static final int notification_icon_bg_color = 2131099840;
        public static final int notification_material_background_media_default_color = 2131099841;
        public static final int options_menu_button_text_color = 2131099842;
        public static final int orange = 2131099843;
        public static final int overscroll = 2131099844;
        public static final int primary = 2131099845;
        public static final int primaryDark = 2131099846;
        public static final int primary_dark_material_dark = 2131099847;
        public static final int primary_dark_material_light = 2131099848;
        public static final int primary_material_dark = 2131099849;
        public static final int primary_material_light = 2131099850;
        public static final int primary_text_default_material_dark = 2131099851;
        public static final int primary_text_default_material_light = 2131099852;
        public static final int primary_text_disabled_material_dark = 2131099853;
        public static final int primary_text_disabled_material_light = 2131099854;
        public static final int purple_button_text_color = 2131099855;
        public static final int red = 2131099856;
        public static final int ripple_material_dark = 2131099857;
        public static final int ripple_material_light = 2131099858;
        public static final int secondary_text_default_material_dark = 2131099859;
        public static final int secondary_text_default_material_light = 2131099860;
        public static final int secondary_text_disabled_material_dark = 2131099861;
        public static final int secondary_text_disabled_material_light = 2131099862;
        public static final int switch_thumb_disabled_material_dark = 2131099863;
        public static final int switch_thumb_disabled_material_light = 2131099864;
        public static final int switch_thumb_material_dark = 2131099865;
        public static final int switch_thumb_material_light = 2131099866;
        public static final int switch_thumb_normal_material_dark = 2131099867;
        public static final int switch_thumb_normal_material_light = 2131099868;
        public static final int tooltip_background_dark = 2131099869;
        public static final int tooltip_background_light = 2131099870;
        public static final int transparent = 2131099871;
        public static final int transparent_60pct = 2131099872;
        public static final int transparent_80pct = 2131099873;
        public static final int white = 2131099874;
        public static final int yellow = 2131099875;
    }

    public static final class anim {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int design_bottom_sheet_slide_in = 2130771978;
        public static final int design_bottom_sheet_slide_out = 2130771979;
        public static final int design_snackbar_in = 2130771980;
        public static final int design_snackbar_out = 2130771981;
        public static final int fade_in_long = 2130771982;
        public static final int fade_in_short = 2130771983;
        public static final int fade_out_long = 2130771984;
        public static final int fade_out_short = 2130771985;
        public static final int slide_in_down = 2130771986;
        public static final int slide_in_from_bottom = 2130771987;
        public static final int slide_in_from_top = 2130771988;
        public static final int slide_in_left = 2130771989;
        public static final int slide_in_right = 2130771990;
        public static final int slide_in_right_1sec = 2130771991;
        public static final int slide_in_up = 2130771992;
        public static final int slide_out_down = 2130771993;
        public static final int slide_out_left = 2130771994;
        public static final int slide_out_left_1sec = 2130771995;
        public static final int slide_out_right = 2130771996;
        public static final int slide_out_to_bottom = 2130771997;
        public static final int slide_out_to_top = 2130771998;
        public static final int slide_out_up = 2130771999;
        public static final int slidefade_in_left = 2130772000;
        public static final int slidefade_in_right = 2130772001;
        public static final int slidefade_out_left = 2130772002;
        public static final int slidefade_out_right = 2130772003;
        public static final int tooltip_enter = 2130772004;
        public static final int tooltip_exit = 2130772005;
    }
}
