package com.melnovik.dh;

public final class R {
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
	
	public static final class drawable {
		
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
	
}
