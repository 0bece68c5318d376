package com.lannerel.DrawAndGuess;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int btn_exit=0x7f020000;
        public static final int btn_options=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon_add_letter=0x7f020003;
        public static final int icon_go_draw=0x7f020004;
        public static final int icon_select_hard=0x7f020005;
        public static final int lauch_icon=0x7f020006;
        public static final int lauch_icon_hd=0x7f020007;
        public static final int main_back=0x7f020008;
        public static final int normal_back=0x7f020009;
        public static final int options_back=0x7f02000a;
        public static final int rule_intro=0x7f02000b;
        public static final int start_game=0x7f02000c;
    }
    public static final class id {
        public static final int action_settings=0x7f090011;
        public static final int btnAddMyWord=0x7f09000f;
        public static final int btnChooseLevel=0x7f090010;
        public static final int btnFinish=0x7f090004;
        public static final int btnFinishLast=0x7f09000b;
        public static final int btnOptions=0x7f09000e;
        public static final int btnPlayAgain=0x7f090002;
        public static final int btnStartGame=0x7f09000d;
        public static final int btnToDraw=0x7f090006;
        public static final int database=0x7f09000c;
        public static final int gv=0x7f090000;
        public static final int ivBrowse=0x7f090001;
        public static final int ivDraw=0x7f090003;
        public static final int ivDrawLast=0x7f09000a;
        public static final int tvLastPicture=0x7f090009;
        public static final int tv_Intro=0x7f090008;
        public static final int tv_letter=0x7f090005;
        public static final int tv_letter_go=0x7f090007;
    }
    public static final class layout {
        public static final int activity_browse=0x7f030000;
        public static final int activity_draw=0x7f030001;
        public static final int activity_get_letter=0x7f030002;
        public static final int activity_intro=0x7f030003;
        public static final int activity_last_picture=0x7f030004;
        public static final int activity_main=0x7f030005;
        public static final int activity_options=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int letters=0x7f040000;
        public static final int lettershard=0x7f040001;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int whitetheme=0x7f070002;
    }
}
