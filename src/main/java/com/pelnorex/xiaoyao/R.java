package com.pelnorex.xiaoyao;

public final class R {
    public static final class anim {
		public static final int enter=0x7f040000;
    	public static final int exit=0x7f040001;
        public static final int push_bottom_in=0x7f040002;
        public static final int push_bottom_in2=0x7f040003;
        public static final int push_bottom_out = 0x7f040004;
        public static final int push_left_in = 0x7f040005;
        public static final int push_left_out = 0x7f040006;
        public static final int push_right_in=0x7f040007;
        public static final int push_right_out=0x7f040008;
        public static final int slide_in_from_bottom=0x7f040009;
        public static final int slide_in_from_top=0x7f04000a;
        public static final int slide_left_in=0x7f04000b;
        public static final int slide_left_out=0x7f04000c;
        public static final int slide_out_to_bottom=0x7f04000d;
        public static final int slide_out_to_top=0x7f04000e;
        public static final int slide_right_in=0x7f04000f;
        public static final int slide_right_out=0x7f040010;
    }
	
	public static final class array {
        public static final int time_duration=0x7f080000;
        public static final int repetition=0x7f080001;
        public static final int remind=0x7f080002;
    }

    public static final class attr {
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrMode=0x7f010004;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int roundWidth=0x7f010013;
        public static final int roundHeight=0x7f010014;
        public static final int drawableRight=0x7f010015;
        public static final int dropMode=0x7f010016;
        public static final int hint=0x7f010017;
    }
    public static final class color {
        public static final int white	=0x7f090000;
        public static final int frame_text	=0x7f090001;
        public static final int black	=0x7f090002;
        public static final int login_bg	=0x7f090003;
        public static final int home_bg	=0x7f090004;
        public static final int gridview_bg	=0x7f090005;
        public static final int ranking_list_one_color	=0x7f090007;
        public static final int bar_huang_color	=0x7f090006;
        public static final int green	=0x7f090008;
        public static final int powder	=0x7f090009;
        public static final int green_Dark	=0x7f09000a;
        public static final int bule_big	=0x7f09000b;
        public static final int ban_rea	=0x7f09000c;
        public static final int calendar_item	=0x7f09000d;
        public static final int calendar_background	=0x7f09000e;
        public static final int selection	=0x7f09000f;
        public static final int calendar_zhe_day	=0x7f090010;
        public static final int event_center	=0x7f090011;
        public static final int noMonth	=0x7f090012;
        public static final int title_text_6	=0x7f090013;
        public static final int title_text_7	=0x7f090014;
        public static final int text_6	=0x7f090015;
        public static final int text_7	=0x7f090016;
        public static final int tempColor	=0x7f090017;
        public static final int frame	=0x7f090018;
        public static final int forecast_point	=0x7f090019;
        public static final int br0	=0x7f09001a;
        public static final int Text	=0x7f09001b;
        public static final int ToDayText	=0x7f09001c;
        public static final int Noteback	=0x7f09001d;
        public static final int gray	=0x7f09001e;
    }
 
  	public static final class dimen{
  		public static final int activity_vertical_margin = 0x7f050006;
  		public static final int header_footer_left_right_padding = 0x7f050003;
  		public static final int header_footer_top_bottom_padding = 0x7f050004;
  		public static final int indicator_internal_padding = 0x7f050002;
  		public static final int indicator_right_padding = 0x7f050000;
  		public static final int indicator_corner_radius = 0x7f050001;
  		public static final int activity_horizontal_margin = 0x7f050005;
  		
  	}
  	
    public static final class drawable {
        public static final int pop_bg = 0x7f0200a7;
        public static final int attendance_record_jian=0x7f020007;
        public static final int attendance_record_lower01=0x7f020008;
        public static final int attendance_record_lower02=0x7f020009;
        public static final int attendance_record_lower03=0x7f02000a;
        public static final int attendance_record_lower04=0x7f02000b;
        public static final int attendance_record_lower05=0x7f02000c;
        public static final int attendance_record_lower06=0x7f02000d;
        public static final int attendance_record_on=0x7f02000e;
        public static final int background_follow=0x7f02000f;
        public static final int down=0x7f020053;
        public static final int up=0x7f0200d0;
    	public static final int apply_state = 0x7f020003;
        //开启和关闭
        public static final int on=0x7f0200a0;
        public static final int off=0x7f02009f;
        
        public static final int title_bg = 0x7f0200c3;// 标题背景
        public static final int gview_btn = 0x7f020064;// GridView按钮背景
        public static final int icon_edit = 0x7f02007a;// 修改按钮
        public static final int delete = 0x7f02004b;// 删除按钮背景图片
        public static final int photo_selector_bg = 0x7f0200a6;// 选择照片页面背景图片
        public static final int arrow_up = 0x7f020006;
        public static final int arrow_down = 0x7f020004;
        public static final int btn_bg_normal = 0x7f020012;
        public static final int btn_bg_press = 0x7f020013;
        public static final int clock = 0x7f020036;//时钟
        public static final int temp = 0x7f0200c0;//温度
        // 底部按钮
        public static final int fram_home = 0x7f02005c;
        public static final int fram_home01 = 0x7f02005d;
        public static final int fram_news = 0x7f020060;
        public static final int fram_news01 = 0x7f020061;
        public static final int fram_contacts = 0x7f020058;
        public static final int fram_contacts01 = 0x7f020059;
        public static final int fram_crm = 0x7f02005a;
        public static final int fram_crm01 = 0x7f02005b;
        public static final int fram_mine = 0x7f02005e;
        public static final int fram_mine01 = 0x7f02005f;
        // 联系人
        public static final int contacts1 = 0x7f020037;
        public static final int contacts2 = 0x7f020038;
        public static final int contacts3 = 0x7f020039;
        public static final int contacts4 = 0x7f02003a;
        public static final int contacts5 = 0x7f02003b;
        public static final int contacts6 = 0x7f02003c;
        // 首页
        public static final int home0 = 0x7f020068;
        public static final int home1 = 0x7f020069;
        public static final int home2 = 0x7f02006a;
        public static final int home3 = 0x7f02006b;
        public static final int home4 = 0x7f02006c;
        public static final int home5 = 0x7f02006d;
        public static final int home6 = 0x7f02006e;
        public static final int home7 = 0x7f02006f;
        public static final int home8 = 0x7f020070;
        
        public static final int kehu01 = 0x7f02007e;
        public static final int kehu02 = 0x7f02007f;
        public static final int kehu03 = 0x7f020080;
        public static final int kehu04 = 0x7f020081;
        public static final int kehu05 = 0x7f020082;
        public static final int kehu06 = 0x7f020083;
        public static final int kehu07 = 0x7f020084;
        public static final int kehu08 = 0x7f020085;
        public static final int kehu09 = 0x7f020086;
        //  Crm
        public static final int crm00 = 0x7f02003d;
        public static final int crm01 = 0x7f02003e;
        public static final int crm02 = 0x7f02003f;
        public static final int crm03 = 0x7f020040;
        public static final int crm04 = 0x7f020041;
        
        // 我的
        public static final int mine01 = 0x7f020093;
        public static final int mine02 = 0x7f020094;
        public static final int mine03 = 0x7f020095;
        public static final int mine04 = 0x7f020096;
        public static final int mine05 = 0x7f020097;
        public static final int mine06 = 0x7f020098;
        public static final int mine07 = 0x7f020099;
        
        // 横虚线
        public static final int hengxian = 0x7f020066;
        
        public static final int indicator_arrow = 0x7f02007b;
        public static final int indicator_bg_top = 0x7f02007d;
        public static final int indicator_bg_bottom = 0x7f02007c;
        public static final int default_ptr_flip = 0x7f020048;
        public static final int default_ptr_rotate = 0x7f020049;
        public static final int alarm_hui=0x7f020000;
        public static final int alarm_lan=0x7f020001;
        public static final int allow_edit=0x7f020002;
        public static final int arrow_right=0x7f020005;
        public static final int bg1=0x7f020011;
        public static final int bg=0x7f020010;
        public static final int btn_del_bg=0x7f020016;
        public static final int btn_left=0x7f020017;
        public static final int btn_left_sel=0x7f020018;
        public static final int btn_right=0x7f020019;
        public static final int btn_right_sel=0x7f02001a;
        public static final int btn_selector_bg=0x7f02001b;
        public static final int business_a_key=0x7f020025;
        public static final int calendar_item_selected_bg=0x7f020026;
        public static final int camel=0x7f020027;
        public static final int gongsi_id = 0x7f020063;
        public static final int check01=0x7f020028;
        public static final int check02=0x7f020029;
        public static final int check03=0x7f02002a;
        public static final int check04=0x7f02002b;
        public static final int check05=0x7f02002c;
        public static final int check06=0x7f02002d;
        public static final int check07=0x7f02002e;
        public static final int check08=0x7f02002f;
        public static final int check_ask_btn=0x7f020030;
        public static final int check_ask_leave5=0x7f020031;
        public static final int check_ask_leave5_bg=0x7f020032;
        public static final int check_ask_leave6=0x7f020033;
        public static final int check_ask_leave6_old=0x7f020034;
        public static final int check_record_btn=0x7f020035;
        public static final int cuo_hao=0x7f020043;
        public static final int current_day_bgc=0x7f020044;
        public static final int customer_cname=0x7f020045;
        public static final int customer_new=0x7f020046;
        public static final int customer_search=0x7f020047;
        public static final int delete_cache=0x7f02004c;
        public static final int dialog_bg_bottom_left_press=0x7f02004d;
        public static final int dialog_bg_bottom_normal=0x7f02004e;
        public static final int dialog_bg_bottom_right_press=0x7f02004f;
        public static final int dialog_bg_top_normal=0x7f020050;
        	
        public static final int drop=0x7f020054;
        public static final int dui_hao=0x7f020055;
        public static final int edit_bg_shape=0x7f020056;
        public static final int emotionstore_progresscancelbtn=0x7f020057;
        public static final int gan_tan_hao=0x7f020062;
        public static final int head_tem=0x7f020065;
        public static final int hline=0x7f020067;
        public static final int loudo=0x7f02008e;
        //密码
        public static final int password=0x7f0200a4;
        public static final int icon=0x7f020079;
        public static final int mark=0x7f020091;
        public static final int main_index_view_bg=0x7f02008f;
        public static final int main_index_view_fg=0x7f020090;
        //市场活动标题栏背景
    	public static final int market_action_title_bg = 0x7f020092;
    	public static final int not_check_box = 0x7f02009e;
        public static final int on_check_box = 0x7f0200a1;
        public static final int my_mobile=0x7f02009a;
        public static final int news_hui=0x7f02009b;
        public static final int news_jian=0x7f02009c;
        public static final int next_month=0x7f02009d;
        public static final int phone=0x7f0200a5;
        public static final int prev_month=0x7f0200a8;
        //星号
        public static final int red_star=0x7f0200ae;
        public static final int report0=0x7f0200af;
        public static final int report1=0x7f0200b0;
        public static final int report2=0x7f0200b1;
        public static final int report3=0x7f0200b2;
        public static final int report4=0x7f0200b3;
        public static final int right=0x7f0200b4;
        public static final int time_back=0x7f0200c1;
        public static final int time_next=0x7f0200c2;
        public static final int today_bg=0x7f0200c4;
        public static final int today_bg_sel=0x7f0200c5;
        public static final int triangle05=0x7f0200ca;
        public static final int triangle05_pressed=0x7f0200cb;
        public static final int triangle05_states=0x7f0200cc;
        public static final int triangle06=0x7f0200cd;
        public static final int triangle06_pressed=0x7f0200ce;
        public static final int triangle06_states=0x7f0200cf;
        public static final int view_btn=0x7f0200d1;
        public static final int week_bg=0x7f0200d2;
        public static final int wheel_bg=0x7f0200d3;
        public static final int wheel_val=0x7f0200d4;
        public static final int zhanghao=0x7f0200d6;
        
        
        public static final int top_bar_history = 0x7f0200c9;
        public static final int top_add_img = 0x7f0200c7;
        public static final int top_back_img = 0x7f0200c8;
        public static final int ic_delete = 0x7f020077;
        //排行榜
        public static final int ranking_one = 0x7f0200ab;
        public static final int ranking_tow = 0x7f0200ac;
        public static final int rankint_three = 0x7f0200ad;
        public static final int l_arrow = 0x7f020087;
        public static final int r_arrow = 0x7f0200a9;
        public static final int l_arrow_sel = 0x7f020088;
        public static final int r_arrow_sel = 0x7f0200aa;
        
        
        public static final int dialog_btn_left_selector = 0x7f020051;
        public static final int dialog_btn_right_selector = 0x7f020052;
        public static final int btn_circle_bg = 0x7f020014;
        public static final int btn_circular_shape = 0x7f020015;
        public static final int btn_style_alert_dialog_background = 0x7f02001c;
        public static final int btn_style_alert_dialog_button = 0x7f02001d;
        public static final int btn_style_alert_dialog_button_normal = 0x7f02001e;
        public static final int btn_style_alert_dialog_button_pressed = 0x7f02001f;
        public static final int btn_style_alert_dialog_cancel = 0x7f020020;
        public static final int btn_style_alert_dialog_cancel_normal = 0x7f020021;
        public static final int btn_style_alert_dialog_special = 0x7f020022;
        public static final int btn_style_alert_dialog_special_normal = 0x7f020023;
        public static final int btn_style_alert_dialog_special_pressed = 0x7f020024;
        public static final int crm_gview_btn = 0x7f020042;
        public static final int defselector = 0x7f02004a;
        public static final int ic_action_about = 0x7f020071;
        public static final int ic_action_discard = 0x7f020072;
        public static final int ic_action_favorite = 0x7f020073;
        public static final int ic_action_good = 0x7f020074;
        public static final int ic_action_important = 0x7f020075;
        public static final int ic_action_share = 0x7f020076;
        public static final int ic_launcher = 0x7f020078;
        public static final int layout_bg = 0x7f020089;
        public static final int left_selector = 0x7f02008a;
        public static final int login_btn = 0x7f02008b;
        public static final int login_btn_bg_no = 0x7f02008c;
        public static final int login_btn_bg_prass = 0x7f02008d;
        public static final int pass = 0x7f0200a2;
        public static final int passinput = 0x7f0200a3;
        public static final int right_selector = 0x7f0200b5;
        public static final int search_bar_edit_normal = 0x7f0200b6;
        public static final int search_bar_edit_pressed = 0x7f0200b7;
        public static final int search_bar_edit_selector = 0x7f0200b8;
        public static final int search_bar_icon_normal = 0x7f0200b9;
        public static final int show_head_toast_bg = 0x7f0200ba;
        public static final int sidebar_background = 0x7f0200bb;
        public static final int splash = 0x7f0200bc;
        public static final int split_button = 0x7f0200bd;
        public static final int stat_notify_alarm = 0x7f0200be;
        public static final int tab_bar_bg = 0x7f0200bf;
        public static final int today_selector = 0x7f0200c6;
        public static final int xiawu = 0x7f0200d5;

    }
	
    public static final class id{
    	public static final int gridview=0x7f060000;
        public static final int webview=0x7f060001;
        
        public static final int MyBottemHome=0x7f06006c;
        public static final int MyBottemHome_img=0x7f06006d;
        public static final int MyBottemHome_tv=0x7f06006e;
        
        public static final int MyBottemNews=0x7f06006f;
        public static final int MyBottemNews_img=0x7f060070;
        public static final int MyBottemNews_tv=0x7f060071;
        
        public static final int MyBottemCrm=0x7f060075;
        public static final int MyBottemCrm_img=0x7f060076;
        public static final int MyBottemCrm_tv=0x7f060077;
        
        public static final int MyBottemContacts=0x7f060072;
        public static final int MyBottemContacts_img=0x7f060073;
        public static final int MyBottemContacts_tv=0x7f060074;
        
        public static final int MyBottemMine=0x7f060078;
        public static final int MyBottemMine_img=0x7f060079;
        public static final int MyBottemMine_tv=0x7f06007a;
        public static final int btn_show = 0x7f0600e2;
        public static final int flip = 0x7f06000a;
        public static final int pullFromStart=0x7f060008;
        public static final int pullFromEnd=0x7f060007;
        public static final int both = 0x7f060003;
        public static final int manualOnly = 0x7f060005;
        public static final int pullDownFromTop=0x7f060006;
        public static final int pullUpFromBottom=0x7f060009;
        public static final int rotate=0x7f06000b;
        public static final int btn_pick_photo=0x7f0600aa;
        public static final int btn_take_photo=0x7f0600a9;
        public static final int wrap_content=0x7f06000d;
        public static final int Frame_BottemView = 0x7f06006b;
        public static final int FramePager = 0x7f06007b;
        public static final int flow_parent=0x7f06000c;
        public static final int iv_arrow_type=0x7f060053;
        public static final int rl_state=0x7f060010;
        public static final int iv_state=0x7f060013;
        public static final int rl_customer=0x7f060016;
        public static final int tv_customer=0x7f060022;
        public static final int rl_product = 0x7f06001a;
        public static final int ll=0x7f060021;
        public static final int top=0x7f060020;
        public static final int et_bus_name=0x7f06000f;
        public static final int et_bus_state=0x7f060012;
        public static final int et_plan_money=0x7f060085;
        public static final int iv_customer=0x7f060019;
        public static final int tv_product=0x7f060059;
        public static final int et_bus_customer=0x7f060018;
        public static final int iv_product=0x7f06001d;
        public static final int et_bus_product=0x7f06001c;
        public static final int btn_code=0x7f0600a4;
        public static final int tv_title=0x7f060094;
        public static final int et_dept=0x7f06004b;
        public static final int ll_=0x7f06004c;
        public static final int tv=0x7f06002a;
        public static final int tv3=0x7f06004d;
        public static final int country_lvcountry=0x7f060025;
        public static final int catalog=0x7f06007c;
        public static final int tv2=0x7f06004a;
        public static final int tv_team=0x7f060023;
        public static final int dialog=0x7f060027;
        public static final int et_name=0x7f060029;
        public static final int sidrbar=0x7f060028;
        public static final int tv_type=0x7f060052;
        public static final int iv_type=0x7f06002c;
        public static final int et_addr=0x7f06002d;
        public static final int et_type=0x7f06002b;
        public static final int et_comp=0x7f06011a;
        public static final int btn_confirm=0x7f06003a;
        public static final int et_start_time=0x7f06002e;
        public static final int et_end_time=0x7f06002f;
        public static final int et_money=0x7f060031;
        public static final int et_shouru=0x7f060032;
        public static final int et_content=0x7f060030;
        public static final int iv_phone=0x7f06007f;
        public static final int et_title=0x7f060034;
        public static final int et_des=0x7f060039;
        public static final int et_remind=0x7f060038;
        public static final int et_continuous=0x7f060037;
        public static final int et_first_date=0x7f060035;
        public static final int et_sec_date=0x7f060036;
        public static final int et_remark=0x7f060033;
        public static final int photoView=0x7f06003b;
        public static final int iv_update1=0x7f060042;
        public static final int tv1=0x7f06003d;
        public static final int tv_1=0x7f06003c;
        public static final int tv0=0x7f060040;
        public static final int et_com_name=0x7f060043;
        public static final int et_mobile_num=0x7f060044;
        public static final int ll_nickname=0x7f06003f;
        public static final int et_sex=0x7f060045;
        public static final int ll_phone=0x7f060046;
        public static final int iv_head=0x7f060047;
        public static final int et_post=0x7f060048;
        public static final int ll_qq=0x7f060049;
        public static final int et_qq=0x7f06004e;
        public static final int et_email=0x7f06004f;
        public static final int et_birthday=0x7f060050;
        public static final int et_interest=0x7f060051;
        public static final int tv_pay=0x7f060054;
        public static final int et_pay_mode=0x7f060055;
        public static final int iv_arrow_pay_type=0x7f060056;
        public static final int et_product=0x7f06005a;
        public static final int iv_arrow_product=0x7f06005b;
        public static final int et_customer_name=0x7f060057;
        public static final int iv_arrow_customer=0x7f060058;
        public static final int et_first=0x7f06005d;
        public static final int et_order_number=0x7f06005c;
        public static final int et_second=0x7f06005e;
        public static final int tv_type_num=0x7f06005f;
        public static final int et_level=0x7f060062;
        public static final int et_state=0x7f060065;
        public static final int iv_level=0x7f060063;
        public static final int lv_level=0x7f060061;
        public static final int tv_state=0x7f060064;
        public static final int et_principal=0x7f060066;
        public static final int et_fax=0x7f060067;
        public static final int tv_phone=0x7f06007e;
        public static final int et_phone=0x7f060069;
        public static final int et_comment=0x7f060086;
        public static final int lv=0x7f060090;
        public static final int tv_time=0x7f060091;
        public static final int tv_content=0x7f060095;
        public static final int tv_des=0x7f060098;
        public static final int tv_price=0x7f060097;
        public static final int ll_product_detail=0x7f060096;
        public static final int iv_alarm=0x7f060092;
        public static final int et_search=0x7f06009e;
        public static final int listview=0x7f06009f;
        public static final int tv_category=0x7f06009c;
        public static final int tv_stand=0x7f06009b;
        public static final int tv_name=0x7f06009a;
        public static final int tv_num=0x7f060099;
        public static final int tv_remark=0x7f06009d;
        public static final int iv=0x7f0600a0;
        public static final int phone=0x7f0600a3;
        public static final int tv_code=0x7f0600a5;
        public static final int btn_sign=0x7f0600a2;
        public static final int tv_help=0x7f0600a7;
        public static final int btn_take_pic=0x7f0600a1;
        public static final int pop_layout=0x7f0600a8;
        public static final int btn_del=0x7f060093;
        public static final int calendar_main=0x7f0600e1;
        public static final int listView=0x7f060080;
        public static final int et_work_phone=0x7f06011d;
        public static final int et_jiaose=0x7f060041;
        public static final int et_mobile_phone=0x7f06011c;
        public static final int et_family_phone=0x7f06011e;
        
        public static final int iv_update2=0x7f06008d;
        public static final int iv_update3=0x7f06008e;
        public static final int iv_update4=0x7f06008f;
        
        public static final int tv_job=0x7f06013c;
        public static final int et_job=0x7f06011b;
        public static final int et_comp_addr=0x7f06006a;
        public static final int et_comp_ip=0x7f06011f;
        
        public static final int tv_post=0x7f060139;
        public static final int tv_company=0x7f06013b;
        public static final int iv_edit=0x7f06014d;
        public static final int tv_address=0x7f06013e;
        public static final int iv_img=0x7f06013f;
        public static final int tv_spec=0x7f060140;
        public static final int tv_date=0x7f06013d;
        
        public static final int ll_user_msg=0x7f06014b;
        public static final int ll_setting=0x7f060150;
        public static final int rl_cache=0x7f06014e;
        public static final int username=0x7f06014c;
        public static final int rl_me=0x7f06014a;
        public static final int tv_version=0x7f060149;
        public static final int tv_cache_size=0x7f06014f;
        public static final int ll_version=0x7f060151;
        public static final int ll_loginout=0x7f060152;
        public static final int rl_detail=0x7f060183;
        public static final int tv_cancle=0x7f060187;
        public static final int fl_inner=0x7f060188;
        public static final int pull_to_refresh_image=0x7f060189;
        public static final int pull_to_refresh_progress=0x7f06018a;
        public static final int pull_to_refresh_text=0x7f06018b;
        public static final int pull_to_refresh_sub_text=0x7f06018c;
       
        
        public static final int load_layout = 0x7f060131; 
        public static final int my_sharing_btn = 0x7f06012f; 
        public static final int compay_sharing_btn = 0x7f060130; 
        
        public static final int text_xieyi = 0x7f060137; 
        public static final int et_mobile = 0x7f06008c; 
        public static final int btn_next = 0x7f060138; 
        
        public static final int iv_icon = 0x7f06013a; 
        
        public static final int et_username = 0x7f060141; 
        public static final int et_password = 0x7f060142; 
        public static final int btn_login = 0x7f060143; 
        
        public static final int et_IP = 0x7f060068; 
        public static final int et_date = 0x7f060081; 
        public static final int et_check_state = 0x7f060083; 
        
        public static final int iv_update0 = 0x7f060089; 
        public static final int et_nickname = 0x7f060088; 
        
        public static final int topbar2 = 0x7f060087; 
        public static final int et_apply_name = 0x7f060082; 
        public static final int et_action_schedule = 0x7f060084; 
        
        public static final int apple_no_img = 0x7f0600ca; 
        public static final int apply_submit_btn = 0x7f0600ba; 
        public static final int topbar = 0x7f0600bb; 
        
        public static final int apply_tply_et = 0x7f0600b6; 
        public static final int apply_content_et = 0x7f0600b7; 
        public static final int apply_state_et = 0x7f0600b9; 
        public static final int apply_state_ll = 0x7f0600b8; 
        
        /*
         * 申请详情*/
        public static final int apply_type_tv = 0x7f0600c6; 
        public static final int apply_time_start_et = 0x7f0600af; 
        public static final int apply_time_zhong_tv = 0x7f0600b0; 
        public static final int apply_time_end_et = 0x7f0600b1; 
        public static final int apply_time_tv = 0x7f0600c9;  
        public static final int apply_name_tv = 0x7f0600c7;  
        public static final int apply_action_tv = 0x7f0600c8; 
        public static final int apply_add_end_et = 0x7f0600b4; 
        
        public static final int go_review_tv = 0x7f0600c3; 
        
        public static final int conpany_image = 0x7f060180; 
        public static final int department_image = 0x7f060181; 
        
        public static final int other_news_image = 0x7f060182; 
        
        /*
         * 审批列表*/
        public static final int all_review_ll = 0x7f0600bc; 
        public static final int all_review_tv = 0x7f0600bd; 
        public static final int all_review_image = 0x7f0600be; 
        public static final int go_review_ll = 0x7f0600c2; 
        public static final int go_review_image = 0x7f0600c4; 
        public static final int no_review_ll = 0x7f0600bf; 
        public static final int no_review_tv = 0x7f0600c0; 
        public static final int no_review_image = 0x7f0600c1; 
        
        public static final int dropview_image = 0x7f06012e; 
        
        /*
         * 上班开始*/
        public static final int morning_stare_rl = 0x7f060155; 
        public static final int morning_stare_time = 0x7f060156; 
        public static final int moning_stare_check_time = 0x7f06015a; 
        public static final int moning_start_state_img = 0x7f060159; 
        public static final int address_state_morning = 0x7f060157; 
        
        /*
         * 上班结束*/
        public static final int morning_end_rl = 0x7f06015b; 
        public static final int morning_end_time = 0x7f06015c; 
        public static final int moning_end_check_time = 0x7f06015f; 
        public static final int moning_end_state_img = 0x7f06015e; 
        public static final int address_end_morning = 0x7f06015d; 
        
        
        /*
         * 下班开始*/
        public static final int go_off_work_start_rl = 0x7f060160; 
        public static final int go_off_work_start_time = 0x7f060161; 
        public static final int go_off_work_start_check_time = 0x7f060164; 
        public static final int go_off_work_start_state_img = 0x7f060163; 
        public static final int address_go_off_work_start = 0x7f060162; 
        
        /*
         * 下班结束*/
        public static final int go_off_work_end_rl = 0x7f060165; 
        public static final int go_off_work_end_time = 0x7f060166; 
        public static final int go_off_work_end_Check_time = 0x7f060169; 
        public static final int go_off_work_end_state_img = 0x7f060168; 
        public static final int address_go_off_work_end = 0x7f060167; 
        
        public static final int asaas = 0x7f060158; 
        
        public static final int my_verification_code = 0x7f060196; 
        /*
         * 打卡记录*/
        public static final int check_box_ll = 0x7f060135; 
        public static final int check_img_check = 0x7f060153; 
        public static final int check_btn_record = 0x7f060154; 
        
        /*
         * 商务*/
        public static final int business_state_ll = 0x7f0600d5; 
        public static final int business_state_tv = 0x7f0600d6; 
        public static final int business_name_tv = 0x7f0600d7; 
        public static final int business_compy_name_tv = 0x7f0600d8; 
        public static final int business_money_tv = 0x7f0600d9; 
        public static final int business_key = 0x7f0600da; 
        
        /*
         * 合同list*/
        public static final int contract_name_tv = 0x7f0600f4; 
        public static final int contract_time_tv = 0x7f0600f5; 
        public static final int contract_rank_tv = 0x7f0600f6; 
        public static final int contract_state_tv = 0x7f0600f7; 
        
        /**
		 * 费用*/
		
		public static final int cost_time_ll = 0x7f0600fc; 
		public static final int cost_time_tv = 0x7f060105; 
		public static final int cost_time_et = 0x7f0600fd; 
		public static final int cost_ramke_et = 0x7f060100; 
		public static final int textView1 = 0x7f0600d1; 
		public static final int cost_state_ll = 0x7f0600fe; 
		public static final int cost_state_et = 0x7f0600ff; 
		public static final int cost_money_et = 0x7f0600fb; 
		public static final int textView2 = 0x7f0600d2; 
		public static final int cost_addess_tv = 0x7f060103; 
		public static final int cost_name_tv = 0x7f060102; 
		public static final int cost_type_tv = 0x7f060104; 
		
		public static final int cost_btn = 0x7f060101; 
		
		public static final int customer_new = 0x7f060117; 
		
		public static final int ll_title = 0x7f0600d0; 
		
		public static final int crm08 = 0x7f060106; 
		
		public static final int contract_list = 0x7f0600f3; 
		public static final int cancel = 0x7f060124; 
		public static final int set = 0x7f060123; 
		public static final int day = 0x7f060122; 
		public static final int month = 0x7f060121; 
		public static final int year = 0x7f060120; 
		public static final int cancel_alarm = 0x7f060129; 
		public static final int dialog_title = 0x7f06012a; 
		public static final int textView4 = 0x7f0601c6; 
		public static final int mins = 0x7f060126; 
		public static final int sms_code = 0x7f0600a6; 
		public static final int gv_calendar = 0x7f0600db; 
		
		
		/*
		 *工作日历 */
		public static final int g_check_01 = 0x7f0600eb; 
		public static final int g_check_02 = 0x7f0600ec; 
		public static final int g_check_03 = 0x7f0600ed; 
		public static final int g_check_04 = 0x7f0600ee; 
		public static final int g_check_05 = 0x7f0600ef; 
		public static final int g_check_06 = 0x7f0600f0; 
		public static final int g_check_00 = 0x7f0600ea; 
		public static final int datepicker = 0x7f0600f1; 
		public static final int pfv = 0x7f0600f2; 
		
		public static final int my_goods_state = 0x7f060177; 
		public static final int my_goods_name = 0x7f060176; 
		
		public static final int my_good_namber = 0x7f060178; 
		
		public static final int tv4 = 0x7f06017a; 
		public static final int tvx6 = 0x7f06017b; 
		public static final int list_message = 0x7f06017f; 
		public static final int main_layout = 0x7f0600dc; 
		public static final int message_layout = 0x7f0600dd; 
		public static final int left_img = 0x7f0600de; 
		public static final int cost_addess_et = 0x7f0600f9; 
		public static final int day_message = 0x7f0600df; 
		public static final int right_img = 0x7f0600e0; 
		public static final int cost_teply_et = 0x7f0600fa; 
		public static final int cost_name_et = 0x7f0600f8; 
		public static final int bar_img = 0x7f06016b; 
		public static final int my_compay_name = 0x7f060199; 
		public static final int top_menu = 0x7f06019a; 
		public static final int my_name = 0x7f060198; 
		public static final int company_notice = 0x7f06017c; 
		public static final int department_notice = 0x7f06017d; 
		public static final int other_news_notice = 0x7f06017e; 
		public static final int goods_name = 0x7f06016e; 
		public static final int goods_number = 0x7f06016d; 
		public static final int goods_state = 0x7f06016f; 
		public static final int goods_specifications = 0x7f060170; 
		public static final int goods_int = 0x7f060171; 
		public static final int goods_company = 0x7f060173; 
		public static final int textView5 = 0x7f0601c7; 
		public static final int textView3 = 0x7f0601c5; 
		public static final int goods_price = 0x7f060172; 
		public static final int goods_remarks = 0x7f060174; 
		public static final int my_goods_list = 0x7f060175; 
		public static final int imageView1 = 0x7f0600d3; 
		public static final int textView = 0x7f0601c2; 
		public static final int btn_back = 0x7f060184; 
		public static final int tv_note_content = 0x7f060128; 
		public static final int take_photo = 0x7f060185; 
		public static final int select_img = 0x7f060186; 
		public static final int cost_table_01 = 0x7f06019e; 
		public static final int cost_table_02 = 0x7f06019f; 
		public static final int cost_table_03 = 0x7f0601a0; 
		public static final int cost_table_04 = 0x7f0601a1; 
		public static final int cost_table_05 = 0x7f0601a2; 
		public static final int cost_table_06 = 0x7f0601a3; 
		
		public static final int teams_name_tv0 = 0x7f0601a5; 
		public static final int teams_bar0 = 0x7f0601a6; 
		
		public static final int teams_name_tv1 = 0x7f0601a7; 
		public static final int teams_bar1 = 0x7f0601a8; 
		
		
		public static final int teams_name_tv2 = 0x7f0601a9; 
		public static final int teams_bar2 = 0x7f0601aa; 
		
		public static final int teams_name_tv3 = 0x7f0601ab; 
		public static final int teams_bar3 = 0x7f0601ac; 
		
		public static final int teams_name_tv4 = 0x7f0601ad; 
		public static final int teams_bar4 = 0x7f0601ae; 
		
		public static final int teams_name_tv5 = 0x7f0601af; 
		public static final int teams_bar5 = 0x7f0601b0; 
		
		
		public static final int teams_name_tv6 = 0x7f0601b1; 
		public static final int teams_bar6 = 0x7f0601b2; 
		
		public static final int teams_name_tv7 = 0x7f0601b3; 
		public static final int teams_bar7 = 0x7f0601b4; 
		
		public static final int teams_bar = 0x7f0601b6; 
		public static final int teams_name_tv = 0x7f0601b5; 
		
		
		public static final int time_date_back = 0x7f0601b8; 
		public static final int time_data_name = 0x7f0601b9; 
		public static final int time_data_next = 0x7f0601ba; 
		public static final int time_bar = 0x7f0601b7; 
		public static final int timePicker1 = 0x7f0601bb; 
		
		public static final int btn_datetime_sure = 0x7f0601bc; 
		public static final int btn_datetime_cancel = 0x7f0601bd; 
		public static final int top_back_img = 0x7f0601be; 
		public static final int top_bar_name = 0x7f0601bf; 
		
		public static final int top_img_history = 0x7f0601c0; 
		public static final int tv_right_title = 0x7f0601c1; 
		public static final int gridView = 0x7f0601c3; 
		public static final int btn_next_too = 0x7f06019b; 
		public static final int update_progress = 0x7f0601c4; 
		
		
		/**
		 * 排名*/
		public static final int ranking_state = 0x7f06018f;
		public static final int no_ranking_ll = 0x7f06018e;
		public static final int all_ranking_ll = 0x7f06018d;
		public static final int listView_paihang = 0x7f060190;
		public static final int ranking_bg = 0x7f060191;
		public static final int ranking_tv = 0x7f060192;
		public static final int ranking_img = 0x7f060193;
		public static final int ranking_tv_user = 0x7f060194;
		public static final int ranking_tv_money = 0x7f060195;
		
		
		/**
		 * 闪屏*/
		public static final int splash = 0x7f0601a4;
		
		public static final int action_adds  = 0x7f060146;
		public static final int action_time  = 0x7f060145;
		public static final int action_name  = 0x7f060147;
		public static final int action_state  = 0x7f060148;
		
		public static final int ItemImage = 0x7f060115;
		public static final int ItemText = 0x7f060116;
		public static final int apply_add_ll = 0x7f0600b2;
		public static final int apply_add_start_et = 0x7f0600b3;
		public static final int apply_list = 0x7f0600c5;
		public static final int apply_name_et = 0x7f0600ad;
		public static final int apply_name_ll = 0x7f0600ac;
		public static final int apply_time_ll = 0x7f0600ae;
		public static final int apply_tply_ll = 0x7f0600b5;
		public static final int attendance_record_end_time = 0x7f0600cc;
		public static final int attendance_record_gridview = 0x7f0600cd;
		public static final int attendance_record_start_time = 0x7f0600cb;
		public static final int attendance_record_state = 0x7f0600cf;
		public static final int attendance_record_time = 0x7f0600ce;
		public static final int btn_cancel = 0x7f0600ab;
		public static final int btn_verification_code = 0x7f060197;
		public static final int cardcase = 0x7f060026;
		public static final int cb_attention = 0x7f06001f;
		public static final int chick_box = 0x7f060136;
		public static final int cost_list = 0x7f0600d4;
		public static final int crm_tv_00 = 0x7f06010d;
		public static final int crm_tv_01 = 0x7f06010e;
		public static final int crm_tv_02 = 0x7f06010f;
		public static final int crm_tv_03 = 0x7f060110;
		public static final int crm_tv_04 = 0x7f060111;
		public static final int crm_tv_05 = 0x7f060112;
		public static final int crm_tv_06 = 0x7f060113;
		public static final int crm_tv_07 = 0x7f060114;
		public static final int crm_tv_1 = 0x7f060107;
		public static final int crm_tv_2 = 0x7f060108;
		public static final int crm_tv_3 = 0x7f060109;
		public static final int crm_tv_4 = 0x7f06010a;
		public static final int crm_tv_5 = 0x7f06010b;
		public static final int crm_tv_6 = 0x7f06010c;
		public static final int dialog_alarmAlert = 0x7f060127;
		public static final int disabled = 0x7f060004;
		public static final int dropview_edit = 0x7f06012d;
		public static final int en_name = 0x7f060119;
		public static final int et_bus_money = 0x7f060015;
		public static final int et_company = 0x7f06008a;
		public static final int et_department = 0x7f06008b;
		public static final int hour = 0x7f060125;
		public static final int itemImage = 0x7f06019d;
		public static final int itemText = 0x7f06019c;
		public static final int lv_customer = 0x7f060060;
		public static final int lv_state = 0x7f06003e;
		public static final int market_action_list = 0x7f060144;
		public static final int my_check_00 = 0x7f0600e3;
		public static final int my_check_01 = 0x7f0600e4;
		public static final int my_check_02 = 0x7f0600e5;
		public static final int my_check_03 = 0x7f0600e6;
		public static final int my_check_04 = 0x7f0600e7;
		public static final int my_check_05 = 0x7f0600e8;
		public static final int my_check_06 = 0x7f0600e9;
		public static final int my_mobile = 0x7f060132;
		public static final int pass_word = 0x7f060133;
		public static final int pass_word_too = 0x7f060134;
		public static final int scrollview = 0x7f060002;
		public static final int text_left = 0x7f06016a;
		public static final int text_right = 0x7f06016c;
		public static final int title = 0x7f06007d;
		public static final int title_left = 0x7f06012b;
		public static final int title_right = 0x7f06012c;
		public static final int tv5 = 0x7f060179;
		public static final int tv_2 = 0x7f06000e;
		public static final int tv_3 = 0x7f060011;
		public static final int tv_4 = 0x7f060014;
		public static final int tv_5 = 0x7f060017;
		public static final int tv_6 = 0x7f06001b;
		public static final int tv_7 = 0x7f06001e;
		public static final int tv_businessCardTextView = 0x7f060024;
		public static final int zh_name = 0x7f060118;
	}
		
    public static final class layout{
        public static final int crm_activity = 0x7f03002d;
        public static final int crm_grid_view_item=0x7f03002e;
        public static final int news_activity = 0x7f030051;
        public static final int note_list_item = 0x7f030052;
        public static final int contacts_activity = 0x7f030027;
        public static final int home_activity = 0x7f03003a;
        public static final int mine_activity = 0x7f030045;
        public static final int photo_view=0x7f030053;
        public static final int edit_layout=0x7f030035;
        public static final int footer_layout = 0x7f030037;
    	public static final int pull_to_refresh_header_horizontal = 0x7f030056;
    	public static final int pull_to_refresh_header_vertical = 0x7f030057;
    	public static final int activity_business_state_list = 0x7f030005;
    	public static final int activity_list = 0x7f03000e;
    	public static final int business_list_item = 0x7f030022;
    	public static final int business_list_activity = 0x7f030021;
    	public static final int item_list_market = 0x7f03003e;
    	public static final int activity_add_business = 0x7f030000;
    	public static final int activity_contract_type = 0x7f030008;
    	public static final int contract_list_item = 0x7f030029;
    	public static final int attendance_record_activity = 0x7f03001f;
    	public static final int attendance_record_grid_item = 0x7f030020;
    	public static final int apply_list_acivity = 0x7f03001d;
    	public static final int activity_contract_detail = 0x7f030007;
    	public static final int check_table_activity = 0x7f030025;
    	public static final int cost_detail_acivity = 0x7f03002a;
    	public static final int calendar_main = 0x7f030024;
    	public static final int calendar_gridview = 0x7f030023;
    	public static final int activity_customer_level = 0x7f03000a;
    	public static final int activity_customer = 0x7f030009;
    	public static final int product = 0x7f030055;
    	public static final int activity_new_customer = 0x7f030013;
    	public static final int activity_mine_detail = 0x7f030011;
    	public static final int activity_add_friends = 0x7f030001;
    	public static final int item_list_app = 0x7f03003c;
    	public static final int dialog_alarm_alert = 0x7f030033;
    	public static final int dialog_alarm_alert_title = 0x7f030034;
    	public static final int activity_add_market_action = 0x7f030002;
    	public static final int item_product_list = 0x7f03003f;
    	public static final int popup_view = 0x7f030054;
    	public static final int alert_dialog = 0x7f03001a;
    	public static final int my_goods_activity = 0x7f03004a;
    	public static final int item_list_customer = 0x7f03003d;
    	public static final int mypop = 0x7f030050;
    	public static final int type_list_item = 0x7f03006b;
    	public static final int apply_list_item = 0x7f03001e;
    	public static final int get_password_activity = 0x7f030038;
    	public static final int timepick = 0x7f030068;
    	public static final int activity_sign = 0x7f030018;
    	public static final int activity_contacts_detail = 0x7f030006;
    	public static final int apply_detail = 0x7f03001b;
    	public static final int file_sharing_activity = 0x7f030036;
    	public static final int team_achievement_track_table_activity = 0x7f030063;
		public static final int login = 0x7f030040;
		public static final int register_activity = 0x7f03005b;
		public static final int sale_cost_table_activity = 0x7f03005e;
    	public static final int team_achievement_track_table_item = 0x7f030064;
    	public static final int weekly_table_activity = 0x7f03006e;
    	public static final int topbar = 0x7f030069;
    	public static final int my_table_activity = 0x7f03004f;
    	public static final int report_form_grid_view_item = 0x7f03005d;
    	public static final int market_action_activity = 0x7f030041;
    	public static final int market_action_list_item = 0x7f030042;
    	public static final int topbar2 = 0x7f03006a;
    	public static final int activity_add_schedule = 0x7f030003;
    	public static final int my_check_activity = 0x7f030046;
    	public static final int my_cost_activity = 0x7f030048;
    	public static final int seting_timepick = 0x7f030061;
    	public static final int item = 0x7f03003b;
    	public static final int time_data_bar = 0x7f030066;
    	public static final int my_report_form_activity = 0x7f03004e;
    	public static final int ranking_list_activity = 0x7f030059;
    	public static final int ranking_list_item = 0x7f03005a;
    	public static final int my_goods_detail_activity = 0x7f03004b;
    	public static final int activity_mine_edit = 0x7f030012;
    	public static final int customer_activity = 0x7f03002f;
    	public static final int register_next_activity = 0x7f03005c;
    	public static final int customer_add = 0x7f030030;
    	public static final int time_layout = 0x7f030067;
    	public static final int my_data_bar = 0x7f030049;
    	public static final int activity_note_detail = 0x7f030015;
    	
    	public static final int message_list_item = 0x7f030043;
    	public static final int activity_update_pass = 0x7f030019;
    	public static final int activity_group_member_item = 0x7f03000d;
    	public static final int activity_product_list = 0x7f030017;
    	public static final int version_update_progress = 0x7f03006d;
    	public static final int my_check_work_attendance_activity = 0x7f030047;
    	public static final int apply_frame = 0x7f03001c;
    	
    	public static final int day_pick = 0x7f030032;
    	
    	public static final int seting_time_datapick = 0x7f03005f;
    	public static final int seting_time_day_pick = 0x7f030060;
    	public static final int cost_list_item = 0x7f03002c;
    	public static final int cost_list_acivity = 0x7f03002b;
    	public static final int ranking_frame = 0x7f030058;
    	public static final int activity_product_detail = 0x7f030016;
    	public static final int common_datetime = 0x7f030026;
    	
    	public static final int splash = 0x7f030062;
    	
    	public static final int activity_business_state = 0x7f030004;
    	public static final int activity_detail_customer = 0x7f03000b;
    	public static final int activity_frame = 0x7f03000c;
    	public static final int activity_market_action_detail = 0x7f03000f;
    	public static final int activity_market_detail = 0x7f030010;
    	public static final int activity_note = 0x7f030014;
    	public static final int contract_list_activity = 0x7f030028;
    	public static final int datapick = 0x7f030031;
    	public static final int grid_view_item = 0x7f030039;
    	public static final int mine_about_activity = 0x7f030044;
    	public static final int my_goods_list_activity = 0x7f03004c;
    	public static final int my_goods_list_item = 0x7f03004d;
    	public static final int time_bar = 0x7f030065;
    	public static final int type_popwindow = 0x7f03006c;
    }
   
    public static final class string{
    	
    	public static final int hello=0x7f070006;
    	public static final int click_cancel=0x7f070007;
    	public static final int default_label=0x7f070009;
    	public static final int song_pause=0x7f070008;
    	public static final int never=0x7f07000a;
    	public static final int every_day=0x7f07000b;
    	public static final int day_concat=0x7f07000c;
    	public static final int Mon=0x7f07000d;
    	public static final int Tue=0x7f07000e;
    	public static final int Wed=0x7f07000f;
    	public static final int Thu=0x7f070010;
    	public static final int Fri=0x7f070011;
    	public static final int Sat=0x7f070012;
    	public static final int Sun=0x7f070013;
    	
    	public static final int app_name = 0x7f070014;
    	public static final int cancel = 0x7f070016;
    	/** Strings for PullToRefresh */
        public static final int pull_to_refresh_pull_label = 0x7f070000;
        public static final int pull_to_refresh_refreshing_label = 0x7f070002;
        public static final int pull_to_refresh_release_label = 0x7f070001;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
        public static final int login = 0x7f070015;
        public static final int register = 0x7f070017;
        public static final int home = 0x7f070018;
        public static final int news = 0x7f070019;
        public static final int contacts = 0x7f07001a;
        public static final int crm = 0x7f07001b;
        public static final int my = 0x7f07001c;
        public static final int et_search = 0x7f07001d;
        
        
    	public static final int my_wuliao = 0x7f07001e;
    	public static final int my_kaoqin = 0x7f07001f;
    	public static final int my_feiyong = 0x7f070020;
    	public static final int my_rencheng = 0x7f070021;
    	public static final int my_qiandao = 0x7f070022;
    	public static final int my_baobiao = 0x7f070023;
    	public static final int my_fenxiang = 0x7f070024;
    	public static final int my_paihang = 0x7f070025;
    	public static final int sign = 0x7f070026;
    	
    }
	
    public static final class style{
    	public static final int AppBaseTheme=0x7f0a0000;
    	public static final int Theme_Light = 0x7f0a0001;
    	public static final int AppTheme = 0x7f0a0002;
    	public static final int PopupAnimation=0x7f0a0004;
    	public static final int animation=0x7f0a0003;
    	public static final int AnimBottom = 0x7f0a0005;
    	public static final int weekName = 0x7f0a0006;
    }
	
	public static final class styleable{
		/**
	     * Attributes that can be used with a PullToRefresh.
	     * <p>Includes the following attributes:</p>
	     * <table>
	     * <colgroup align="left" />
	     * <colgroup align="left" />
	     * <tr><th>Attribute</th><th>Description</th></tr>
	     * <tr><td>{@link #PullToRefresh_ptrAdapterViewBackground com.pelnorex.xiaoyao.R.attr.ptrAdapterViewBackground}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrAnimationStyle com.pelnorex.xiaoyao.R.attr.ptrAnimationStyle}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrDrawable com.pelnorex.xiaoyao.R.attr.ptrDrawable}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrDrawableBottom com.pelnorex.xiaoyao.R.attr.ptrDrawableBottom}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrDrawableEnd com.pelnorex.xiaoyao.R.attr.ptrDrawableEnd}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrDrawableStart com.pelnorex.xiaoyao.R.attr.ptrDrawableStart}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrDrawableTop com.pelnorex.xiaoyao.R.attr.ptrDrawableTop}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrHeaderBackground com.pelnorex.xiaoyao.R.attr.ptrHeaderBackground}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrHeaderSubTextColor com.pelnorex.xiaoyao.R.attr.ptrHeaderSubTextColor}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrHeaderTextAppearance com.pelnorex.xiaoyao.R.attr.ptrHeaderTextAppearance}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrHeaderTextColor com.pelnorex.xiaoyao.R.attr.ptrHeaderTextColor}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrListViewExtrasEnabled com.pelnorex.xiaoyao.R.attr.ptrListViewExtrasEnabled}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrMode com.pelnorex.xiaoyao.R.attr.ptrMode}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrOverScroll com.pelnorex.xiaoyao.R.attr.ptrOverScroll}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrRefreshableViewBackground com.pelnorex.xiaoyao.R.attr.ptrRefreshableViewBackground}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.pelnorex.xiaoyao.R.attr.ptrRotateDrawableWhilePulling}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.pelnorex.xiaoyao.R.attr.ptrScrollingWhileRefreshingEnabled}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrShowIndicator com.pelnorex.xiaoyao.R.attr.ptrShowIndicator}</td><td></td></tr>
	     * <tr><td>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.pelnorex.xiaoyao.R.attr.ptrSubHeaderTextAppearance}</td><td></td></tr>
	     * </table>
	     * @see #PullToRefresh_ptrAdapterViewBackground
	     * @see #PullToRefresh_ptrAnimationStyle
	     * @see #PullToRefresh_ptrDrawable
	     * @see #PullToRefresh_ptrDrawableBottom
	     * @see #PullToRefresh_ptrDrawableEnd
	     * @see #PullToRefresh_ptrDrawableStart
	     * @see #PullToRefresh_ptrDrawableTop
	     * @see #PullToRefresh_ptrHeaderBackground
	     * @see #PullToRefresh_ptrHeaderSubTextColor
	     * @see #PullToRefresh_ptrHeaderTextAppearance
	     * @see #PullToRefresh_ptrHeaderTextColor
	     * @see #PullToRefresh_ptrListViewExtrasEnabled
	     * @see #PullToRefresh_ptrMode
	     * @see #PullToRefresh_ptrOverScroll
	     * @see #PullToRefresh_ptrRefreshableViewBackground
	     * @see #PullToRefresh_ptrRotateDrawableWhilePulling
	     * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
	     * @see #PullToRefresh_ptrShowIndicator
	     * @see #PullToRefresh_ptrSubHeaderTextAppearance
	     */
	    public static final int[] PullToRefresh = {
	    	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
	    	0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
	    	0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
	    	0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
	    	0x7f010010, 0x7f010011, 0x7f010012
	    };
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrAdapterViewBackground}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrAdapterViewBackground
	     */
	    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrAnimationStyle}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrAnimationStyle
	     */
	    public static final int PullToRefresh_ptrAnimationStyle = 12;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrDrawable}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrDrawable
	     */
	    public static final int PullToRefresh_ptrDrawable = 6;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrDrawableBottom}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrDrawableBottom
	     */
	    public static final int PullToRefresh_ptrDrawableBottom = 18;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrDrawableEnd}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrDrawableEnd
	     */
	    public static final int PullToRefresh_ptrDrawableEnd = 8;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrDrawableStart}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrDrawableStart
	     */
	    public static final int PullToRefresh_ptrDrawableStart = 7;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrDrawableTop}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrDrawableTop
	     */
	    public static final int PullToRefresh_ptrDrawableTop = 17;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrHeaderBackground}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrHeaderBackground
	     */
	    public static final int PullToRefresh_ptrHeaderBackground = 1;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrHeaderSubTextColor}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrHeaderSubTextColor
	     */
	    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrHeaderTextAppearance}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrHeaderTextAppearance
	     */
	    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrHeaderTextColor}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrHeaderTextColor
	     */
	    public static final int PullToRefresh_ptrHeaderTextColor = 2;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrListViewExtrasEnabled}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrListViewExtrasEnabled
	     */
	    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrMode}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrMode
	     */
	    public static final int PullToRefresh_ptrMode = 4;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrOverScroll}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrOverScroll
	     */
	    public static final int PullToRefresh_ptrOverScroll = 9;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrRefreshableViewBackground}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrRefreshableViewBackground
	     */
	    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrRotateDrawableWhilePulling}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrRotateDrawableWhilePulling
	     */
	    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrScrollingWhileRefreshingEnabled}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrScrollingWhileRefreshingEnabled
	     */
	    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrShowIndicator}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrShowIndicator
	     */
	    public static final int PullToRefresh_ptrShowIndicator = 5;
	    /**
	     * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#ptrSubHeaderTextAppearance}
	     * attribute's value can be found in the {@link #PullToRefresh} array.
	     * @attr name com.pelnorex.xiaoyao:ptrSubHeaderTextAppearance
	     */
	    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	    /**
		    * Attributes that can be used with a RoundAngleImageView.
		    * <p>Includes the following attributes:</p>
		    * <table>
		    * <colgroup align="left" />
		    * <colgroup align="left" />
		    * <tr><th>Attribute</th><th>Description</th></tr>
		    * <tr><td>{@link #RoundAngleImageView_roundHeight com.pelnorex.xiaoyao.R.attr.roundHeight}</td><td></td></tr>
		    * <tr><td>{@link #RoundAngleImageView_roundWidth com.pelnorex.xiaoyao.R.attr.roundWidth}</td><td></td></tr>
		    * </table>
		    * @see #RoundAngleImageView_roundHeight
		    * @see #RoundAngleImageView_roundWidth
		    */
		   public static final int[] RoundAngleImageView = {
		       0x7f010013, 0x7f010014
		   };
		   /**
		    * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#roundHeight}
		    * attribute's value can be found in the {@link #RoundAngleImageView} array.
		    * @attr name com.pelnorex.xiaoyao:roundHeight
		    */
		   public static final int RoundAngleImageView_roundHeight = 1;
		   /**
		    * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#roundWidth}
		    * attribute's value can be found in the {@link #RoundAngleImageView} array.
		    * @attr name com.pelnorex.xiaoyao:roundWidth
		    */
		   public static final int RoundAngleImageView_roundWidth = 0;
		   /**
		    * Attributes that can be used with a DropEditText.
		    * <p>Includes the following attributes:</p>
		    * <table>
		    * <colgroup align="left" />
		    * <colgroup align="left" />
		    * <tr><th>Attribute</th><th>Description</th></tr>
		    * <tr><td>{@link #DropEditText_drawableRight com.pelnorex.xiaoyao.R.attr.drawableRight}</td><td></td></tr>
		    * <tr><td>{@link #DropEditText_dropMode com.pelnorex.xiaoyao.R.attr.dropMode}</td><td></td></tr>
		    * <tr><td>{@link #DropEditText_hint com.pelnorex.xiaoyao.R.attr.hint}</td><td></td></tr>
		    * </table>
		    * @see #DropEditText_drawableRight
		    * @see #DropEditText_dropMode
		    * @see #DropEditText_hint
		    */
		   public static final int[] DropEditText = {
		       0x7f010015, 0x7f010016, 0x7f010017
		   };
		   /**
		    * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#drawableRight}
		    * attribute's value can be found in the {@link #DropEditText} array.
		    * @attr name com.pelnorex.xiaoyao:drawableRight
		    */
		   public static final int DropEditText_drawableRight = 0;
		   /**
		    * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#dropMode}
		    * attribute's value can be found in the {@link #DropEditText} array.
		    * @attr name com.pelnorex.xiaoyao:dropMode
		    */
		   public static final int DropEditText_dropMode = 1;
		   /**
		    * <p>This symbol is the offset where the {@link com.pelnorex.xiaoyao.R.attr#hint}
		    * attribute's value can be found in the {@link #DropEditText} array.
		    * @attr name com.pelnorex.xiaoyao:hint
		    */
		   public static final int DropEditText_hint = 2;
}
}
