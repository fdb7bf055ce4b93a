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
	}
}
