package com.example.customxunfeivoicelibrary;

public final class R {
    public static final class anim {
        public static final int fade_in_slide_up_xunfei = 2131034124;
        public static final int fade_in_xunfei = 2131034125;
        public static final int trans_down_out = 2131034168;
        public static final int trans_up_in = 2131034169;
    }

    public static final class color {
        public static final int black = 2131492873;
        public static final int blue = 2131492875;
        public static final int white = 2131493107;
        public static final int workbench_right_btn_color = 2131493126;
        public static final int xunfei_edit_alpha_gray_color = 2131493128;
        public static final int xunfei_edit_text_color = 2131493129;
        public static final int xunfei_edit_tip_text_color = 2131493130;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230722;
        public static final int activity_vertical_margin = 2131230726;
        public static final int dialog_item_select_my_focus_doctor_paddingleft = 2131230753;
        public static final int dp0 = 2131230755;
        public static final int dp0_5 = 2131230756;
        public static final int dp1 = 2131230757;
        public static final int dp10 = 2131230759;
        public static final int dp100 = 2131230760;
        public static final int dp105 = 2131230761;
        public static final int dp106 = 2131230762;
        public static final int dp108 = 2131230763;
        public static final int dp11 = 2131230764;
        public static final int dp110 = 2131230765;
        public static final int dp111_5 = 2131230766;
        public static final int dp112 = 2131230767;
        public static final int dp113_5 = 2131230768;
        public static final int dp114 = 2131230769;
        public static final int dp12 = 2131230770;
        public static final int dp120 = 2131230771;
        public static final int dp122 = 2131230772;
        public static final int dp122_5 = 2131230773;
        public static final int dp125 = 2131230774;
        public static final int dp13 = 2131230775;
        public static final int dp132 = 2131230776;
        public static final int dp137 = 2131230777;
        public static final int dp139 = 2131230778;
        public static final int dp14 = 2131230779;
        public static final int dp15 = 2131230780;
        public static final int dp150 = 2131230781;
        public static final int dp155 = 2131230782;
        public static final int dp16 = 2131230783;
        public static final int dp160 = 2131230784;
        public static final int dp165 = 2131230785;
        public static final int dp17 = 2131230786;
        public static final int dp18 = 2131230787;
        public static final int dp180 = 2131230788;
        public static final int dp184 = 2131230789;
        public static final int dp19 = 2131230790;
        public static final int dp194 = 2131230791;
        public static final int dp1_5 = 2131230758;
        public static final int dp2 = 2131230792;
        public static final int dp20 = 2131230793;
        public static final int dp200 = 2131230794;
        public static final int dp210 = 2131230795;
        public static final int dp212 = 2131230796;
        public static final int dp22 = 2131230797;
        public static final int dp220 = 2131230798;
        public static final int dp23 = 2131230799;
        public static final int dp230 = 2131230800;
        public static final int dp24 = 2131230801;
        public static final int dp248 = 2131230802;
        public static final int dp25 = 2131230803;
        public static final int dp250 = 2131230804;
        public static final int dp258 = 2131230805;
        public static final int dp26 = 2131230806;
        public static final int dp272 = 2131230807;
        public static final int dp28 = 2131230808;
        public static final int dp280_5 = 2131230809;
        public static final int dp288 = 2131230810;
        public static final int dp29 = 2131230811;
        public static final int dp3 = 2131230812;
        public static final int dp30 = 2131230813;
        public static final int dp300 = 2131230815;
        public static final int dp30_5 = 2131230814;
        public static final int dp31 = 2131230816;
        public static final int dp32 = 2131230817;
        public static final int dp326 = 2131230818;
        public static final int dp33 = 2131230819;
        public static final int dp35 = 2131230820;
        public static final int dp36 = 2131230821;
        public static final int dp37_5 = 2131230822;
        public static final int dp39 = 2131230823;
        public static final int dp4 = 2131230824;
        public static final int dp40 = 2131230826;
        public static final int dp44 = 2131230827;
        public static final int dp45 = 2131230828;
        public static final int dp46 = 2131230829;
        public static final int dp4_5 = 2131230825;
        public static final int dp5 = 2131230830;
        public static final int dp50 = 2131230832;
        public static final int dp500 = 2131230833;
        public static final int dp51 = 2131230834;
        public static final int dp54 = 2131230835;
        public static final int dp59 = 2131230836;
        public static final int dp6 = 2131230837;
        public static final int dp60 = 2131230838;
        public static final int dp61 = 2131230839;
        public static final int dp62 = 2131230840;
        public static final int dp63 = 2131230841;
        public static final int dp64 = 2131230842;
        public static final int dp65 = 2131230843;
        public static final int dp67 = 2131230844;
        public static final int dp68 = 2131230845;
        public static final int dp7 = 2131230846;
        public static final int dp70 = 2131230848;
        public static final int dp71 = 2131230849;
        public static final int dp74_5 = 2131230850;
        public static final int dp76 = 2131230851;
        public static final int dp77 = 2131230852;
        public static final int dp79 = 2131230853;
        public static final int dp7_5 = 2131230847;
        public static final int dp8 = 2131230854;
        public static final int dp80 = 2131230855;
        public static final int dp82 = 2131230856;
        public static final int dp84 = 2131230857;
        public static final int dp87 = 2131230858;
        public static final int dp88 = 2131230859;
        public static final int dp89 = 2131230860;
        public static final int dp9 = 2131230861;
        public static final int dp90 = 2131230862;
        public static final int dp91 = 2131230863;
        public static final int dp94 = 2131230864;
        public static final int dp97 = 2131230865;
        public static final int px1 = 2131230882;
        public static final int sp10 = 2131230885;
        public static final int sp11 = 2131230886;
        public static final int sp12 = 2131230887;
        public static final int sp13 = 2131230888;
        public static final int sp14 = 2131230889;
        public static final int sp15 = 2131230890;
        public static final int sp16 = 2131230891;
        public static final int sp17 = 2131230892;
        public static final int sp18 = 2131230893;
        public static final int sp20 = 2131230894;
        public static final int sp21 = 2131230895;
        public static final int sp24 = 2131230896;
        public static final int sp29 = 2131230897;
        public static final int sp36 = 2131230898;
        public static final int sp8 = 2131230899;
        public static final int sp9 = 2131230900;
        public static final int voice_recognize_layout_w = 2131230901;
    }

    public static final class drawable {
        public static final int bg_s102_xuanzetishi_shang = 2130837568;
        public static final int bg_s102_xuanzetishi_xia = 2130837569;
        public static final int bg_tishi = 2130837576;
        public static final int btn_clear1 = 2130837590;
        public static final int btn_clear2 = 2130837591;
        public static final int dotted_line = 2130837736;
        public static final int ico_chenggong = 2130837914;
        public static final int ico_shibai = 2130838000;
        public static final int ico_tishi = 2130838009;
        public static final int line_vertical = 2130838107;
        public static final int record_6 = 2130838206;
        public static final int xunfei_btn_back = 2130838703;
        public static final int xunfei_progressbar_circle = 2130838704;
        public static final int xunfei_record_1 = 2130838705;
        public static final int xunfei_record_2 = 2130838706;
        public static final int xunfei_record_3 = 2130838707;
        public static final int xunfei_record_4 = 2130838708;
        public static final int xunfei_record_5 = 2130838709;
        public static final int xunfei_tip = 2130838710;
        public static final int xunfei_title = 2130838711;
    }

    public static final class id {
        public static final int backTv = 2131626208;
        public static final int cancel = 2131625263;
        public static final int clearInputImg = 2131626211;
        public static final int common_img_show = 2131625178;
        public static final int confirm = 2131625264;
        public static final int content = 2131624498;
        public static final int customEditText = 2131626210;
        public static final int dialogLinear = 2131626207;
        public static final int editTipTv = 2131626213;
        public static final int imgRelative = 2131626212;
        public static final int insideScaleImg = 2131626215;
        public static final int outsideScaleImg = 2131626217;
        public static final int recognizingTipTv = 2131626214;
        public static final int record_4 = 2131626216;
        public static final int rotateImg = 2131626218;
        public static final int submitInputTv = 2131626209;
        public static final int suspendClearInputImg = 2131626221;
        public static final int suspendHideSoftInputImg = 2131626220;
        public static final int suspendRelative = 2131626219;
    }

    public static final class layout {
        public static final int common_delayed_dialog_layout = 2130968773;
        public static final int dialog_two_button_s102_notitle_layout = 2130968839;
        public static final int xunfei_voice_recognize_layout = 2130969182;
    }

    public static final class string {
        public static final int app_name = 2131296736;
    }

    public static final class style {
        public static final int XunfeiProgressCircle = 2131361828;
        public static final int dialog = 2131361845;
        public static final int homepage_search_dialog = 2131361857;
        public static final int xunfei_bottom_anim_style = 2131361888;
        public static final int xunfei_dialog = 2131361889;
    }
}
