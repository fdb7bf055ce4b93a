package com.melnovik.dh;

public final class R {
	public static final class styleable {
		
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_radius = 6;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
		
        public static final int ConvenientBanner_canLoop = 0;  
        
		public static final int CircleImageView_border_width = 0;
		
		public static final int CircleImageView_border_color = 1;
		
		public static final int CoverFlow_coverage = 0;
		
		public static final int CoverFlow_unselectedScale = 1;
		
		public static final int DragSortListView_collapsed_height = 0;

		public static final int DragSortListView_drag_scroll_start = 1;

		public static final int DragSortListView_max_drag_scroll_speed = 2;

		public static final int DragSortListView_float_background_color = 3;

		public static final int DragSortListView_remove_mode = 4;

		public static final int DragSortListView_track_drag_sort = 5;

		public static final int DragSortListView_float_alpha = 6;

		public static final int DragSortListView_slide_shuffle_speed = 7;

		public static final int DragSortListView_remove_animation_duration = 8;

		public static final int DragSortListView_drop_animation_duration = 9;

		public static final int DragSortListView_drag_enabled = 10;

		public static final int DragSortListView_sort_enabled = 11;

		public static final int DragSortListView_remove_enabled = 12;

		public static final int DragSortListView_drag_start_mode = 13;

		public static final int DragSortListView_drag_handle_id = 14;

		public static final int DragSortListView_fling_handle_id = 15;

		public static final int DragSortListView_click_remove_id = 16;

		public static final int DragSortListView_use_default_controller = 17;
		
		public static final int EaseTitleBar_titleBarTitle = 0;
		
		public static final int EaseTitleBar_titleBarLeftImage = 1;
		
		public static final int EaseTitleBar_titleBarRightImage = 2;
		
		public static final int EaseTitleBar_titleBarBackground = 3;
		
		public static final int EaseEmojiconMenu_emojiconColumns = 1;
		
		public static final int EaseEmojiconMenu_bigEmojiconRows = 0x0;
		
		public static final int EaseSwitchButton_switchOpenImage = 0x0;
		
		public static final int EaseSwitchButton_switchCloseImage = 0x1;
		
		public static final int EaseSwitchButton_switchStatus = 0x2;
		
		public static final int EaseChatMessageList_msgListMyBubbleBackground = 0x0;
		
		public static final int EaseChatMessageList_msgListOtherBubbleBackground = 0x1;
		
		public static final int EaseChatMessageList_msgListShowUserAvatar = 0x2;
		
		public static final int EaseChatMessageList_msgListShowUserNick = 0x3;
		
		public static final int EaseChatExtendMenu_numColumns = 0x0;
		
		public static final int EaseContactList_ctsListPrimaryTextColor = 0x0;

		public static final int EaseContactList_ctsListPrimaryTextSize = 0x1;

		public static final int EaseContactList_ctsListShowSiderBar = 0x2;
		
		public static final int EaseContactList_ctsListInitialLetterBg = 0x3;
		
		public static final int EaseContactList_ctsListInitialLetterColor = 0x4;
		
		public static final int EaseConversationList_cvsListPrimaryTextColor = 0x0;

		public static final int EaseConversationList_cvsListSecondaryTextColor = 0x1;
		
		public static final int EaseConversationList_cvsListTimeTextColor = 0x2;
		
		public static final int EaseConversationList_cvsListPrimaryTextSize = 0x3;
		
		public static final int EaseConversationList_cvsListSecondaryTextSize = 0x4;
		
		public static final int EaseConversationList_cvsListTimeTextSize = 0x5;
        
        public static final int CustomRadioGroup_rg_horizontal_spacing = 0;
        
        public static final int CustomRadioGroup_rg_vertical_spacing = 1;
		
		public static final int EdgeEffectView_edgeeffect_color = 0;
		
		public static final int ExpandableLayout_animDuration = 0;

		public static final int ExpandableLayout_isAllowClickCollapsed = 1;
		
		public static final int FlowLayout_horizontal_spacing = 0;
		
		public static final int FlowLayout_vertical_spacing = 1;
		
		public static final int FlowLayout_lineSpacing = 2;
		
		public static final int FlowLayout_maxLine = 3;
		
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		
		public static final int HorizontalListView_android_divider = 1;
		
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		
		public static final int HorizontalListView_dividerWidth = 3;
		
		public static final int LinePageIndicator_android_background = 0;
		
		public static final int LinePageIndicator_centered = 1;
		
		public static final int LinePageIndicator_selectedColor = 2;
		
		public static final int LinePageIndicator_strokeWidth = 3;
		
		public static final int LinePageIndicator_unselectedColor = 4;
		
		public static final int LinePageIndicator_lineWidth = 5;
		
		public static final int LinePageIndicator_gapWidth = 6;
		
		public static final int MaxHeightView_mhv_HeightRatio = 0;
		
		public static final int MaxHeightView_mhv_HeightDimen = 1;
		
		public static final int OCRCameraLayout_contentView = 0;
		
		public static final int OCRCameraLayout_centerView = 1;
		
		public static final int OCRCameraLayout_leftDownView = 2;
		
		public static final int OCRCameraLayout_rightUpView = 3;
		
		public static final int RoundedImageView_riv_corner_radius = 0;
		
		public static final int RoundedImageView_riv_corner_radius_top_left = 1;
		
		public static final int RoundedImageView_riv_corner_radius_top_right = 2;
		
		public static final int RoundedImageView_riv_corner_radius_bottom_left = 3;
		
		public static final int RoundedImageView_riv_corner_radius_bottom_right = 4;
		
		public static final int RoundedImageView_riv_border_width = 5;
		
		public static final int RoundedImageView_riv_border_color = 6;
		
		public static final int RoundedImageView_riv_mutate_background = 7;
		
		public static final int RoundedImageView_riv_oval = 8;
		
		public static final int RoundedImageView_riv_scaletype = 9;
		
		public static final int RoundedImageView_riv_tile_mode = 10;
		
		public static final int RoundedImageView_riv_tile_mode_x = 11;
		
		public static final int RoundedImageView_riv_tile_mode_y = 12;
		
		public static final int TagFlowLayout_auto_select_effect = 0;
		
		public static final int TagFlowLayout_max_select = 1;
		
		public static final int TagFlowLayout_flowgravity = 2;
		
		public static final int TitlePageIndicator_android_textSize = 0;
		
		public static final int TitlePageIndicator_android_textColor = 1;
		
		public static final int TitlePageIndicator_android_background = 2;
		
		public static final int TitlePageIndicator_selectedColor = 3;
		
		public static final int TitlePageIndicator_clipPadding = 4;
		
		public static final int TitlePageIndicator_footerColor = 5;
		
		public static final int TitlePageIndicator_footerLineHeight = 6;
		
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		
		public static final int TitlePageIndicator_footerPadding = 10;
		
		public static final int TitlePageIndicator_linePosition = 11;
		
		public static final int TitlePageIndicator_selectedBold = 12;
		
		public static final int TitlePageIndicator_titlePadding = 13;
		
		public static final int TitlePageIndicator_topPadding = 14;
		
		public static final int TwoWayGalleryGallery_flingAllow = 0;
		
		public static final int TwoWayGalleryGallery_autoCycle = 1;
		
		public static final int TwoWayGalleryGallery_animationDuration = 2;
		
		public static final int TwoWayGalleryGallery_spacing = 3;
		
		public static final int TwoWayGalleryGallery_unselectedAlpha = 4;
		
		public static final int TwoWayGalleryGallery_orientation = 5;
		
		public static final int TwoWayGalleryGallery_gravity = 6;
		
		public static final int UnderlinePageIndicator_android_background = 0;
		
		public static final int UnderlinePageIndicator_selectedColor = 1;
		
		public static final int UnderlinePageIndicator_fades = 2;
		
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		
		public static final int UnderlinePageIndicator_fadeLength = 4;
		
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		
		public static final int completeMedicineItem_title = 0;
		
		public static final int completeMedicineItem_value = 1;
		
		public static final int completeMedicineItem_valueTips = 2;
		
		public static final int completeMedicineItem_isEditTextEditable = 3;
		
		public static final int expandableLayout_ael_duration = 0;
		
		public static final int expandableLayout_ael_expanded = 1;
		
		public static final int expandableLayout_ael_defaultChildIndex = 2;
		
		public static final int expandableLayout_ael_defaultPosition = 3;
		
		public static final int expandableLayout_ael_orientation = 4;
		
		public static final int expandableLayout_ael_interpolator = 5;
		
		public static final int medicineLabel_labelName = 0;
		
		public static final int medicineLabel_isSelected = 1;
		
		public static final int siderbar_mtextSize = 0;
		
		public static final int siderbar_mtextColor = 1;
		
		public static final int siderbar_chooseColor = 2;
		
		public static final int siderbar_touchBackground = 3;
		
		public static final int siderbar_defaultBackground = 4;
		
		public static final int wheelview_textSize = 1;
		
		public static final int wheelview_gravity = 0;
		
		public static final int wheelview_textColorOut = 2;
		
		public static final int wheelview_textColorCenter = 3;
		
		public static final int wheelview_dividerColor = 4;
		
		public static final int[] CircleImageView = {
			0x7f010006,
			0x7f010007
		};
		
		public static final int[] CirclePageIndicator = {
			android.R.attr.orientation,
			android.R.attr.background,
			0x7f010000,
			0x7f010004,
			0x7f010008,
			0x7f010009,
			0x7f01000a,
			0x7f01000b,
			0x7f01000c
		};
		
		public static final int[] ConvenientBanner = {
			0x7f01000d
		};
		
		public static final int[] CoverFlow = {
			0x7f01000e,
			0x7f01000f
		};
		
		public static final int[] CustomRadioGroup = {
			0x7f010010,
			0x7f010011
		};
		
		public static final int[] DragSortListView = {
			0x7f010012,
			0x7f010013,
			0x7f010014,
			0x7f010015,
			0x7f010016,
			0x7f010017,
			0x7f010018,
			0x7f010019,
			0x7f01001a,
			0x7f01001b,
			0x7f01001c,
			0x7f01001d,
			0x7f01001e,
			0x7f01001f,
			0x7f010020,
			0x7f010021,
			0x7f010022,
			0x7f010023
		};
		
		public static final int[] EaseChatExtendMenu = {
			0x7f010024
		};
		
		public static final int[] EaseChatMessageList = {
			0x7f010025,
			0x7f010026,
			0x7f010027,
			0x7f010028
		};
		
		public static final int[] EaseContactList = {
			0x7f010029,
			0x7f01002a,
			0x7f01002b,
			0x7f01002c,
			0x7f01002d
		};
		
		public static final int[] EaseConversationList = {
			0x7f01002e,
			0x7f01002f,
			0x7f010030,
			0x7f010031,
			0x7f010032,
			0x7f010033
		};
		
		public static final int[] EaseEmojiconMenu = {
			0x7f010034,
			0x7f010035
		};
		
		public static final int[] EaseSwitchButton = {
			0x7f010036,
			0x7f010037,
			0x7f010038
		};
		
		public static final int[] EaseTitleBar = {
			0x7f010039,
			0x7f01003a,
			0x7f01003b,
			0x7f01003c
		};
		
		public static final int[] EdgeEffectView = {
			0x7f01003d
		};
		
		public static final int[] ExpandableLayout = {
			0x7f01003e,
			0x7f01003f
		};
		
		public static final int[] FlowLayout = {
			0x7f010040,
			0x7f010041,
			0x7f010042,
			0x7f010043
		};
		public static final int[] HorizontalListView = {
			android.R.attr.fadingEdgeLength,
			android.R.attr.divider,
			android.R.attr.requiresFadingEdge,
			0x7f010044
		};
		
		public static final int[] LinePageIndicator = {
			android.R.attr.background,
			0x7f010000,
			0x7f010003,
			0x7f010004,
			0x7f010005,
			0x7f010045,
			0x7f010046
		};
	
		public static final int[] MaxHeightView = {
			0x7f010047,
			0x7f010048
		};
		
		public static final int[] OCRCameraLayout = {
			0x7f010049,
			0x7f01004a,
			0x7f01004b,
			0x7f01004c
		};
		
		public static final int[] RoundedImageView = {
			0x7f01004d,
			0x7f01004e,
			0x7f01004f,
			0x7f010050,
			0x7f010051,
			0x7f010052,
			0x7f010053,
			0x7f010054,
			0x7f010055,
			0x7f010056,
			0x7f010057,
			0x7f010058,
			0x7f010059
		};
		
		public static final int[] TagFlowLayout = {
			0x7f01005a,
			0x7f01005b,
			0x7f01005c
		};
		public static final int[] TitlePageIndicator = {
			android.R.attr.textSize,
			android.R.attr.textColor,
			android.R.attr.background,
			0x7f010003,
			0x7f01005d,
			0x7f01005e,
			0x7f01005f,
			0x7f010060,
			0x7f010061,
			0x7f010062,
			0x7f010063,
			0x7f010064,
			0x7f010065,
			0x7f010066,
			0x7f010067
		};
		
		public static final int[] TwoWayGalleryGallery = {
			0x7f010068,
			0x7f010069,
			0x7f01006a,
			0x7f01006b,
			0x7f01006c,
			0x7f01006d,
			0x7f010088
		};
		
		public static final int[] UnderlinePageIndicator = {
			android.R.attr.background,
			0x7f010003,
			0x7f01006e,
			0x7f01006f,
			0x7f010070
		};
		
		public static final int[] ViewPagerIndicator = {
			0x7f010071,
			0x7f010072,
			0x7f010073,
			0x7f010074,
			0x7f010075,
			0x7f010076
		};
		
		public static final int[] completeMedicineItem = {
			0x7f010077,
			0x7f010078,
			0x7f010079,
			0x7f01007a
		};
		
		public static final int[] expandableLayout = {
			0x7f01007b,
			0x7f01007c,
			0x7f01007d,
			0x7f01007e,
			0x7f01007f,
			0x7f010080
		};
		
		public static final int[] medicineLabel = {
			0x7f010081,
			0x7f010082
		};
		
		public static final int[] siderbar = {
			0x7f010083,
			0x7f010084,
			0x7f010085,
			0x7f010086,
			0x7f010087
		};
		
		public static final int[] wheelview = {
			0x7f010088,
			0x7f010089,
			0x7f01008a,
			0x7f01008b,
			0x7f01008c
		};
	}
	public static final class xml {

        public static final int network_security_config = 0x7f060000;

	}
	public static final class style {
    	
	        public static final int AnimBottom = 0x7f0a0001;
	
	        public static final int AnimFade = 0x7f0a0002;
	
	        public static final int AnimFade2 = 0x7f0a0003;
	
	        public static final int AnimHead = 0x7f0a0004;
	
	        public static final int AnimTop = 0x7f0a0005;
	
	        public static final int AnimTop2 = 0x7f0a0006;
	
	        public static final int Anim_style = 0x7f0a0007;
	
	        public static final int Anim_style2 = 0x7f0a0008;
	
	        public static final int Animations = 0x7f0a0009;
    	
	        public static final int Animations_PopDownMenu = 0x7f0a000a;
	
	        public static final int Animations_PopDownMenu_Center = 0x7f0a000b;
	
	        public static final int Animations_PopDownMenu_Left = 0x7f0a000c;
	
	        public static final int Animations_PopDownMenu_Right = 0x7f0a000d;
	
	        public static final int Animations_PopUpMenu = 0x7f0a000e;
	
	        public static final int Animations_PopUpMenu_Center = 0x7f0a000f;
	
	        public static final int Animations_PopUpMenu_Left = 0x7f0a0010;
	
	        public static final int Animations_PopUpMenu_Right = 0x7f0a0011;
	
	        public static final int AppBaseTheme = 0x7f0a0000;
	        public static final int AppTheme = 0x7f0a0012;
	        public static final int CttqAppTheme = 0x7f0a0013;
	        public static final int FeelangProgressBar = 0x7f0a0014;
	        public static final int HeadScale = 0x7f0a0015;
	        public static final int MyAlertDialog = 0x7f0a0016;
	        public static final int MyDialogStyle = 0x7f0a0017;
	        public static final int MyDialogStyleBottom = 0x7f0a0018;
	        public static final int MyDialogStyleTop = 0x7f0a0019;
	        public static final int SampleTransparent = 0x7f0a001a;
	        public static final int SearchTransparent = 0x7f0a001b;
	        public static final int TextAppearance_TabPageIndicator = 0x7f0a001c;
	        public static final int Theme_PageIndicatorDefaults = 0x7f0a001d;
	        public static final int Translucent_NoTitle = 0x7f0a001e;
	        public static final int Transparent = 0x7f0a001f;
	        public static final int Transparent1 = 0x7f0a0020;
	        public static final int Widget = 0x7f0a0021;
	        public static final int Widget_IconPageIndicator = 0x7f0a0022;
	        public static final int Widget_TabPageIndicator = 0x7f0a0023;
	        public static final int XunfeiProgressCircle = 0x7f0a0024;
	        public static final int activity_home_add_btn_img_style = 0x7f0a0025;
	        public static final int activity_home_add_btn_style = 0x7f0a0026;
	        public static final int activity_home_add_btn_tv_base_style = 0x7f0a0027;
	        public static final int activity_home_add_btn_tv_big_style = 0x7f0a0028;
	        public static final int activity_home_add_btn_tv_small_style = 0x7f0a0029;
	        public static final int bottom_line_edit_text_style = 0x7f0a002a;
	        public static final int btn_style_1 = 0x7f0a002b;
	        public static final int buttonStyleDarkBlue = 0x7f0a002c;
	        public static final int buttonStyleWhiteBackGround = 0x7f0a002d;
	        public static final int chat_content_date_style = 0x7f0a002e;
	        public static final int chat_text_date_style = 0x7f0a002f;
	        public static final int chat_text_name_style = 0x7f0a0030;
	        public static final int common_center_title_style = 0x7f0a0031;
	        public static final int course_throwup_item_grid_tv_style = 0x7f0a0032;
	        public static final int default_animation = 0x7f0a0033;
	        public static final int devide_line_eee = 0x7f0a0034;
	        public static final int dialog = 0x7f0a0035;
	        public static final int dialog1 = 0x7f0a0036;
	        public static final int dialog_full_style = 0x7f0a0037;
	        public static final int dialog_message_text_style = 0x7f0a0038;
	        public static final int dialog_style = 0x7f0a0039;
	        public static final int dialog_two_style = 0x7f0a003a;
	        public static final int disease_condition_tv_style = 0x7f0a003b;
	        public static final int docotor_main_page_tv_style_big = 0x7f0a003c;
	        public static final int docotor_main_page_tv_style_small = 0x7f0a003d;
	        public static final int full_inquiry_success = 0x7f0a003e;
	        public static final int home_page_news_date_text = 0x7f0a003f;
	        public static final int home_page_news_title_text = 0x7f0a0040;
	        public static final int homepage_search_dialog = 0x7f0a0041;
	        public static final int homepage_service_dialog_enter_style = 0x7f0a0042;
	        public static final int homepage_service_dialog_exit_style = 0x7f0a0043;
	        public static final int horizontal_slide = 0x7f0a0044;
	        public static final int image_select_dialog = 0x7f0a0045;
	        public static final int line_horizontal_common = 0x7f0a0046;
	        public static final int line_vertical_common = 0x7f0a0047;
	        public static final int loading_dialog = 0x7f0a0048;
	        public static final int medicine_statistic_by_medicine_item_style1 = 0x7f0a0049;
	        public static final int medicine_statistic_by_medicine_item_style2 = 0x7f0a004a;
	        public static final int medicine_statistic_by_medicine_item_style3 = 0x7f0a004b;
	        public static final int medicine_statistic_by_medicine_item_style4 = 0x7f0a004c;
	        public static final int medicine_statistic_condition_style = 0x7f0a004d;
	        public static final int month_week_style = 0x7f0a004e;
	        public static final int nornal_style = 0x7f0a004f;
	        public static final int patientTextViewSmallGray = 0x7f0a0050;
	        public static final int patientTextViewSmallGreen = 0x7f0a0051;
	        public static final int patientTextViewSmallOrange = 0x7f0a0052;
	        public static final int patientTextViewTags = 0x7f0a0053;
	        public static final int patient_course_pop_condition_style_default = 0x7f0a0054;
	        public static final int patient_course_pop_condition_style_selected = 0x7f0a0055;
	        public static final int patient_select_patient_type_left_title_style = 0x7f0a0056;
	        public static final int popup_style = 0x7f0a0057;
	        public static final int reward_top_anim_style = 0x7f0a0058;
	        public static final int selectLogonGridViewStyle = 0x7f0a0059;
	        public static final int share_select_dialog = 0x7f0a005a;
	        public static final int survey_templatelibrary_popa = 0x7f0a005b;
	        public static final int titleTextViewStyle = 0x7f0a005c;
	        public static final int titleTvStyle = 0x7f0a005d;
	        public static final int top_anim_style = 0x7f0a005e;
	        public static final int wrap_width = 0x7f0a005f;
	        public static final int xunfei_bottom_anim_style = 0x7f0a0060;
	        public static final int xunfei_dialog = 0x7f0a0061;
    	
	}
	public static final class string {
		public static final int ModifyAccount_account = 0x7f0904f8;
		public static final int ModifyAccount_oldaccount = 0x7f0904f9;
		public static final int ModifyAccount_overketixian = 0x7f0904fa;
		public static final int ModifyAccount_title1 = 0x7f0904fb;
		public static final int ModifyAccount_title2 = 0x7f0904fc;
		public static final int ModifyAccount_xinjzhangh = 0x7f0904fd;
		public static final int ModifyAccount_xiugaizhangh = 0x7f0904fe;
		public static final int ModifyAccount_zuixiaotixian = 0x7f0904ff;
		public static final int about_title_string = 0x7f090500;
		public static final int academic_circle_str = 0x7f090501;
		public static final int advice_choose_99 = 0x7f090502;
		public static final int advice_choose_patient_total = 0x7f090503;
		public static final int advice_sendbtn = 0x7f090504;
		public static final int advice_survey_add_survey_paitent = 0x7f090505;
		public static final int advice_survey_deleted_toast = 0x7f090506;
		public static final int advice_survey_go_on_addsurveypatient = 0x7f090507;
		public static final int advice_survey_more_answer = 0x7f090508;
		public static final int advice_survey_patientlist = 0x7f090509;
		public static final int advice_survey_send_btn = 0x7f09050a;
		public static final int advice_survey_sendsurvey_btn = 0x7f09050b;
		public static final int advice_survey_stoped = 0x7f09050c;
		public static final int advice_survey_title = 0x7f09050d;
		public static final int advice_survey_write_dialog_content = 0x7f09050e;
		public static final int advice_survey_write_title = 0x7f09050f;
		public static final int all_medicine_str = 0x7f090510;
		public static final int all_my_doctor_empty_str = 0x7f090511;
		public static final int all_my_doctor_str = 0x7f090512;
		public static final int all_reason_str = 0x7f090513;
		public static final int all_reply_i_received = 0x7f090514;
		public static final int all_reply_i_replyed = 0x7f090515;
		public static final int all_sickness_kinds = 0x7f090516;
		public static final int assistant_choicecompany = 0x7f090517;
		public static final int assistant_errordialog_company = 0x7f090518;
		public static final int assistant_errordialog_location = 0x7f090519;
		public static final int assistant_errordialog_username = 0x7f09051a;
		public static final int assistant_perfectinformation_nextexamine = 0x7f09051b;
		public static final int assistant_reviewpopups_content = 0x7f09051c;
		public static final int assistant_reviewpopups_title = 0x7f09051d;
		public static final int assistant_search_choicecompany = 0x7f09051e;
		public static final int authentication_failure_operate_later = 0x7f09051f;
		public static final int baidu_analyze_patientedu = 0x7f090520;
		public static final int baidu_analyze_survey = 0x7f090521;
		public static final int baidu_online_office_string = 0x7f090522;
		public static final int baidu_review_string = 0x7f090523;
		public static final int bind_account_tips_str = 0x7f090524;
		public static final int bingliguishu_string = 0x7f090525;
		public static final int cache_clear_loading = 0x7f090526;
		public static final int cache_clear_success = 0x7f090527;
		public static final int cancel = 0x7f090528;
		public static final int cancel_failed = 0x7f090529;
		public static final int cancel_office_ing_string = 0x7f09052a;
		public static final int cancel_success = 0x7f09052b;
		public static final int chat_creategroupchat_string = 0x7f09052c;
		public static final int chat_send_survey = 0x7f09052d;
		public static final int check_time_string = 0x7f09052e;
		public static final int check_unit_string = 0x7f09052f;
		public static final int collect_failed = 0x7f090530;
		public static final int collect_success = 0x7f090531;
		public static final int common_fail_remind_string = 0x7f090532;
		public static final int confirm = 0x7f090533;
		public static final int course_need_guide_str = 0x7f090534;
		public static final int cur_period_medicine_string = 0x7f090535;
		public static final int diagnose_doctor_name_string = 0x7f090536;
		public static final int diagnose_hospital_name_string = 0x7f090537;
		public static final int diagnose_time_string = 0x7f090538;
		public static final int dialog_renzhengz = 0x7f090539;
		public static final int dialog_tip_text = 0x7f09053a;
		public static final int dialog_wansahnxinxi = 0x7f09053b;
		public static final int dialog_wansahnxinxicontent = 0x7f09053c;
		public static final int dialog_zanbutixian = 0x7f09053d;
		public static final int dianjishuaxin_string = 0x7f09053e;
		public static final int disclaimer_content = 0x7f09053f;
		public static final int doctor_advice_string = 0x7f090540;
		public static final int doctor_authorized_click_str = 0x7f090541;
		public static final int doctor_dynamic_title = 0x7f090542;
		public static final int doctor_have_no_patient_string = 0x7f090543;
		public static final int doctor_patient_attestation_1 = 0x7f090544;
		public static final int doctor_patient_attestation_2 = 0x7f090545;
		public static final int doctor_patient_attestation_3 = 0x7f090546;
		public static final int doctor_recoment_string = 0x7f090547;
		public static final int expand_view_tip = 0x7f090548;
		public static final int first_medicine_time_string = 0x7f090549;
		public static final int forgetpwd_error_string = 0x7f09054a;
		public static final int forgetpwd_phone_error_string = 0x7f09054b;
		public static final int forgetpwd_phonemunerror_string = 0x7f09054c;
		public static final int forgetpwd_psderror_string = 0x7f09054d;
		public static final int forgetpwd_sms_error_string = 0x7f09054e;
		public static final int forgetpwd_sms_verification_error_string = 0x7f09054f;
		public static final int forgetpwd_success_string = 0x7f090550;
		public static final int forgetpwd_updatepwd_string = 0x7f090551;
		public static final int free_timelimit_string = 0x7f090552;
		public static final int getdata_failure_string = 0x7f090553;
		public static final int has_been_new_version = 0x7f090554;
		public static final int login_account_error_string = 0x7f090555;
		public static final int login_netservice_error_string = 0x7f090556;
		public static final int login_pwd_null_string = 0x7f090557;
		public static final int message_no_system_data_string = 0x7f090558;
		public static final int my_focus = 0x7f090559;
		public static final int my_template = 0x7f09055a;
		public static final int network_error_operate_later = 0x7f0902e2;
		public static final int nitijiaoderenzheng_string = 0x7f09055c;
		public static final int no_more_messages = 0x7f09055d;
		public static final int office_create_choose_time_string = 0x7f09055e;
		public static final int office_create_failure_string = 0x7f09055f;
		public static final int office_dialog_know_string = 0x7f090560;
		public static final int office_dialog_un_time_string = 0x7f090561;
		public static final int office_getdata_failure_no_can_create_refresh_string = 0x7f090562;
		public static final int office_open_content_string = 0x7f090563;
		public static final int office_s102_start_string = 0x7f090564;
		public static final int offices_create_success_string = 0x7f090565;
		public static final int offices_create_title_string = 0x7f090566;
		public static final int offices_quick_reply_string = 0x7f090567;
		public static final int offices_title_online_string = 0x7f090568;
		public static final int online_consult_doctor = 0x7f090569;
		public static final int operate_failed_operate_later = 0x7f090338;
		public static final int operating_failure_string = 0x7f09056b;
		public static final int other_reason_str = 0x7f09056c;
		public static final int patient_checklist_nodata_string = 0x7f09056d;
		public static final int patient_checklist_title_string = 0x7f09056e;
		public static final int patient_dynamic_title = 0x7f09056f;
		public static final int patient_help_type1 = 0x7f090570;
		public static final int patient_help_type2 = 0x7f090571;
		public static final int patient_help_type3 = 0x7f090572;
		public static final int patient_help_type4 = 0x7f090573;
		public static final int patient_manager = 0x7f090574;
		public static final int patient_no_data_string = 0x7f090575;
		public static final int patient_reward_call = 0x7f090576;
		public static final int patient_reward_title2 = 0x7f090577;
		public static final int patient_schedule_type1 = 0x7f090578;
		public static final int patient_schedule_type2 = 0x7f090579;
		public static final int patient_search_no_data_string = 0x7f09057a;
		public static final int patient_string = 0x7f09057b;
		public static final int patientcheckdetails_title_string = 0x7f09057c;
		public static final int patientedu_subbtn = 0x7f09057d;
		public static final int patientedu_template_nodata_tip = 0x7f09057e;
		public static final int patientedu_title = 0x7f09057f;
		public static final int patients_of_doctor = 0x7f090580;
		public static final int patitent_groupchat_send = 0x7f090581;
		public static final int patitent_send_record = 0x7f090582;
		public static final int personalcenter_main_my_patient_course = 0x7f090583;
		public static final int personalcenter_main_set_string = 0x7f090584;
		public static final int personinfo_hospital_string = 0x7f090585;
		public static final int personinfo_person_info_string = 0x7f090586;
		public static final int posts_not_send_remind_string = 0x7f090587;
		public static final int posts_post_my = 0x7f090588;
		public static final int posts_post_newest = 0x7f090589;
		public static final int posts_post_recomment = 0x7f09058a;
		public static final int posts_post_report = 0x7f09058b;
		public static final int postsdetails_comments_hide_string = 0x7f09058c;
		public static final int postsdetails_confirm_confirm_delect_content = 0x7f09058d;
		public static final int postsdetails_delect_string = 0x7f09058e;
		public static final int postsdetails_delect_success_content = 0x7f09058f;
		public static final int postsdetails_delected_string = 0x7f090590;
		public static final int postsdetails_reply_delected_string = 0x7f090591;
		public static final int postsdetails_report_string = 0x7f090592;
		public static final int postsdetails_title_string = 0x7f090593;
		public static final int postsend_confirm_return_remind_content = 0x7f090594;
		public static final int postsend_confirm_return_remind_title = 0x7f090595;
		public static final int postsend_send_success_string = 0x7f090596;
		public static final int postsend_title_string = 0x7f090597;
		public static final int postsend_upload_img_string = 0x7f090598;
		public static final int prescription_time_string = 0x7f090599;
		public static final int problem_consult_string = 0x7f09059a;
		public static final int regist_phone_error_string = 0x7f09059b;
		public static final int Application_and_notify = 0x7f090000;
		public static final int Current_version = 0x7f090001;
		public static final int Empty_the_chat_record = 0x7f090002;
		public static final int Exit_the_group_chat = 0x7f090003;
		public static final int Group_chat = 0x7f090004;
		public static final int Group_chat_information = 0x7f090005;
		public static final int Group_chat_profile = 0x7f090006;
		public static final int Group_of_Lord = 0x7f090007;
		public static final int Hands_free = 0x7f090008;
		public static final int Introduction = 0x7f090009;
		public static final int Add_a_button_was_clicked = 0x7f09006f;
		public static final int Add_a_friend = 0x7f090070;
		public static final int Add_group_members_fail = 0x7f090071;
		public static final int Agree_with_failure = 0x7f090072;
		public static final int Agreed_to_your_group_chat_application = 0x7f090073;
		public static final int Apply_to_the_group_of = 0x7f090074;
		public static final int Are_agree_with = 0x7f090075;
		public static final int Are_connected_to_each_other = 0x7f090076;
		public static final int Are_logged_out = 0x7f090077;
		public static final int Are_moving_to_blacklist = 0x7f090078;
		public static final int Are_removed = 0x7f090079;
		public static final int Cant_chat_with_yourself = 0x7f09007a;
		public static final int Change_the_group_name = 0x7f09007b;
		public static final int Confirm_password_cannot_be_empty = 0x7f09007c;
		public static final int Connection_failure = 0x7f09007d;
		public static final int Delete_failed = 0x7f09007e;
		public static final int Delete_the_contact = 0x7f09007f;
		public static final int Did_not_download = 0x7f090080;
		public static final int Dissolve_group_chat_tofail = 0x7f090081;
		public static final int Download_the_pictures = 0x7f090082;
		public static final int Download_the_pictures_new = 0x7f090083;
		public static final int Exit_the_group_chat_failure = 0x7f090084;
		public static final int Failed_to_create_groups = 0x7f090085;
		public static final int Failed_to_download_file = 0x7f090086;
		public static final int Failed_to_get_group_chat_information = 0x7f090087;
		public static final int Failed_to_join_the_group_chat = 0x7f090088;
		public static final int File_does_not_exist = 0x7f090089;
		public static final int Group_name_cannot_be_empty = 0x7f09008a;
		public static final int Has_agreed_to = 0x7f09008b;
		public static final int Has_agreed_to_your_friend_request = 0x7f09008c;
		public static final int Has_been_cancelled = 0x7f09008d;
		public static final int Has_refused_to = 0x7f09008e;
		public static final int Have_downloaded = 0x7f09008f;
		public static final int In_the_call = 0x7f090090;
		public static final int Into_the_blacklist = 0x7f090091;
		public static final int Invite_you_to_join_a_group_chat = 0x7f090092;
		public static final int Is_download_voice_click_later = 0x7f090093;
		public static final int Is_landing = 0x7f090094;
		public static final int Is_moved_into_blacklist = 0x7f090095;
		public static final int Is_not_yet_connected_to_the_server = 0x7f090096;
		public static final int Is_sending_a_request = 0x7f090097;
		public static final int Is_the_registered = 0x7f090098;
		public static final int Is_to_create_a_group_chat = 0x7f090099;
		public static final int Is_unblock = 0x7f09009a;
		public static final int Join_the_group_chat = 0x7f09009b;
		public static final int Log_Upload_failed = 0x7f09009c;
		public static final int Log_uploaded_successfully = 0x7f09009d;
		public static final int Login_failed = 0x7f09009e;
		public static final int Logoff_notification = 0x7f09009f;
		public static final int Making_sure_your_location = 0x7f0900a0;
		public static final int BE003 = 0x7f09012b;
		public static final int BE008 = 0x7f09012c;
		public static final int BE009 = 0x7f09012d;
		public static final int BE010 = 0x7f09012e;
		public static final int BE011 = 0x7f09012f;
		public static final int BE013 = 0x7f090130;
		public static final int BE014 = 0x7f090131;
		public static final int BE015 = 0x7f090132;
		public static final int BE016 = 0x7f090133;
		
		public static final int MedicationReminder_empty1 = 0x7f090134;
		public static final int regist_phone_null_string = 2131297203;
		public static final int regist_phonemunhint_string = 2131297204;
		public static final int regist_psdhint_string = 2131297205;
		public static final int regist_securitycode_netwrong_string = 2131297206;
		public static final int regist_securitycode_string = 2131297207;
		public static final int regist_securitycodehint_string = 2131297208;
		public static final int regist_string = 2131297209;
		public static final int regist_title_string = 2131297210;

		public static final int register = 2131296346;
		public static final int registration_failed_without_permission = 2131296522;
		public static final int rehab_post_title_string = 2131297211;
		public static final int relay_call = 2131296523;
		public static final int release_the_refresh_immediately_string = 2131297212;
		public static final int release_to_cancel = 2131296347;
		public static final int remove_group_of = 2131296524;
		public static final int reply_one_person = 2131297213;
		public static final int reply_two_person = 2131297214;
		public static final int request_failure_string = 2131297215;
		public static final int resend = 2131296348;
		public static final int resources_submit_content = 2131297216;
		public static final int resources_submit_title = 2131297217;
		public static final int retry_string = 2131297218;
		public static final int review_actual_date_string = 2131297219;
		public static final int review_actual_time_string = 2131297220;
		public static final int review_actual_time_tip_string = 2131297221;
		public static final int review_add_edu_string = 2131297222;
		public static final int review_add_failure_string = 2131297223;
		public static final int review_add_teach_patient_string = 2131297224;
		public static final int review_already_approval_string = 2131297225;
		public static final int review_build_new_title_string = 2131297226;
		public static final int review_check_item_content_title_string = 2131297227;
		public static final int review_checkitems_string = 2131297228;
		public static final int review_choose_check_item_string = 2131297229;
		public static final int review_circle_comment_string = 2131297230;
		public static final int review_circle_title_string = 2131297231;
		public static final int review_comment_failure_string = 2131297232;
		public static final int review_context_string = 2131297233;
		public static final int review_context_string2 = 2131297234;
		public static final int review_date_string = 2131297235;
		public static final int review_delete_string = 2131297236;
		public static final int review_doctor_ask_hint_string = 2131297237;
		public static final int review_doctor_ask_string = 2131297238;
		public static final int review_doctor_asked_string = 2131297239;
		public static final int review_edit_string = 2131297240;
		public static final int review_info_submit_success_string = 2131297241;
		public static final int review_input_actial_time_tip_string = 2131297242;
		public static final int review_input_check_item_hint_string = 2131297243;
		public static final int review_input_comment_string = 2131297244;
		public static final int review_input_vote_tip_string = 2131297245;
		public static final int review_item_add_right_string = 2131297246;
		public static final int review_item_add_title_string = 2131297247;
		public static final int review_list_detail_title_string = 2131297248;
		public static final int review_modify_failure_string = 2131297249;
		public static final int review_no_exist_edu_string = 2131297250;
		public static final int review_nodata_string = 2131297251;
		public static final int review_none_string = 2131297252;
		public static final int review_patient_age_string = 2131297253;
		public static final int review_patient_detail_title_string = 2131297254;
		public static final int review_patient_title_string = 2131297255;
		public static final int review_plan_time_string = 2131297256;
		public static final int review_read_report_string = 2131297257;
		public static final int review_report_time_hint_string = 2131297258;
		public static final int review_report_time_string = 2131297259;
		public static final int review_save_btn_string = 2131297260;
		public static final int review_send_btn_string = 2131297261;
		public static final int review_send_failure_string = 2131297262;
		public static final int review_send_string = 2131297263;
		public static final int review_submit_tip_string = 2131297264;
		public static final int review_submit_title_string = 2131297265;
		public static final int review_suggest_date_string = 2131297266;
		public static final int review_suggest_time_string = 2131297267;
		public static final int review_teach_patient_title_string = 2131297268;
		public static final int review_time_difference_left_1_string = 2131297269;
		public static final int review_time_difference_left_string = 2131297270;
		public static final int review_time_difference_right_string = 2131297271;
		public static final int review_toast_choose_time_string = 2131297272;
		public static final int review_toast_submit_fail_string = 2131297273;
		public static final int review_toast_submit_success_string = 2131297274;
		public static final int review_update_info_success_string = 2131297275;
		public static final int review_update_tip_string = 2131297276;
		public static final int review_upload_img_fail_string = 2131297277;
		public static final int review_upload_img_wait_string = 2131297278;
		public static final int reviewcheck_choose_99 = 2131297279;
		public static final int reviewcheck_choose_patient_total = 2131297280;
		public static final int reviewcheck_sendbtn = 2131297281;
		public static final int robot_chat = 2131296525;
		public static final int saoyisao_str = 2131297282;
		public static final int save = 2131296349;
		public static final int save_new_nickname = 2131296526;
		public static final int save_success_btn_string = 2131297283;
		public static final int scan_text = 2131297284;
		public static final int scholastic_attainment_string = 2131297285;
		public static final int sd_card_does_not_exist = 2131296527;
		public static final int search = 2131296350;
		public static final int search_context_string = 2131297286;
		public static final int search_header = 2131296351;
		public static final int search_help_hint_string = 2131297287;
		public static final int search_new = 2131296528;
		public static final int search_pubic_group = 2131296529;
		public static final int search_string = 2131297288;
		public static final int searching = 2131296530;
		public static final int sections_string = 2131297289;
		public static final int select_all = 2131297290;
		public static final int select_all_string = 2131297291;
		public static final int select_area_text = 2131297292;
		public static final int select_contacts = 2131296352;
		public static final int select_division_failure_string = 2131297293;
		public static final int select_hospital_failure_string = 2131297294;
		public static final int select_photo_confrim_string = 2131297295;
		public static final int select_picture_string = 2131297296;
		public static final int select_sickness_empty_str = 2131297297;
		public static final int send_fail = 2131296353;
		public static final int send_failure_operate_later = 2131297298;
		public static final int send_failure_please = 2131296531;
		public static final int send_failure_string = 2131297299;
		public static final int send_friend_request_failure_string = 2131297300;
		public static final int send_success_string = 2131297301;
		public static final int send_successful = 2131296532;
		public static final int send_the_request_is = 2131296533;
		public static final int sendpost_addlink_tips_str = 2131297302;
		public static final int sendpost_right_tv = 2131297303;
		public static final int service_enable_status_stop = 2131297304;
		public static final int service_enable_status_unopen = 2131297305;
		public static final int service_introduce_string = 2131297306;
		public static final int service_price_string = 2131297307;
		public static final int service_protocol_string = 2131297308;
		public static final int service_title = 2131297309;
		public static final int session = 2131296354;
		public static final int set = 2131296355;
		public static final int setting = 2131296356;
		public static final int setting_about_string = 2131297310;
		public static final int setting_clearcache_string = 2131297311;
		public static final int setting_editlogin_string = 2131297312;
		public static final int setting_failure_string = 2131297313;
		public static final int setting_feedback_string = 2131297314;
		public static final int setting_nickname = 2131296534;
		public static final int setting_useragree_string = 2131297315;
		public static final int setting_version_string = 2131297316;
		public static final int setting_versionnew_string = 2131297317;
		public static final int sex_female = 2131297318;
		public static final int sex_male = 2131297319;
		public static final int shake = 2131296357;
		public static final int share_doctor_title_string = 2131297320;
		public static final int share_doctor_txt_string = 2131297321;
		public static final int share_from_default_docotor_name = 2131297322;
		public static final int shield_friend_msg_failure_operate_later_string = 2131297323;
		public static final int shouciyongyaoshijian_string = 2131297324;
		public static final int shoujihao_string = 2131297325;
		public static final int shoujiyanzhengmadenglu_string = 2131297326;
		public static final int shrink_view_tip = 2131297327;
		public static final int singlechat_originate_review_string = 2131297328;
		public static final int skilled_string = 2131297329;
		public static final int slow_disease_manager = 2131297330;
		public static final int ssdk_alipay = 2131297331;
		public static final int ssdk_alipay_client_inavailable = 2131297332;
		public static final int ssdk_baidutieba = 2131297333;
		public static final int ssdk_baidutieba_client_inavailable = 2131297334;
		public static final int ssdk_bluetooth = 2131297335;
		public static final int ssdk_douban = 2131297336;
		public static final int ssdk_dropbox = 2131297337;
		public static final int ssdk_email = 2131297338;
		public static final int ssdk_evernote = 2131297339;
		public static final int ssdk_facebook = 2131297340;
		public static final int ssdk_facebookmessenger = 2131297341;
		public static final int ssdk_flickr = 2131297342;
		public static final int ssdk_foursquare = 2131297343;
		public static final int ssdk_google_plus_client_inavailable = 2131297344;
		public static final int ssdk_googleplus = 2131297345;
		public static final int ssdk_instagram = 2131297346;
		public static final int ssdk_instagram_client_inavailable = 2131297347;
		public static final int ssdk_instapager_email_or_password_incorrect = 2131297348;
		public static final int ssdk_instapager_login_html = 2131297349;
		public static final int ssdk_instapaper = 2131297350;
		public static final int ssdk_instapaper_email = 2131297351;
		public static final int ssdk_instapaper_login = 2131297352;
		public static final int ssdk_instapaper_logining = 2131297353;
		public static final int ssdk_instapaper_pwd = 2131297354;
		public static final int ssdk_kaixin = 2131297355;
		public static final int ssdk_kakaostory = 2131297356;
		public static final int ssdk_kakaostory_client_inavailable = 2131297357;
		public static final int ssdk_kakaotalk = 2131297358;
		public static final int ssdk_kakaotalk_client_inavailable = 2131297359;
		public static final int ssdk_laiwang = 2131297360;
		public static final int ssdk_laiwang_client_inavailable = 2131297361;
		public static final int ssdk_laiwangmoments = 2131297362;
		public static final int ssdk_line = 2131297363;
		public static final int ssdk_line_client_inavailable = 2131297364;
		public static final int ssdk_linkedin = 2131297365;
		public static final int ssdk_mingdao = 2131297366;
		public static final int ssdk_mingdao_share_content = 2131297367;
		public static final int ssdk_neteasemicroblog = 2131297368;
		public static final int ssdk_oks_cancel = 2131297369;
		public static final int ssdk_oks_confirm = 2131297370;
		public static final int ssdk_oks_contacts = 2131297371;
		public static final int ssdk_oks_multi_share = 2131297372;
		public static final int ssdk_oks_pull_to_refresh = 2131297373;
		public static final int ssdk_oks_refreshing = 2131297374;
		public static final int ssdk_oks_release_to_refresh = 2131297375;
		public static final int ssdk_oks_share = 2131297376;
		public static final int ssdk_oks_share_canceled = 2131297377;
		public static final int ssdk_oks_share_completed = 2131297378;
		public static final int ssdk_oks_share_failed = 2131297379;
		public static final int ssdk_oks_sharing = 2131297380;
		public static final int ssdk_pinterest = 2131297381;
		public static final int ssdk_pinterest_client_inavailable = 2131297382;
		public static final int ssdk_pocket = 2131297383;
		public static final int ssdk_qq = 2131297384;
		public static final int ssdk_qq_client_inavailable = 2131297385;
		public static final int ssdk_qzone = 2131297386;
		public static final int ssdk_renren = 2131297387;
		public static final int ssdk_share_to_baidutieba = 2131297388;
		public static final int ssdk_share_to_mingdao = 2131297389;
		public static final int ssdk_share_to_qq = 2131297390;
		public static final int ssdk_share_to_qzone = 2131297391;
		public static final int ssdk_share_to_qzone_default = 2131297392;
		public static final int ssdk_shortmessage = 2131297393;
		public static final int ssdk_sinaweibo = 2131297394;
		public static final int ssdk_sohumicroblog = 2131297395;
		public static final int ssdk_sohusuishenkan = 2131297396;
		public static final int ssdk_tencentweibo = 2131297397;
		public static final int ssdk_tumblr = 2131297398;
		public static final int ssdk_twitter = 2131297399;
		public static final int ssdk_use_login_button = 2131297400;
		public static final int ssdk_vkontakte = 2131297401;
		public static final int ssdk_website = 2131297402;
		public static final int ssdk_wechat = 2131297403;
		public static final int ssdk_wechat_client_inavailable = 2131297404;
		public static final int ssdk_wechatfavorite = 2131297405;
		public static final int ssdk_wechatmoments = 2131297406;
		public static final int ssdk_weibo_oauth_regiseter = 2131297407;
		public static final int ssdk_weibo_upload_content = 2131297408;
		public static final int ssdk_whatsapp = 2131297409;
		public static final int ssdk_whatsapp_client_inavailable = 2131297410;
		public static final int ssdk_yixin = 2131297411;
		public static final int ssdk_yixin_client_inavailable = 2131297412;
		public static final int ssdk_yixinmoments = 2131297413;
		public static final int ssdk_youdao = 2131297414;
		public static final int subscribe_cancel_string = 2131297415;
		public static final int subscribe_end_detail_string = 2131297416;
		public static final int subscribe_end_string = 2131297417;
		public static final int subscription_failure_string = 2131297418;
		public static final int subscription_title = 2131297419;
		public static final int suggestions_failure_string = 2131297420;
		public static final int suggestions_success_string = 2131297421;
		public static final int sure_to_empty_this = 2131296535;
		public static final int sure_with_count = 2131297422;
		public static final int survey_patient = 2131297423;
		public static final int survey_record = 2131297424;
		public static final int survey_remember_nosend = 2131297425;
		public static final int survey_remember_write = 2131297426;
		public static final int survey_send_noselectall = 2131297427;
		public static final int survey_send_selectall = 2131297428;
		public static final int survey_template_readTimes = 2131297429;
		public static final int survey_template_useTimes = 2131297430;
		public static final int sync_failure_string = 2131297431;
		public static final int system_error_string = 2131297432;
		public static final int take_photos_string = 2131297433;
		public static final int team_members_stirng = 2131297434;
		public static final int template_library = 2131297435;
		public static final int temporarily_no_data_string = 2131297436;
		public static final int temporary_does_not = 2131296536;
		public static final int text_ack_msg = 2131296358;
		public static final int text_delivered_msg = 2131296359;
		public static final int the_current_group = 2131296537;
		public static final int the_current_network = 2131296538;
		public static final int tianjiachenggong_string = 2131297437;
		public static final int tieziyishanchu_string = 2131297438;
		public static final int title_activity_course_of_disease = 2131297439;
		public static final int title_activity_course_of_diseases = 2131297440;
		public static final int title_activity_medical_record = 2131297441;
		public static final int title_activity_patient_information = 2131297442;
		public static final int title_activity_patient_mar = 2131297443;
		public static final int title_activity_review_record = 2131297444;
		public static final int title_user_profile = 2131296539;
		public static final int to_develop_teaching_count_more_string = 2131297445;
		public static final int toast_nick_not_isnull = 2131296540;
		public static final int toast_no_support = 2131296541;
		public static final int toast_updatenick_fail = 2131296542;
		public static final int toast_updatenick_success = 2131296543;
		public static final int toast_updatephoto_fail = 2131296544;
		public static final int toast_updatephoto_success = 2131296545;
		public static final int total_epidemic_size_string = 2131297446;
		public static final int unable_to_connect = 2131296360;
		public static final int unable_to_get_loaction = 2131296546;
		public static final int update_birthday_failure_string = 2131297447;
		public static final int update_black_list = 2131296547;
		public static final int update_black_list_failed = 2131296548;
		public static final int update_contact_list = 2131296549;
		public static final int update_contact_list_failed = 2131296550;
		public static final int update_groups = 2131296551;
		public static final int update_groups_failed = 2131296552;
		public static final int update_introduction_failure_string = 2131297448;
		public static final int update_job_title_failure_string = 2131297449;
		public static final int update_name_failure_string = 2131297450;
		public static final int update_phonenumber_string = 2131297451;
		public static final int update_photo_failure_string = 2131297452;
		public static final int update_rightnow = 2131297453;
		public static final int update_sex_failure_string = 2131297454;
		public static final int updatephone_confirmationbtn_string = 2131297455;
		public static final int updatephone_phonemunhint_string = 2131297456;
		public static final int upomp_bypay_cancel = 2131297457;
		public static final int user_card = 2131296361;
		public static final int user_name = 2131296362;
		public static final int user_type_error = 2131297458;
		public static final int username_string = 2131297459;
		public static final int usingmedication_empty1 = 2131297460;
		public static final int usingmedication_empty2 = 2131297461;
		public static final int usingmedication_empty3 = 2131297462;
		public static final int usingmedication_empty4 = 2131297463;
		public static final int usingmedication_empty5 = 2131297464;
		public static final int video = 2131296363;
		public static final int wallat_Freeze = 2131297465;
		public static final int wallat_Left = 2131297466;
		public static final int wallat_Right = 2131297467;
		public static final int wallat_ketixian = 2131297468;
		public static final int wallat_shouzhi = 2131297469;
		public static final int wallat_title = 2131297470;
		public static final int wallat_weidaozhang = 2131297471;
		public static final int wallat_weidaozhangmx = 2131297472;
		public static final int wallat_yitixian = 2131297473;
		public static final int wallat_zhidaol = 2131297474;
		public static final int voice = 2131296364;
		public static final int voice_call = 2131296365;
		public static final int voice_prefix = 2131296553;
		public static final int welcome_skip_string = 2131297475;
		public static final int wenzhenriqi_string = 2131297476;
		public static final int wenzhenyisheng_string = 2131297477;
		public static final int wenzhenyiyuan_string = 2131297478;
		public static final int wenzimiaoshujianchajieguo_string = 2131297479;
		public static final int withdrawals_hint = 2131297480;
		public static final int withdrawals_ketxjine = 2131297481;
		public static final int withdrawals_know = 2131297482;
		public static final int withdrawals_name = 2131297483;
		public static final int withdrawals_shurutxje = 2131297484;
		public static final int withdrawals_sqtx = 2131297485;
		public static final int withdrawals_tishi = 2131297486;
		public static final int withdrawals_title = 2131297487;
		public static final int withdrawals_tixian = 2131297488;
		public static final int withdrawals_tixje = 2131297489;
		public static final int withdrawals_txjine = 2131297490;
		public static final int withdrawals_txwarning = 2131297491;
		public static final int withdrawals_txzhanghu = 2131297492;
		public static final int withdrawals_wxts1 = 2131297493;
		public static final int withdrawals_wxts2 = 2131297494;
		public static final int withdrawals_wxts3 = 2131297495;
		public static final int withdrawals_wxts4 = 2131297496;
		public static final int withdrawals_wxts5 = 2131297497;
		public static final int withdrawals_yibangd = 2131297498;
		public static final int withdrawals_zhanghao = 2131297499;
		public static final int withdrawals_zhanghaohint = 2131297500;
		public static final int withdrawals_zhifubao = 2131297501;
		public static final int withdrawals_zhifubaoname = 2131297502;
		public static final int wode_string = 2131297503;
		public static final int workbench_age_string = 2131297504;
		public static final int workbench_case_string = 2131297505;
		public static final int workbench_curestage_string = 2131297506;
		public static final int workbench_diary_string = 2131297507;
		public static final int workbench_disease_string = 2131297508;
		public static final int workbench_friend_agree_string = 2131297509;
		public static final int workbench_friend_response_failure_string = 2131297510;
		public static final int workbench_get_may_people_failure_string = 2131297511;
		public static final int workbench_getdata_failure_string = 2131297512;
		public static final int workbench_job_title_string = 2131297513;
		public static final int workbench_no_recommended_string = 2131297514;
		public static final int workbench_qr_scan_error_string = 2131297515;
		public static final int workbench_sections_string = 2131297516;
		public static final int workbench_stage_string = 2131297517;
		public static final int workbench_staging_string = 2131297518;
		public static final int write_post_center_title = 2131297519;
		public static final int xingbie_string = 2131297520;
		public static final int xingming_string = 2131297521;
		public static final int xiugaigongsixuyao_string = 2131297522;
		public static final int yangshengqi = 2131296366;
		public static final int yemianjiazaishibai_string = 2131297523;
		public static final int you_are_group = 2131296554;
		public static final int yuyinbianjieshuru_string = 2131297524;
		public static final int zhanghaomimadenglu_string = 2131297525;
		public static final int zhenliaojilu_string = 2131297526;
		public static final int zhenliaoxiangqingmiaoshubingqing_string = 2131297527;
	}
	public static final class raw {
		public static final int beep = 2131165184;
		public static final int cttqcom = 2131165185;
		public static final int liuyeyisheng = 2131165186;
	}
	public static final class mipmap {
		public static final int ic_launcher = 2130903040;
	}
	public static final class layout {
		public static final int activity_medication_reminder_v2914 = 0x7f04025f;
		public static final int activity_medicine_detail_record_from_message_layout = 0x7f040260;
		public static final int academic_circle_columns_item = 2130968576;
		public static final int activity_about = 2130968577;
		public static final int activity_account_number = 2130968578;
		public static final int activity_accountmanage_forgetpwd = 2130968579;
		public static final int activity_accountmanage_login = 2130968580;
		public static final int activity_accountmanage_regist = 2130968581;
		public static final int activity_add_business_time = 2130968582;
		public static final int activity_add_drugstore = 2130968583;
		public static final int activity_add_medicine = 2130968584;
		public static final int activity_add_prescription_doctor = 2130968585;
		public static final int activity_add_review_details = 2130968586;
		public static final int activity_addnewmedicalcases = 2130968587;
		public static final int activity_addpatient_tip_layout = 2130968588;
		public static final int activity_address_contacts = 2130968589;
		public static final int activity_address_list = 2130968590;
		public static final int activity_addtemplate_fromlink_layout = 2130968591;
		public static final int activity_aide = 2130968592;
		public static final int activity_anonymous = 2130968593;
		public static final int activity_application_qrcode = 2130968594;
		public static final int activity_apply_qrcode = 2130968595;
		public static final int activity_article_particulars = 2130968596;
		public static final int activity_base_container = 2130968597;
		public static final int activity_base_webview = 2130968598;
		public static final int activity_basicdiseasecondition = 2130968599;
		public static final int activity_bind_account = 2130968600;
		public static final int activity_case_addphone_layout = 2130968601;
		public static final int activity_chat_chatroom = 2130968602;
		public static final int activity_chat_record = 2130968603;
		public static final int activity_checklist = 2130968604;
		public static final int activity_checklist_details = 2130968605;
		public static final int activity_checkrecord = 2130968606;
		public static final int activity_choice_all_doctor = 2130968607;
		public static final int activity_choice_company = 2130968608;
		public static final int activity_choice_doctor = 2130968609;
		public static final int activity_city = 2130968610;
		public static final int activity_come_on = 0x7f040023;
		public static final int activity_common_web = 0x7f040024;
		public static final int activity_complete_drug_store_crop_view_layout = 0x7f040025;
		public static final int activity_complete_drug_store_item_layout = 0x7f040026;
		public static final int activity_complete_drug_store_layout = 0x7f040027;
		public static final int activity_create_office = 0x7f040028;
		public static final int activity_curestage = 0x7f040029;
		public static final int activity_diagnosistreatmentrecord = 0x7f04002a;
		public static final int activity_doctor_drug_box = 0x7f04002b;
		public static final int activity_doctor_dynamic = 0x7f04002c;
		public static final int activity_doctor_invite_patient = 0x7f04002d;
		public static final int activity_doctor_offices = 0x7f04002e;
		public static final int activity_doctor_patient = 0x7f04002f;
		public static final int activity_doctor_qr_code = 0x7f040030;
		public static final int activity_doctor_select_medicine = 0x7f040031;
		public static final int activity_drug_details = 0x7f040032;
		public static final int activity_drug_explain_book = 0x7f040033;
		public static final int activity_edit_address = 0x7f040034;
		public static final int activity_emesisprevent_layout = 0x7f040035;
		public static final int activity_event_page = 0x7f040036;
		public static final int activity_feedback = 0x7f040037;
		public static final int activity_finddoctor = 0x7f040038;
		public static final int activity_finddoctorfromhospital_searchhospital280_layout = 0x7f040039;
		public static final int activity_finddoctorfromhospital_searchhospital_layout = 0x7f04003a;
		public static final int activity_follow_up_plan = 0x7f04003b;
		public static final int activity_h5_base = 0x7f04003c;
		public static final int activity_he_post_list270 = 0x7f04003d;
		public static final int activity_helperinfo = 0x7f04003e;
		public static final int activity_hepostslist = 0x7f04003f;
		public static final int activity_home_add_publish_btn_layout = 0x7f040040;
		public static final int activity_home_fragment = 0x7f040041;
		public static final int activity_home_guide = 0x7f040042;
		public static final int activity_homepage_collect_list = 0x7f040043;
		public static final int activity_hospital = 0x7f040044;
		public static final int activity_hospital_search = 0x7f040045;
		public static final int activity_join_team_of_leader = 0x7f040046;
		public static final int activity_level_choose = 0x7f040047;
		public static final int activity_lineviewchecked = 0x7f040048;
		public static final int activity_liuye_web_layout = 0x7f040049;
		public static final int activity_manager_drugstore = 0x7f04004a;
		public static final int activity_master_edition = 0x7f04004b;
		public static final int activity_medication_reminder = 0x7f04004c;
		public static final int activity_medicine_detail_record_layout = 0x7f04004d;
		public static final int activity_message = 0x7f04004e;
		public static final int activity_message_leavemessage_layout = 0x7f04004f;
		public static final int activity_modify_account = 0x7f040050;
		public static final int activity_my_all_doctor = 0x7f040051;
		public static final int activity_my_medicine = 0x7f040052;
		public static final int activity_my_post = 0x7f040053;
		public static final int activity_my_qr_code = 0x7f040054;
		public static final int activity_my_template = 0x7f040055;
		public static final int activity_new_address = 0x7f040056;
		public static final int activity_office_choose = 0x7f040057;
		public static final int activity_officearea_hospital_layout = 0x7f040058;
		public static final int activity_patient_addtemplate_popup_layout = 0x7f040059;
		public static final int activity_patient_course_of_disease = 0x7f04005a;
		public static final int activity_patient_course_of_disease_indicator_detail = 0x7f04005b;
		public static final int activity_patient_dynamic = 0x7f04005c;
		public static final int activity_patient_howtoaddlink_layout = 0x7f04005d;
		public static final int activity_patient_imgtext_consult_details = 0x7f04005e;
		public static final int activity_patient_information = 0x7f04005f;
		public static final int activity_patient_manager_layout = 0x7f040060;
		public static final int activity_patient_mar = 0x7f040061;
		public static final int activity_patient_medical_record = 0x7f040062;
		public static final int activity_patient_posts_details = 0x7f040063;
		public static final int activity_patient_review_record = 0x7f040064;
		public static final int activity_patientaffiliation = 0x7f040065;
		public static final int activity_patientcourse_imgtext_consult_details = 0x7f040066;
		public static final int activity_patientedu_detail_layout = 0x7f040067;
		public static final int activity_perfectinformation = 0x7f040068;
		public static final int activity_person_info = 0x7f040069;
		public static final int activity_personal_information_to_doctor = 0x7f04006a;
		public static final int activity_personal_information_to_doctor20170605 = 0x7f04006b;
		public static final int activity_personal_information_to_doctor_header = 0x7f04006c;
		public static final int activity_personal_information_to_doctor_introduce_layout = 0x7f04006d;
		public static final int activity_personal_information_to_doctor_labels = 0x7f04006e;
		public static final int activity_personal_information_to_doctor_leave_message_layout = 0x7f04006f;
		public static final int activity_personal_information_to_doctor_patient_stastic = 0x7f040070;
		public static final int activity_personalcenter_selecthospital_layout = 0x7f040071;
		public static final int activity_personalcenter_selecthospital_search_layout = 0x7f040072;
		public static final int activity_personcenter_main = 0x7f040073;
		public static final int activity_poisearch = 0x7f040074;
		public static final int activity_prescriptionmedication = 0x7f040075;
		public static final int activity_preview_img = 0x7f040076;
		public static final int activity_province = 0x7f040077;
		public static final int activity_report = 0x7f040078;
		public static final int activity_resources_submit = 0x7f040079;
		public static final int activity_review_calendar = 0x7f04007a;
		public static final int activity_review_calendar_content = 0x7f04007b;
		public static final int activity_review_calendar_nodata = 0x7f04007c;
		public static final int activity_review_calendar_nodata2 = 0x7f04007d;
		public static final int activity_review_calendar_tips_merge = 0x7f04007e;
		public static final int activity_review_calendar_tips_top = 0x7f04007f;
		public static final int activity_review_info_submit = 0x7f040080;
		public static final int activity_review_patient_contacts = 0x7f040081;
		public static final int activity_sample = 0x7f040082;
		public static final int activity_schedule_reward = 0x7f040083;
		public static final int activity_search_patient_layout = 0x7f040084;
		public static final int activity_see_review_record = 0x7f040085;
		public static final int activity_see_review_record_details = 0x7f040086;
		public static final int activity_select_medicine = 0x7f040087;
		public static final int activity_sendposts = 0x7f040088;
		public static final int activity_sendposts_v270 = 0x7f040089;
		public static final int activity_service_particulars = 0x7f04008a;
		public static final int activity_service_update_layout = 0x7f04008b;
		public static final int activity_setting = 0x7f04008c;
		public static final int activity_sickkind = 0x7f04008d;
		public static final int activity_submit_qrcode = 0x7f04008e;
		public static final int activity_survey_write_layout = 0x7f04008f;
		public static final int activity_team_manager_layout = 0x7f040090;
		public static final int activity_updatecompany = 0x7f040091;
		public static final int activity_updatedept = 0x7f040092;
		public static final int activity_updatedoctorname = 0x7f040093;
		public static final int activity_updatejob = 0x7f040094;
		public static final int activity_updatename = 0x7f040095;
		public static final int activity_updatepatientname = 0x7f040096;
		public static final int activity_updatephone = 0x7f040097;
		public static final int activity_wallet = 0x7f040098;
		public static final int activity_welcome = 0x7f040099;
		public static final int activity_withdrawals = 0x7f04009a;
		public static final int activity_workbench_advicesend_selectpatient_search_layout = 0x7f04009b;
		public static final int activity_workbench_patientedu_layout = 0x7f04009c;
		public static final int activity_workbench_patientedu_templatelibrary = 0x7f04009d;
		public static final int activity_workbench_qrcode = 0x7f04009e;
		public static final int activity_workbench_review_circle = 0x7f04009f;
		public static final int activity_workbench_review_circle_add_item = 0x7f0400a0;
		public static final int activity_workbench_review_circle_detail = 0x7f0400a1;
		public static final int activity_workbench_review_circle_message = 0x7f0400a2;
		public static final int activity_workbench_review_circle_muti_send = 0x7f0400a3;
		public static final int activity_workbench_review_circle_muti_send_news = 0x7f0400a4;
		public static final int activity_workbench_review_circle_send = 0x7f0400a5;
		public static final int activity_workbench_survey = 0x7f0400a6;
		public static final int activity_workbench_survey_choosepatient = 0x7f0400a7;
		public static final int activity_workbench_survey_startsurvey = 0x7f0400a8;
		public static final int activity_workbench_survey_startsurvey_edit = 0x7f0400a9;
		public static final int activity_workbench_survey_templatelibrary = 0x7f0400aa;
		public static final int activity_workcontacts_patient_search = 0x7f0400ab;
		public static final int add_doctor_label_item = 0x7f0400ac;
		public static final int add_flowtab_item = 0x7f0400ad;
		public static final int add_flowtab_item2 = 0x7f0400ae;
		public static final int add_tab_item = 0x7f0400af;
		public static final int addmedication_item = 0x7f0400b0;
		public static final int affiliaction_item = 0x7f0400b1;
		public static final int all_reply_base_fragment_layout = 0x7f0400b2;
		public static final int all_reply_check_earlier_layout = 0x7f0400b3;
		public static final int all_reply_i_replyed_item_layout = 0x7f0400b4;
		public static final int all_reply_reveived_item_layout = 0x7f0400b5;
		public static final int bd_ocr_activity_camera = 0x7f0400b6;
		public static final int bd_ocr_confirm_result = 0x7f0400b7;
		public static final int bd_ocr_crop = 0x7f0400b8;
		public static final int bd_ocr_take_picture = 0x7f0400b9;
		public static final int check_expandablelistview_group_item = 0x7f0400ba;
		public static final int checked_label_item = 0x7f0400bb;
		public static final int choice_company_item = 0x7f0400bc;
		public static final int choose_month_list_item_layout = 0x7f0400bd;
		public static final int choose_month_list_layout = 0x7f0400be;
		public static final int choosegroup_dialog = 0x7f0400bf;
		public static final int city_item = 0x7f0400c0;
		public static final int clear_dialog = 0x7f0400c1;
		public static final int common_app_title2 = 0x7f0400c2;
		public static final int common_app_title3 = 0x7f0400c3;
		public static final int common_cirlce_image_item = 0x7f0400c4;
		public static final int common_delayed_dialog_layout = 0x7f0400c5;
		public static final int common_fail_view = 0x7f0400c6;
		public static final int common_listview_no_more_footer_view = 0x7f0400c7;
		public static final int common_no_data_view = 0x7f0400c8;
		public static final int course_no_data_bottom = 0x7f0400c9;
		public static final int course_of_disease_common_item = 0x7f0400ca;
		public static final int course_of_disease_common_item_basedes = 0x7f0400cb;
		public static final int course_of_disease_common_item_goto = 0x7f0400cc;
		public static final int course_of_disease_common_item_hospitaldes = 0x7f0400cd;
		public static final int course_of_disease_common_item_indicatorchecklist = 0x7f0400ce;
		public static final int course_of_disease_common_item_medicine_item = 0x7f0400cf;
		public static final int course_of_disease_common_item_medicine_list = 0x7f0400d0;
		public static final int course_of_disease_common_item_reply = 0x7f0400d1;
		public static final int course_of_disease_common_item_throwup_item = 0x7f0400d2;
		public static final int course_of_disease_common_item_throwup_item_grid_add_item = 0x7f0400d3;
		public static final int course_of_disease_common_item_throwup_item_grid_item = 0x7f0400d4;
		public static final int course_of_disease_common_item_throwup_item_grid_more_item = 0x7f0400d5;
		public static final int course_of_disease_common_item_throwup_item_grid_tv_item = 0x7f0400d6;
		public static final int course_of_disease_common_item_title = 0x7f0400d7;
		public static final int course_of_disease_records_item = 0x7f0400d8;
		public static final int cure_stage_item = 0x7f0400d9;
		public static final int darenbang_item1 = 0x7f0400da;
		public static final int darenbang_item2 = 0x7f0400db;
		public static final int detail_indicator_child_item = 0x7f0400dc;
		public static final int detail_indicator_group_item = 0x7f0400dd;
		public static final int dialog_add_course_of_sick = 0x7f0400de;
		public static final int dialog_add_course_of_sick_grid_item = 0x7f0400df;
		public static final int dialog_all_loading = 0x7f0400e0;
		public static final int dialog_app_update_layout = 0x7f0400e1;
		public static final int dialog_area_select = 0x7f0400e2;
		public static final int dialog_course_of_sick_chart_tip = 0x7f0400e3;
		public static final int dialog_course_of_sick_chart_tip_item = 0x7f0400e4;
		public static final int dialog_customer_button_layout = 0x7f0400e5;
		public static final int dialog_disclaimer_layout = 0x7f0400e6;
		public static final int dialog_exerces_share_sdk_layout = 0x7f0400e7;
		public static final int dialog_help_doctor_guide_layout = 0x7f0400e8;
		public static final int dialog_help_doctor_guide_layout2 = 0x7f0400e9;
		public static final int dialog_home_nail = 0x7f0400ea;
		public static final int dialog_home_nail2 = 0x7f0400eb;
		public static final int dialog_huodong = 0x7f0400ec;
		public static final int dialog_invite_doctor_register = 0x7f0400ed;
		public static final int dialog_item_select_my_focus_doctor = 0x7f0400ee;
		public static final int dialog_loading = 0x7f0400ef;
		public static final int dialog_manager_drugstor_service = 0x7f0400f0;
		public static final int dialog_manager_patient_guide_layout = 0x7f0400f1;
		public static final int dialog_onclick_delete = 0x7f0400f2;
		public static final int dialog_one_button_s102_notitle_layout = 0x7f0400f3;
		public static final int dialog_one_button_s102_title_layout = 0x7f0400f4;
		public static final int dialog_one_button_v280_title_layout = 0x7f0400f5;
		public static final int dialog_patient_guide_layout = 0x7f0400f6;
		public static final int dialog_phone_connect_layout = 0x7f0400f7;
		public static final int dialog_phone_connect_tips_layout = 0x7f0400f8;
		public static final int dialog_review_images_page = 0x7f0400f9;
		public static final int dialog_save_review_modle = 0x7f0400fa;
		public static final int dialog_save_review_new = 0x7f0400fb;
		public static final int dialog_save_review_new_after_send = 0x7f0400fc;
		public static final int dialog_search_area_layout = 0x7f0400fd;
		public static final int dialog_search_hospital_layout = 0x7f0400fe;
		public static final int dialog_search_sick_layout = 0x7f0400ff;
		public static final int dialog_select_doctor_type_280layout = 0x7f040100;
		public static final int dialog_select_doctor_type_layout = 0x7f040101;
		public static final int dialog_select_myfocusdoctor_layout = 0x7f040102;
		public static final int dialog_select_patient_type_layout = 0x7f040103;
		public static final int dialog_select_sicknees_layout = 0x7f040104;
		public static final int dialog_sendpatientedu_layout = 0x7f040105;
		public static final int dialog_sendpost_add_link_layout = 0x7f040106;
		public static final int dialog_two_button_s102_notitle_layout = 0x7f040107;
		public static final int dialog_two_button_s102_title_layout = 0x7f040108;
		public static final int dialog_two_button_v280_title_layout = 0x7f040109;
		public static final int doctor_function_grid_item = 0x7f04010a;
		public static final int doctor_patient_pop_menu = 0x7f04010b;
		public static final int doctor_search_enter_layout = 0x7f04010c;
		public static final int doctor_search_left_layout = 0x7f04010d;
		public static final int doctor_service_item = 0x7f04010e;
		public static final int ease_activity_baidumap = 0x7f04010f;
		public static final int ease_activity_show_big_image = 0x7f040110;
		public static final int ease_activity_show_file = 0x7f040111;
		public static final int ease_alert_dialog = 0x7f040112;
		public static final int ease_chat_menu_item = 0x7f040113;
		public static final int ease_chat_message_list = 0x7f040114;
		public static final int ease_commom_back_btn = 0x7f040115;
		public static final int ease_conversation_item = 0x7f040116;
		public static final int ease_emojicon = 0x7f040117;
		public static final int ease_expression_gridview = 0x7f040118;
		public static final int ease_fragment_chat = 0x7f040119;
		public static final int ease_fragment_contact_list = 0x7f04011a;
		public static final int ease_fragment_conversation_list = 0x7f04011b;
		public static final int ease_layout_chat_primary_medication_menu = 0x7f04011c;
		public static final int ease_layout_chat_primary_menu = 0x7f04011d;
		public static final int ease_layout_emojicon_menu = 0x7f04011e;
		public static final int ease_row_big_expression = 0x7f04011f;
		public static final int ease_row_chat_history = 0x7f040120;
		public static final int ease_row_contact = 0x7f040121;
		public static final int ease_row_enquiry_success = 0x7f040122;
		public static final int ease_row_expression = 0x7f040123;
		public static final int ease_row_kefu_help_middle = 0x7f040124;
		public static final int ease_row_received_admin = 0x7f040125;
		public static final int ease_row_received_bigexpression = 0x7f040126;
		public static final int ease_row_received_file = 0x7f040127;
		public static final int ease_row_received_location = 0x7f040128;
		public static final int ease_row_received_message = 0x7f040129;
		public static final int ease_row_received_picture = 0x7f04012a;
		public static final int ease_row_received_video = 0x7f04012b;
		public static final int ease_row_received_video_call = 0x7f04012c;
		public static final int ease_row_received_voice = 0x7f04012d;
		public static final int ease_row_received_voice_call = 0x7f04012e;
		public static final int ease_row_sent_bigexpression = 0x7f04012f;
		public static final int ease_row_sent_file = 0x7f040130;
		public static final int ease_row_sent_location = 0x7f040131;
		public static final int ease_row_sent_message = 0x7f040132;
		public static final int ease_row_sent_picture = 0x7f040133;
		public static final int ease_row_sent_video = 0x7f040134;
		public static final int ease_row_sent_video_call = 0x7f040135;
		public static final int ease_row_sent_voice = 0x7f040136;
		public static final int ease_row_sent_voice_call = 0x7f040137;
		public static final int ease_row_transfer_kefu_admin = 0x7f040138;
		public static final int ease_scroll_tab_item = 0x7f040139;
		public static final int ease_search_bar = 0x7f04013a;
		public static final int ease_search_bar_with_padding = 0x7f04013b;
		public static final int ease_showvideo_activity = 0x7f04013c;
		public static final int ease_widget_chat_input_menu = 0x7f04013d;
		public static final int ease_widget_chat_primary_medication_menu = 0x7f04013e;
		public static final int ease_widget_chat_primary_menu = 0x7f04013f;
		public static final int ease_widget_chat_primary_menu1 = 0x7f040140;
		public static final int ease_widget_contact_list = 0x7f040141;
		public static final int ease_widget_emojicon = 0x7f040142;
		public static final int ease_widget_emojicon_tab_bar = 0x7f040143;
		public static final int ease_widget_switch_button = 0x7f040144;
		public static final int ease_widget_title_bar = 0x7f040145;
		public static final int ease_widget_voice_recorder = 0x7f040146;
		public static final int expandablelistview_child_item = 0x7f040147;
		public static final int expandablelistview_group_item = 0x7f040148;
		public static final int fragment_academic_circle_main_layout = 0x7f040149;
		public static final int fragment_accountlogin = 0x7f04014a;
		public static final int fragment_allposts = 0x7f04014b;
		public static final int fragment_calendar = 0x7f04014c;
		public static final int fragment_calendar_viewpager = 0x7f04014d;
		public static final int fragment_complete = 0x7f04014e;
		public static final int fragment_doctor = 0x7f04014f;
		public static final int fragment_doctorpatient_main = 0x7f040150;
		public static final int fragment_dynamic = 0x7f040151;
		public static final int fragment_homepage = 0x7f040152;
		public static final int fragment_homepage_head = 0x7f040153;
		public static final int fragment_hotposts = 0x7f040154;
		public static final int fragment_linechartview = 0x7f040155;
		public static final int fragment_myposts = 0x7f040156;
		public static final int fragment_mysuperior_layout = 0x7f040157;
		public static final int fragment_other_reminder = 0x7f040158;
		public static final int fragment_patient = 0x7f040159;
		public static final int fragment_patient_list_layout = 0x7f04015a;
		public static final int fragment_patient_main = 0x7f04015b;
		public static final int fragment_patientedu_mytemplate = 0x7f04015c;
		public static final int fragment_patientedu_record = 0x7f04015d;
		public static final int fragment_ptient_all_assist = 0x7f04015e;
		public static final int fragment_quicklylogin = 0x7f04015f;
		public static final int fragment_rehabcircle_main = 0x7f040160;
		public static final int fragment_review_reminder = 0x7f040161;
		public static final int fragment_running = 0x7f040162;
		public static final int fragment_single_choice = 0x7f040163;
		public static final int fragment_survey_my_template = 0x7f040164;
		public static final int fragment_survey_remember = 0x7f040165;
		public static final int fragment_teammanager_layout = 0x7f040166;
		public static final int fragment_termination = 0x7f040167;
		public static final int grid_item = 0x7f040168;
		public static final int guide_home_listview_item = 0x7f040169;
		public static final int helperhomepage_headview = 0x7f04016a;
		public static final int homepage_collect_listitem = 0x7f04016b;
		public static final int homepage_sick_period_list_item = 0x7f04016c;
		public static final int hospital_item = 0x7f04016d;
		public static final int huanzhedongtai_item = 0x7f04016e;
		public static final int image_select_dialog = 0x7f04016f;
		public static final int image_select_dirlist = 0x7f040170;
		public static final int imgtext_comment_item = 0x7f040171;
		public static final int include_common_progressbar = 0x7f040172;
		public static final int include_common_titlebar = 0x7f040173;
		public static final int include_custom_webview_layout = 0x7f040174;
		public static final int include_doctor_main_page_title = 0x7f040175;
		public static final int include_fragment_patient_tab_title = 0x7f040176;
		public static final int include_friend_head = 0x7f040177;
		public static final int include_my_focus_condition = 0x7f040178;
		public static final int include_patient_manager_condition_select_layout = 0x7f040179;
		public static final int include_pickerview_topbar = 0x7f04017a;
		public static final int include_red_dot = 0x7f04017b;
		public static final int include_review_head = 0x7f04017c;
		public static final int include_search_enter_layout = 0x7f04017d;
		public static final int include_slow_disease_manager_condition = 0x7f04017e;
		public static final int include_slow_disease_manager_condition_three = 0x7f04017f;
		public static final int include_viewpager = 0x7f040180;
		public static final int inquiry_cod_chatrow_rev_item = 0x7f040181;
		public static final int inquiry_cod_chatrow_send_item = 0x7f040182;
		public static final int invite_enquriy_dialog = 0x7f040183;
		public static final int item_add_image = 0x7f040184;
		public static final int item_add_phone = 0x7f040185;
		public static final int item_address_contact = 0x7f040186;
		public static final int item_address_list = 0x7f040187;
		public static final int item_all_doctor_list_layout = 0x7f040188;
		public static final int item_application_record = 0x7f040189;
		public static final int item_apply_qrcode = 0x7f04018a;
		public static final int item_apply_qrcode_add = 0x7f04018b;
		public static final int item_baidu_recommend_city = 0x7f04018c;
		public static final int item_baidu_recommend_city280 = 0x7f04018d;
		public static final int item_calendar = 0x7f04018e;
		public static final int item_come_on = 0x7f04018f;
		public static final int item_direct_seeding = 0x7f040190;
		public static final int item_doctor_drug_box = 0x7f040191;
		public static final int item_doctor_invite_patient = 0x7f040192;
		public static final int item_drug_details = 0x7f040193;
		public static final int item_drug_details_send_doctor = 0x7f040194;
		public static final int item_dynamic = 0x7f040195;
		public static final int item_finddoctor_fromhosptial_layout = 0x7f040196;
		public static final int item_finddorcorfromhospital_hospitallist_layout = 0x7f040197;
		public static final int item_follow_up = 0x7f040198;
		public static final int item_home_add_dynamic = 0x7f040199;
		public static final int item_home_add_dynamic_item = 0x7f04019a;
		public static final int item_home_dynamic_type_1 = 0x7f04019b;
		public static final int item_home_dynamic_type_10 = 0x7f04019c;
		public static final int item_home_dynamic_type_11 = 0x7f04019d;
		public static final int item_home_dynamic_type_12 = 0x7f04019e;
		public static final int item_home_dynamic_type_12_item = 0x7f04019f;
		public static final int item_home_dynamic_type_2 = 0x7f0401a0;
		public static final int item_home_dynamic_type_3 = 0x7f0401a1;
		public static final int item_home_dynamic_type_4 = 0x7f0401a2;
		public static final int item_home_dynamic_type_5 = 0x7f0401a3;
		public static final int item_home_dynamic_type_6 = 0x7f0401a4;
        public static final int item_home_dynamic_type_7 = 0x7f0401a5;
        public static final int item_home_dynamic_type_8 = 0x7f0401a6;
        public static final int item_home_dynamic_type_9 = 0x7f0401a7;
        public static final int item_home_dynamic_type_fail = 0x7f0401a8;
        public static final int item_indicatorchecklist = 0x7f0401a9;
        public static final int item_indicatorchecklist_inner = 0x7f0401aa;
        public static final int item_leave_reply_layout = 0x7f0401ab;
        public static final int item_manage_drugdtor = 0x7f0401ac;
        public static final int item_medicine_detailrecord_list_head = 0x7f0401ad;
        public static final int item_medicine_detailrecord_list_item = 0x7f0401ae;
        public static final int item_my_medicine = 0x7f0401af;
        public static final int item_my_post = 0x7f0401b0;
        public static final int item_my_template = 0x7f0401b1;
        public static final int item_mydoctor_list_layout = 0x7f0401b2;
        public static final int item_patient_tag_grid = 0x7f0401b3;
        public static final int item_personalcenter_selecthospital_listview = 0x7f0401b4;
        public static final int item_popup_drug_details_city = 0x7f0401b5;
        public static final int item_reaction_flow = 0x7f0401b6;
        public static final int item_record_doctor = 0x7f0401b7;
        public static final int item_reply = 0x7f0401b8;
        public static final int item_review_details = 0x7f0401b9;
        public static final int item_schedule_reward = 0x7f0401ba;
        public static final int item_select_area = 0x7f0401bb;
        public static final int item_select_medicine = 0x7f0401bc;
        public static final int item_select_medicine_add = 0x7f0401bd;
        public static final int item_select_patient_type_grid = 0x7f0401be;
        public static final int item_select_sick = 0x7f0401bf;
        public static final int item_select_sickness_grid = 0x7f0401c0;
        public static final int item_send_out_doctor = 0x7f0401c1;
        public static final int item_send_out_doctor_foot = 0x7f0401c2;
        public static final int item_send_out_doctor_foot280 = 0x7f0401c3;
        public static final int item_service_horizontal_info = 0x7f0401c4;
        public static final int item_service_vertical_info = 0x7f0401c5;
        public static final int item_sick_pic_grid = 0x7f0401c6;
        public static final int item_submit_qrcode = 0x7f0401c7;
        public static final int item_teammanager_teammenber_list = 0x7f0401c8;
        public static final int item_three_medication_reminder = 0x7f0401c9;
        public static final int item_two_medication_reminder = 0x7f0401ca;
        public static final int item_wallet_fragment = 0x7f0401cb;
        public static final int jpush_popwin_layout = 0x7f0401cc;
        public static final int jpush_webview_layout = 0x7f0401cd;
        public static final int label_item = 0x7f0401ce;
        public static final int lasermsg_listview_item = 0x7f0401cf;
        public static final int lasermsg_listview_item2 = 0x7f0401d0;
        public static final int layout_basepickerview = 0x7f0401d1;
        public static final int layout_calendar_head = 0x7f0401d2;
        public static final int layout_default_head = 0x7f0401d3;
        public static final int layout_listview_foot = 0x7f0401d4;
        public static final int layout_webview = 0x7f0401d5;
        public static final int level_choose_item = 0x7f0401d6;
        public static final int linechartview_default_item = 0x7f0401d7;
        public static final int linechartview_item = 0x7f0401d8;
        public static final int linechartviewlist_item = 0x7f0401d9;
        public static final int list_dir_item = 0x7f0401da;
        public static final int listview_footer = 0x7f0401db;
        public static final int load_empty = 0x7f0401dc;
        public static final int load_error = 0x7f0401dd;
        public static final int load_ing = 0x7f0401de;
        public static final int loadmore_loadfinish_layout = 0x7f0401df;
        public static final int loadmore_loading_layout = 0x7f0401e0;
        public static final int medicine_statistic_base_fragment_layout = 0x7f0401e1;
        public static final int medicine_statistic_by_doctor_item_head_layout = 0x7f0401e2;
        public static final int medicine_statistic_by_doctor_item_layout = 0x7f0401e3;
        public static final int medicine_statistic_by_doctor_item_medicine_item_layout = 0x7f0401e4;
        public static final int medicine_statistic_by_drugstore_item_head_layout = 0x7f0401e5;
        public static final int medicine_statistic_by_drugstore_item_layout = 0x7f0401e6;
        public static final int medicine_statistic_by_medicine_item_layout = 0x7f0401e7;
        public static final int medicine_statistic_condition_layout = 0x7f0401e8;
        public static final int medicine_statistic_fail_view = 0x7f0401e9;
        public static final int medicine_statistic_indicator_item_layout = 0x7f0401ea;
        public static final int medicine_statistic_indicator_layout = 0x7f0401eb;
        public static final int medicine_statistic_layout = 0x7f0401ec;
        public static final int mudu_video_layout = 0x7f0401ed;
        public static final int my_answer_img_item = 0x7f0401ee;
        public static final int my_post_all_reply_layout = 0x7f0401ef;
        public static final int my_post_all_reply_tag_layout = 0x7f0401f0;
        public static final int mydoctor_pop_message_operate = 0x7f0401f1;
        public static final int office_choose_item = 0x7f0401f2;
        public static final int office_patient_item = 0x7f0401f3;
        public static final int offices_list_item = 0x7f0401f4;
        public static final int patient_checklist_child_item = 0x7f0401f5;
        public static final int patient_checklist_group_item = 0x7f0401f6;
        public static final int patient_course_header = 0x7f0401f7;
        public static final int patient_course_header_chart = 0x7f0401f8;
        public static final int patient_course_header_condition = 0x7f0401f9;
        public static final int patient_course_header_personal = 0x7f0401fa;
        public static final int patient_course_indicator_detail_header_title = 0x7f0401fb;
        public static final int patient_course_pop_menu = 0x7f0401fc;
        public static final int patient_edu_dialog = 0x7f0401fd;
        public static final int patient_indexable_item = 0x7f0401fe;
        public static final int patient_indexable_item_20161227 = 0x7f0401ff;
        public static final int patient_indexable_with_grid_tag_item = 0x7f040200;
        public static final int patient_info_item = 0x7f040201;
        public static final int patient_info_with_tag_grid_item = 0x7f040202;
        public static final int patient_list_no_data_view = 0x7f040203;
        public static final int patient_pop_menu = 0x7f040204;
        public static final int patient_search_enter_layout = 0x7f040205;
        public static final int patientedu_chatrowitem_rev_layout = 0x7f040206;
        public static final int patientedu_chatrowitem_send_layout = 0x7f040207;
        public static final int period_gvitem = 0x7f040208;
        public static final int personal_infomation_to_doctor_services = 0x7f040209;
        public static final int photo_select_headview_v270 = 0x7f04020a;
        public static final int photo_select_view = 0x7f04020b;
        public static final int photo_select_view_v270 = 0x7f04020c;
        public static final int photo_view_item = 0x7f04020d;
        public static final int photo_view_item_v270 = 0x7f04020e;
        public static final int pickerview_options = 0x7f04020f;
        public static final int pickerview_time = 0x7f040210;
        public static final int pop_message_operate = 0x7f040211;
        public static final int popup_doctor_doc = 0x7f040212;
        public static final int popup_drug_details_city = 0x7f040213;
        public static final int popupwindow_office_cancel = 0x7f040214;
        public static final int popupwindow_office_cancel_item = 0x7f040215;
        public static final int popwindow_company_attestation_layout = 0x7f040216;
        public static final int popwindow_drug_detail_company_attestation_layout = 0x7f040217;
        public static final int post_circle_img_item = 0x7f040218;
        public static final int post_circle_item = 0x7f040219;
        public static final int postcircle_img_one = 0x7f04021a;
        public static final int postcircle_img_other = 0x7f04021b;
        public static final int postcircle_img_two = 0x7f04021c;
        public static final int postfragment_popuwindow = 0x7f04021d;
        public static final int posts_circle_comment_item = 0x7f04021e;
        public static final int posts_circle_comment_item270 = 0x7f04021f;
        public static final int posts_details_img_item = 0x7f040220;
        public static final int problem_comment_item = 0x7f040221;
        public static final int problem_details_img_item = 0x7f040222;
        public static final int province_item = 0x7f040223;
        public static final int quick_reply_item = 0x7f040224;
        public static final int recommend_view_stub = 0x7f040225;
        public static final int recommend_view_stub_20170605 = 0x7f040226;
        public static final int recommend_view_stub_nodata = 0x7f040227;
        public static final int refresh_header = 0x7f040228;
        public static final int report_label_item = 0x7f040229;
        public static final int report_popuwindow = 0x7f04022a;
        public static final int report_popwindow = 0x7f04022b;
        public static final int report_share_dialog = 0x7f04022c;
        public static final int review_circle_detail_check_item = 0x7f04022d;
        public static final int review_circle_detail_gv_item = 0x7f04022e;
        public static final int review_circle_detail_item = 0x7f04022f;
        public static final int review_circle_img_item = 0x7f040230;
        public static final int review_circle_item = 0x7f040231;
        public static final int review_circle_message_item = 0x7f040232;
        public static final int review_circle_patient_education_item_add = 0x7f040233;
        public static final int review_message_head = 0x7f040234;
        public static final int review_message_viewstub = 0x7f040235;
        public static final int review_result_five_image = 0x7f040236;
        public static final int review_result_four_image = 0x7f040237;
        public static final int review_result_image = 0x7f040238;
        public static final int review_search_diseases_check_item = 0x7f040239;
        public static final int review_submit_viewstub = 0x7f04023a;
        public static final int search_drug_store_list_item = 0x7f04023b;
        public static final int select_common_drug_store_item = 0x7f04023c;
        public static final int select_patient_indexable_item = 0x7f04023d;
        public static final int select_patient_info_item = 0x7f04023e;
        public static final int share_img_generate = 0x7f04023f;
        public static final int share_layout = 0x7f040240;
        public static final int share_layout_item = 0x7f040241;
        public static final int sick_kind_item = 0x7f040242;
        public static final int ssdk_oks_skyblue_editpage = 0x7f040243;
        public static final int ssdk_oks_skyblue_editpage_inc_image_layout = 0x7f040244;
        public static final int ssdk_oks_skyblue_share_actionbar = 0x7f040245;
        public static final int ssdk_oks_skyblue_share_platform_list = 0x7f040246;
        public static final int ssdk_oks_skyblue_share_platform_list_item = 0x7f040247;
        public static final int survey_chatrowitem_rev_layout = 0x7f040248;
        public static final int survey_chatrowitem_send_layout = 0x7f040249;
        public static final int top_posts_headview = 0x7f04024a;
        public static final int top_posts_headview_item = 0x7f04024b;
        public static final int top_posts_img = 0x7f04024c;
        public static final int top_posts_textview = 0x7f04024d;
        public static final int twobtn_titlebar_layout = 0x7f04024e;
        public static final int usedmedication_item = 0x7f04024f;
        public static final int usingmedicationconsult_activity = 0x7f040250;
        public static final int usingmedicationconsult_listview_item = 0x7f040251;
        public static final int usingmedicationname_item = 0x7f040252;
        public static final int view_page_activity = 0x7f040253;
        public static final int view_page_activity_v270 = 0x7f040254;
        public static final int viewpage_selectpic_v270_image = 0x7f040255;
        public static final int widget_checkbox_check_item = 0x7f040256;
        public static final int widget_patientmedication_item = 0x7f040257;
        public static final int workbench_custom_templatelibrarytextview = 0x7f040258;
        public static final int workbench_patientedu_listitem = 0x7f040259;
        public static final int workbench_survey_mytemplate_listitem = 0x7f04025a;
        public static final int workbench_survey_remember_listviewitem = 0x7f04025b;
        public static final int workbench_survey_template_subscription_dialog = 0x7f04025c;
        public static final int workbench_survey_templatesub_gvitem = 0x7f04025d;
        public static final int xunfei_voice_recognize_layout = 0x7f04025e;
	}
	public static final class integer {
        public static final int add_publish_anim_duriation_long = 0x7f0f0000;
        public static final int add_publish_anim_rotate_in_duriation = 0x7f0f0001;
        public static final int add_publish_anim_rotate_out_duriation = 0x7f0f0002;
        public static final int add_publish_anim_trans_in_duriation = 0x7f0f0003;
        public static final int add_publish_anim_trans_out_duriation = 0x7f0f0004;
        public static final int add_publish_rotate_anim_start_offset = 0x7f0f0005;
        public static final int animation_default_duration = 0x7f0f0006;
        public static final int default_circle_indicator_orientation = 0x7f0f0007;
        public static final int default_title_indicator_footer_indicator_style = 0x7f0f0008;
        public static final int default_title_indicator_line_position = 0x7f0f0009;
        public static final int default_underline_indicator_fade_delay = 0x7f0f000a;
        public static final int default_underline_indicator_fade_length = 0x7f0f000b;
	}
	public static final class id {
		public static final int settingLayout = 0x7f0e0e51;
		public static final int walletAmountTxt = 0x7f0e0e52;
		public static final int walletLayout = 0x7f0e0e53;
		public static final int allKindsOfMedicineRelative = 0x7f0e0e54;
		public static final int checkbox_medicine = 0x7f0e0e55;
		public static final int checkbox_selectAll = 0x7f0e0e56;
		public static final int checklistAcceptedSymbol = 0x7f0e0e57;
		public static final int checklistAcceptedTxt = 0x7f0e0e58;
		public static final int checklistNoAcceptedImg = 0x7f0e0e59;
		public static final int checklistPeriod = 0x7f0e0e5a;
		public static final int checklistSickKind = 0x7f0e0e5b;
		public static final int checklistStage = 0x7f0e0e5c;
		public static final int chooseMonthLv = 0x7f0e0e5d;
		public static final int chooseSickBtn = 0x7f0e0e5e;
		public static final int circleImageView = 0x7f0e0e5f;
		public static final int circleimageview = 0x7f0e0e60;
		public static final int city = 0x7f0e08ee;
		public static final int cityLV = 0x7f0e08ef;
		public static final int cityListView = 0x7f0e08f0;
		public static final int cityName = 0x7f0e08f1;
		public static final int cityTV = 0x7f0e08f2;
		public static final int cityValueTv = 0x7f0e08f3;
		public static final int citylv = 0x7f0e08f4;
		public static final int civPatientHead = 0x7f0e08f5;
		public static final int civ_course_user_head = 0x7f0e08f6;
		public static final int civ_message_head = 0x7f0e08f7;
		public static final int clearInputBtn = 0x7f0e08f8;
		public static final int clearcacheLayout = 0x7f0e08f9;
		public static final int clearcacheTxt = 0x7f0e08fa;
		public static final int clickLinear = 0x7f0e08fb;
		public static final int clickRefreshTv = 0x7f0e08fc;
		public static final int closeChooseSubscription = 0x7f0e08fd;
		public static final int closeTv = 0x7f0e08fe;
		public static final int collectBtn = 0x7f0e08ff;
		public static final int collectName = 0x7f0e0900;
		public static final int commentCount = 0x7f0e0901;
		public static final int commentListLayout = 0x7f0e0902;
		public static final int commentListView = 0x7f0e0903;
		public static final int commentPostContentEdt = 0x7f0e0904;
		public static final int commonFailTxt = 0x7f0e0905;
		public static final int commonFailView = 0x7f0e0906;
		public static final int commonNoDataTxt = 0x7f0e0907;
		public static final int commonNoDataView = 0x7f0e0908;
		public static final int commonNoDataViewWithTextLinear = 0x7f0e0909;
		public static final int commonTitleBarRelative = 0x7f0e041d;
		public static final int commonTitleTv = 0x7f0e090a;
		public static final int common_drug_store_listview = 0x7f0e090b;
		public static final int common_fail_view2 = 0x7f0e090c;
		public static final int companyAttestation = 0x7f0e090d;
		public static final int companyEdt = 0x7f0e090e;
		public static final int companyLayout = 0x7f0e090f;
		public static final int companyNameTxt = 0x7f0e0910;
		public static final int companyTxt = 0x7f0e0911;
		public static final int completeDrugStoreTitleTv = 0x7f0e0912;
		public static final int completeDrugStoreValueEt = 0x7f0e0913;
		public static final int conditionInfoImgGridView = 0x7f0e0914;
		public static final int conditionLayout = 0x7f0e0915;
		public static final int conditionLinear = 0x7f0e0916;
		public static final int confirm = 0x7f0e0530;
		public static final int confirmSubscription = 0x7f0e0918;
		public static final int connect_docotr_iv = 0x7f0e0919;
		public static final int contacts_search_layout = 0x7f0e048c;
		public static final int contactscancleBtn = 0x7f0e0454;
		public static final int content = 0x7f0e0232;
		public static final int content1 = 0x7f0e091b;
		public static final int contentFrameLayout = 0x7f0e091c;
		public static final int contentLinear = 0x7f0e091d;
		public static final int contentPhoneNum = 0x7f0e091e;
		public static final int courseNoDataBottomTxt = 0x7f0e091f;
		public static final int courseNoDataLinear = 0x7f0e0920;
		public static final int coverView = 0x7f0e0921;
		public static final int createOfficeBtn = 0x7f0e0922;
		public static final int createOfficeLayout = 0x7f0e0923;
		public static final int crg_mar_drug_effects = 0x7f0e0924;
		public static final int cropView = 0x7f0e0925;
		public static final int curCityResultCountTv = 0x7f0e0926;
		public static final int curPeriodMedicineTv = 0x7f0e0927;
		public static final int currentMonthLinear = 0x7f0e0928;
		public static final int currentMonthTipImg = 0x7f0e0929;
		public static final int currentPharmacyPhasesET = 0x7f0e092a;
		public static final int customGridView = 0x7f0e092b;
		public static final int customTime = 0x7f0e092c;
		public static final int customWebViewRelative = 0x7f0e092d;
		public static final int customwebview = 0x7f0e092e;
		public static final int darenbang_icon = 0x7f0e092f;
		public static final int darenbang_name = 0x7f0e0930;
		public static final int date = 0x7f0e0931;
		public static final int date_tv = 0x7f0e0932;
		public static final int dayTv = 0x7f0e0933;
		public static final int defaultTip = 0x7f0e0934;
		public static final int default_selet = 0x7f0e0935;
		public static final int delPostBtn = 0x7f0e0936;
		public static final int deleteBtn = 0x7f0e0937;
		public static final int deleteTv = 0x7f0e0938;
		public static final int deptLayout = 0x7f0e0939;
		public static final int deptTxt = 0x7f0e093a;
		public static final int detail_indicator_child_name_tv = 0x7f0e093b;
		public static final int detail_indicator_child_unit_tv = 0x7f0e093c;
		public static final int detail_indicator_child_value_tv = 0x7f0e093d;
		public static final int diagnosisDateLayout = 0x7f0e093e;
		public static final int diagnosisDateTxt = 0x7f0e093f;
		public static final int diagnosisDoctorLayout = 0x7f0e0940;
		public static final int diagnosisDoctorTxt = 0x7f0e0941;
		public static final int diagnosisGridView = 0x7f0e0942;
		public static final int diagnosisHospitalLayout = 0x7f0e0943;
		public static final int diagnosisHospitalTxt = 0x7f0e0944;
		public static final int dialog_clip_to_et_tv = 0x7f0e0945;
		public static final int diseaseItemReplyLinear = 0x7f0e0946;
		public static final int diseaseTv = 0x7f0e0947;
		public static final int display_belong_city_name_tv = 0x7f0e0948;
		public static final int display_belong_role_tv = 0x7f0e0949;
		public static final int display_name_tv = 0x7f0e094a;
		public static final int doc_number = 0x7f0e094b;
		public static final int doctorDepartment = 0x7f0e094c;
		public static final int doctorDynamicsTv = 0x7f0e094d;
		public static final int doctorFunctionGv = 0x7f0e094e;
		public static final int doctorHead = 0x7f0e094f;
		public static final int doctorHortationContentEt = 0x7f0e0950;
		public static final int doctorHospital = 0x7f0e0951;
		public static final int doctorHospitalTv = 0x7f0e0952;
		public static final int doctorHospitalTxt = 0x7f0e0953;
		public static final int doctorImpressionTv = 0x7f0e0954;
		public static final int doctorLabelTv = 0x7f0e0955;
		public static final int doctorLevel = 0x7f0e0956;
		public static final int doctorLevelTv = 0x7f0e0957;
		public static final int doctorLevelTxt = 0x7f0e0958;
		public static final int doctorName = 0x7f0e0959;
		public static final int doctorNameLayout = 0x7f0e095a;
		public static final int doctorNameTv = 0x7f0e095b;
		public static final int doctorNameTxt = 0x7f0e095c;
		public static final int doctorNum = 0x7f0e095d;
		public static final int doctorOffice = 0x7f0e095e;
		public static final int doctorOfficeTv = 0x7f0e095f;
		public static final int doctorOfficeTxt = 0x7f0e0960;
		public static final int doctorPatientFragmentTv = 0x7f0e0961;
		public static final int doctorPhotoImg = 0x7f0e0962;
		public static final int doctorPhotoIv = 0x7f0e0963;
		public static final int doctorRelative = 0x7f0e0964;
		public static final int doctorServiceGv = 0x7f0e0965;
		public static final int doctorSexImg = 0x7f0e0966;
		public static final int doctorSexTv = 0x7f0e0967;
		public static final int doctor_authenticated_tv = 0x7f0e0968;
		public static final int doctor_authenticating_tv = 0x7f0e0969;
		public static final int doctor_authorized_tv = 0x7f0e096a;
		public static final int doctor_counts = 0x7f0e096b;
		public static final int doctor_dynamic_layout = 0x7f0e096c;
		public static final int doctor_is_mine_tv = 0x7f0e096d;
		public static final int doctor_no_data_layout = 0x7f0e096e;
		public static final int doctor_no_leave_msg_layout = 0x7f0e096f;
		public static final int doctor_not_authenticating_tv = 0x7f0e0970;
		public static final int doctorsTv = 0x7f0e0971;
		public static final int doneBtn = 0x7f0e0972;
		public static final int drugNum = 0x7f0e0973;
		public static final int drugStoreAddress = 0x7f0e0974;
		public static final int drugStoreCityLinear = 0x7f0e0975;
		public static final int drugStoreContactPhone = 0x7f0e0976;
		public static final int drugStoreName = 0x7f0e0977;
		public static final int drug_details_back = 0x7f0e0978;
		public static final int drug_details_back_2 = 0x7f0e0979;
		public static final int drug_details_msg_btn = 0x7f0e097a;
		public static final int drug_details_msg_btn_2 = 0x7f0e097b;
		public static final int drug_store_click_iv = 0x7f0e097c;
		public static final int drug_store_list_item_layout = 0x7f0e097d;
		public static final int drug_store_search_tv = 0x7f0e097e;
		public static final int drugstor_data = 0x7f0e097f;
		public static final int drugstor_path = 0x7f0e0980;
		public static final int drugstor_phone = 0x7f0e0981;
		public static final int drugstore_management = 0x7f0e0982;
		public static final int drugstoreaddresstv = 0x7f0e0983;
		public static final int drugstorenametv = 0x7f0e0984;
		public static final int ed_abbreviation = 0x7f0e0985;
		public static final int ed_enterprise = 0x7f0e0986;
		public static final int ed_explain = 0x7f0e0987;
		public static final int ed_remark = 0x7f0e0988;
		public static final int ed_specifications = 0x7f0e0989;
		public static final int ed_txje = 0x7f0e098a;
		public static final int editLogin = 0x7f0e098b;
		public static final int editTv = 0x7f0e098c;
		public static final int edu = 0x7f0e0007;
		public static final int effectCheckItem = 0x7f0e098e;
		public static final int emesisPreventWB = 0x7f0e098f;
		public static final int empty = 0x7f0e0990;
		public static final int emptyView = 0x7f0e0991;
		public static final int empty_address = 0x7f0e0992;
		public static final int empty_medicine = 0x7f0e0993;
		public static final int empty_record = 0x7f0e0994;
		public static final int endDate = 0x7f0e0995;
		public static final int endImg = 0x7f0e0996;
		public static final int end_Time = 0x7f0e0997;
		public static final int end_time_days = 0x7f0e0998;
		public static final int end_time_week = 0x7f0e0999;
		public static final int etMessageContentInput = 0x7f0e099a;
		public static final int et_address = 0x7f0e099b;
		public static final int et_consigneeName = 0x7f0e099c;
		public static final int et_discount = 0x7f0e099d;
		public static final int et_mar_drug_name = 0x7f0e099e;
		public static final int et_medical_pathologic_diagnosis = 0x7f0e099f;
		public static final int et_phone = 0x7f0e09a0;
		public static final int et_price = 0x7f0e09a1;
		public static final int et_remind_contents = 0x7f0e09a2;
		public static final int et_repeat_time = 0x7f0e09a3;
		public static final int et_review_item_name = 0x7f0e09a4;
		public static final int et_service = 0x7f0e09a5;
		public static final int et_shengshiqu = 0x7f0e09a6;
		public static final int exampleTxt = 0x7f0e09a7;
		public static final int exercses_share_gridview = 0x7f0e09a8;
		public static final int expandableLayout = 0x7f0e09a9;
		public static final int expandableListView = 0x7f0e09aa;
		public static final int expandablelistviewValue = 0x7f0e09ab;
		public static final int expandablelistview_child_left_tv = 0x7f0e09ac;
		public static final int expandablelistview_child_right_layout = 0x7f0e09ad;
		public static final int expandablelistview_child_right_tv = 0x7f0e09ae;
		public static final int expandablelistview_indicator = 0x7f0e09af;
		public static final int expandablelistview_indicator_suss = 0x7f0e09b0;
		public static final int expansionLayout = 0x7f0e09b1;
		public static final int express_number = 0x7f0e09b2;
		public static final int failView = 0x7f0e09b3;
		public static final int familyHistoryEdt = 0x7f0e09b4;
		public static final int familyHistoryTxt = 0x7f0e09b5;
		public static final int feedConfirmBtn = 0x7f0e09b6;
		public static final int feedRemindContentEdt = 0x7f0e09b7;
		public static final int feedbackLayout = 0x7f0e09b8;
		public static final int finishBtn = 0x7f0e09b9;
		public static final int firstMedicineTimeTv = 0x7f0e09ba;
		public static final int fistPharmacyDateLayout = 0x7f0e09bb;
		public static final int fistPharmacyDateTxt = 0x7f0e09bc;
		public static final int fl_doctor_patient = 0x7f0e09bd;
		public static final int fl_mar_adverse_reactions = 0x7f0e09be;
		public static final int fl_patient_assist = 0x7f0e09bf;
		public static final int fl_service = 0x7f0e09c0;
		public static final int flow_pathologic_diagnosis_check_item = 0x7f0e09c1;
		public static final int forgetpwd_confirm_btn = 0x7f0e09c2;
		public static final int forgetpwd_getsms_iv = 0x7f0e09c3;
		public static final int forgetpwd_phone_edt = 0x7f0e09c4;
		public static final int forgetpwd_pwd_edt = 0x7f0e09c5;
		public static final int forgetpwd_showpwd_img = 0x7f0e09c6;
		public static final int forgetpwd_sms_verification_edt = 0x7f0e09c7;
		public static final int fragment = 0x7f0e09c8;
		public static final int fragmentHeadLinear = 0x7f0e09c9;
		public static final int fragment_content = 0x7f0e09ca;
		public static final int fragment_content_scrollview = 0x7f0e09cb;
		public static final int fragment_findDoctor = 0x7f0e09cc;
		public static final int fragmentcontainer = 0x7f0e09cd;
		public static final int frameLayout = 0x7f0e09ce;
		public static final int frameLayoutForFragment = 0x7f0e09cf;
		public static final int frame_chat_record_container = 0x7f0e09d0;
		public static final int functionNameTv = 0x7f0e09d1;
		public static final int functionPicImg = 0x7f0e09d2;
		public static final int gallery = 0x7f0e0656;
		public static final int gallery_horizontal = 0x7f0e09d4;
		public static final int generalNameTv = 0x7f0e09d5;
		public static final int generic_name = 0x7f0e09d6;
		public static final int getLocation = 0x7f0e09d7;
		public static final int getaddlink_et = 0x7f0e09d8;
		public static final int goodAtFieldTv = 0x7f0e09d9;
		public static final int gotoStartTipTv = 0x7f0e09da;
		public static final int gpsAutoLocationTip = 0x7f0e09db;
		public static final int grid_item_name = 0x7f0e09dc;
		public static final int group_content = 0x7f0e09dd;
		public static final int groupchat_create_content = 0x7f0e09de;
		public static final int groupchat_create_select_all = 0x7f0e048b;
		public static final int groupchat_create_select_insure = 0x7f0e0455;
		public static final int groupchat_create_select_photos = 0x7f0e09df;
		public static final int guide_imageview = 0x7f0e09e0;
		public static final int guide_indicator = 0x7f0e09e1;
		public static final int guide_viewpager = 0x7f0e09e2;
		public static final int hasAsss = 0x7f0e09e3;
		public static final int hasDocs = 0x7f0e09e4;
		public static final int haveAuthorizeTv = 0x7f0e09e5;
		public static final int haveConditionInfoLinearLayout = 0x7f0e09e6;
		public static final int haveFouceTv = 0x7f0e09e7;
		public static final int haveNotAuthorizeTv = 0x7f0e09e8;
		public static final int haveNotFouceTv = 0x7f0e09e9;
		public static final int hePostListView = 0x7f0e09ea;
		public static final int head = 0x7f0e09eb;
		public static final int headPhotoLayout = 0x7f0e09ec;
		public static final int heightWeightLayout = 0x7f0e09ed;
		public static final int heightWeightTxt = 0x7f0e09ee;
		public static final int help_doctor_guide_iv = 0x7f0e09ef;
		public static final int helperListView = 0x7f0e09f0;
		public static final int highTxt1 = 0x7f0e07b2;
		public static final int highTxt2 = 0x7f0e07b3;
		public static final int hlvCustomListWithDividerAndFadingEdge = 0x7f0e09f3;
		public static final int homepageCollectListView = 0x7f0e09f4;
		public static final int homepage_connect_back_iv = 0x7f0e09f5;
		public static final int homepage_doctor_detail = 0x7f0e09f6;
		public static final int homepage_doctor_headimg = 0x7f0e09f7;
		public static final int homepage_doctor_personname = 0x7f0e09f8;
		public static final int homepage_myself_headimg = 0x7f0e09f9;
		public static final int homepage_myself_personname = 0x7f0e09fa;
		public static final int homepage_select_area_layout = 0x7f0e09fb;
		public static final int homepage_select_hospital_layout = 0x7f0e09fc;
		public static final int homepage_select_type_layout = 0x7f0e09fd;
		public static final int homepage_server_item_img = 0x7f0e09fe;
		public static final int homepage_server_item_name = 0x7f0e09ff;
		public static final int hospital = 0x7f0e0a00;
		public static final int hospitalLayout = 0x7f0e0a01;
		public static final int hospitalListView = 0x7f0e0a02;
		public static final int hospitalName = 0x7f0e0a03;
		public static final int hospitalNameTv = 0x7f0e0a04;
		public static final int hospitalSearchLayout = 0x7f0e0a05;
		public static final int hospitalTxt = 0x7f0e0a06;
		public static final int hospital_tv = 0x7f0e0a07;
		public static final int hospitallv = 0x7f0e0a08;
		public static final int hotPostListView = 0x7f0e0a09;
		public static final int hourTv = 0x7f0e0a0a;
		public static final int howto_clip_link_tv = 0x7f0e0a0b;
		public static final int huanzhe_number = 0x7f0e0a0c;
		public static final int ibtn_goto = 0x7f0e0a0d;
		public static final int ibtn_gotomain = 0x7f0e0a0e;
		public static final int ico_quxiao = 0x7f0e0a0f;
		public static final int icon_2 = 0x7f0e0a10;
		public static final int icon_my_doctor_iv = 0x7f0e0a11;
		public static final int icon_my_doctor_registerstate_iv = 0x7f0e0a12;
		public static final int identity_iv = 0x7f0e0a13;
		public static final int identity_tv = 0x7f0e0a14;
		public static final int iknowBtn = 0x7f0e0a15;
		public static final int im_help_type = 0x7f0e0a16;
		public static final int imageDelBtn = 0x7f0e0895;
		public static final int imageView = 0x7f0e0704;
		public static final int image_icon = 0x7f0e0a19;
		public static final int image_index = 0x7f0e000b;
		public static final int img_back = 0x7f0e0a1b;
		public static final int img_cancel1 = 0x7f0e0a1c;
		public static final int img_cancel2 = 0x7f0e0a1d;
		public static final int img_cancel3 = 0x7f0e0a1e;
		public static final int img_cancel4 = 0x7f0e0a1f;
		public static final int img_counts = 0x7f0e0a20;
		public static final int img_default = 0x7f0e0a21;
		public static final int img_gouyao = 0x7f0e0a22;
		public static final int img_jia = 0x7f0e0a23;
		public static final int img_jian = 0x7f0e0a24;
		public static final int img_master_edition = 0x7f0e0a25;
		public static final int img_mingpianfan = 0x7f0e0a26;
		public static final int img_mingpianzheng = 0x7f0e0a27;
		public static final int img_off_on = 0x7f0e0a28;
		public static final int img_photo = 0x7f0e0a29;
		public static final int img_selected = 0x7f0e0a2a;
		public static final int img_tixian = 0x7f0e0a2b;
		public static final int img_tixing = 0x7f0e0a2c;
		public static final int img_tshi = 0x7f0e0a2d;
		public static final int img_urlicon = 0x7f0e0a2e;
		public static final int imgflage = 0x7f0e0a2f;
		public static final int imgview = 0x7f0e0a30;
		public static final int indicator = 0x7f0e0a31;
		public static final int indicatorCheckList = 0x7f0e0a32;
		public static final int indicatorItemDetailList = 0x7f0e0a33;
		public static final int indicatorItemInnerNameTv = 0x7f0e0a34;
		public static final int indicatorItemNameTv = 0x7f0e0a35;
		public static final int indicatorLinear = 0x7f0e0a36;
		public static final int indicatorMoreLinkTv = 0x7f0e0a37;
		public static final int indicatorNameTv = 0x7f0e07b6;
		public static final int indicatorValueTipTv = 0x7f0e0a39;
		public static final int indicatorValueTv = 0x7f0e0a3a;
		public static final int indicator_img = 0x7f0e0a3b;
		public static final int inputFromLink = 0x7f0e0a3c;
		public static final int inputFromTemplate = 0x7f0e0a3d;
		public static final int inputTimeEt = 0x7f0e0a3e;
		public static final int input_et = 0x7f0e0a3f;
		public static final int instructionsGridView = 0x7f0e0a40;
		public static final int invitation_huanze = 0x7f0e0a41;
		public static final int invitation_th = 0x7f0e0a42;
		public static final int invitation_ys = 0x7f0e0a43;
		public static final int inviterHeadImg = 0x7f0e0a44;
		public static final int inviterNameTv = 0x7f0e0a45;
		public static final int inviterTeamNumTv = 0x7f0e0a46;
		public static final int inviterWelcomeTv = 0x7f0e0a47;
		public static final int inviterWorkLocationTv = 0x7f0e0a48;
		public static final int isAuditingTv = 0x7f0e0a49;
		public static final int isFirstTimeBuy = 0x7f0e0a4a;
		public static final int isReportLabel = 0x7f0e0a4b;
		public static final int isSelectedLineView = 0x7f0e0a4c;
		public static final int item = 0x7f0e0a4d;
		public static final int itemBgLayout = 0x7f0e0a4e;
		public static final int itemImg = 0x7f0e0a4f;
		public static final int itemLine = 0x7f0e0a50;
		public static final int itemLinear = 0x7f0e0a51;
		public static final int itemNameTv = 0x7f0e0a52;
		public static final int item_drug_store_address = 0x7f0e0a53;
		public static final int item_drug_store_name = 0x7f0e0a54;
		public static final int iv_add_review_details = 0x7f0e0a55;
		public static final int iv_attestation = 0x7f0e0a56;
		public static final int iv_back = 0x7f0e0a57;
		public static final int iv_background = 0x7f0e0a58;
		public static final int iv_btn_add = 0x7f0e0a59;
		public static final int iv_btn_del = 0x7f0e0a5a;
		public static final int iv_call_phone = 0x7f0e0a5b;
		public static final int iv_delete = 0x7f0e0a5c;
		public static final int iv_delete_phone = 0x7f0e0a5d;
		public static final int iv_discount = 0x7f0e0a5e;
		public static final int iv_dot = 0x7f0e0a5f;
		public static final int iv_drug_city = 0x7f0e0a60;
		public static final int iv_drug_city_2 = 0x7f0e0a61;
		public static final int iv_drug_icon = 0x7f0e0a62;
		public static final int iv_drug_stor = 0x7f0e0a63;
		public static final int iv_drug_stor_2 = 0x7f0e0a64;
		public static final int iv_dynamic_icon = 0x7f0e0a65;
		public static final int iv_has_been_sent = 0x7f0e0a66;
		public static final int iv_has_been_sent_2 = 0x7f0e0a67;
		public static final int iv_icon = 0x7f0e0a68;
		public static final int iv_icon_type1 = 0x7f0e0a69;
		public static final int iv_icon_type2 = 0x7f0e0a6a;
		public static final int iv_icon_type3 = 0x7f0e0a6b;
		public static final int iv_icon_type4 = 0x7f0e0a6c;
		public static final int iv_icon_type5 = 0x7f0e0a6d;
		public static final int iv_indicator = 0x7f0e0a6e;
		public static final int iv_is_new_add = 0x7f0e0a6f;
		public static final int iv_nail = 0x7f0e0a70;
		public static final int iv_open = 0x7f0e0a71;
		public static final int iv_play = 0x7f0e0a72;
		public static final int iv_qr = 0x7f0e0a73;
		public static final int iv_remind = 0x7f0e0a74;
		public static final int iv_review_image = 0x7f0e0893;
		public static final int iv_schedule_icon = 0x7f0e0a76;
		public static final int iv_service = 0x7f0e0a77;
		public static final int iv_system = 0x7f0e0a78;
		public static final int iv_text_icon = 0x7f0e0a79;
		public static final int jiantou6 = 0x7f0e0a7a;
		public static final int jiantou7 = 0x7f0e0a7b;
		public static final int jianyou = 0x7f0e0a7c;
		public static final int jianyou1 = 0x7f0e0a7d;
		public static final int jianyou2 = 0x7f0e0a7e;
		public static final int jianyou3 = 0x7f0e0a7f;
		public static final int jianyou4 = 0x7f0e0a80;
		public static final int jianyou5 = 0x7f0e0a81;
		public static final int jianyouBtn = 0x7f0e0a82;
		public static final int jobLayout = 0x7f0e0a83;
		public static final int jobTxt = 0x7f0e0a84;
		public static final int joinTeamTv = 0x7f0e0a85;
		public static final int jumpToPersonalImg = 0x7f0e0a86;
		public static final int knowless_addlink_tip_link_tv = 0x7f0e0a87;
		public static final int labelLine = 0x7f0e0a88;
		public static final int labelLinear = 0x7f0e0a89;
		public static final int labelName = 0x7f0e0a8a;
		public static final int label_expand_group = 0x7f0e0a8b;
		public static final int labelfragment = 0x7f0e0a8c;
		public static final int laber_fenxiang_iv = 0x7f0e0a8d;
		public static final int laber_huodong_iv = 0x7f0e0a8e;
		public static final int laber_zixun_iv = 0x7f0e0a8f;
		public static final int lasermsg_iv = 0x7f0e0a90;
		public static final int last_sales = 0x7f0e0a91;
		public static final int lastedAreaLinear = 0x7f0e0a92;
		public static final int lastedAreaTv = 0x7f0e0a93;
		public static final int layoutTimeContainer = 0x7f0e0a94;
		public static final int layout_container = 0x7f0e0a95;
		public static final int layout_doc_container = 0x7f0e0a96;
		public static final int layout_headview = 0x7f0e0a97;
		public static final int layout_load_more = 0x7f0e0a98;
		public static final int leaveMessageWB = 0x7f0e0a99;
		public static final int leave_msg_add_layout = 0x7f0e0a9a;
		public static final int leave_msg_createtime_tv = 0x7f0e0a9b;
		public static final int leave_msg_header = 0x7f0e0a9c;
		public static final int leave_msg_number_tv = 0x7f0e0a9d;
		public static final int leave_msg_reply_layout = 0x7f0e0a9e;
		public static final int leave_msg_root_layout = 0x7f0e0a9f;
		public static final int leftImageLinear = 0x7f0e041e;
		public static final int leftImageView = 0x7f0e0aa0;
		public static final int left_imageview = 0x7f0e0aa1;
		public static final int letterTv = 0x7f0e0aa2;
		public static final int levelLayout = 0x7f0e0aa3;
		public static final int levelName = 0x7f0e0aa4;
		public static final int levelNameTv = 0x7f0e0aa5;
		public static final int levelTxt = 0x7f0e0aa6;
		public static final int line = 0x7f0e0aa7;
		public static final int lineChartLinearLayout = 0x7f0e0aa8;
		public static final int lineChartLinearLayoutInHeader = 0x7f0e0aa9;
		public static final int lineChartViewDefaultRelative = 0x7f0e07ab;
		public static final int lineChartViewRelative = 0x7f0e07af;
		public static final int lineImg = 0x7f0e0aac;
		public static final int lineIndex = 0x7f0e0aad;
		public static final int lineNotPatientLinearLayout = 0x7f0e0aae;
		public static final int lineOneTv = 0x7f0e0aaf;
		public static final int linePatientLinearLayout = 0x7f0e0ab0;
		public static final int lineTwoTv = 0x7f0e0ab1;
		public static final int line_chart_view_default_item = 0x7f0e07ae;
		public static final int line_chart_view_default_item_2 = 0x7f0e07ac;
		public static final int line_chart_view_item = 0x7f0e07b1;
		public static final int line_chart_view_item_2 = 0x7f0e07b0;
		public static final int line_view = 0x7f0e0ab6;
		public static final int linearHead = 0x7f0e0ab7;
		public static final int linearLayout2 = 0x7f0e0ab8;
		public static final int linear_container_good_at_diseases = 0x7f0e0ab9;
		public static final int linear_container_good_at_field = 0x7f0e0aba;
		public static final int linkET = 0x7f0e0abb;
		public static final int linkIcon = 0x7f0e0abc;
		public static final int linkTv = 0x7f0e0abd;
		public static final int listView = 0x7f0e0abe;
		public static final int listView_choice_company = 0x7f0e0abf;
		public static final int listView_selectdoctor = 0x7f0e0ac0;
		public static final int listView_submitdoctor = 0x7f0e0ac1;
		public static final int listview_doctor = 0x7f0e0ac2;
		public static final int listview_imgicon = 0x7f0e0ac3;
		public static final int listview_record = 0x7f0e0ac4;
		public static final int listview_select_medicine = 0x7f0e0ac5;
		public static final int liuye_scan_layout = 0x7f0e0ac6;
		public static final int liuye_scan_tv = 0x7f0e0ac7;
		public static final int ll_add_drugstor = 0x7f0e0ac8;
		public static final int ll_back_play = 0x7f0e0ac9;
		public static final int ll_buttom = 0x7f0e0aca;
		public static final int ll_correction = 0x7f0e0acb;
		public static final int ll_delete = 0x7f0e0acc;
		public static final int ll_dialog = 0x7f0e0acd;
		public static final int ll_discount = 0x7f0e0ace;
		public static final int ll_drug_details_manage_drugstore = 0x7f0e0acf;
		public static final int ll_drug_details_send_doctor = 0x7f0e0ad0;
		public static final int ll_dynamic_data = 0x7f0e0ad1;
		public static final int ll_extend = 0x7f0e0ad2;
		public static final int ll_icon_number = 0x7f0e08c9;
		public static final int ll_is_play = 0x7f0e0ad4;
		public static final int ll_jurisdiction = 0x7f0e0ad5;
		public static final int ll_manage_dreugstor_back = 0x7f0e0ad6;
		public static final int ll_manage_drugstorug_right = 0x7f0e0ad7;
		public static final int ll_medical_departments = 0x7f0e0ad8;
		public static final int ll_medical_doctor = 0x7f0e0ad9;
		public static final int ll_medical_hospital = 0x7f0e0ada;
		public static final int ll_medical_time = 0x7f0e0adb;
		public static final int ll_network_fail = 0x7f0e0adc;
		public static final int ll_open = 0x7f0e0add;
		public static final int ll_patient = 0x7f0e0ade;
		public static final int ll_postProgressBar = 0x7f0e0adf;
		public static final int ll_ptient_all_assist = 0x7f0e0ae0;
		public static final int ll_recommend_city = 0x7f0e0ae1;
		public static final int ll_recommend_search = 0x7f0e0ae2;
		public static final int ll_region = 0x7f0e0ae3;
		public static final int ll_remindRealay = 0x7f0e0ae4;
		public static final int ll_remind_contents = 0x7f0e0ae5;
		public static final int ll_review_details = 0x7f0e0ae6;
		public static final int ll_review_details_abroad = 0x7f0e0ae7;
		public static final int ll_reward_left = 0x7f0e0ae8;
		public static final int ll_reward_right = 0x7f0e0ae9;
		public static final int ll_right = 0x7f0e0aea;
		public static final int ll_sell_drug_fail = 0x7f0e0aeb;
		public static final int ll_send_doctor_fail = 0x7f0e0aec;
		public static final int ll_service = 0x7f0e0aed;
		public static final int ll_showData = 0x7f0e0aee;
		public static final int loadFailView = 0x7f0e0aef;
		public static final int loadMoreLayout = 0x7f0e0af0;
		public static final int loadSuccessLinear = 0x7f0e0af1;
		public static final int loaddingMsg = 0x7f0e0af2;
		public static final int loading_failure_layout = 0x7f0e0af3;
		public static final int loading_failure_layout_left = 0x7f0e0af4;
		public static final int loading_failure_layout_right = 0x7f0e0af5;
		public static final int loading_layout = 0x7f0e019d;
		public static final int loading_layout_left = 0x7f0e0af7;
		public static final int loading_layout_right = 0x7f0e0af8;
		public static final int locateFailure = 0x7f0e0af9;
		public static final int locationName = 0x7f0e0afa;
		public static final int locationTV = 0x7f0e0afb;
		public static final int locationTxt = 0x7f0e0afc;
		public static final int loginTxt = 0x7f0e0afd;
		public static final int login_content = 0x7f0e0afe;
		public static final int login_error_hint_tv = 0x7f0e0aff;
		public static final int login_forgetpwd_tv = 0x7f0e0b00;
		public static final int login_getsecurity_iv = 0x7f0e0b01;
		public static final int login_login_btn = 0x7f0e0b02;
		public static final int login_phoneaccount_edt = 0x7f0e0b03;
		public static final int login_pwd_edt = 0x7f0e0b04;
		public static final int login_pwd_showorhide_iv = 0x7f0e0b05;
		public static final int login_regist_tv = 0x7f0e0b06;
		public static final int login_security_edt = 0x7f0e0b07;
		public static final int lookedu = 0x7f0e0b08;
		public static final int loveImg = 0x7f0e0b09;
		public static final int lunchSurveyBtn = 0x7f0e0b0a;
		public static final int lv_contacts = 0x7f0e0b0b;
		public static final int lv_course_records = 0x7f0e0b0c;
		public static final int lv_direct_seeding = 0x7f0e0b0d;
		public static final int lv_doctor = 0x7f0e0b0e;
		public static final int lv_drug_box = 0x7f0e0b0f;
		public static final int lv_drug_details_city = 0x7f0e0b10;
		public static final int lv_drug_stor = 0x7f0e0b11;
		public static final int lv_has_been_sent = 0x7f0e0b12;
		public static final int lv_manage_drugstor = 0x7f0e0b13;
		public static final int lv_patient = 0x7f0e0b14;
		public static final int lv_ptient_all_assist = 0x7f0e0b15;
		public static final int lv_reason = 0x7f0e0b16;
		public static final int lv_recommend_city = 0x7f0e0b17;
		public static final int lv_recommend_search = 0x7f0e0b18;
		public static final int lv_review_patient = 0x7f0e0b19;
		public static final int lv_review_search_check = 0x7f0e0b1a;
		public static final int lv_some_doctor = 0x7f0e0b1b;
		public static final int lv_some_doctor_nail = 0x7f0e0b1c;
		public static final int mainpage_who_suggest_tv = 0x7f0e0b1d;
		public static final int map = 0x7f0e0b1e;
		public static final int master_listtView = 0x7f0e0b1f;
		public static final int masureAddImgWidthView = 0x7f0e0b20;
		public static final int medicalNameTxt = 0x7f0e0b21;
		public static final int medicalProjectListView = 0x7f0e0b22;
		public static final int medicalTypeLayout = 0x7f0e0b23;
		public static final int medicalTypeTxt = 0x7f0e0b24;
		public static final int medicationTv = 0x7f0e0b25;
		public static final int medicinalLinear = 0x7f0e0b26;
		public static final int medicinalList = 0x7f0e0b27;
		public static final int medicinalNameTv = 0x7f0e0b28;
		public static final int medicinalReguTv = 0x7f0e0b29;
		public static final int medicineLv = 0x7f0e0b2a;
		public static final int medicineName = 0x7f0e0b2b;
		public static final int medicineNameTv = 0x7f0e0b2c;
		public static final int medicineSaleCountTv = 0x7f0e0b2d;
		public static final int medicineSaleUnitTv = 0x7f0e0b2e;
		public static final int medicineShop = 0x7f0e0b2f;
		public static final int medicineStatisticFailView = 0x7f0e0b30;
		public static final int medicineTv = 0x7f0e0b31;
		public static final int medicine_date_tv = 0x7f0e0b32;
		public static final int medicine_icon = 0x7f0e0b33;
		public static final int medicine_name = 0x7f0e0b34;
		public static final int medicine_number_tv = 0x7f0e0b35;
		public static final int memberHead = 0x7f0e0b36;
		public static final int memberName = 0x7f0e0b37;
		public static final int mergeImageView = 0x7f0e0b38;
		public static final int mergeLinear = 0x7f0e0b39;
		public static final int messageClearAllTv = 0x7f0e0b3a;
		public static final int messageListView = 0x7f0e0b3b;
		public static final int messageLv = 0x7f0e0b3c;
		public static final int messageReadAllTv = 0x7f0e0b3d;
		public static final int mgvReviewItem = 0x7f0e0b3e;
		public static final int middleLine = 0x7f0e0b3f;
		public static final int mingpian_yangshi = 0x7f0e0b40;
		public static final int mlvOffices = 0x7f0e0b41;
		public static final int month = 0x7f0e0498;
		public static final int monthTipTv = 0x7f0e0b43;
		public static final int monthTv = 0x7f0e0b44;
		public static final int moreImg = 0x7f0e0b45;
		public static final int msgContainer = 0x7f0e0b46;
		public static final int msg_btn = 0x7f0e0b47;
		public static final int msg_container = 0x7f0e0b48;
		public static final int msg_iv = 0x7f0e0b49;
		public static final int msgcontent_title = 0x7f0e0b4a;
		public static final int msgcontent_tv = 0x7f0e0b4b;
		public static final int msgtime_tv = 0x7f0e0b4c;
		public static final int muduWebView = 0x7f0e0b4d;
		public static final int myDoctorLinearLayout = 0x7f0e0b4e;
		public static final int myFocusDoctorsLV = 0x7f0e0b4f;
		public static final int myHorsv = 0x7f0e07ad;
		public static final int myPostLinea = 0x7f0e0b51;
		public static final int myPostListView = 0x7f0e0b52;
		public static final int myPostsRelative = 0x7f0e0b53;
		public static final int myTemplate = 0x7f0e0b54;
		public static final int my_job_tv = 0x7f0e0b55;
		public static final int my_medicine_listview = 0x7f0e0b56;
		public static final int my_name_tv = 0x7f0e0b57;
		public static final int my_photo_img = 0x7f0e0b58;
		public static final int my_postListView = 0x7f0e0b59;
		public static final int my_qr_code_img = 0x7f0e0b5a;
		public static final int my_qr_code_refresh_img = 0x7f0e0b5b;
		public static final int my_sex_tv = 0x7f0e0b5c;
		public static final int myalldoctor_invite_doctor_layout = 0x7f0e0b5d;
		public static final int myalldoctor_search_tv = 0x7f0e01a5;
		public static final int mydoctorListView = 0x7f0e0b5e;
		public static final int mydoctor_more_add_from_alldoctor_tv = 0x7f0e0b5f;
		public static final int mydoctor_more_saoyisao_tv = 0x7f0e0b60;
		public static final int mygrideview = 0x7f0e0b61;
		public static final int mysubmit_button = 0x7f0e0b62;
		public static final int nameTv = 0x7f0e0b63;
		public static final int navLayout = 0x7f0e0b64;
		public static final int newPatientNumberAddLinear = 0x7f0e0b65;
		public static final int newPatientNumberTv = 0x7f0e0b66;
		public static final int newPatientTip = 0x7f0e0b67;
		public static final int newPatientTip2 = 0x7f0e0b68;
		public static final int newPosterPhoto = 0x7f0e0b69;
		public static final int newReplyNumLayout = 0x7f0e0b6a;
		public static final int newReplyNumTxt = 0x7f0e0b6b;
		public static final int newestPostRelative = 0x7f0e0b6c;
		public static final int newestPostsImg = 0x7f0e0b6d;
		public static final int newestPostsTxt = 0x7f0e0b6e;
		public static final int nextNoTipLayout = 0x7f0e0b6f;
		public static final int next_submit_auditTxt = 0x7f0e0b70;
		public static final int noBuyMedicineLayout = 0x7f0e0b71;
		public static final int noDataForOtherRemindLinear = 0x7f0e0b72;
		public static final int noDataLinear = 0x7f0e0b73;
		public static final int noDataMatainPatientTipImg = 0x7f0e0b74;
		public static final int noDataTipView = 0x7f0e0b75;
		public static final int noDataTv = 0x7f0e0b76;
		public static final int no_collect_tips_layout = 0x7f0e0b77;
		public static final int no_data = 0x7f0e0b78;
		public static final int noneConditionInfoLinearLayout = 0x7f0e0b79;
		public static final int notJoinTeamTv = 0x7f0e0b7a;
		public static final int noteTv = 0x7f0e0b7b;
		public static final int number = 0x7f0e0b7c;
		public static final int numberOfServiceLinear = 0x7f0e0b7d;
		public static final int numberOfServiceTv = 0x7f0e0b7e;
		public static final int number_tonghang = 0x7f0e0b7f;
		public static final int officeLayout = 0x7f0e0b80;
		public static final int officeListView = 0x7f0e0b81;
		public static final int officeName = 0x7f0e0b82;
		public static final int officeNameLayout = 0x7f0e0b83;
		public static final int officeNameTv = 0x7f0e0b84;
		public static final int officeTxt = 0x7f0e0b85;
		public static final int officeareaLayout = 0x7f0e0b86;
		public static final int officeareaTxt = 0x7f0e0b87;
		public static final int officeslv = 0x7f0e0b88;
		public static final int oneWeek = 0x7f0e0b89;
		public static final int onlineConsultDoctorTv = 0x7f0e0b8a;
		public static final int operLayout = 0x7f0e0b8b;
		public static final int orderNoText = 0x7f0e0b8c;
		public static final int otherCityHintLinear = 0x7f0e0b8d;
		public static final int outPatientMsgListView = 0x7f0e0b8e;
		public static final int overlayText = 0x7f0e0b8f;
		public static final int pEduName = 0x7f0e0b90;
		public static final int pageViewLayout = 0x7f0e0b91;
		public static final int paiming = 0x7f0e0b92;
		public static final int pantient_name = 0x7f0e0b93;
		public static final int pathologicalGridView = 0x7f0e0b94;
		public static final int patientAffiliationLayout = 0x7f0e0b95;
		public static final int patientAffiliationLine = 0x7f0e0b96;
		public static final int patientAffiliationListView = 0x7f0e0b97;
		public static final int patientAgeTv = 0x7f0e0b98;
		public static final int patientCourseConsultTimeTxt = 0x7f0e0b99;
		public static final int patientCourseContentTxt = 0x7f0e0b9a;
		public static final int patientCourseDetailsHospitalTxt = 0x7f0e0b9b;
		public static final int patientCourseDetailsLevelTxt = 0x7f0e0b9c;
		public static final int patientCourseDetailsOfficeTxt = 0x7f0e0b9d;
		public static final int patientCourseDetailsSexTxt = 0x7f0e0b9e;
		public static final int patientCourseImgGridView = 0x7f0e0b9f;
		public static final int patientCoursePeopleName = 0x7f0e0ba0;
		public static final int patientCoursePeoplePhoto = 0x7f0e0ba1;
		public static final int patientCourseReplyListView = 0x7f0e0ba2;
		public static final int patientEduDetailWebView = 0x7f0e0ba3;
		public static final int patientEduMyTemplateListView = 0x7f0e0ba4;
		public static final int patientEduSendIntroduction = 0x7f0e0ba5;
		public static final int patientEduTitle = 0x7f0e0ba6;
		public static final int patientFallOff = 0x7f0e0ba7;
		public static final int patientFocusBtn = 0x7f0e0ba8;
		public static final int patientFragmentFrame = 0x7f0e0ba9;
		public static final int patientIsRelatedImg = 0x7f0e0baa;
		public static final int patientList = 0x7f0e0bab;
		public static final int patientManagerTv = 0x7f0e0bac;
		public static final int patientMyTemplate = 0x7f0e0bad;
		public static final int patientName = 0x7f0e0bae;
		public static final int patientNameTv = 0x7f0e0baf;
		public static final int patientNum = 0x7f0e0bb0;
		public static final int patientNumTxt = 0x7f0e0bb1;
		public static final int patientPhoneEdt = 0x7f0e0bb2;
		public static final int patientPhotoImg = 0x7f0e0bb3;
		public static final int patientReport = 0x7f0e0bb4;
		public static final int patientReport2 = 0x7f0e0bb5;
		public static final int patientSendRecord = 0x7f0e0bb6;
		public static final int patientSendRecordListView = 0x7f0e0bb7;
		public static final int patientSexTv = 0x7f0e0bb8;
		public static final int patientTagGridHorizontal = 0x7f0e0bb9;
		public static final int patientTagTv = 0x7f0e0bba;
		public static final int patientVipOrFansImg = 0x7f0e0bbb;
		public static final int patient_course_header_personal = 0x7f0e0bbc;
		public static final int patientsLv = 0x7f0e0bbd;
		public static final int periodTv = 0x7f0e0bbe;
		public static final int personHistoryFlowLayout = 0x7f0e0bbf;
		public static final int personHistoryTxt = 0x7f0e0bc0;
		public static final int pharmacy_counts = 0x7f0e0bc1;
		public static final int phaseTv = 0x7f0e0bc2;
		public static final int phone = 0x7f0e0bc3;
		public static final int phoneClearImg = 0x7f0e0bc4;
		public static final int phoneLoginImg = 0x7f0e0bc5;
		public static final int phoneLoginLinearLayout = 0x7f0e0bc6;
		public static final int phoneLoginTxt = 0x7f0e0bc7;
		public static final int phoneNumBtn = 0x7f0e0bc8;
		public static final int phoneNumEdt = 0x7f0e0bc9;
		public static final int phoneNumLayout = 0x7f0e0bca;
		public static final int phoneNumTxt = 0x7f0e0bcb;
		public static final int photo = 0x7f0e0399;
		public static final int pinnedListView = 0x7f0e0bcd;
		public static final int planContentTimeTv = 0x7f0e0bce;
		public static final int planContentWeekTv = 0x7f0e0bcf;
		public static final int popTv0 = 0x7f0e0bd0;
		public static final int popTv1 = 0x7f0e0bd1;
		public static final int popTv2 = 0x7f0e0bd2;
		public static final int popTv3 = 0x7f0e0bd3;
		public static final int popupWindowCoverClickView = 0x7f0e02a1;
		public static final int postCircleImg = 0x7f0e0bd4;
		public static final int postCommentSendMsg = 0x7f0e0bd5;
		public static final int postContentEdt = 0x7f0e0bd6;
		public static final int postDetailsPhoto = 0x7f0e0bd7;
		public static final int postImgGridView = 0x7f0e0bd8;
		public static final int postImgLinearLayout = 0x7f0e0bd9;
		public static final int postImgLinearLayout1 = 0x7f0e0bda;
		public static final int postImgLinearLayout2 = 0x7f0e0bdb;
		public static final int postImgLinearLayout3 = 0x7f0e0bdc;
		public static final int postLinkImg = 0x7f0e0bdd;
		public static final int postLinkLinearLayout = 0x7f0e0bde;
		public static final int postLinkTxt = 0x7f0e0bdf;
		public static final int postProgressBar = 0x7f0e0be0;
		public static final int postProgressBarRelative = 0x7f0e0be1;
		public static final int postSendContent = 0x7f0e0be2;
		public static final int postSendTime = 0x7f0e0be3;
		public static final int postTitleEdt = 0x7f0e0be4;
		public static final int postTypeImg = 0x7f0e0be5;
		public static final int post_content = 0x7f0e0be6;
		public static final int post_content_circle = 0x7f0e0be7;
		public static final int post_one_img = 0x7f0e0be8;
		public static final int posterDetailsContent = 0x7f0e0be9;
		public static final int posterDetailsName = 0x7f0e0bea;
		public static final int posterName = 0x7f0e0beb;
		public static final int posterPhoto = 0x7f0e0bec;
		public static final int posterTypeImg = 0x7f0e0bed;
		public static final int praiseCount = 0x7f0e0bee;
		public static final int preview_view = 0x7f0e0464;
		public static final int priseNameLinearlayout = 0x7f0e0bf0;
		public static final int priseNameTxt = 0x7f0e0bf1;
		public static final int privateTv = 0x7f0e0bf2;
		public static final int problemCommentSendMsg = 0x7f0e0bf3;
		public static final int problemContentTxt = 0x7f0e0bf4;
		public static final int problemDetailsLinear = 0x7f0e0bf5;
		public static final int problemDetailsSickKindTxt = 0x7f0e0bf6;
		public static final int problemDetailsTime = 0x7f0e0bf7;
		public static final int problemImgGridView = 0x7f0e0bf8;
		public static final int problemPeopleAge = 0x7f0e0bf9;
		public static final int problemPeopleName = 0x7f0e0bfa;
		public static final int problemPeoplePhoto = 0x7f0e0bfb;
		public static final int problemPeopleSex = 0x7f0e0bfc;
		public static final int problemPostContentEdt = 0x7f0e0bfd;
		public static final int problemReplyListView = 0x7f0e0bfe;
		public static final int progressBar1 = 0x7f0e051e;
		public static final int provinceLV = 0x7f0e0c00;
		public static final int provinceListView = 0x7f0e0c01;
		public static final int provinceName = 0x7f0e0c02;
		public static final int provinceTV = 0x7f0e0c03;
		public static final int provincelv = 0x7f0e0c04;
		public static final int publishLinkImg = 0x7f0e0c05;
		public static final int publishLinkLinear = 0x7f0e0c06;
		public static final int publishNewLinkTipCloseImg = 0x7f0e0c07;
		public static final int publishNewLinkTipImg = 0x7f0e0c08;
		public static final int publishPicImg = 0x7f0e0c09;
		public static final int publishPicLinear = 0x7f0e0c0a;
		public static final int publishTextImg = 0x7f0e0c0b;
		public static final int publishTextLinear = 0x7f0e0c0c;
		public static final int pullToRefreshView = 0x7f0e0c0d;
		public static final int pull_refresh_view = 0x7f0e0c0e;
		public static final int pull_refresh_view2 = 0x7f0e0c0f;
		public static final int qr_code_icon = 0x7f0e0c10;
		public static final int qucikServiceNum = 0x7f0e0c11;
		public static final int rb1 = 0x7f0e0c12;
		public static final int rb2 = 0x7f0e0c13;
		public static final int rb3 = 0x7f0e0c14;
		public static final int rb4 = 0x7f0e0c15;
		public static final int rb5 = 0x7f0e0c16;
		public static final int reLocation = 0x7f0e0c17;
		public static final int reSelectBtn = 0x7f0e0c18;
		public static final int reacquire_qr_layout_left = 0x7f0e0c19;
		public static final int reacquire_qr_layout_right = 0x7f0e0c1a;
		public static final int reactionItemTv = 0x7f0e0c1b;
		public static final int reactionTabFlow = 0x7f0e0c1c;
		public static final int readMoreClickImg = 0x7f0e0c1d;
		public static final int readMoreClickTv = 0x7f0e0c1e;
		public static final int readMoreLayout = 0x7f0e0c1f;
		public static final int readMoreTv = 0x7f0e0c20;
		public static final int read_service_agreement_tv = 0x7f0e0c21;
		public static final int recommendNoDataVs = 0x7f0e0c22;
		public static final int recommendPostImg = 0x7f0e0c23;
		public static final int recommendPostTxt = 0x7f0e0c24;
		public static final int recommendPostsRelative = 0x7f0e0c25;
		public static final int recommendSymbolImg = 0x7f0e0c26;
		public static final int recommendVs = 0x7f0e0c27;
		public static final int refreshReview = 0x7f0e0c28;
		public static final int refresh_review = 0x7f0e0c29;
		public static final int registStatusImg = 0x7f0e0c2a;
		public static final int regist_agreement_tv = 0x7f0e0c2b;
		public static final int regist_error_hint_tv = 0x7f0e0c2c;
		public static final int regist_getsecurity_iv = 0x7f0e0c2d;
		public static final int regist_next_btn = 0x7f0e0c2e;
		public static final int regist_phoneaccount_edt = 0x7f0e0c2f;
		public static final int regist_pwd_edt = 0x7f0e0c30;
		public static final int regist_security_edt = 0x7f0e0c31;
		public static final int regist_showpwd_iv = 0x7f0e0c32;
		public static final int rehabLayout = 0x7f0e0c33;
		public static final int rehabLine = 0x7f0e0c34;
		public static final int rehabTxt = 0x7f0e0c35;
		public static final int relativeReviewLayout = 0x7f0e0c36;
		public static final int remindContentTv = 0x7f0e0c37;
		public static final int remindTipTv = 0x7f0e0c38;
		public static final int removePicTv = 0x7f0e0c39;
		public static final int replyContentDeletedTv = 0x7f0e0c3a;
		public static final int replyContentTv = 0x7f0e0c3b;
		public static final int replyDatetimeTv = 0x7f0e0c3c;
		public static final int replyList = 0x7f0e0c3d;
		public static final int replyLv = 0x7f0e0c3e;
		public static final int replyTv = 0x7f0e0c3f;
		public static final int replyerTypeTv = 0x7f0e0c40;
		public static final int reportBtn = 0x7f0e0c41;
		public static final int reportConfirmBtn = 0x7f0e0c42;
		public static final int reportContent = 0x7f0e0c43;
		public static final int reportLinearLayout = 0x7f0e0c44;
		public static final int reportTitle = 0x7f0e0c45;
		public static final int reportTypeListView = 0x7f0e0c46;
		public static final int resetBtn = 0x7f0e0c47;
		public static final int resource_submission = 0x7f0e0c48;
		public static final int resultIv = 0x7f0e0c49;
		public static final int reviewCircleIv = 0x7f0e0c4a;
		public static final int reviewContainerTv = 0x7f0e0c4b;
		public static final int reviewContextTxtTv = 0x7f0e0c4c;
		public static final int reviewDatePracticalTv = 0x7f0e0c4d;
		public static final int reviewDatePracticalWeekTv = 0x7f0e0c4e;
		public static final int reviewDateTv = 0x7f0e0c4f;
		public static final int reviewDateWeekTv = 0x7f0e0c50;
		public static final int reviewGridView = 0x7f0e0c51;
		public static final int reviewImageGv = 0x7f0e0c52;
		public static final int reviewItemGv = 0x7f0e0c53;
		public static final int reviewPatientEduBtn = 0x7f0e0c54;
		public static final int reviewSituationTv = 0x7f0e0c55;
		public static final int reviewTipTv = 0x7f0e0c56;
		public static final int reviewcheckperson_layout = 0x7f0e0c57;
		public static final int reviewcheckperson_layout_below_blank_view = 0x7f0e0c58;
		public static final int rightImage = 0x7f0e0c59;
		public static final int rightImageLinear = 0x7f0e0c5a;
		public static final int right_btn = 0x7f0e0c5b;
		public static final int right_iv = 0x7f0e0c5c;
		public static final int right_text = 0x7f0e0c5d;
		public static final int rl1 = 0x7f0e0c5e;
		public static final int rl1_prompt = 0x7f0e0c5f;
		public static final int rl_2 = 0x7f0e0c60;
		public static final int rl_address = 0x7f0e0c61;
		public static final int rl_business_hours = 0x7f0e0c62;
		public static final int rl_complete = 0x7f0e0c63;
		public static final int rl_date = 0x7f0e0c64;
		public static final int rl_dialog = 0x7f0e0c65;
		public static final int rl_doctor = 0x7f0e0c66;
		public static final int rl_drug_choice_city = 0x7f0e0c67;
		public static final int rl_drug_choice_city_2 = 0x7f0e0c68;
		public static final int rl_drug_select = 0x7f0e0c69;
		public static final int rl_drug_select_2 = 0x7f0e0c6a;
		public static final int rl_drug_stor = 0x7f0e0c6b;
		public static final int rl_drug_stor_2 = 0x7f0e0c6c;
		public static final int rl_drug_title = 0x7f0e0c6d;
		public static final int rl_drug_title_2 = 0x7f0e0c6e;
		public static final int rl_edit = 0x7f0e0c6f;
		public static final int rl_finish = 0x7f0e0c70;
		public static final int rl_fucha = 0x7f0e0c71;
		public static final int rl_fuchatixing = 0x7f0e0c72;
		public static final int rl_has_been_sent = 0x7f0e0c73;
		public static final int rl_has_been_sent_2 = 0x7f0e0c74;
		public static final int rl_headtitle = 0x7f0e0c75;
		public static final int rl_icon_circular = 0x7f0e08cb;
		public static final int rl_invitation = 0x7f0e0c77;
		public static final int rl_medication = 0x7f0e0c78;
		public static final int rl_medicine_name = 0x7f0e0c79;
		public static final int rl_null = 0x7f0e0c7a;
		public static final int rl_phone = 0x7f0e0c7b;
		public static final int rl_qita = 0x7f0e0c7c;
		public static final int rl_qitatixing = 0x7f0e0c7d;
		public static final int rl_remark = 0x7f0e0c7e;
		public static final int rl_remind = 0x7f0e0c7f;
		public static final int rl_running = 0x7f0e0c80;
		public static final int rl_schedule = 0x7f0e0c81;
		public static final int rl_selectAll = 0x7f0e0c82;
		public static final int rl_shouzhi = 0x7f0e0c83;
		public static final int rl_tags = 0x7f0e0c84;
		public static final int rl_termination = 0x7f0e0c85;
		public static final int rl_tshi = 0x7f0e0c86;
		public static final int rl_weidaozhangmx = 0x7f0e0c87;
		public static final int rl_xiugaizhanghao = 0x7f0e0c88;
		public static final int rl_yaoqing = 0x7f0e0c89;
		public static final int rl_year = 0x7f0e0c8a;
		public static final int root_layout = 0x7f0e012c;
		public static final int rootlayout1 = 0x7f0e0892;
		public static final int row_add_item_review_container = 0x7f0e0c8d;
		public static final int saleMoneyTotalTv = 0x7f0e0c8e;
		public static final int saleNumTv = 0x7f0e0c8f;
		public static final int sales_unit = 0x7f0e0c90;
		public static final int saveAsModleTv = 0x7f0e0c91;
		public static final int saveBtn = 0x7f0e0c92;
		public static final int scan_doctor_qr_btn = 0x7f0e0c93;
		public static final int scan_tip_tv = 0x7f0e0c94;
		public static final int schedule = 0x7f0e0c95;
		public static final int scholasticAttainmentTv = 0x7f0e0c96;
		public static final int scroll_view = 0x7f0e0c97;
		public static final int searchBtn = 0x7f0e0c98;
		public static final int searchCancelTv = 0x7f0e0c99;
		public static final int searchClearIv = 0x7f0e0c9a;
		public static final int searchContentLayout = 0x7f0e0c9b;
		public static final int searchKeyEtv = 0x7f0e0c9c;
		public static final int searchLv = 0x7f0e0c9d;
		public static final int searchSv = 0x7f0e0c9e;
		public static final int search_area_tv = 0x7f0e0c9f;
		public static final int search_cancel_tv = 0x7f0e0ca0;
		public static final int search_clear = 0x7f0e0ca1;
		public static final int search_doctor_by_key_btn = 0x7f0e0ca2;
		public static final int search_doctor_key_et = 0x7f0e0ca3;
		public static final int search_doctor_layout = 0x7f0e0ca4;
		public static final int search_drug_store_listview = 0x7f0e0ca5;
		public static final int search_fanhui = 0x7f0e0ca6;
		public static final int search_hospital_tv = 0x7f0e0ca7;
		public static final int search_keys_ed = 0x7f0e0ca8;
		public static final int search_medicine = 0x7f0e0ca9;
		public static final int search_never_register_type_tv = 0x7f0e0caa;
		public static final int search_scrollview = 0x7f0e0cab;
		public static final int search_searchhistory_listview = 0x7f0e0cac;
		public static final int search_type_tv = 0x7f0e0cad;
		public static final int searchkey = 0x7f0e0cae;
		public static final int searchrootlayout = 0x7f0e0caf;
		public static final int sections_tv = 0x7f0e0cb0;
		public static final int security_edt = 0x7f0e0cb1;
		public static final int selectAllIcon = 0x7f0e0cb2;
		public static final int selectAllTv = 0x7f0e0cb3;
		public static final int selectAttentionGrid = 0x7f0e0cb4;
		public static final int selectCommissionGrid = 0x7f0e0cb5;
		public static final int selectHospitalLV = 0x7f0e0cb6;
		public static final int selectIcon = 0x7f0e0cb7;
		public static final int selectImage = 0x7f0e0cb8;
		public static final int selectImg = 0x7f0e0cb9;
		public static final int selectIsCheckGrid = 0x7f0e0cba;
		public static final int selectIsLogonGrid = 0x7f0e0cbb;
		public static final int selectIsMyGrid = 0x7f0e0cbc;
		public static final int selectLine = 0x7f0e0cbd;
		public static final int selectLogonGrid = 0x7f0e0cbe;
		public static final int selectMonthTextView = 0x7f0e0cbf;
		public static final int selectRegisterGrid = 0x7f0e0cc0;
		public static final int select_medicine = 0x7f0e0cc1;
		public static final int selectedAllDoctorImg = 0x7f0e0cc2;
		public static final int selectedAllDoctorLinear = 0x7f0e0cc3;
		public static final int selectedAllReasonRelative = 0x7f0e0cc4;
		public static final int selectedAllReasonTv = 0x7f0e0cc5;
		public static final int selectedAllRelative = 0x7f0e0cc6;
		public static final int selectedAllTv = 0x7f0e0cc7;
		public static final int selectedDataTv = 0x7f0e0cc8;
		public static final int selectedDiseaseTv = 0x7f0e0cc9;
		public static final int selectedDiseaseTvFromMyFocus = 0x7f0e0cca;
		public static final int selectedDoctorTv = 0x7f0e0ccb;
		public static final int selectedImg = 0x7f0e0ccc;
		public static final int selectedKindsOfMedicineTv = 0x7f0e0ccd;
		public static final int sendMessageBtn = 0x7f0e0cce;
		public static final int sendPatientBtn = 0x7f0e0ccf;
		public static final int sendPatientBtnLayout = 0x7f0e0cd0;
		public static final int sendPatientEduBtn = 0x7f0e0cd1;
		public static final int sendPostBtn = 0x7f0e0cd2;
		public static final int sendReviewTv = 0x7f0e0cd3;
		public static final int sendSurveyBtn = 0x7f0e0cd4;
		public static final int send_doctor = 0x7f0e0cd5;
		public static final int sendpost_add_link_layout = 0x7f0e0cd6;
		public static final int sendpost_add_link_url_tv = 0x7f0e0cd7;
		public static final int sendpost_addlink_iv = 0x7f0e0cd8;
		public static final int sendpost_control_keyborad_iv = 0x7f0e0cd9;
		public static final int sendpost_delete_link_iv = 0x7f0e0cda;
		public static final int sendpost_takephoto_iv = 0x7f0e0cdb;
		public static final int sendpost_v270_layout = 0x7f0e0cdc;
		public static final int serviceIcon = 0x7f0e0cdd;
		public static final int serviceNameTv = 0x7f0e0cde;
		public static final int servicePriceTv = 0x7f0e0cdf;
		public static final int serviceVs = 0x7f0e0ce0;
		public static final int service_item_intro_tv = 0x7f0e0ce1;
		public static final int service_item_name_tv = 0x7f0e0ce2;
		public static final int service_item_status_iv = 0x7f0e0ce3;
		public static final int service_item_status_tv = 0x7f0e0ce4;
		public static final int service_update_open_service_tv = 0x7f0e0ce5;
		public static final int service_update_price_tv = 0x7f0e0ce6;
		public static final int service_update_sale_price_tv = 0x7f0e0ce7;
		public static final int service_update_status_tv = 0x7f0e0ce8;
		public static final int serviceupdate_agress_iv = 0x7f0e0ce9;
		public static final int sex = 0x7f0e0cea;
		public static final int sexLayout = 0x7f0e0ceb;
		public static final int sexTxt = 0x7f0e0cec;
		public static final int share_icon = 0x7f0e08a1;
		public static final int share_range_relativelayout = 0x7f0e0cee;
		public static final int share_text = 0x7f0e08a2;
		public static final int share_text_notice_tips_tv = 0x7f0e0cf0;
		public static final int shopping_name = 0x7f0e0cf1;
		public static final int showSpreadShrinkRelativeLayout = 0x7f0e0cf2;
		public static final int showView = 0x7f0e0cf3;
		public static final int show_qrcode_iv = 0x7f0e0cf4;
		public static final int shrinkUpImg = 0x7f0e0cf5;
		public static final int sickKindLayout = 0x7f0e0cf6;
		public static final int sickKindTxt = 0x7f0e0cf7;
		public static final int sickLV = 0x7f0e0cf8;
		public static final int sickPicGrid = 0x7f0e0cf9;
		public static final int sickSecondLV = 0x7f0e0cfa;
		public static final int sickSelectLayout = 0x7f0e0cfb;
		public static final int sicknessKindName = 0x7f0e0cfc;
		public static final int sicknessKindNameTv = 0x7f0e0cfd;
		public static final int sidebar = 0x7f0e0cfe;
		public static final int sidrbar = 0x7f0e0cff;
		public static final int sortByHappenedTimeState = 0x7f0e0d00;
		public static final int sortByHappenedTimeTv = 0x7f0e0d01;
		public static final int sortByUpdateTimeState = 0x7f0e0d02;
		public static final int sortByUpdateTimeTv = 0x7f0e0d03;
		public static final int spreadImg = 0x7f0e0d04;
		public static final int spreadShrinkTxt = 0x7f0e0d05;
		public static final int stageLayout = 0x7f0e0d06;
		public static final int stageListView = 0x7f0e0d07;
		public static final int stageName = 0x7f0e0d08;
		public static final int stageNameTv = 0x7f0e0d09;
		public static final int stageTxt = 0x7f0e0d0a;
		public static final int startSurveyBtn = 0x7f0e0d0b;
		public static final int startSurveyWebView = 0x7f0e0d0c;
		public static final int state = 0x7f0e0d0d;
		public static final int statisticFailView = 0x7f0e0d0e;
		public static final int statisticLv = 0x7f0e0d0f;
		public static final int statusTv = 0x7f0e0d10;
		public static final int stickupLinkBtn = 0x7f0e0d11;
		public static final int stickupLinkLayout = 0x7f0e0d12;
		public static final int stop_time = 0x7f0e0d13;
		public static final int stoped = 0x7f0e0d14;
		public static final int subBtn = 0x7f0e0d15;
		public static final int submit_auditBtn = 0x7f0e0d16;
		public static final int submit_number = 0x7f0e0d17;
		public static final int submit_remark = 0x7f0e0d18;
		public static final int submit_time = 0x7f0e0d19;
		public static final int subscriptionGV = 0x7f0e0d1a;
		public static final int sumLinear = 0x7f0e0d1b;
		public static final int sumMoneyTv = 0x7f0e0d1c;
		public static final int surveyDate = 0x7f0e0d1d;
		public static final int surveyMyTemplateListView = 0x7f0e0d1e;
		public static final int surveyName = 0x7f0e0d1f;
		public static final int surveyRecord = 0x7f0e0d20;
		public static final int surveyRememberListView = 0x7f0e0d21;
		public static final int surveyTemplateNameEt = 0x7f0e0d22;
		public static final int surveyTitle = 0x7f0e0d23;
		public static final int surveyWrite = 0x7f0e0d24;
		public static final int sv_doctor = 0x7f0e0d25;
		public static final int sv_drug_details = 0x7f0e0d26;
		public static final int sv_patient = 0x7f0e0d27;
		public static final int tab0 = 0x7f0e0d28;
		public static final int tab1 = 0x7f0e0d29;
		public static final int tab2 = 0x7f0e0d2a;
		public static final int tabLeft = 0x7f0e0d2b;
		public static final int tabRight = 0x7f0e0d2c;
		public static final int tab_LinearLayout = 0x7f0e0d2d;
		public static final int tagsLinear = 0x7f0e0d2e;
		public static final int tagsTv = 0x7f0e0d2f;
		public static final int tc_schedule_time = 0x7f0e0d30;
		public static final int teamMangerViewPager = 0x7f0e0d31;
		public static final int teamMember = 0x7f0e0d32;
		public static final int templateLibrary = 0x7f0e0d33;
		public static final int templateLibraryItem = 0x7f0e0d34;
		public static final int templateLibraryListView = 0x7f0e0d35;
		public static final int text_null = 0x7f0e0d36;
		public static final int this_sales = 0x7f0e0d37;
		public static final int throwupEffectImageView = 0x7f0e0d38;
		public static final int throwupPrayingPartLinear = 0x7f0e0d39;
		public static final int throwupPrayingPartTv = 0x7f0e0d3a;
		public static final int throwupTreateHorizontalLinear = 0x7f0e0d3b;
		public static final int throwupTreateLinear = 0x7f0e0d3c;
		public static final int timeDifferenceTv = 0x7f0e0d3d;
		public static final int timeTv = 0x7f0e0d3e;
		public static final int timeTxt = 0x7f0e0d3f;
		public static final int tipLayout = 0x7f0e0d40;
		public static final int tipTxt = 0x7f0e0d41;
		public static final int tipsBox = 0x7f0e08cc;
		public static final int tipsImage = 0x7f0e0d43;
		public static final int tit_counts = 0x7f0e0d44;
		public static final int title = 0x7f0e01a0;
		public static final int title1 = 0x7f0e0d46;
		public static final int title2 = 0x7f0e0d47;
		public static final int titleBottom = 0x7f0e0d48;
		public static final int titleET = 0x7f0e0d49;
		public static final int titleSmall = 0x7f0e0d4a;
		public static final int titleTV = 0x7f0e0d4b;
		public static final int titleTop = 0x7f0e0d4c;
		public static final int title_back = 0x7f0e0d4d;
		public static final int title_bar = 0x7f0e0105;
		public static final int title_layout = 0x7f0e0d4f;
		public static final int topImgViewPage = 0x7f0e0d50;
		public static final int total = 0x7f0e0d51;
		public static final int treatmentDetailsTxt = 0x7f0e0d52;
		public static final int tvBottom = 0x7f0e0d53;
		public static final int tvTop = 0x7f0e0d54;
		public static final int tv_InputTimeContainer = 0x7f0e0d55;
		public static final int tv_Manufactor = 0x7f0e0d56;
		public static final int tv_QRcount = 0x7f0e0d57;
		public static final int tv_Specifications = 0x7f0e0d58;
		public static final int tv_accountOne = 0x7f0e0d59;
		public static final int tv_accountTwo = 0x7f0e0d5a;
		public static final int tv_accountname = 0x7f0e0d5b;
		public static final int tv_accountyuan = 0x7f0e0d5c;
		public static final int tv_add = 0x7f0e0d5d;
		public static final int tv_add_flowtab_item = 0x7f0e0d5e;
		public static final int tv_add_patients_teach = 0x7f0e0d5f;
		public static final int tv_addmedicine = 0x7f0e0d60;
		public static final int tv_address_detailed = 0x7f0e0d61;
		public static final int tv_addresseName = 0x7f0e0d62;
		public static final int tv_addressePhone = 0x7f0e0d63;
		public static final int tv_apply = 0x7f0e0d64;
		public static final int tv_article = 0x7f0e0d65;
		public static final int tv_attestation = 0x7f0e0d66;
		public static final int tv_baocun = 0x7f0e0d67;
		public static final int tv_business_hours = 0x7f0e0d68;
		public static final int tv_business_time = 0x7f0e0d69;
		public static final int tv_canwithdraw = 0x7f0e0d6a;
		public static final int tv_charge_title = 0x7f0e0d6b;
		public static final int tv_choose_time = 0x7f0e0d6c;
		public static final int tv_city = 0x7f0e0d6d;
		public static final int tv_claim_time = 0x7f0e0d6e;
		public static final int tv_comeonnumber = 0x7f0e0d6f;
		public static final int tv_comment_time = 0x7f0e0d70;
		public static final int tv_company = 0x7f0e0d71;
		public static final int tv_complete = 0x7f0e0d72;
		public static final int tv_content = 0x7f0e0d73;
		public static final int tv_content22 = 0x7f0e0d74;
		public static final int tv_course_user_age = 0x7f0e0d75;
		public static final int tv_course_user_name = 0x7f0e0d76;
		public static final int tv_course_user_sex = 0x7f0e0d77;
		public static final int tv_cycle = 0x7f0e0d78;
		public static final int tv_date = 0x7f0e0d79;
		public static final int tv_day = 0x7f0e0d7a;
		public static final int tv_depict_type1 = 0x7f0e0d7b;
		public static final int tv_depict_type2 = 0x7f0e0d7c;
		public static final int tv_depict_type3 = 0x7f0e0d7d;
		public static final int tv_depict_type4 = 0x7f0e0d7e;
		public static final int tv_describe = 0x7f0e0d7f;
		public static final int tv_details_title = 0x7f0e0d80;
		public static final int tv_discount = 0x7f0e0d81;
		public static final int tv_disease = 0x7f0e0d82;
		public static final int tv_diseases_check_name = 0x7f0e0d83;
		public static final int tv_doctor_doc = 0x7f0e0d84;
		public static final int tv_drug_city = 0x7f0e0d85;
		public static final int tv_drug_city_2 = 0x7f0e0d86;
		public static final int tv_drug_correct = 0x7f0e0d87;
		public static final int tv_drug_explain_book = 0x7f0e0d88;
		public static final int tv_drug_last_month_number = 0x7f0e0d89;
		public static final int tv_drug_manufactor = 0x7f0e0d8a;
		public static final int tv_drug_name = 0x7f0e0d8b;
		public static final int tv_drug_specifications = 0x7f0e0d8c;
		public static final int tv_drug_stor = 0x7f0e0d8d;
		public static final int tv_drug_stor_2 = 0x7f0e0d8e;
		public static final int tv_drug_this_month_number = 0x7f0e0d8f;
		public static final int tv_drug_title_2 = 0x7f0e0d90;
		public static final int tv_drugstor_data = 0x7f0e0d91;
		public static final int tv_drugstor_name = 0x7f0e0d92;
		public static final int tv_drugstor_phone = 0x7f0e0d93;
		public static final int tv_drugstore_name = 0x7f0e0d94;
		public static final int tv_dynamic_label = 0x7f0e0d95;
		public static final int tv_dynamic_name = 0x7f0e0d96;
		public static final int tv_dynamic_position = 0x7f0e0d97;
		public static final int tv_dynamic_time = 0x7f0e0d98;
		public static final int tv_end_review_details_day = 0x7f0e0d99;
		public static final int tv_end_review_details_week = 0x7f0e0d9a;
		public static final int tv_end_review_details_year = 0x7f0e0d9b;
		public static final int tv_end_time = 0x7f0e0d9c;
		public static final int tv_end_week = 0x7f0e0d9d;
		public static final int tv_express = 0x7f0e0d9e;
		public static final int tv_fucha = 0x7f0e0d9f;
		public static final int tv_guige = 0x7f0e0da0;
		public static final int tv_has_been_sent = 0x7f0e0da1;
		public static final int tv_has_been_sent_2 = 0x7f0e0da2;
		public static final int tv_help_type = 0x7f0e0da3;
		public static final int tv_home_add_dynamic = 0x7f0e0da4;
		public static final int tv_hospital = 0x7f0e0da5;
		public static final int tv_index_indicator = 0x7f0e054e;
		public static final int tv_ketixian = 0x7f0e0da7;
		public static final int tv_last = 0x7f0e0da8;
		public static final int tv_level = 0x7f0e0da9;
		public static final int tv_lsat_monthy_price = 0x7f0e0daa;
		public static final int tv_lunar_day = 0x7f0e0dab;
		public static final int tv_medical_departments = 0x7f0e0dac;
		public static final int tv_medical_doctor = 0x7f0e0dad;
		public static final int tv_medical_hospital = 0x7f0e0dae;
		public static final int tv_medical_time = 0x7f0e0daf;
		public static final int tv_medication_end_date = 0x7f0e0db0;
		public static final int tv_medication_start_date = 0x7f0e0db1;
		public static final int tv_medicine_name = 0x7f0e0db2;
		public static final int tv_message_content = 0x7f0e0db3;
		public static final int tv_message_name = 0x7f0e0db4;
		public static final int tv_month = 0x7f0e0db5;
		public static final int tv_name = 0x7f0e0db6;
		public static final int tv_no_review_details = 0x7f0e0db7;
		public static final int tv_null = 0x7f0e0db8;
		public static final int tv_number = 0x7f0e0db9;
		public static final int tv_object_title = 0x7f0e0dba;
		public static final int tv_office = 0x7f0e0dbb;
		public static final int tv_open = 0x7f0e0dbc;
		public static final int tv_percent = 0x7f0e0894;
		public static final int tv_phone = 0x7f0e0dbe;
		public static final int tv_phone_number = 0x7f0e0dbf;
		public static final int tv_phonenumber = 0x7f0e0dc0;
		public static final int tv_plandays = 0x7f0e0dc1;
		public static final int tv_price = 0x7f0e0dc2;
		public static final int tv_prompt = 0x7f0e0dc3;
		public static final int tv_ptient_all_assist = 0x7f0e0dc4;
		public static final int tv_qita = 0x7f0e0dc5;
		public static final int tv_qrCountUsered = 0x7f0e0dc6;
		public static final int tv_remind = 0x7f0e0dc7;
		public static final int tv_remingbi = 0x7f0e0dc8;
		public static final int tv_review_departments = 0x7f0e0dc9;
		public static final int tv_review_details_cycle = 0x7f0e0dca;
		public static final int tv_review_details_project = 0x7f0e0dcb;
		public static final int tv_review_details_remind_cycle = 0x7f0e0dcc;
		public static final int tv_review_doctor = 0x7f0e0dcd;
		public static final int tv_review_doctor_told_title = 0x7f0e0dce;
		public static final int tv_review_hospital = 0x7f0e0dcf;
		public static final int tv_review_patient_education = 0x7f0e0dd0;
		public static final int tv_review_time = 0x7f0e0dd1;
		public static final int tv_reward_left = 0x7f0e0dd2;
		public static final int tv_reward_right = 0x7f0e0dd3;
		public static final int tv_running = 0x7f0e0dd4;
		public static final int tv_schedule_context = 0x7f0e0dd5;
		public static final int tv_schedule_goal = 0x7f0e0dd6;
		public static final int tv_schedule_money = 0x7f0e0dd7;
		public static final int tv_schedule_money1 = 0x7f0e0dd8;
		public static final int tv_schedule_name = 0x7f0e0dd9;
		public static final int tv_schedule_type = 0x7f0e0dda;
		public static final int tv_seacrh = 0x7f0e0ddb;
		public static final int tv_send = 0x7f0e0ddc;
		public static final int tv_service = 0x7f0e0ddd;
		public static final int tv_sex = 0x7f0e0dde;
		public static final int tv_shouzhi = 0x7f0e0ddf;
		public static final int tv_some_doctor = 0x7f0e0de0;
		public static final int tv_sqtixian = 0x7f0e0de1;
		public static final int tv_start_review_details_day = 0x7f0e0de2;
		public static final int tv_start_review_details_week = 0x7f0e0de3;
		public static final int tv_start_review_details_year = 0x7f0e0de4;
		public static final int tv_start_time = 0x7f0e0de5;
		public static final int tv_start_week = 0x7f0e0de6;
		public static final int tv_submit = 0x7f0e0de7;
		public static final int tv_system = 0x7f0e0de8;
		public static final int tv_termination = 0x7f0e0de9;
		public static final int tv_text_content = 0x7f0e0dea;
		public static final int tv_text_time = 0x7f0e0deb;
		public static final int tv_this = 0x7f0e0dec;
		public static final int tv_this_monthy_price = 0x7f0e0ded;
		public static final int tv_time = 0x7f0e0dee;
		public static final int tv_title = 0x7f0e0def;
		public static final int tv_title_type1 = 0x7f0e0df0;
		public static final int tv_title_type2 = 0x7f0e0df1;
		public static final int tv_title_type3 = 0x7f0e0df2;
		public static final int tv_title_type4 = 0x7f0e0df3;
		public static final int tv_title_type5 = 0x7f0e0df4;
		public static final int tv_total = 0x7f0e0df5;
		public static final int tv_txzhanghao = 0x7f0e0df6;
		public static final int tv_url = 0x7f0e0df7;
		public static final int tv_user_area = 0x7f0e0df8;
		public static final int tv_wdz = 0x7f0e0df9;
		public static final int tv_weidaozhangmx = 0x7f0e0dfa;
		public static final int tv_yaoqingDoctor = 0x7f0e0dfb;
		public static final int tv_year = 0x7f0e0dfc;
		public static final int tv_year_month = 0x7f0e0dfd;
		public static final int tv_ytx = 0x7f0e0dfe;
		public static final int tv_yuanaccount = 0x7f0e0dff;
		public static final int tv_zanwushouru = 0x7f0e0e00;
		public static final int tv_zhifubaoname = 0x7f0e0e01;
		public static final int tv_zhifubaozhanghao = 0x7f0e0e02;
		public static final int tv_zhouqi = 0x7f0e0e03;
		public static final int twoWeek = 0x7f0e0e04;
		public static final int type_1 = 0x7f0e0e05;
		public static final int type_2 = 0x7f0e0e06;
		public static final int type_3 = 0x7f0e0e07;
		public static final int type_4 = 0x7f0e0e08;
		public static final int type_5 = 0x7f0e0e09;
		public static final int unitTv = 0x7f0e07b7;
		public static final int unit_tv = 0x7f0e0e0b;
		public static final int updateNameTv = 0x7f0e0e0c;
		public static final int updatePwdLayout = 0x7f0e0e0d;
		public static final int update_time = 0x7f0e0e0e;
		public static final int updateedu = 0x7f0e0e0f;
		public static final int updphone_confirm_btn = 0x7f0e0e10;
		public static final int updphone_getsms_iv = 0x7f0e0e11;
		public static final int updphone_phone_edt = 0x7f0e0e12;
		public static final int updphone_sms_verification_edt = 0x7f0e0e13;
		public static final int useCount = 0x7f0e0e14;
		public static final int useTimes = 0x7f0e0e15;
		public static final int userDeptEdt = 0x7f0e0e16;
		public static final int userImgPhoto = 0x7f0e0e17;
		public static final int userName = 0x7f0e0e18;
		public static final int userNameEdt = 0x7f0e0e19;
		public static final int userNameLayout = 0x7f0e0e1a;
		public static final int userNameTxt = 0x7f0e0e1b;
		public static final int userPhotoImg = 0x7f0e0e1c;
		public static final int userTypeImg = 0x7f0e0e1d;
		public static final int user_informationTxt = 0x7f0e0e1e;
		public static final int user_leave_content_tv = 0x7f0e0e1f;
		public static final int user_levaer_more_tv = 0x7f0e0e20;
		public static final int user_levaer_number_count_tv = 0x7f0e0e21;
		public static final int user_save = 0x7f0e0e22;
		public static final int useragreeLayout = 0x7f0e0e23;
		public static final int versionLayout = 0x7f0e0e24;
		public static final int versionTxt = 0x7f0e0e25;
		public static final int videoFullView = 0x7f0e0e26;
		public static final int viewLine_2 = 0x7f0e0e27;
		public static final int view_box = 0x7f0e0e28;
		public static final int view_line = 0x7f0e0e29;
		public static final int view_reward_left = 0x7f0e0e2a;
		public static final int view_reward_right = 0x7f0e0e2b;
		public static final int view_shouzhi = 0x7f0e0e2c;
		public static final int view_weidaozhangmx = 0x7f0e0e2d;
		public static final int viewfinder_view = 0x7f0e0465;
		public static final int viewpage_page_total = 0x7f0e08ca;
		public static final int viewpage_viewpager = 0x7f0e08c8;
		public static final int viewpager = 0x7f0e0e31;
		public static final int visitdocTimeTv = 0x7f0e0e32;
		public static final int voiceBtn = 0x7f0e0e33;
		public static final int wallet_ListView = 0x7f0e0e34;
		public static final int wallet_getsecurity = 0x7f0e0e35;
		public static final int wallet_scrollView = 0x7f0e0e36;
		public static final int weChat_loginLayout = 0x7f0e0e37;
		public static final int webViewPB = 0x7f0e0e38;
		public static final int webviewBackImage = 0x7f0e0e39;
		public static final int webviewRightImage = 0x7f0e0e3a;
		public static final int webview_load_failed_layout = 0x7f0e0e3b;
		public static final int wechat_login_tv = 0x7f0e0e3c;
		public static final int wechat_scan_layout = 0x7f0e0e3d;
		public static final int wechat_scan_tv = 0x7f0e0e3e;
		public static final int weekNum = 0x7f0e0e3f;
		public static final int weidu_iv = 0x7f0e0e40;
		public static final int weidu_type = 0x7f0e0e41;
		public static final int who_suggest_tv = 0x7f0e0e42;
		public static final int workbenchMsg = 0x7f0e0e43;
		public static final int workbenchMsgNoneRead = 0x7f0e0e44;
		public static final int workbenchMsgNoneReadcontainer = 0x7f0e0e45;
		public static final int workbenchMsgPersonName = 0x7f0e0e46;
		public static final int workbenchMsgTime = 0x7f0e0e47;
		public static final int wv_aide = 0x7f0e0e48;
		public static final int wv_text = 0x7f0e0e49;
		public static final int yearSuspendTv = 0x7f0e0e4a;
		public static final int yearTipTv = 0x7f0e0e4b;
		public static final int yearTv = 0x7f0e0e4c;
		public static final int yongyaoqingkuangTxt = 0x7f0e0e4d;
		public static final int zanwuneirongTxt = 0x7f0e0e4e;
		public static final int zanwushuju = 0x7f0e0e4f;
		public static final int zhushouname = 0x7f0e0e50;
        public static final int ChoiceCompany = 0x7f0e0319;
        public static final int CommentPosterContent = 0x7f0e065f;
        public static final int CommentPosterLinear = 0x7f0e065a;
        public static final int CommentPosterName = 0x7f0e065c;
        public static final int CommentPosterPhoto = 0x7f0e0659;
        public static final int CommentPosterTime = 0x7f0e065e;
        public static final int FailView = 0x7f0e01f2;
        public static final int Failback = 0x7f0e01f4;
        public static final int Rl_img = 0x7f0e03c2;
        public static final int aboutLayout = 0x7f0e0406;
        public static final int about_version_code = 0x7f0e0000;
        public static final int academicLayout = 0x7f0e05fe;
        public static final int academicLine = 0x7f0e0600;
        public static final int academicTxt = 0x7f0e05ff;
        public static final int academic_circle_columns_tv = 0x7f0e003f;
        public static final int accelerate = 0x7f0e0033;
        public static final int accelerateDecelerate = 0x7f0e0034;
        public static final int accountLoginImg = 0x7f0e0055;
        public static final int accountLoginLinearLayout = 0x7f0e0053;
        public static final int accountLoginTxt = 0x7f0e0054;
        public static final int account_layout_container = 0x7f0e05f2;
        public static final int account_numberLayout = 0x7f0e037c;
        public static final int accounttype_tv = 0x7f0e05b3;
        public static final int acticletype_tv = 0x7f0e064a;
        public static final int actionbarLayout = 0x7f0e08a3;
        public static final int actionbarLayoutId = 0x7f0e0798;
        public static final int activityDesTv = 0x7f0e034e;
        public static final int activity_choice_company = 0x7f0e013d;
        public static final int activity_event_page = 0x7f0e01f5;
        public static final int activity_home_page = 0x7f0e05fc;
        public static final int activity_master_edition = 0x7f0e0265;
        public static final int activity_modify_account = 0x7f0e0280;
        public static final int activity_wallet = 0x7f0e042c;
        public static final int activity_withdrawals = 0x7f0e0445;
        public static final int addBtn = 0x7f0e045e;
        public static final int addCourseGrid = 0x7f0e051b;
        public static final int addCourseImgBtn = 0x7f0e029f;
        public static final int addIconImageView = 0x7f0e04f9;
        public static final int addImageTipImg = 0x7f0e015d;
        public static final int addImgClosebtn = 0x7f0e0230;
        public static final int addImgbtn = 0x7f0e0231;
        public static final int addImgbtnRelative = 0x7f0e022f;
        public static final int addMedicineBtn = 0x7f0e0398;
        public static final int addMedicineListView = 0x7f0e0397;
        public static final int addPatientTip = 0x7f0e013b;
        public static final int addPicLinear = 0x7f0e015b;
        public static final int addPublishFunctionView = 0x7f0e0242;
        public static final int addTabFlowLayout = 0x7f0e0341;
        public static final int addTabFlowLayoutLinear = 0x7f0e07fe;
        public static final int addTabTipImg = 0x7f0e0354;
        public static final int add_address = 0x7f0e00d0;
        public static final int add_drug_store_btn = 0x7f0e0082;
        public static final int add_drug_store_from_map_tv = 0x7f0e007f;
        public static final int add_new_medical_record_tv = 0x7f0e074b;
        public static final int addedImg = 0x7f0e015f;
        public static final int addlink_dialog_cancel_tv = 0x7f0e0577;
        public static final int addlink_dialog_confirm_tv = 0x7f0e0578;
        public static final int addlink_url_iv = 0x7f0e03ea;
        public static final int address = 0x7f0e0412;
        public static final int address_empty = 0x7f0e0413;
        public static final int address_left = 0x7f0e00ca;
        public static final int address_list = 0x7f0e00ce;
        public static final int address_right = 0x7f0e00cb;
        public static final int addressdiz = 0x7f0e068e;
        public static final int adverseReactionCheckItem = 0x7f0e04a0;
        public static final int afterInvitTip = 0x7f0e0258;
        public static final int ageLayout = 0x7f0e00ba;
        public static final int ageTxt = 0x7f0e00bb;
        public static final int album_button = 0x7f0e04c7;
        public static final int alert_message = 0x7f0e0587;
        public static final int allComentLinea = 0x7f0e085d;
        public static final int allDoctorsLinear = 0x7f0e067b;
        public static final int allDoctorsRelatvie = 0x7f0e067d;
        public static final int allPostListView = 0x7f0e05fa;
        public static final int allSickKindsLinear = 0x7f0e0670;
        public static final int allSickKindsLinearFromMyFocus = 0x7f0e066b;
        public static final int allSickKindsRelative = 0x7f0e067e;
        public static final int all_city = 0x7f0e029a;
        public static final int all_city_tv = 0x7f0e0558;
        public static final int all_hosptial_tv = 0x7f0e055a;
        public static final int all_layout = 0x7f0e003e;
        public static final int all_left_relativelayout = 0x7f0e0191;
        public static final int all_offices_tv = 0x7f0e055c;
        public static final int all_province_tv = 0x7f0e0556;
        public static final int all_right_relativelayout = 0x7f0e0195;
        public static final int alltx = 0x7f0e0450;
        public static final int alreadyBuyMedicineLLayout = 0x7f0e027a;
        public static final int anonymityImg = 0x7f0e0220;
        public static final int anonymousPhotoImg = 0x7f0e00dd;
        public static final int anonymous_send_iv = 0x7f0e03e5;
        public static final int anticipate = 0x7f0e0035;
        public static final int anticipateOvershoot = 0x7f0e0036;
        public static final int appTitle = 0x7f0e05ea;
        public static final int app_size_title = 0x7f0e0523;
        public static final int app_version_tv = 0x7f0e0522;
        public static final int areaLayout = 0x7f0e0296;
        public static final int areaName = 0x7f0e0365;
        public static final int arrow = 0x7f0e0621;
        public static final int arrow2 = 0x7f0e0625;
        public static final int articleImageView = 0x7f0e0649;
        public static final int articleTitleLayout = 0x7f0e00d8;
        public static final int assistant_ship_layout = 0x7f0e032f;
        public static final int assistant_ship_tv = 0x7f0e020a;
        public static final int atLayout = 0x7f0e08aa;
        public static final int attestationIcon = 0x7f0e01b4;
        public static final int auditStatus = 0x7f0e072c;
        public static final int auto_focus = 0x7f0e0001;
        public static final int avatar = 0x7f0e059e;
        public static final int avatar_container = 0x7f0e059d;
        public static final int back = 0x7f0e0092;
        public static final int backBtn = 0x7f0e004d;
        public static final int backBtnImageView = 0x7f0e07a9;
        public static final int backImageView = 0x7f0e08af;
        public static final int backImg = 0x7f0e0444;
        public static final int backLinear = 0x7f0e0803;
        public static final int backTv = 0x7f0e08e0;
        public static final int backgroundBlurImg = 0x7f0e0225;
        public static final int backgroundWhiteImg = 0x7f0e0226;
        public static final int baseWebView = 0x7f0e00f3;
        public static final int bg_complete = 0x7f0e0214;
        public static final int bg_fucha = 0x7f0e0291;
        public static final int bg_qita = 0x7f0e0294;
        public static final int bg_running = 0x7f0e020e;
        public static final int bg_termination = 0x7f0e0211;
        public static final int bind_account_confirm_btn = 0x7f0e0104;
        public static final int bind_getsms_iv = 0x7f0e0102;
        public static final int bind_phone_edt = 0x7f0e0100;
        public static final int bind_sms_verification_edt = 0x7f0e0101;
        public static final int blankView = 0x7f0e0565;
        public static final int bmapView = 0x7f0e0582;
        public static final int bodySurfaceAreaLayout = 0x7f0e00bf;
        public static final int bodySurfaceAreaTxt = 0x7f0e00c0;
        public static final int bootomTabLinear = 0x7f0e0233;
        public static final int bottom = 0x7f0e0015;
        public static final int bottomBtnsLinear = 0x7f0e03a3;
        public static final int bottomLayout = 0x7f0e0460;
        public static final int bounce = 0x7f0e0037;
        public static final int bt_doctor_find = 0x7f0e0175;
        public static final int bt_doctor_help = 0x7f0e0177;
        public static final int bt_doctor_scan = 0x7f0e0176;
        public static final int bt_help_type1 = 0x7f0e0769;
        public static final int bt_help_type2 = 0x7f0e076a;
        public static final int bt_help_type3 = 0x7f0e076b;
        public static final int bt_help_type4 = 0x7f0e076c;
        public static final int bt_home_nail = 0x7f0e0536;
        public static final int bt_home_nail2 = 0x7f0e0537;
        public static final int bt_patient_help = 0x7f0e02a7;
        public static final int bt_remind = 0x7f0e06bc;
        public static final int bt_service = 0x7f0e053f;
        public static final int btn1 = 0x7f0e08bd;
        public static final int btn2 = 0x7f0e08be;
        public static final int btnCancel = 0x7f0e0672;
        public static final int btnSendReview = 0x7f0e0482;
        public static final int btnSubmit = 0x7f0e0674;
        public static final int btn_cancel = 0x7f0e0588;
        public static final int btn_determine = 0x7f0e0855;
        public static final int btn_location_send = 0x7f0e0581;
        public static final int btn_more = 0x7f0e05d7;
        public static final int btn_offices_create = 0x7f0e0169;
        public static final int btn_ok = 0x7f0e0589;
        public static final int btn_press_to_speak = 0x7f0e05d6;
        public static final int btn_review_edit = 0x7f0e0878;
        public static final int btn_send = 0x7f0e05d3;
        public static final int btn_set_mode_keyboard = 0x7f0e05d5;
        public static final int btn_set_mode_voice = 0x7f0e05d4;
        public static final int btn_update_app_rightnow = 0x7f0e0524;
        public static final int btndelete = 0x7f0e00b4;
        public static final int btnlay = 0x7f0e014c;
        public static final int bubble = 0x7f0e05a7;
        public static final int button1 = 0x7f0e07c0;
        public static final int calcUnitTv = 0x7f0e07cf;
        public static final int camera = 0x7f0e0655;
        public static final int camera_view = 0x7f0e04c6;
        public static final int cancel = 0x7f0e052f;
        public static final int cancelBtn = 0x7f0e014d;
        public static final int cancelGroup = 0x7f0e04d3;
        public static final int cancelNotice = 0x7f0e04d6;
        public static final int cancel_button = 0x7f0e04bf;
        public static final int cancel_imageview = 0x7f0e0521;
        public static final int cancelsendPostTv = 0x7f0e03e3;
        public static final int canelBtn = 0x7f0e0657;
        public static final int cannelBtn = 0x7f0e0106;
        public static final int cardContentLinear = 0x7f0e04b6;
        public static final int cardContentTv = 0x7f0e04b9;
        public static final int cardImg = 0x7f0e04b8;
        public static final int casehiskindNameTv = 0x7f0e04fc;
        public static final int catalog = 0x7f0e068a;
        public static final int categoryLV = 0x7f0e056c;
        public static final int cbChecked = 0x7f0e068b;
        public static final int cbLoopViewPager = 0x7f0e0681;
        public static final int cb_acquired = 0x7f0e0164;
        public static final int cb_index_picture_carousel = 0x7f0e042e;
        public static final int cb_item_tag = 0x7f0e0002;
        public static final int cb_review_check_item = 0x7f0e086f;
        public static final int cb_tomorrow = 0x7f0e0163;
        public static final int center = 0x7f0e0016;
        public static final int centerLayout = 0x7f0e07bc;
        public static final int centerMonthLinear = 0x7f0e07d1;
        public static final int center_horizontal = 0x7f0e0017;
        public static final int center_qrcode_iv_left = 0x7f0e0192;
        public static final int center_qrcode_iv_right = 0x7f0e0196;
        public static final int center_vertical = 0x7f0e0018;
        public static final int chartHaveMoreTv = 0x7f0e07f2;
        public static final int chartLinear = 0x7f0e07b4;
        public static final int chartTipCloseTv = 0x7f0e052b;
        public static final int chartTipViewPager = 0x7f0e052a;
        public static final int chartTitleLinear = 0x7f0e07b5;
        public static final int chat_container_rl = 0x7f0e0108;
        public static final int chat_menu_container = 0x7f0e05c6;
        public static final int chat_swipe_layout = 0x7f0e058b;
        public static final int chatting_content_iv = 0x7f0e05b6;
        public static final int chatting_length_iv = 0x7f0e05b9;
        public static final int chatting_size_iv = 0x7f0e05b8;
        public static final int chatting_status_btn = 0x7f0e05ba;
        public static final int chatting_video_data_area = 0x7f0e05b7;
        public static final int checkEarlierReplyTv = 0x7f0e04ad;
        public static final int checkItemTipTv = 0x7f0e03a9;
        public static final int checkItemTv = 0x7f0e0882;
        public static final int checkListAge = 0x7f0e010f;
        public static final int checkListConditionInfo = 0x7f0e011b;
        public static final int checkListHeaderImg = 0x7f0e010b;
        public static final int checkListMedicalTime = 0x7f0e0119;
        public static final int checkListName = 0x7f0e010d;
        public static final int checkListSex = 0x7f0e010e;
        public static final int checkListTime = 0x7f0e0110;
        public static final int checkListView = 0x7f0e010a;
        public static final int checkOtherCityTipTv = 0x7f0e0394;
        public static final int checkOtherCityTv = 0x7f0e0390;
        public static final int check_has_clipbroad_link_tips_tv = 0x7f0e0574;
        public static final int check_selet = 0x7f0e06a5;
	}
	public static final class drawable {
		public static final int account_tv_drawable = 0x7f0204bb;
		public static final int account_tv_drawables = 0x7f0204bc;
		public static final int bg_xiaoxitishi = 0x7f0204bd;
		public static final int bg_xiaoxitishi_sing = 0x7f0204be;
		public static final int btn_chuangjianzuozhen = 0x7f0204bf;
		public static final int btn_denglu = 0x7f0204c0;
		public static final int btn_dingyue_s = 0x7f0204c1;
		public static final int btn_dingzhu = 0x7f0204c2;
		public static final int btn_dingzhu_s = 0x7f0204c3;
		public static final int btn_fasongjilu = 0x7f0204c4;
		public static final int btn_gerenbingshi = 0x7f0204c5;
		public static final int btn_gerenbingshi_s = 0x7f0204c6;
		public static final int btn_gouxuan = 0x7f0204c7;
		public static final int btn_gouxuan_s = 0x7f0204c8;
		public static final int btn_huanjiao = 0x7f0204c9;
		public static final int btn_kuaijiehuifu = 0x7f0204ca;
		public static final int btn_s102_bingzhong00 = 0x7f0204cb;
		public static final int btn_s102_bingzhong01 = 0x7f0204cc;
		public static final int btn_s102_bingzhong02 = 0x7f0204cd;
		public static final int btn_s102_fahuanzhe = 0x7f0204ce;
		public static final int btn_s102_moren = 0x7f0204cf;
		public static final int btn_s102_pengyouquan = 0x7f020080;
		public static final int btn_s102_qq = 0x7f020082;
		public static final int btn_s102_shanchu = 0x7f0204d2;
		public static final int btn_s102_tuijian = 0x7f0204d3;
		public static final int btn_s102_tuwenzixun = 0x7f0204d4;
		public static final int btn_s102_weibo = 0x7f02008d;
		public static final int btn_s102_weixinhaoyou = 0x7f02008e;
		public static final int btn_s102_zaixianzhenshi = 0x7f0204d7;
		public static final int btn_sheweisiyou = 0x7f0204d8;
		public static final int btn_tianjia = 0x7f0204d9;
		public static final int btn_tianjiabiaoqian = 0x7f0204da;
		public static final int btn_tianjiabiaoqian_s = 0x7f0204db;
		public static final int btn_weidingyue = 0x7f0204dc;
		public static final int btn_wodemuban = 0x7f0204dd;
		public static final int btn_xiangshangjiantou = 0x7f0204de;
		public static final int btn_xiangxiajiantou = 0x7f0204df;
		public static final int btn_xuanjianchaxiang = 0x7f0204e0;
		public static final int btn_xuanjianchaxiang_s = 0x7f0204e1;
		public static final int btn_yijieshou = 0x7f0204e2;
		public static final int btn_yijiezhi = 0x7f0204e3;
		public static final int btn_zhufu = 0x7f0204e4;
		public static final int buttoninsure_select_drawable = 0x7f0204e5;
		public static final int calendar_trans_drawable = 0x7f0204e6;
		public static final int common_patient_drawable = 0x7f0200c5;
		public static final int common_title_dialog_drawable = 0x7f0200c6;
		public static final int creategroup_buttoninsure_drawable = 0x7f0200c7;
		public static final int creategroup_buttoninsure_noselect_drawable = 0x7f0200c8;
		public static final int creategroup_buttoninsure_select_drawable = 0x7f0200c9;
		public static final int creategroup_buttoninsure_unselect_drawable = 0x7f0200ca;
		public static final int default_switch = 0x7f0200cb;
		public static final int dh_about = 0x7f0200cc;
		public static final int dh_btn_bianjibiaoqian_youzi = 0x7f0200cd;
		public static final int dh_check_box = 0x7f0200ce;
		public static final int dh_check_box_s = 0x7f0200cf;
		public static final int dh_ico_biaoqian = 0x7f0200d0;
		public static final int dh_ico_huanzheguanli = 0x7f0200d1;
		public static final int dh_ico_jiayisheng = 0x7f0200d2;
		public static final int dh_ico_quanbubingzhong = 0x7f0200d3;
		public static final int dh_ico_quanbuyisheng = 0x7f0200d4;
		public static final int dh_ico_shenhezhong = 0x7f0200d5;
		public static final int dh_ico_wode = 0x7f0200d6;
		public static final int dh_ico_xiajiantou = 0x7f0200d7;
		public static final int dh_ico_xuanzhong = 0x7f0200d8;
		public static final int dh_ico_yishengdongtai = 0x7f0200d9;
		public static final int dh_ico_yishengyinxiang = 0x7f0200da;
		public static final int dh_label_fensi = 0x7f0200db;
		public static final int dh_label_guanlian = 0x7f0200dc;
		public static final int dh_label_vip = 0x7f0200dd;
		public static final int dh_label_wode = 0x7f0200de;
		public static final int dh_login_logo = 0x7f0200df;
		public static final int dh_tab_dongtai = 0x7f0200e0;
		public static final int dh_tab_dongtai_s = 0x7f0200e1;
		public static final int dh_tab_huanzhe = 0x7f0200e2;
		public static final int dh_tab_huanzhe_s = 0x7f0200e3;
		public static final int dh_tab_kangfuquan = 0x7f0200e4;
		public static final int dh_tab_kangfuquan_s = 0x7f0200e5;
		public static final int dh_tab_yisheng = 0x7f0200e6;
		public static final int dh_tab_yisheng_s = 0x7f0200e7;
		public static final int dotted_line = 0x7f0200e8;
		public static final int dotted_line_a = 0x7f0200e9;
		public static final int dotted_point = 0x7f0200ea;
		public static final int ease_app_panel_video_icon = 0x7f0200eb;
		public static final int ease_appitem_del_btn_normal = 0x7f0200ec;
		public static final int ease_appitem_del_btn_pressed = 0x7f0200ed;
		public static final int ease_back = 0x7f0200ee;
		public static final int ease_blue_add = 0x7f0200ef;
		public static final int ease_btn_blue_normal_shape = 0x7f0200f0;
		public static final int ease_btn_blue_pressed_shape = 0x7f0200f1;
		public static final int ease_btn_blue_selector = 0x7f0200f2;
		public static final int ease_btn_cancel_bj = 0x7f0200f3;
		public static final int ease_btn_cancel_normal_shape = 0x7f0200f4;
		public static final int ease_btn_cancel_pressed_shape = 0x7f0200f5;
		public static final int ease_btn_dialog_drawable = 0x7f0200f6;
		public static final int ease_btn_dialog_drawable_news = 0x7f0200f7;
		public static final int ease_button_dialog_drawable = 0x7f0200f8;
		public static final int ease_chat_face_normal = 0x7f0200f9;
		public static final int ease_chat_face_pressed = 0x7f0200fa;
		public static final int ease_chat_image_normal = 0x7f0200fb;
		public static final int ease_chat_image_pressed = 0x7f0200fc;
		public static final int ease_chat_image_selector = 0x7f0200fd;
		public static final int ease_chat_item_file = 0x7f0200fe;
		public static final int ease_chat_location_normal = 0x7f0200ff;
		public static final int ease_chat_location_pressed = 0x7f020100;
		public static final int ease_chat_location_selector = 0x7f020101;
		public static final int ease_chat_press_speak_btn = 0x7f020102;
		public static final int ease_chat_press_speak_btn_normal = 0x7f020103;
		public static final int ease_chat_press_speak_btn_pressed = 0x7f020104;
		public static final int ease_chat_send_btn_normal = 0x7f020105;
		public static final int ease_chat_send_btn_pressed = 0x7f020106;
		public static final int ease_chat_send_btn_selector = 0x7f020107;
		public static final int ease_chat_takepic_normal = 0x7f020108;
		public static final int ease_chat_takepic_pressed = 0x7f020109;
		public static final int ease_chat_takepic_selector = 0x7f02010a;
		public static final int ease_chat_video_call_receive = 0x7f02010b;
		public static final int ease_chat_video_call_self = 0x7f02010c;
		public static final int ease_chat_video_mask_to = 0x7f02010d;
		public static final int ease_chat_voice_call_receive = 0x7f02010e;
		public static final int ease_chat_voice_call_self = 0x7f02010f;
		public static final int ease_chatfrom_bg = 0x7f020110;
		public static final int ease_chatfrom_bg_focused = 0x7f020111;
		public static final int ease_chatfrom_bg_normal = 0x7f020112;
		public static final int ease_chatfrom_voice_playing = 0x7f020113;
		public static final int ease_chatfrom_voice_playing_f1 = 0x7f020114;
		public static final int ease_chatfrom_voice_playing_f2 = 0x7f020115;
		public static final int ease_chatfrom_voice_playing_f3 = 0x7f020116;
		public static final int ease_chatting_biaoqing_btn_enable = 0x7f020117;
		public static final int ease_chatting_biaoqing_btn_normal = 0x7f020118;
		public static final int ease_chatting_setmode_keyboard_btn = 0x7f020119;
		public static final int ease_chatting_setmode_keyboard_btn_normal = 0x7f02011a;
		public static final int ease_chatting_setmode_keyboard_btn_pressed = 0x7f02011b;
		public static final int ease_chatting_setmode_voice_btn = 0x7f02011c;
		public static final int ease_chatting_setmode_voice_btn_normal = 0x7f02011d;
		public static final int ease_chatting_setmode_voice_btn_pressed = 0x7f02011e;
		public static final int ease_chatto_bg = 0x7f02011f;
		public static final int ease_chatto_bg_focused = 0x7f020120;
		public static final int ease_chatto_bg_normal = 0x7f020121;
		public static final int ease_chatto_voice_playing = 0x7f020122;
		public static final int ease_chatto_voice_playing_f1 = 0x7f020123;
		public static final int ease_chatto_voice_playing_f2 = 0x7f020124;
		public static final int ease_chatto_voice_playing_f3 = 0x7f020125;
		public static final int ease_close_icon = 0x7f020126;
		public static final int ease_common_tab_bg = 0x7f020127;
		public static final int ease_contact_list_normal = 0x7f020128;
		public static final int ease_contact_list_selected = 0x7f020129;
		public static final int ease_conversation_normal = 0x7f02012a;
		public static final int ease_conversation_selected = 0x7f02012b;
		public static final int ease_default_avatar = 0x7f02012c;
		public static final int ease_default_expression = 0x7f02012d;
		public static final int ease_default_image = 0x7f02012e;
		public static final int ease_delete_expression = 0x7f02012f;
		public static final int ease_dot_emojicon_selected = 0x7f020130;
		public static final int ease_dot_emojicon_unselected = 0x7f020131;
		public static final int ease_dx_checkbox_gray_on = 0x7f020132;
		public static final int ease_dx_checkbox_off = 0x7f020133;
		public static final int ease_dx_checkbox_on = 0x7f020134;
		public static final int ease_edit_text_bg = 0x7f020135;
		public static final int ease_group_icon = 0x7f020136;
		public static final int ease_groups_icon = 0x7f020137;
		public static final int ease_icon_marka = 0x7f020138;
		public static final int ease_location_msg = 0x7f020139;
		public static final int ease_mm_listitem = 0x7f02013a;
		public static final int ease_mm_listitem_grey = 0x7f02013b;
		public static final int ease_mm_listitem_grey_normal = 0x7f02013c;
		public static final int ease_mm_listitem_pressed = 0x7f02013d;
		public static final int ease_mm_listitem_simple = 0x7f02013e;
		public static final int ease_mm_title_back = 0x7f02013f;
		public static final int ease_mm_title_remove = 0x7f020140;
		public static final int ease_msg_state_fail_resend = 0x7f020141;
		public static final int ease_msg_state_fail_resend_pressed = 0x7f020142;
		public static final int ease_msg_state_failed_resend = 0x7f020143;
		public static final int ease_new_friends_icon = 0x7f020144;
		public static final int ease_open_icon = 0x7f020145;
		public static final int ease_recording_hint_bg = 0x7f020146;
		public static final int ease_recording_text_hint_bg = 0x7f020147;
		public static final int ease_row_admin__drawable = 0x7f020148;
		public static final int ease_seabar_input = 0x7f020149;
		public static final int ease_search_bar_icon_normal = 0x7f02014a;
		public static final int ease_search_clear = 0x7f02014b;
		public static final int ease_search_clear_normal = 0x7f02014c;
		public static final int ease_search_clear_pressed = 0x7f02014d;
		public static final int ease_settings_normal = 0x7f02014e;
		public static final int ease_settings_selected = 0x7f02014f;
		public static final int ease_show_head_toast_bg = 0x7f020150;
		public static final int ease_sidebar_background_pressed = 0x7f020151;
		public static final int ease_slidetab_bg_press = 0x7f020152;
		public static final int ease_timestampe_bg = 0x7f020153;
		public static final int ease_to_group_details_normal = 0x7f020154;
		public static final int ease_type_select_btn = 0x7f020155;
		public static final int ease_type_select_btn_nor = 0x7f020156;
		public static final int ease_type_select_btn_pressed = 0x7f020157;
		public static final int ease_unread_count_bg = 0x7f020158;
		public static final int ease_unread_dot = 0x7f020159;
		public static final int ease_video_download_btn_nor = 0x7f02015a;
		public static final int ease_video_play_btn_small_nor = 0x7f02015b;
		public static final int ease_video_recorder_start_btn = 0x7f02015c;
		public static final int ease_video_recorder_stop_btn = 0x7f02015d;
		public static final int ease_voice_unread = 0x7f02015e;
		public static final int ee_1 = 0x7f02015f;
		public static final int ee_10 = 0x7f020160;
		public static final int ee_11 = 0x7f020161;
		public static final int ee_12 = 0x7f020162;
		public static final int ee_13 = 0x7f020163;
		public static final int ee_14 = 0x7f020164;
		public static final int ee_15 = 0x7f020165;
		public static final int ee_16 = 0x7f020166;
		public static final int ee_17 = 0x7f020167;
		public static final int ee_18 = 0x7f020168;
		public static final int ee_19 = 0x7f020169;
		public static final int ee_2 = 0x7f02016a;
		public static final int ee_20 = 0x7f02016b;
		public static final int ee_21 = 0x7f02016c;
		public static final int ee_22 = 0x7f02016d;
		public static final int ee_23 = 0x7f02016e;
		public static final int ee_24 = 0x7f02016f;
		public static final int ee_25 = 0x7f020170;
		public static final int ee_26 = 0x7f020171;
		public static final int ee_27 = 0x7f020172;
		public static final int ee_28 = 0x7f020173;
		public static final int ee_29 = 0x7f020174;
		public static final int ee_3 = 0x7f020175;
		public static final int ee_30 = 0x7f020176;
		public static final int ee_31 = 0x7f020177;
		public static final int ee_32 = 0x7f020178;
		public static final int ee_33 = 0x7f020179;
		public static final int ee_34 = 0x7f02017a;
		public static final int ee_35 = 0x7f02017b;
		public static final int ee_4 = 0x7f02017c;
		public static final int ee_5 = 0x7f02017d;
		public static final int ee_6 = 0x7f02017e;
		public static final int ee_7 = 0x7f02017f;
		public static final int ee_8 = 0x7f020180;
		public static final int ee_9 = 0x7f020181;
		public static final int feedback_button_pressed_drawable = 0x7f020182;
		public static final int feedback_button_unpressed_drawable = 0x7f020183;
		public static final int fengexian = 0x7f020184;
		public static final int help_1 = 0x7f020185;
		public static final int help_2 = 0x7f020186;
		public static final int help_btn = 0x7f020187;
		public static final int home_store_line_horizontal = 0x7f020188;
		public static final int homepage_service_phone_bg_drawable = 0x7f020189;
		public static final int hp_90_6 = 0x7f02018a;
		public static final int hp_jiqirenkefu = 0x7f02018b;
		public static final int hp_rengongkefu = 0x7f02018c;
        public static final int ic_details_more=0x7f02018d;
        public static final int ic_shrink_up=0x7f02018f;
		public static final int ic_launcher = 0x7f02018e;
		public static final int ico_aixin = 0x7f020190;
		public static final int ico_biaoqiankuang = 0x7f020191;
		public static final int ico_biaoqing = 0x7f020192;
		public static final int ico_bingcheng = 0x7f020193;
		public static final int ico_bingcheng_big = 0x7f020194;
		public static final int ico_binglifenxiang = 0x7f020195;
		public static final int ico_bodakefudianhua = 0x7f020196;
		public static final int ico_boy = 0x7f020197;
		public static final int ico_bumanyi = 0x7f020198;
		public static final int ico_bumanyi_s = 0x7f020199;
		public static final int ico_chenggong = 0x7f02019a;
		public static final int ico_chongxinfasong = 0x7f02019b;
		public static final int ico_dingwei = 0x7f02019c;
		public static final int ico_dingyixia = 0x7f02019d;
		public static final int ico_dingyixia_s = 0x7f02019e;
		public static final int ico_fasong_yuyinbofang00 = 0x7f02019f;
		public static final int ico_fasong_yuyinbofang01 = 0x7f0201a0;
		public static final int ico_fasong_yuyinbofang02 = 0x7f0201a1;
		public static final int ico_gengduo_xiala = 0x7f0201a2;
		public static final int ico_genxin_xiabufen = 0x7f0201a3;
		public static final int ico_girl = 0x7f0201a4;
		public static final int ico_gouhao = 0x7f0201a5;
		public static final int ico_guanlian = 0x7f0201a6;
		public static final int ico_guanzhudu = 0x7f0201a7;
		public static final int ico_henbumanyi = 0x7f0201a8;
		public static final int ico_henbumanyi_s = 0x7f0201a9;
		public static final int ico_henmanyi = 0x7f0201aa;
		public static final int ico_henmanyi_s = 0x7f0201ab;
		public static final int ico_huanzhenan = 0x7f0201ac;
		public static final int ico_huanzhenv = 0x7f0201ad;
		public static final int ico_huodong_home = 0x7f0201ae;
		public static final int ico_jianpan = 0x7f0201af;
		public static final int ico_jiantou = 0x7f0201b0;
		public static final int ico_jiazaizhong = 0x7f0201b1;
		public static final int ico_jieshou_yuyinbofang00 = 0x7f0201b2;
		public static final int ico_jieshou_yuyinbofang01 = 0x7f0201b3;
		public static final int ico_jieshou_yuyinbofang02 = 0x7f0201b4;
		public static final int ico_jiezhi = 0x7f0201b5;
		public static final int ico_jiezhiwan = 0x7f0201b6;
		public static final int ico_jinxingshi = 0x7f0201b7;
		public static final int ico_jiuzhenjilu = 0x7f0201b8;
		public static final int ico_jiuzhenjiluyuanxingxiaobiao = 0x7f0201b9;
		public static final int ico_keshirenzheng = 0x7f0201ba;
		public static final int ico_lianxikefu = 0x7f0201bb;
		public static final int ico_liaotian_diaocha = 0x7f0201bc;
		public static final int ico_manyi = 0x7f0201bd;
		public static final int ico_manyi_s = 0x7f0201be;
		public static final int ico_mima = 0x7f0201bf;
		public static final int ico_mingyijiangtang_home = 0x7f0201c0;
		public static final int ico_morentouxiang = 0x7f0201c1;
		public static final int ico_new = 0x7f0201c2;
		public static final int ico_paishe = 0x7f0201c3;
		public static final int ico_pengyouquan = 0x7f0201c4;
		public static final int ico_qqhaoyou = 0x7f0201c5;
		public static final int ico_qunfa = 0x7f0201c6;
		public static final int ico_qunzutongzhi = 0x7f0201c7;
		public static final int ico_quxaio = 0x7f0201c8;
		public static final int ico_quxiaozuozhen = 0x7f0201c9;
		public static final int ico_renzheng1 = 0x7f0201ca;
		public static final int ico_renzheng2 = 0x7f0201cb;
		public static final int ico_renzheng3 = 0x7f0201cc;
		public static final int ico_s102_biaoqian = 0x7f0201cd;
		public static final int ico_s102_fuchajilu = 0x7f0201ce;
		public static final int ico_s102_fuchaneirong = 0x7f0201cf;
		public static final int ico_s102_fuwufei = 0x7f0201d0;
		public static final int ico_s102_jintian = 0x7f0201d1;
		public static final int ico_s102_jiuzhenjilu = 0x7f0201d2;
		public static final int ico_s102_jiuzhenshijian = 0x7f0201d3;
		public static final int ico_s102_kaizhenshijian = 0x7f0201d4;
		public static final int ico_s102_mingtian = 0x7f0201d5;
		public static final int ico_s102_pinzhiwenxun = 0x7f0201d6;
		public static final int ico_s102_renminbi = 0x7f0201d7;
		public static final int ico_s102_renminbi_huise = 0x7f0201d8;
		public static final int ico_s102_shijifuchariqi = 0x7f0201d9;
		public static final int ico_s102_sousuo = 0x7f0201da;
		public static final int ico_s102_tuwenzixun = 0x7f0201db;
		public static final int ico_s102_tuwenzixun_small = 0x7f0201dc;
		public static final int ico_s102_weidu = 0x7f0201dd;
		public static final int ico_s102_weijieshou = 0x7f0201de;
		public static final int ico_s102_weikaitong = 0x7f0201df;
		public static final int ico_s102_weizhi = 0x7f0201e0;
		public static final int ico_s102_weizhi_s = 0x7f0201e1;
		public static final int ico_s102_weizhi_wo = 0x7f0201e2;
		public static final int ico_s102_xiexian = 0x7f0201e3;
		public static final int ico_s102_yema_yuan = 0x7f0201e4;
		public static final int ico_s102_yema_yuan_s = 0x7f0201e5;
		public static final int ico_s102_yikaitong = 0x7f0201e6;
		public static final int ico_s102_yirenzheng = 0x7f0201e7;
		public static final int ico_s102_yisheng00 = 0x7f0201e8;
		public static final int ico_s102_yongyaojilu = 0x7f0201e9;
		public static final int ico_shanchu = 0x7f0201ea;
		public static final int ico_shanchuchengyuan = 0x7f0201eb;
		public static final int ico_shanchufenzu = 0x7f0201ec;
		public static final int ico_shangyinhao = 0x7f0201ed;
		public static final int ico_share_huanjiao = 0x7f0201ee;
		public static final int ico_shezhi = 0x7f0201ef;
		public static final int ico_shibai = 0x7f0201f0;
		public static final int ico_shijiandao_home = 0x7f0201f1;
		public static final int ico_shijianweidao_home = 0x7f0201f2;
		public static final int ico_shipin = 0x7f0201f3;
		public static final int ico_sousuo = 0x7f0201f4;
		public static final int ico_tianjiachengyuan = 0x7f0201f5;
		public static final int ico_tianjiatupian = 0x7f0201f6;
		public static final int ico_tianjiatupian2 = 0x7f0201f7;
		public static final int ico_tiezibiaoqian = 0x7f0201f8;
		public static final int ico_tishi = 0x7f0201f9;
		public static final int ico_tupianjiazai = 0x7f0201fa;
		public static final int ico_wancheng = 0x7f0201fb;
		public static final int ico_weibo = 0x7f0201fc;
		public static final int ico_weidu = 0x7f0201fd;
		public static final int ico_weifucha = 0x7f0201fe;
		public static final int ico_weirenzheng = 0x7f0201ff;
		public static final int ico_weiwancheng = 0x7f020200;
		public static final int ico_weixin_big = 0x7f020201;
		public static final int ico_wodehuanzhe = 0x7f020202;
		public static final int ico_wodeyisheng = 0x7f020203;
		public static final int ico_xialajiantou = 0x7f020204;
		public static final int ico_xialajiantou_s = 0x7f020205;
		public static final int ico_xuanze = 0x7f020206;
		public static final int ico_xuanze_s = 0x7f020207;
		public static final int ico_xueshuguangchang = 0x7f020208;
		public static final int ico_xueshuhuodong = 0x7f020209;
		public static final int ico_yiban = 0x7f02020a;
		public static final int ico_yiban_s = 0x7f02020b;
		public static final int ico_yifucha = 0x7f02020c;
		public static final int ico_yijiezhi = 0x7f02020d;
		public static final int ico_yincangmima = 0x7f02020e;
		public static final int ico_yixuanze = 0x7f02020f;
		public static final int ico_yizhu_home = 0x7f020210;
		public static final int ico_yongyaojilu = 0x7f020211;
		public static final int ico_yongyaojiluyuanxingxiaobiao = 0x7f020212;
		public static final int ico_yuyin = 0x7f020213;
		public static final int ico_yuyin_00 = 0x7f020214;
		public static final int ico_yuyin_01 = 0x7f020215;
		public static final int ico_yuyin_02 = 0x7f020216;
		public static final int ico_yuyin_03 = 0x7f020217;
		public static final int ico_yuyin_04 = 0x7f020218;
		public static final int ico_yuyin_05 = 0x7f020219;
		public static final int ico_yuyin_06 = 0x7f02021a;
		public static final int ico_yuyin_07 = 0x7f02021b;
		public static final int ico_yuyin_08 = 0x7f02021c;
		public static final int ico_yuyin_09 = 0x7f02021d;
		public static final int ico_yuyin_10 = 0x7f02021e;
		public static final int ico_yuyin_11 = 0x7f02021f;
		public static final int ico_yuyinquxiao = 0x7f020220;
		public static final int ico_yuyintishi = 0x7f020221;
		public static final int ico_zaixianzhengshi_home = 0x7f020222;
		public static final int ico_zhanghaoguanli = 0x7f020223;
		public static final int ico_zhaopian = 0x7f020224;
		public static final int ico_zhenshihuanzhe = 0x7f020225;
		public static final int ico_zhiding = 0x7f020226;
		public static final int ico_zhongliuneike = 0x7f020227;
		public static final int ico_zhushou = 0x7f020228;
		public static final int ico_zuixinzixun_home = 0x7f020229;
		public static final int ico_zuowei = 0x7f02022a;
		public static final int ico_zuowei_s = 0x7f02022b;
		public static final int ico_zuozhenzhong = 0x7f02022c;
		public static final int ico_zuozhenzhong_home = 0x7f02022d;
		public static final int icon = 0x7f02022e;
		public static final int img_banner1 = 0x7f02022f;
		public static final int img_banner2 = 0x7f020230;
		public static final int img_banner3 = 0x7f020231;
		public static final int img_banner_zsdrb = 0x7f020232;
		public static final int img_card = 0x7f020233;
		public static final int img_card_qiuzhu = 0x7f020234;
		public static final int img_darenbang = 0x7f020235;
		public static final int img_darenbang_bg = 0x7f020236;
		public static final int img_darenbang_jiangpai1 = 0x7f020237;
		public static final int img_darenbang_jiangpai2 = 0x7f020238;
		public static final int img_darenbang_jiangpai3 = 0x7f020239;
		public static final int img_darenbang_jiangpai4 = 0x7f02023a;
		public static final int img_dengninbangmang = 0x7f02023b;
		public static final int img_dengninbangmang_bg = 0x7f02023c;
		public static final int img_dongtai1 = 0x7f02023d;
		public static final int img_dongtai2 = 0x7f02023e;
		public static final int img_erweima = 0x7f02023f;
		public static final int img_erweima_qr = 0x7f020240;
		public static final int img_ketixian = 0x7f020241;
		public static final int img_mingpian = 0x7f020242;
		public static final int img_mingpianbeimian = 0x7f020243;
		public static final int img_mingpianoff = 0x7f020244;
		public static final int img_mingpianshiyang = 0x7f020245;
		public static final int img_mingpianzhengmian = 0x7f020246;
		public static final int img_outufangzhi = 0x7f020247;
		public static final int img_qianbao_xuxian = 0x7f020248;
		public static final int img_saomiaoxian = 0x7f020249;
		public static final int img_tck_banner1 = 0x7f02024a;
		public static final int img_title = 0x7f02024b;
		public static final int img_wenxintishi = 0x7f02024c;
		public static final int img_yejikuang5 = 0x7f02024d;
		public static final int img_zhifubao = 0x7f02024e;
		public static final int indicator_item_bg_drawable = 0x7f02024f;
		public static final int invite_enquiry_input_black_stroke_bg = 0x7f020250;
		public static final int invite_enquiry_success_bg = 0x7f020251;
		public static final int item_help_drawable = 0x7f020252;
        public static final int jpush_ic_richpush_actionbar_back=0x7f020253;
        public static final int jpush_ic_richpush_actionbar_divider=0x7f020254;
        public static final int jpush_notification_icon=0x7f020255;
        public static final int jpush_richpush_btn_selector=0x7f020256;
        public static final int jpush_richpush_progressbar=0x7f020257;
        public static final int lab_shangjin=0x7f020258;
        public static final int lab_zhuanshangjin=0x7f020259;
        public static final int line_address_diviver=0x7f02025a;
        public static final int line_vertical=0x7f02025b;
        public static final int linechart_shape=0x7f02025c;
        public static final int loader_1_00000=0x7f02025d;
        public static final int loader_1_00001=0x7f02025e;
        public static final int loader_1_00002=0x7f02025f;
        public static final int loader_1_00003=0x7f020260;
        public static final int loader_1_00004=0x7f020261;
        public static final int loader_1_00005=0x7f020262;
        public static final int loader_1_00006=0x7f020263;
        public static final int loader_1_00007=0x7f020264;
        public static final int loader_1_00008=0x7f020265;
        public static final int loader_1_00009=0x7f020266;
        public static final int loader_1_00010=0x7f020267;
        public static final int loader_1_00011=0x7f020268;
        public static final int loader_1_00012=0x7f020269;
        public static final int loader_1_00013=0x7f02026a;
        public static final int loading_anim_load=0x7f02026b;
        public static final int login_button_enable_drawable=0x7f02026c;
        public static final int login_pwd_showhide_drawable=0x7f02026d;
        public static final int logo2=0x7f02026e;
        public static final int medical_record_bg_check_item=0x7f02026f;
        public static final int mingpianoff=0x7f020270;
        public static final int nav__s102_shoucangjia=0x7f020271;
        public static final int nav_biaoti=0x7f020272;
        public static final int nav_erweima=0x7f020273;
        public static final int nav_fanhui=0x7f020274;
        public static final int nav_gengduo=0x7f020275;
        public static final int nav_gerenziliao=0x7f020276;
        public static final int nav_s102_fanhui=0x7f020277;
        public static final int nav_s102_fatie=0x7f020278;
        public static final int nav_s102_fenxiang=0x7f020279;
        public static final int nav_s102_gengduo=0x7f02027a;
        public static final int nav_s102_saoyisao=0x7f02027b;
        public static final int nav_s102_shoucang=0x7f02027c;
        public static final int nav_s102_shoucang_s=0x7f02027d;
        public static final int nav_s102_xiaoxi=0x7f02027e;
        public static final int nav_s102_xiaoxi_weidu=0x7f02027f;
        public static final int nav_shoucang=0x7f020280;
        public static final int nav_shoucang_s=0x7f020281;
        public static final int nav_tianjia=0x7f020282;
        public static final int office_btn_pw_drawable=0x7f020283;
        public static final int office_txt_pw_drawable=0x7f020284;
        public static final int offices_btn_selector_drawable=0x7f020285;
        public static final int offices_checkbox_argee_drawable=0x7f020286;
        public static final int offices_checkbox_time_drawable=0x7f020287;
        public static final int offices_checkbox_time_txt_drawable=0x7f020288;
        public static final int offices_radio_drawable=0x7f020289;
        public static final int overscroll_edge=0x7f02028a;
        public static final int overscroll_glow=0x7f02028b;
        public static final int page_indicator_focused=0x7f02028c;
        public static final int page_indicator_unfocused=0x7f02028d;
        public static final int photo_select_btn_selector=0x7f02028e;
        public static final int pic_beijing=0x7f02028f;
        public static final int pic_diaocha=0x7f020290;
        public static final int pic_dir=0x7f020291;
        public static final int pic_gengxin=0x7f020292;
        public static final int pic_liuyeyisheng=0x7f020293;
        public static final int pic_moren=0x7f020294;
        public static final int pic_s102_guanyu=0x7f020295;
        public static final int pic_s102_tuwenzixun=0x7f020296;
        public static final int pic_s102_xuxian=0x7f020297;
        public static final int picture_unselected=0x7f020298;
        public static final int pictures_no=0x7f020299;
        public static final int pictures_selected=0x7f02029a;
        public static final int popupwindow_checkbox_selector_drawable=0x7f02029b;
        public static final int pull00000=0x7f02029c;
        public static final int pull00001=0x7f02029d;
        public static final int pull00002=0x7f02029e;
        public static final int pull00003=0x7f02029f;
        public static final int pull00004=0x7f0202a0;
        public static final int pull00005=0x7f0202a1;
        public static final int pull00006=0x7f0202a2;
        public static final int pull00007=0x7f0202a3;
        public static final int pull00008=0x7f0202a4;
        public static final int pull00009=0x7f0202a5;
        public static final int pull00010=0x7f0202a6;
        public static final int pull00011=0x7f0202a7;
        public static final int pull00012=0x7f0202a8;
        public static final int pull00013=0x7f0202a9;
        public static final int pull00014=0x7f0202aa;
        public static final int pull00015=0x7f0202ab;
        public static final int pull00016=0x7f0202ac;
        public static final int pull00017=0x7f0202ad;
        public static final int pull00018=0x7f0202ae;
        public static final int pull00019=0x7f0202af;
        public static final int pull00020=0x7f0202b0;
        public static final int pull00021=0x7f0202b1;
        public static final int pull00022=0x7f0202b2;
        public static final int pull00023=0x7f0202b3;
        public static final int pull00024=0x7f0202b4;
        public static final int pull00025=0x7f0202b5;
        public static final int pull00026=0x7f0202b6;
        public static final int pull00027=0x7f0202b7;
        public static final int pull00028=0x7f0202b8;
        public static final int pull00029=0x7f0202b9;
        public static final int pull00030=0x7f0202ba;
        public static final int pull00031=0x7f0202bb;
        public static final int pull00032=0x7f0202bc;
        public static final int pull_anim_load=0x7f0202bd;
        public static final int record_6=0x7f0202be;
        public static final int review_check_item=0x7f0202bf;
        public static final int review_details_bottom=0x7f0202c0;
        public static final int review_details_btn_drawable=0x7f0202c1;
        public static final int review_details_top=0x7f0202c2;
        public static final int rounded_rect_blue_bg=0x7f0202c3;
        public static final int rounded_rect_blue_unselect_bg=0x7f0202c4;
        public static final int rounded_rect_blue_unselect_bg2=0x7f0202c5;
        public static final int rounded_rect_gray_bg=0x7f0202c6;
        public static final int rounded_rect_gray_bg2=0x7f0202c7;
        public static final int rounded_rect_lightgreen_bg=0x7f0202c8;
        public static final int rounded_rect_red_bg=0x7f0202c9;
        public static final int rounded_rect_white_bg=0x7f0202ca;
        public static final int rounded_rect_white_bg2=0x7f0202cb;
        public static final int rounded_rect_white_bg_black_stroke=0x7f0202cc;
        public static final int rounded_rect_white_bg_gray_stroke=0x7f0202cd;
        public static final int rounded_rect_white_bg_green_stroke=0x7f0202ce;
        public static final int s104_arrow_down=0x7f0202cf;
        public static final int s104_gps=0x7f0202d0;
        public static final int s104_ico_huanzhebaodao=0x7f0202d1;
        public static final int s104_ico_null=0x7f0202d2;
        public static final int s104_ico_reply=0x7f0202d3;
        public static final int s104_img_defaulting=0x7f0202d4;
        public static final int s104_label_blue=0x7f0202d5;
        public static final int s104_panle2=0x7f0202d6;
        public static final int s104_tag_green=0x7f0202d7;
        public static final int s104_tag_red=0x7f0202d8;
        public static final int s12_3_icon_case=0x7f0202d9;
        public static final int s12_3_icon_daiban=0x7f0202da;
        public static final int s12_3_icon_doctor=0x7f0202db;
        public static final int s12_3_icon_empty=0x7f0202dc;
        public static final int s12_3_icon_has=0x7f0202dd;
        public static final int s12_3_icon_help=0x7f0202de;
        public static final int s12_3_icon_patient=0x7f0202df;
        public static final int s12_3_icon_question=0x7f0202e0;
        public static final int s12_3_icon_wh=0x7f0202e1;
        public static final int s12_3_img_01=0x7f0202e2;
        public static final int s12_3_img_02=0x7f0202e3;
        public static final int s12_3_img_03=0x7f0202e4;
        public static final int s12_3_img_04=0x7f0202e5;
        public static final int s12_3_img_05=0x7f0202e6;
        public static final int s12_3_img_06=0x7f0202e7;
        public static final int s12_3_img_07=0x7f0202e8;
        public static final int s12_3_img_08=0x7f0202e9;
        public static final int s12_3_img_09=0x7f0202ea;
        public static final int s12_3_img_10=0x7f0202eb;
        public static final int s12_3_met=0x7f0202ec;
        public static final int s12_3_tab_my=0x7f0202ed;
        public static final int s12_3_tab_my_s=0x7f0202ee;
        public static final int s12_3_tab_xsq=0x7f0202ef;
        public static final int s12_3_tab_xsq_s=0x7f0202f0;
        public static final int s201_bg_outufangzhi=0x7f0202f1;
        public static final int s201_fanganwuxiao=0x7f0202f2;
        public static final int s201_fanganyouxiao=0x7f0202f3;
        public static final int s201_fenxiang3=0x7f0202f4;
        public static final int s201_ico_jiahao=0x7f0202f5;
        public static final int s201_ico_outufangzhi=0x7f0202f6;
        public static final int s201_img_darenbang=0x7f0202f7;
        public static final int s201_img_darenbang_bg=0x7f0202f8;
        public static final int s201_img_gengduo=0x7f0202f9;
        public static final int s201_tab_denglufangshi=0x7f0202fa;
        public static final int s260_arrow_w=0x7f0202fb;
        public static final int s260_bg_dizhi=0x7f0202fc;
        public static final int s260_bg_doctor=0x7f0202fd;
        public static final int s260_btn_add=0x7f0202fe;
        public static final int s260_btn_bodadianhua=0x7f0202ff;
        public static final int s260_btn_checkbox1=0x7f020300;
        public static final int s260_btn_checkbox2=0x7f020301;
        public static final int s260_btn_del=0x7f020302;
        public static final int s260_btn_right=0x7f020303;
        public static final int s260_btn_selected=0x7f020304;
        public static final int s260_btn_selected_s=0x7f020305;
        public static final int s260_btn_tianjiahuanzhe=0x7f020306;
        public static final int s260_btn_tianjiahuanzhe_2=0x7f020307;
        public static final int s260_btn_tianjiazhaopian=0x7f020308;
        public static final int s260_btn_yaopinxiangqing_tongji=0x7f020309;
        public static final int s260_btn_yichutupian=0x7f02030a;
        public static final int s260_btn_yixuan=0x7f02030b;
        public static final int s260_dashedline=0x7f02030c;
        public static final int s260_dashedline_h=0x7f02030d;
        public static final int s260_fengexian=0x7f02030e;
        public static final int s260_fengexians=0x7f02030f;
        public static final int s260_help_e=0x7f020310;
        public static final int s260_help_eb=0x7f020311;
        public static final int s260_help_y=0x7f020312;
        public static final int s260_hp_doctor_120x120=0x7f020313;
        public static final int s260_ico_bianji=0x7f020314;
        public static final int s260_ico_shanchuyaodian=0x7f020315;
        public static final int s260_ico_woyaojiucuo_blue=0x7f020316;
        public static final int s260_ico_yaopinshuomingshu=0x7f020317;
        public static final int s260_ico_yaopintongji=0x7f020318;
        public static final int s260_icon_box=0x7f020319;
        public static final int s260_icon_code=0x7f02031a;
        public static final int s260_icon_doctor=0x7f02031b;
        public static final int s260_icon_dynamic=0x7f02031c;
        public static final int s260_icon_empty=0x7f02031d;
        public static final int s260_icon_graph=0x7f02031e;
        public static final int s260_icon_has=0x7f02031f;
        public static final int s260_icon_help=0x7f020320;
        public static final int s260_icon_home=0x7f020321;
        public static final int s260_icon_list=0x7f020322;
        public static final int s260_icon_medicine=0x7f020323;
        public static final int s260_icon_new=0x7f020324;
        public static final int s260_icon_orange=0x7f020325;
        public static final int s260_icon_patient=0x7f020326;
        public static final int s260_icon_question=0x7f020327;
        public static final int s260_icon_record=0x7f020328;
        public static final int s260_icon_report=0x7f020329;
        public static final int s260_icon_tracing=0x7f02032a;
        public static final int s260_img_bohui=0x7f02032b;
        public static final int s260_img_daifafang=0x7f02032c;
        public static final int s260_img_jia=0x7f02032d;
        public static final int s260_img_jian=0x7f02032e;
        public static final int s260_img_moren=0x7f02032f;
        public static final int s260_img_right=0x7f020330;
        public static final int s260_img_tianjiashuliang=0x7f020331;
        public static final int s260_img_xiantiao=0x7f020332;
        public static final int s260_img_xinghao=0x7f020333;
        public static final int s260_img_yifafang=0x7f020334;
        public static final int s260_img_yuefen=0x7f020335;
        public static final int s260_label_add=0x7f020336;
        public static final int s260_label_empty=0x7f020337;
        public static final int s260_label_female=0x7f020338;
        public static final int s260_label_fuwu=0x7f020339;
        public static final int s260_label_male=0x7f02033a;
        public static final int s260_label_mydoctor=0x7f02033b;
        public static final int s260_label_xintianjia=0x7f02033c;
        public static final int s260_label_youhui=0x7f02033d;
        public static final int s260_list_fasonggeiyisheng=0x7f02033e;
        public static final int s260_list_shangjiantou=0x7f02033f;
        public static final int s260_list_xiajiantou=0x7f020340;
        public static final int s260_list_yaodian=0x7f020341;
        public static final int s260_list_yaodian_s=0x7f020342;
        public static final int s260_list_zaishouyaodianguanli=0x7f020343;
        public static final int s260_met=0x7f020344;
        public static final int s260_module_empty=0x7f020345;
        public static final int s260_month=0x7f020346;
        public static final int s260_morentupian=0x7f020347;
        public static final int s260_set=0x7f020348;
        public static final int s260_switch_off=0x7f020349;
        public static final int s260_switch_on=0x7f02034a;
        public static final int s260_tab=0x7f02034b;
        public static final int s260_tanchukuang=0x7f02034c;
        public static final int s260_tianjiayaodian_yaodian=0x7f02034d;
        public static final int s260_tianjiayaodian_yaodian_s=0x7f02034e;
        public static final int s260_woyaojiucuo_white=0x7f02034f;
        public static final int s260_xuanzeyaodianfuwu_guanbi=0x7f020350;
        public static final int s260_xuanzhong=0x7f020351;
        public static final int s260_yaodian_morentupian_1=0x7f020352;
        public static final int s260_yaodian_tianjia=0x7f020353;
        public static final int s260_yaodianfuwu_zidingyi=0x7f020354;
        public static final int s260_yaopin_morentupian=0x7f020355;
        public static final int s260_yaopinxiangqing_fasonggeiyisheng=0x7f020356;
        public static final int s260_yaopinxiangqing_guanliyaodian=0x7f020357;
        public static final int s260_yaopinxiangqing_xiajiantou=0x7f020358;
        public static final int selector_active_calendar_grid_item=0x7f020359;
        public static final int selector_address_checkbox_contact=0x7f02035a;
        public static final int selector_calendar_grid_item=0x7f02035b;
        public static final int selector_pickerview_btn=0x7f02035c;
        public static final int sendpost_link_bg_drawable=0x7f02035d;
        public static final int setting_button_pressed_drawable=0x7f02035e;
        public static final int shape_gray_square_bg=0x7f02035f;
        public static final int sidebar_address_background=0x7f020360;
        public static final int solid_address_divider_ccc=0x7f020361;
        public static final int solid_address_divider_fff=0x7f020362;
        public static final int splash=0x7f020363;
        public static final int ssdk_auth_title_back=0x7f020364;
        public static final int ssdk_back_arr=0x7f020365;
        public static final int ssdk_logo=0x7f020366;
        public static final int ssdk_logo1=0x7f020367;
        public static final int ssdk_oks_auth_follow_cb_chd=0x7f020368;
        public static final int ssdk_oks_auth_follow_cb_unc=0x7f020369;
        public static final int ssdk_oks_auth_title_back=0x7f02036a;
        public static final int ssdk_oks_blue_point=0x7f02036b;
        public static final int ssdk_oks_btn_back_nor=0x7f02036c;
        public static final int ssdk_oks_classic_alipay=0x7f02036d;
        public static final int ssdk_oks_classic_bluetooth=0x7f02036e;
        public static final int ssdk_oks_classic_check_checked=0x7f02036f;
        public static final int ssdk_oks_classic_check_default=0x7f020370;
        public static final int ssdk_oks_classic_douban=0x7f020371;
        public static final int ssdk_oks_classic_dropbox=0x7f020372;
        public static final int ssdk_oks_classic_email=0x7f020373;
        public static final int ssdk_oks_classic_evernote=0x7f020374;
        public static final int ssdk_oks_classic_facebook=0x7f020375;
        public static final int ssdk_oks_classic_facebookmessenger=0x7f020376;
        public static final int ssdk_oks_classic_flickr=0x7f020377;
        public static final int ssdk_oks_classic_foursquare=0x7f020378;
        public static final int ssdk_oks_classic_googleplus=0x7f020379;
        public static final int ssdk_oks_classic_instagram=0x7f02037a;
        public static final int ssdk_oks_classic_instapaper=0x7f02037b;
        public static final int ssdk_oks_classic_kaixin=0x7f02037c;
        public static final int ssdk_oks_classic_kakaostory=0x7f02037d;
        public static final int ssdk_oks_classic_kakaotalk=0x7f02037e;
        public static final int ssdk_oks_classic_laiwang=0x7f02037f;
        public static final int ssdk_oks_classic_laiwangmoments=0x7f020380;
        public static final int ssdk_oks_classic_line=0x7f020381;
        public static final int ssdk_oks_classic_linkedin=0x7f020382;
        public static final int ssdk_oks_classic_mingdao=0x7f020383;
        public static final int ssdk_oks_classic_pinterest=0x7f020384;
        public static final int ssdk_oks_classic_platform_cell_back=0x7f020385;
        public static final int ssdk_oks_classic_platform_corners_bg=0x7f020386;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f0204b9;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f0204ba;
        public static final int ssdk_oks_classic_pocket=0x7f020387;
        public static final int ssdk_oks_classic_progressbar=0x7f020388;
        public static final int ssdk_oks_classic_qq=0x7f020389;
        public static final int ssdk_oks_classic_qzone=0x7f02038a;
        public static final int ssdk_oks_classic_renren=0x7f02038b;
        public static final int ssdk_oks_classic_shortmessage=0x7f02038c;
        public static final int ssdk_oks_classic_sinaweibo=0x7f02038d;
        public static final int ssdk_oks_classic_tencentweibo=0x7f02038e;
        public static final int ssdk_oks_classic_tumblr=0x7f02038f;
        public static final int ssdk_oks_classic_twitter=0x7f020390;
        public static final int ssdk_oks_classic_vkontakte=0x7f020391;
        public static final int ssdk_oks_classic_wechat=0x7f020392;
        public static final int ssdk_oks_classic_wechatfavorite=0x7f020393;
        public static final int ssdk_oks_classic_wechatmoments=0x7f020394;
        public static final int ssdk_oks_classic_whatsapp=0x7f020395;
        public static final int ssdk_oks_classic_yixin=0x7f020396;
        public static final int ssdk_oks_classic_yixinmoments=0x7f020397;
        public static final int ssdk_oks_classic_youdao=0x7f020398;
        public static final int ssdk_oks_edittext_back=0x7f020399;
        public static final int ssdk_oks_img_cancel=0x7f02039a;
        public static final int ssdk_oks_light_blue_point=0x7f02039b;
        public static final int ssdk_oks_pin=0x7f02039c;
        public static final int ssdk_oks_ptr_ptr=0x7f02039d;
        public static final int ssdk_oks_shake_to_share_back=0x7f02039e;
        public static final int ssdk_oks_skyblue_actionbar_back_btn=0x7f02039f;
        public static final int ssdk_oks_skyblue_actionbar_ok_btn=0x7f0203a0;
        public static final int ssdk_oks_skyblue_editpage_bg=0x7f0203a1;
        public static final int ssdk_oks_skyblue_editpage_close=0x7f0203a2;
        public static final int ssdk_oks_skyblue_editpage_divider=0x7f0203a3;
        public static final int ssdk_oks_skyblue_editpage_image_bg=0x7f0203a4;
        public static final int ssdk_oks_skyblue_editpage_image_remove=0x7f0203a5;
        public static final int ssdk_oks_skyblue_platform_checked=0x7f0203a6;
        public static final int ssdk_oks_skyblue_platform_checked_disabled=0x7f0203a7;
        public static final int ssdk_oks_skyblue_platform_list_item=0x7f0203a8;
        public static final int ssdk_oks_skyblue_platform_list_item_selected=0x7f0203a9;
        public static final int ssdk_oks_skyblue_platform_list_selector=0x7f0203aa;
        public static final int ssdk_oks_title_back=0x7f0203ab;
        public static final int ssdk_oks_title_shadow=0x7f0203ac;
        public static final int ssdk_oks_yaoyiyao=0x7f0203ad;
        public static final int ssdk_title_div=0x7f0203ae;
        public static final int start_assistant_1=0x7f0203af;
        public static final int start_assistant_2=0x7f0203b0;
        public static final int start_assistant_3=0x7f0203b1;
        public static final int start_assistant_4=0x7f0203b2;
        public static final int start_assistant_5=0x7f0203b3;
        public static final int telephoning_c=0x7f0203b4;
        public static final int telephoning_icon=0x7f0203b5;
        public static final int telephoning_l=0x7f0203b6;
        public static final int toast_bg=0x7f0203b7;
        public static final int twinkle_dot_icon=0x7f0203b8;
        public static final int v1231_back=0x7f0203b9;
        public static final int v1231_bg_erweimatupian=0x7f0203ba;
        public static final int v1231_bg_title2=0x7f0203bb;
        public static final int v1231_bg_title2_=0x7f0203bc;
        public static final int v1231_bg_title_=0x7f0203bd;
        public static final int v1231_bg_wodeerweima=0x7f0203be;
        public static final int v1231_btn=0x7f0203bf;
        public static final int v1231_btn_1tel=0x7f0203c0;
        public static final int v1231_btn_2ok=0x7f0203c1;
        public static final int v1231_btn_3help=0x7f0203c2;
        public static final int v1231_btn_chuangjianzuozhen=0x7f0203c3;
        public static final int v1231_btn_jia1=0x7f0203c4;
        public static final int v1231_btn_jiantou1=0x7f0203c5;
        public static final int v1231_btn_jiantou2=0x7f0203c6;
        public static final int v1231_btn_jiantou3=0x7f0203c7;
        public static final int v1231_btn_kangfuquan_dianzan=0x7f0203c8;
        public static final int v1231_btn_kangfuquan_yizan=0x7f0203c9;
        public static final int v1231_btn_lianxiyisheng=0x7f0203ca;
        public static final int v1231_btn_moren=0x7f0203cb;
        public static final int v1231_btn_red=0x7f0203cc;
        public static final int v1231_btn_right=0x7f0203cd;
        public static final int v1231_btn_shanchu1=0x7f0203ce;
        public static final int v1231_btn_tel=0x7f0203cf;
        public static final int v1231_btn_xiangce=0x7f0203d0;
        public static final int v1231_btn_xuanze1=0x7f0203d1;
        public static final int v1231_btn_xuanze2=0x7f0203d2;
        public static final int v1231_btn_xuanzhong3=0x7f0203d3;
        public static final int v1231_btn_xuanzhong4=0x7f0203d4;
        public static final int v1231_btn_yindao_1=0x7f0203d5;
		
		public static final int v1231_btn_yindao_2_banghuanzhe=2130838486;
        public static final int v1231_btn_yindao_3_banghuanzhe2x=2130838487;
        public static final int v1231_btn_yindao_4_bangyisheng=2130838488;
        public static final int v1231_btn_yindao_5_bangyisheng=2130838489;
        public static final int v1231_btn_yishengzhuye=2130838490;
        public static final int v1231_btn_yishengzhuye_s=2130838491;
        public static final int v1231_btn_yuyinshuru=2130838492;
        /**病例头像*/
        public static final int v1231_btn_zc_binglitouxaing =2130838493;
        public static final int v1231_btn_zc_dengludi =2130838494;
        /**添加病程*/
        public static final int v1231_btn_zc_tianjiabingchen =2130838495;
        /** 编辑*/
        public static final int v1231_ico_1bianji =2130838496;
        public static final int v1231_ico_1biaoqian =2130838497;
        public static final int v1231_ico_2shanchu =2130838498;
        public static final int v1231_ico_2yisheng =2130838499;
        public static final int v1231_ico_chuangjianzuozhen =2130838500;
        public static final int v1231_ico_diaocha =2130838501;
        /**关注ICO*/
        public static final int v1231_ico_guanzhu1 =2130838502;
        public static final int v1231_ico_guanzhu2 =2130838503;
        public static final int v1231_ico_jiancha =2130838504;
        public static final int v1231_ico_kangfuquan_pinglun =2130838505;
        public static final int v1231_ico_medicine =2130838506;
        public static final int v1231_ico_quxaio =2130838507;
        public static final int v1231_ico_renzhengzhong =2130838508;
        public static final int v1231_ico_shouquan1 =2130838509;
        public static final int v1231_ico_shouquan2 =2130838510;
        public static final int v1231_ico_siyou =2130838511;
        /**短信的图标*/
        public static final int v1231_ico_sms =2130838512;
        public static final int v1231_ico_tuijian =2130838513;
        public static final int v1231_ico_weidu =2130838514;
        /** 未认证*/
        public static final int v1231_ico_weirenhzng =2130838515;
        public static final int v1231_ico_wodeqianbao =2130838516;
        /**我的医生ICO*/
        public static final int v1231_ico_wodeyisheng =2130838517;
        public static final int v1231_ico_yema_1 =2130838518;
        public static final int v1231_ico_yema_2 =2130838519;
        /**已经认证*/
        public static final int v1231_ico_yirenzheng =2130838520;
        public static final int v1231_ico_yongyao =2130838521;
        /**原创*/
        public static final int v1231_ico_yuanchuang =2130838522;
        public static final int v1231_ico_zhengliao =2130838523;
        public static final int v1231_icon_bc_chufangyao =2130838524;
        public static final int v1231_icon_bc_diaocha =2130838525;
        public static final int v1231_icon_bc_dingfucha =2130838526;
        public static final int v1231_icon_bc_huanjiao =2130838527;
        public static final int v1231_icon_bc_jianchajilu =2130838528;
        public static final int v1231_icon_bc_zhengliaojilu =2130838529;
        public static final int v1231_img_1_liuyeyisheng =2130838530;
        public static final int v1231_img_avatar_liuyepingtai =2130838531;
        public static final int v1231_img_bg =2130838532;
        public static final int v1231_img_bg_daibiaozhuye =2130838533;
        public static final int v1231_img_erweima =2130838534;
        public static final int v1231_img_mingpian =2130838535;
        public static final int v1231_img_morentouxiang1 =2130838536;
        public static final int v1231_img_morentouxiang2 =2130838537;
        public static final int v1231_img_qrmiaobian =2130838538;
        public static final int v1231_img_shili =2130838539;
        public static final int v1231_img_title1 =2130838540;
        public static final int v1231_img_title2 =2130838541;
        public static final int v1231_img_zc_bgxuanzhong2 =2130838542;
        public static final int v1231_img_zc_bgzhexiantu =2130838543;
        public static final int v1231_img_zhengliaoxiangqing =2130838544;
        public static final int v1231_img_zhengliaoxiangqing2 =2130838545;
        public static final int v1231_lab_1 =2130838546;
        public static final int v1231_lab_1_ =2130838547;
        public static final int v1231_lab_2 =2130838548;
        public static final int v1231_lab_kangfuquandongtai =2130838549;
        public static final int v1231_lab_renzhengzhong =2130838550;
        public static final int v1231_lab_shilishuju =2130838551;
        public static final int v1231_lab_weirenzheng =2130838552;
        public static final int v1231_lab_wodeyisheng =2130838553;
        public static final int v1231_lab_yirenzheng =2130838554;
        public static final int v1231_label_huanzhe =2130838555;
        public static final int v1231_label_liuyepingtai =2130838556;
        public static final int v1231_label_yisheng =2130838557;
        public static final int v1231_label_zhushou =2130838558;
        public static final int v1231_step1 =2130838559;
        public static final int v1231_step2 =2130838560;
        public static final int v1231_tab_erweima =2130838561;
        public static final int v1231_wodeyisheng_yindao =2130838562;
        public static final int v1231_yindao_dianjierweima =2130838563;
        public static final int v1231_yindao_erweima =2130838564;
        public static final int v1231_zuixindongtai =2130838565;
        public static final int v270_btn_camera =2130838566;
        public static final int v270_btn_huifu =2130838567;
        public static final int v270_btn_kbd =2130838568;
        public static final int v270_btn_kbu =2130838569;
        public static final int v270_btn_more =2130838570;
        public static final int v270_btn_photo =2130838571;
        public static final int v270_btn_quxiaotixing =2130838572;
        public static final int v270_btn_report =2130838573;
        public static final int v270_btn_right_14x20 =2130838574;
        public static final int v270_btn_tixing =2130838575;
        public static final int v270_btn_url =2130838576;
        public static final int v270_btn_zan0 =2130838577;
        public static final int v270_btn_zan1 =2130838578;
        public static final int v270_btn_zan2 =2130838579;
        public static final int v270_help1 =2130838580;
        public static final int v270_ico_bofang =2130838581;
        public static final int v270_ico_wodeyisheng =2130838582;
        public static final int v270_ico_xueshuquan =2130838583;
        public static final int v270_ico_zhengzaizhibo =2130838584;
        public static final int v270_ico_zhengzaizhibo_s =2130838585;
        public static final int v270_icon_all =2130838586;
        public static final int v270_icon_help =2130838587;
        public static final int v270_icon_kfq =2130838588;
        public static final int v270_icon_my =2130838589;
        public static final int v270_icon_new =2130838590;
        public static final int v270_icon_new_pass =2130838591;
        public static final int v270_icon_new_photo =2130838592;
        public static final int v270_icon_new_share =2130838593;
        public static final int v270_icon_new_text =2130838594;
        public static final int v270_icon_send =2130838595;
        public static final int v270_icon_url =2130838596;
        public static final int v270_icon_url_120px =2130838597;
        public static final int v270_icon_url_40px =2130838598;
        public static final int v270_icon_url_60px =2130838599;
        public static final int v270_img_160px =2130838600;
        public static final int v270_img_240px =2130838601;
        public static final int v270_img_330px =2130838602;
        public static final int v270_img_mrtx_100px =2130838603;
        public static final int v270_img_niming_80px =2130838604;
        public static final int v270_img_zhibo =2130838605;
        public static final int v270_label_admin =2130838606;
        public static final int v270_label_assistant =2130838607;
        public static final int v270_label_assistant_30px =2130838608;
        public static final int v270_label_doctor =2130838609;
        public static final int v270_label_doctor_30px =2130838610;
        /**分享*/
        public static final int v270_label_fenxiang =2130838611;
        public static final int v270_label_fenxiang1 =2130838612;
        public static final int v270_label_fenxiang2 =2130838613;
        /** 回放*/
        public static final int v270_label_huifang =2130838614;
        public static final int v270_label_niming1 =2130838615;
        public static final int v270_label_niming2 =2130838616;
        public static final int v270_label_suibi =2130838617;
        public static final int v270_label_suibi1 =2130838618;
        public static final int v270_label_suibi2 =2130838619;
        /** 推荐*/
        public static final int v270_label_tuijan =2130838620;
        public static final int v270_label_zhengzaizhibo =2130838621;
        public static final int v270_label_zixun =2130838622;
        public static final int v270_label_zixun1 =2130838623;
        public static final int v270_label_zixun2 =2130838624;
        public static final int v270_panel_reply =2130838625;
        public static final int v270_reminder =2130838626;
        public static final int v270_yishengdongtai_ico_kfq =2130838627;
        public static final int v271_bg_yongyaozixun =2130838628;
        public static final int v271_btn_baocun_close =2130838629;
        public static final int v271_btn_delete_huanzhe =2130838630;
        public static final int v271_btn_down =2130838631;
        public static final int v271_btn_guanbi =2130838632;
        public static final int v271_btn_hebing =2130838633;
        public static final int v271_btn_hebing_s =2130838634;
        public static final int v271_btn_huikaishiriqi =2130838635;
        public static final int v271_btn_iknow =2130838636;
        public static final int v271_btn_tianjiahuanzhe =2130838637;
        public static final int v271_btn_up =2130838638;
        public static final int v271_btn_xinzengfuchaxiangqing =2130838639;
        public static final int v271_btn_xinzengtixingxiangqing =2130838640;
        public static final int v271_help_fuchamuban =2130838641;
        public static final int v271_help_qitamuban =2130838642;
        public static final int v271_ico_faqichenggong =2130838643;
        public static final int v271_ico_faqifuchatixing =2130838644;
        public static final int v271_ico_faqiqitatixing =2130838645;
        public static final int v271_ico_fuchatixing =2130838646;
        public static final int v271_ico_lingdang =2130838647;
        public static final int v271_ico_phone =2130838648;
        public static final int v271_ico_pressdelete =2130838649;
        public static final int v271_ico_qitatixing =2130838650;
        public static final int v271_ico_reddot =2130838651;
        public static final int v271_ico_reddot_1 =2130838652;
        public static final int v271_ico_reddot_2 =2130838653;
        public static final int v271_ico_reddot_2_1 =2130838654;
        public static final int v271_ico_reddot_2_2 =2130838655;
        public static final int v271_ico_reddot_2_3 =2130838656;
        public static final int v271_ico_reddot_2_4 =2130838657;
        public static final int v271_ico_reddot_3 =2130838658;
        public static final int v271_ico_reddot_3_1 =2130838659;
        public static final int v271_ico_reddot_3_2 =2130838660;
        public static final int v271_ico_reddot_3_3 =2130838661;
        public static final int v271_ico_reddot_3_4 =2130838662;
        public static final int v271_ico_reddot_3_5 =2130838663;
        public static final int v271_ico_reddot_3_6 =2130838664;
        public static final int v271_ico_reddot_3_7 =2130838665;
        public static final int v271_ico_stop =2130838666;
        public static final int v271_ico_suifangjihua =2130838667;
        public static final int v271_icon_huanjiaozhongxin =2130838668;
        public static final int v271_img_fachaxiangqing =2130838669;
        public static final int v271_img_green =2130838670;
        public static final int v271_img_guanbi =2130838671;
        public static final int v271_img_medicine =2130838672;
        public static final int v271_img_ruhehuoqulianjie =2130838673;
        public static final int v271_img_weigouyao =2130838674;
        public static final int v271_img_xiangshang =2130838675;
        public static final int v271_img_xiangxia =2130838676;
        public static final int v271_img_yigouyao =2130838677;
        public static final int v271_img_yisheng =2130838678;
        public static final int v271_img_zhushou =2130838679;
        public static final int v271_img_zixun =2130838680;
        public static final int v271_img_zuoyouhuadongqiehuan =2130838681;
        public static final int v280_bg_biaoqian_1 =2130838682;
        public static final int v280_bg_biaoqian_2 =2130838683;
        public static final int v280_bg_biaoqian_3 =2130838684;
        public static final int v280_bg_biaoqian_gray =2130838685;
        public static final int v280_bg_dtp =2130838686;
        public static final int v280_bg_tuandui =2130838687;
        public static final int v280_bg_xiangqing_dtp =2130838688;
        public static final int v280_ico_qitachengshi_youjiantou =2130838689;
        public static final int v280_ico_wodetuandui =2130838690;
        public static final int v280_img_gongxian =2130838691;
        public static final int v280_label_qiyerenzheng =2130838692;
        public static final int v280_list_tianjiachufangyisheng =2130838693;
        public static final int v280_xiangqing_tianjiachufangyisheng =2130838694;
        public static final int vpi__tab_indicator =2130838695;
        public static final int vpi__tab_selected_focused_holo =2130838696;
        public static final int vpi__tab_selected_holo =2130838697;
        public static final int vpi__tab_selected_pressed_holo =2130838698;
        public static final int vpi__tab_unselected_focused_holo =2130838699;
        public static final int vpi__tab_unselected_holo =2130838700;
        public static final int vpi__tab_unselected_pressed_holo =2130838701;
        public static final int workbench_letter_bg =2130838702;
        public static final int xunfei_btn_back =2130838703;
        public static final int xunfei_progressbar_circle =2130838704;
        public static final int xunfei_record_1 =2130838705;
        public static final int xunfei_record_2 =2130838706;
        public static final int xunfei_record_3 =2130838707;
        public static final int xunfei_record_4 =2130838708;
        public static final int xunfei_record_5 =2130838709;
        public static final int xunfei_tip =2130838710;
        public static final int xunfei_title =2130838711;
        public static final int yw_1222 =2130838712;
	}
	public static final class dimen {
        public static final int activity_home_add_btn_img_marginBottom = 2131230723;
        public static final int activity_home_add_btn_img_marginRight = 2131230724;
        public static final int activity_home_add_btn_img_width = 2131230725;
        /**
		 * 横向外边距
		 */
		public static final int activity_horizontal_margin = 2131230722;
        public static final int activity_vertical_margin = 2131230726;
		/**
		 * 1.5dp
		 */
		public static final int dp1_5=2131230758;
        public static final int image_thumbnail_size = 2131230720;
        public static final int image_thumbnail_spacing = 2131230721;
		public static final int year_suspend_height = 2131230902;
        
		public static final int dialog_blank_height = 2131230752;
        public static final int dialog_item_select_my_focus_doctor_paddingleft = 2131230753;
        public static final int doctor_label_height = 2131230754;
		
		public static final int call_button_padding_left = 2131230727;
		public static final int call_button_padding_right = 2131230728;
		public static final int call_button_padding_vertical = 2131230729;
        public static final int camera_bottom_margin = 2131230730;
        public static final int camera_left_margin = 2131230731;
        public static final int camera_right_margin = 2131230732;
        public static final int camera_top_margin = 2131230733;
        public static final int chat_nick_margin_left = 2131230734;
        public static final int chat_nick_text_size = 2131230735;
        public static final int course_of_disease_data_width = 2131230736;
        public static final int course_throwup_item_height = 2131230737;
        public static final int course_throwup_item_width = 2131230738;
        public static final int default_circle_indicator_radius = 2131230739;
        public static final int default_circle_indicator_stroke_width = 2131230740;
        public static final int default_line_indicator_gap_width = 2131230741;
        public static final int default_line_indicator_line_width = 2131230742;
        public static final int default_line_indicator_stroke_width = 2131230743;
        public static final int default_title_indicator_clip_padding = 2131230744;
        public static final int default_title_indicator_footer_indicator_height = 2131230745;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131230746;
        public static final int default_title_indicator_footer_line_height = 2131230747;
        public static final int default_title_indicator_footer_padding = 2131230748;
        public static final int default_title_indicator_text_size = 2131230749;
        public static final int default_title_indicator_title_padding = 2131230750;
        public static final int default_title_indicator_top_padding = 2131230751;

		public static final int drugstore_addedpic_paddingleft = 2131230866;
        public static final int field_margin_right = 2131230867;
        public static final int field_textsize = 2131230868;
        
		public static final int height_row_weixin = 2131230869;
		
		/** 顶部导航栏高度 */
		public static final int height_top_bar = 2131230870;
        public static final int margin_chat_activity = 2131230871;
		
		
		/** 边距 */
		public static final int padding_search_bar= 2131230874;
		
		public static final int pickerview_textsize = 2131230876;
        public static final int pickerview_topbar_btn_textsize = 2131230877;
        public static final int pickerview_topbar_height = 2131230878;
        public static final int pickerview_topbar_paddingleft = 2131230879;
        public static final int pickerview_topbar_paddingright = 2131230880;
        public static final int pickerview_topbar_title_textsize = 2131230881;
		public static final int sidebar_text_size = 2131230883;
        public static final int size_avatar = 2131230884;
		
		public static final int medical_project_item_divider = 2131230872;
		public static final int medical_project_item_height = 2131230873;
		
		public static final int patient_list_no_data_view_min_height = 2131230875;
        public static final int voice_recognize_layout_w = 2131230901;

        public static final int px1 = 2131230882;
        /** ########### sp ###################*/
        /**8sp*/
		public static final int sp8=2131230899;
        /**9sp*/
		public static final int sp9=2131230900;
		/**10sp*/
		public static final int sp10=2131230885;
		/**11sp*/
		public static final int sp11=2131230886;	
		/**12sp*/
		public static final int sp12=2131230887;
		/**13sp*/
		public static final int sp13=2131230888;	
		/**14sp*/
		public static final int sp14=2131230889;	
		/**15sp*/
		public static final int sp15=2131230890;	
		/**16sp*/
		public static final int sp16=2131230891;
		/**17sp*/
		public static final int sp17=2131230892;	
		/**18sp*/
		public static final int sp18=2131230893;
		/**20sp*/
		public static final int sp20=2131230894;
		/**21sp*/
		public static final int sp21=2131230895;
		/**24sp*/
		public static final int sp24=2131230896;
		/**29sp*/
		public static final int sp29=2131230897;
		/**36sp*/
		public static final int sp36=2131230898;
		
		/** ########### dp ###################*/
        /** 0dp*/
        public static final int dp0=2131230755;
        /** 0.5dp*/
        public static final int dp0_5=2131230756;
        /**1dp*/
        public static final int dp1=2131230757;
        /**2dp*/
		public static final int dp2=2131230792;
        /**3dp*/
        public static final int dp3=2131230812;
        /**4dp*/
        public static final int dp4=2131230824;
        /**4.5dp*/
        public static final int dp4_5=2131230825;
        /**5dp*/
        public static final int dp5=2131230830;
        /**5.1dp*/
        public static final int dp5_1=2131230831;
        /**6dp*/
        public static final int dp6=2131230837;
        /** 7dp */
        public static final int dp7 = 2131230846;
        /** 7.5dp */
        public static final int dp7_5 = 2131230847;
        /** 8dp */
        public static final int dp8 = 2131230854;
        /**9dp*/
        public static final int dp9=2131230861;
        /** 10dp */
        public static final int dp10 = 2131230759;
        /** 11dp */
        public static final int dp11 = 2131230764;
        /** 12dp */
        public static final int dp12 = 2131230770;
        /** 13dp */
        public static final int dp13 = 2131230775;
        /** 14dp */
        public static final int dp14 = 2131230779;
        /** 15dp */
        public static final int dp15 = 2131230780;
        /** 16dp */
        public static final int dp16 = 2131230783;
        /** 17dp */
        public static final int dp17 = 2131230786;
        /** 18dp */
        public static final int dp18 = 2131230787;
        /** 19dp */
        public static final int dp19 = 2131230790;
        /** 20dp */
        public static final int dp20 = 2131230793;
        /** 22dp */
        public static final int dp22 = 2131230797;
        /**23dp*/
        public static final int dp23=2131230799;
        /**24dp*/
        public static final int dp24=2131230801;
        /**25dp*/
        public static final int dp25=2131230803;
        /**26dp*/
        public static final int dp26=2131230806;
        /** 28dp */
        public static final int dp28 = 2131230808;
        /** 29dp */
        public static final int dp29 = 2131230811;
        /** 30dp */
        public static final int dp30 = 2131230813;
        /** 30.5dp */
        public static final int dp30_5 = 2131230814;
        /** 31dp */
        public static final int dp31 = 2131230816;
        /** 32dp */
        public static final int dp32 = 2131230817;
        /** 33dp */
        public static final int dp33 = 2131230819;
        /** 35dp */
        public static final int dp35 = 2131230820;
        /** 36dp */
        public static final int dp36 = 2131230821;
        /** 37.5dp */
        public static final int dp37_5 = 2131230822;
        /** 39dp */
        public static final int dp39 = 2131230823;
        /** 40dp */
        public static final int dp40 = 2131230826;
        /** 44dp */
        public static final int dp44 = 2131230827;
        /**45dp*/
        public static final int dp45=2131230828;
        /**46dp*/
        public static final int dp46=2131230829;
        /**50dp*/
        public static final int dp50=2131230832;
        /**51dp*/
        public static final int dp51=2131230834;
        /**54dp*/
        public static final int dp54=2131230835;
        /**59dp*/
        public static final int dp59=2131230836;
        /**60dp*/
        public static final int dp60=2131230838;
        /**61dp*/
        public static final int dp61=2131230839;
        /**62dp*/
        public static final int dp62=2131230840;
        /**63dp*/
        public static final int dp63=2131230841;
        /**64dp*/
        public static final int dp64=2131230842;
        /**65dp*/
        public static final int dp65=2131230843;
        /**67dp*/
        public static final int dp67=2131230844;
        /**68dp*/
        public static final int dp68=2131230845;
        
        /**70dp*/
		public static final int dp70=2131230848;
		/**71dp*/
		public static final int dp71=2131230849;
		/**74.5dp*/
		public static final int dp74_5=2131230850;
		/**76dp*/
		public static final int dp76=2131230851;
		/**77dp*/
		public static final int dp77=2131230852;
		/**79dp*/
		public static final int dp79=2131230853;
		/**80dp*/
		public static final int dp80=2131230855;
		/**82dp*/
		public static final int dp82=2131230856;
		/**84dp*/
		public static final int dp84=2131230857;
		/**87dp*/
		public static final int dp87=2131230858;
		/**88dp*/
		public static final int dp88=2131230859;
		/**89dp*/
		public static final int dp89=2131230860;
		/**90dp*/
		public static final int dp90=2131230862;
		/**91dp*/
		public static final int dp91=2131230863;
		/**94dp*/
		public static final int dp94=2131230864;
		/**97dp*/
		public static final int dp97=2131230865;
		
		/**100dp*/
		public static final int dp100=2131230760;
		/**105dp*/
		public static final int dp105=2131230761;
		/**106dp*/
		public static final int dp106=2131230762;
		/**108dp*/
		public static final int dp108=2131230763;
		/**110dp*/
		public static final int dp110=2131230765;
		/**111.5dp*/
		public static final int dp111_5=2131230766;
		/**112dp*/
		public static final int dp112=2131230767;
		/**113.5dp*/
		public static final int dp113_5=2131230768;
		/**114dp*/
		public static final int dp114=2131230769;
		/**120dp*/
		public static final int dp120=2131230771;
		/**122dp*/
		public static final int dp122=2131230772;
		/**122.5dp*/
		public static final int dp122_5=2131230773;
		/**125dp*/
		public static final int dp125=2131230774;
		/**132dp*/
		public static final int dp132=2131230776;
		/**137dp*/
		public static final int dp137=2131230777;
		/**139dp*/
		public static final int dp139=2131230778;
		/**150dp*/
		public static final int dp150=2131230781;
		/**155dp*/
		public static final int dp155=2131230782;
		/**160dp*/
		public static final int dp160=2131230784;
		/**165dp*/
		public static final int dp165=2131230785;
		/**180dp*/
		public static final int dp180=2131230788;
		/**184dp*/
		public static final int dp184=2131230789;
		/**194dp*/
		public static final int dp194=2131230791;
		/**200dp*/
		public static final int dp200=2131230794;
		/**210dp*/
		public static final int dp210=2131230795;
		/**212dp*/
		public static final int dp212=2131230796;
		/**220dp*/
		public static final int dp220=2131230798;
		/**230dp*/
		public static final int dp230=2131230800;
		
		/**248dp*/
		public static final int dp248=2131230802;
		/**250dp*/
		public static final int dp250=2131230804;
		/**258dp*/
		public static final int dp258=2131230805;
		/**272dp*/
		public static final int dp272=2131230807;
		/**280.5dp*/
		public static final int dp280_5=2131230809;
		/**288dp*/
		public static final int dp288=2131230810;
		/**300dp*/
		public static final int dp300=2131230815;
		/**326dp*/
		public static final int dp326=2131230818;
		/**500dp*/
		public static final int dp500=2131230833;
	}
	public static final class anim {
    	public static final int add_publish_anim_in=0x7f050000;
    	public static final int add_publish_anim_out=0x7f050001;
    	public static final int add_publish_anim_rotate_in=0x7f050002;
    	public static final int add_publish_anim_rotate_out=0x7f050003;
    	public static final int add_publish_bg_fade_in=0x7f050004;
    	public static final int add_publish_bg_fade_out=0x7f050005;
    	public static final int add_publish_btn_fade_in=0x7f050006;
    	public static final int add_publish_btn_fade_out=0x7f050007;
    	public static final int add_publish_tip_anim_in=0x7f050008;
    	public static final int add_publish_tip_anim_shake=0x7f050009;
    	public static final int common_img_loading=0x7f05000a;
    	public static final int fade_in=0x7f05000b;
    	public static final int fade_in_slide_up_xunfei=0x7f05000c;
    	public static final int fade_in_xunfei=0x7f05000d;
    	public static final int fade_out=0x7f05000e;
    	public static final int grow_from_bottom=0x7f05000f;
    	public static final int grow_from_bottomleft_to_topright=0x7f050010;
    	public static final int grow_from_bottomright_to_topleft=0x7f050011;
    	public static final int grow_from_top=0x7f050012;
    	public static final int grow_from_topleft_to_bottomright=0x7f050013;
    	public static final int grow_from_topright_to_bottomleft=0x7f050014;
    	public static final int head_in=0x7f050015;
    	public static final int head_out=0x7f050016;
    	public static final int hold=0x7f050017;
    	public static final int homepageservice_twodialog_enter=0x7f050018;
    	public static final int homepageservice_twodialog_exit=0x7f050019;
    	public static final int in_from_top=0x7f05001a;
    	public static final int out_from_top=0x7f05001b;
    	public static final int push_bottom_in=0x7f05001c;
    	public static final int push_bottom_out=0x7f05001d;
    	public static final int push_left_in=0x7f05001e;
    	public static final int push_left_out=0x7f05001f;
    	public static final int push_right_in=0x7f050020;
    	public static final int push_right_out=0x7f050021;
    	public static final int push_top_in=0x7f050022;
    	public static final int push_top_in2=0x7f050023;
    	public static final int push_top_out=0x7f050024;
    	public static final int push_top_out2=0x7f050025;
    	public static final int shrink_from_bottom=0x7f050026;
    	public static final int shrink_from_bottomleft_to_topright=0x7f050027;
    	public static final int shrink_from_bottomright_to_topleft=0x7f050028;
    	public static final int shrink_from_top=0x7f050029;
    	public static final int shrink_from_topleft_to_bottomright=0x7f05002a;
    	public static final int shrink_from_topright_to_bottomleft=0x7f05002b;
    	public static final int slide_in_bottom=0x7f05002c;
    	public static final int slide_in_from_left=0x7f05002d;
    	public static final int slide_in_from_right=0x7f05002e;
    	public static final int slide_left_in=0x7f05002f;
    	public static final int slide_left_out=0x7f050030;
    	public static final int slide_out_bottom=0x7f050031;
    	public static final int slide_out_to_left=0x7f050032;
    	public static final int slide_out_to_right=0x7f050033;
    	public static final int slide_right_in=0x7f050034;
    	public static final int slide_right_out=0x7f050035;
    	public static final int survey_templatelibrarypopw_in=0x7f050036;
    	public static final int survey_templatelibrarypopw_out=0x7f050037;
    	public static final int trans_down_out=0x7f050038;
    	public static final int trans_up_in=0x7f050039;
    	public static final int twodialog_enter=0x7f05003a;
    	public static final int twodialog_exit=0x7f05003b;
    	public static final int voice_from_icon=0x7f05003c;
    	public static final int voice_to_icon=0x7f05003d;
    	public static final int welcome_alpha=0x7f05003e;
	}
	public static final class color {
		public static final int QR_code_color2 = 0x7f0c010e;
		public static final int QR_code_title = 0x7f0c010f;
		public static final int actionbar_right_btn_color = 0x7f0c0110;
		public static final int banner_text_color = 0x7f0c0111;
		public static final int black = 0x7f0c0009;
		public static final int blue = 0x7f0c000b;
		public static final int color_00AFF0 = 0x7f0c0114;
		public static final int color_00aff0 = 0x7f0c0115;
		public static final int color_434A54 = 0x7f0c0116;
		public static final int color_434a54 = 0x7f0c0117;
		public static final int color_656D78 = 0x7f0c002f;
		public static final int color_AAB2BD = 0x7f0c0035;
		public static final int color_DA4800 = 0x7f0c011a;
		public static final int color_E6E9ED = 0x7f0c011b;
		public static final int color_ED5565 = 0x7f0c011c;
		public static final int color_FC6E51 = 0x7f0c011d;
		public static final int color_FFFFFF = 0x7f0c011e;
		public static final int color_aab2bd = 0x7f0c011f;
		public static final int color_ccd1d9 = 0x7f0c0120;
		public static final int common_inputdivider_color = 0x7f0c0121;
		public static final int deseases_name_color_default = 0x7f0c0122;
		public static final int deseases_name_color_selected = 0x7f0c0123;
		public static final int doctor_patient_1 = 0x7f0c0124;
		public static final int doctor_patient_2 = 0x7f0c0125;
		public static final int doctor_patient_3 = 0x7f0c0126;
		public static final int doctor_text1_color = 0x7f0c0127;
		public static final int groupchat__title_color = 0x7f0c0128;
		public static final int help_type1_color = 0x7f0c0129;
		public static final int help_type2_color = 0x7f0c012a;
		public static final int help_type3_color = 0x7f0c012b;
		public static final int help_type4_color = 0x7f0c012c;
		public static final int help_type5_color = 0x7f0c012d;
		public static final int home_news_aide = 0x7f0c012e;
		public static final int home_news_doctor = 0x7f0c012f;
		public static final int home_news_liuye = 0x7f0c0130;
		public static final int home_news_user = 0x7f0c0131;
		public static final int homepage_blue_bg_color = 0x7f0c0132;
		public static final int homepage_circle_textview_color = 0x7f0c0133;
		public static final int medicine_statistic_indicator_selected = 0x7f0c0134;
		public static final int medicine_statistic_indicator_unselected = 0x7f0c0135;
		public static final int personalcenter_red_color = 0x7f0c0136;
		public static final int review_actual_time_color = 0x7f0c0137;
		public static final int review_patient_name_color = 0x7f0c0138;
		public static final int review_time_color = 0x7f0c0139;
		public static final int reward_text_color = 0x7f0c013a;
		public static final int reward_text_not_color = 0x7f0c013b;
		public static final int reward_text_ok_color = 0x7f0c013c;
		public static final int role_color = 0x7f0c00d3;
		public static final int select_sickness_grid_seleted_blue_color = 0x7f0c013e;
		public static final int select_sickness_grid_unseleted_black_color = 0x7f0c013f;
		public static final int serviceupdate_price_selected_textcolor = 0x7f0c0140;
		public static final int statusbar_color = 0x7f0c0141;
		public static final int transparent = 0x7f0c00df;
		public static final int white = 0x7f0c00f3;
		public static final int workbench_accept_apply_color = 0x7f0c0144;
		public static final int workbench_content_text_color = 0x7f0c00fa;
		public static final int workbench_friend_notice_color = 0x7f0c0146;
		public static final int workbench_letter_text_color = 0x7f0c0147;
		public static final int workbench_name_text_color = 0x7f0c0148;
	}
}
