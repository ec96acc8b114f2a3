package com.valterel.gztv;

public final class R {

    public static final class string {
        public static final int upomp_bypay_pay_main_onuser_btn=0x7f08015f;
        public static final int upomp_bypay_pay_main_onuser_info=0x7f08015e;
        public static final int upomp_bypay_pay_main_orderdata=0x7f080164;
        public static final int upomp_bypay_pay_main_orderinfo=0x7f080165;
        public static final int upomp_bypay_pay_main_ordernum=0x7f080163;
        public static final int upomp_bypay_pay_main_secondexchangetime=0x7f080101;
        public static final int upomp_bypay_pay_main_secondindentnum=0x7f080100;
        public static final int upomp_bypay_pay_main_secondpayamount=0x7f080156;
        public static final int upomp_bypay_pay_main_tradetype=0x7f080103;
        public static final int upomp_bypay_pay_main_tradeverify=0x7f0800ff;
        public static final int upomp_bypay_pay_main_user=0x7f080158;
        public static final int upomp_bypay_pay_main_user_btn=0x7f08015a;
        public static final int upomp_bypay_pay_main_user_info=0x7f080159;
        public static final int upomp_bypay_pay_main_user_name=0x7f080161;
        public static final int upomp_bypay_pay_main_user_pan=0x7f08015b;
        public static final int upomp_bypay_pay_main_user_password=0x7f080162;
        public static final int upomp_bypay_pay_normal_2=0x7f080153;
        public static final int upomp_bypay_pay_normal_2_1=0x7f080151;
        public static final int upomp_bypay_pay_normal_2_2=0x7f080152;
        public static final int upomp_bypay_pay_result=0x7f08016b;
        public static final int upomp_bypay_pay_result_exchangetime=0x7f080107;
        public static final int upomp_bypay_pay_result_failinfo=0x7f08010a;
        public static final int upomp_bypay_pay_result_indentnum=0x7f080106;
        public static final int upomp_bypay_pay_result_newpay=0x7f08006f;
        public static final int upomp_bypay_pay_result_paysucceed=0x7f08006c;
        public static final int upomp_bypay_pay_result_returnmerchant=0x7f08006e;
        public static final int upomp_bypay_pay_result_traderesult_maohao=0x7f080108;
        public static final int upomp_bypay_pay_result_tradeturnover=0x7f080109;
        public static final int upomp_bypay_payamount=0x7f08009e;
        public static final int upomp_bypay_payfail=0x7f08006d;
        public static final int upomp_bypay_pin=0x7f08016a;
        public static final int upomp_bypay_please=0x7f08008d;
        public static final int upomp_bypay_pswname=0x7f080089;
        public static final int upomp_bypay_register=0x7f080094;
        public static final int upomp_bypay_register_bind_card=0x7f080087;
        public static final int upomp_bypay_register_box_hint=0x7f08016c;
        public static final int upomp_bypay_register_customquestion=0x7f08010e;
        public static final int upomp_bypay_register_email=0x7f08010b;
        public static final int upomp_bypay_register_emailhint=0x7f08010c;
        public static final int upomp_bypay_register_hint=0x7f080075;
        public static final int upomp_bypay_register_iagreewithuserdeal=0x7f08010f;
        public static final int upomp_bypay_register_makesurepassword=0x7f080077;
        public static final int upomp_bypay_register_password=0x7f080076;
        public static final int upomp_bypay_register_setsecuritypromptquestion=0x7f08010d;
        public static final int upomp_bypay_register_succeed=0x7f080170;
        public static final int upomp_bypay_register_title_hint=0x7f08016e;
        public static final int upomp_bypay_register_win=0x7f080079;
        public static final int upomp_bypay_register_win_hint=0x7f08007a;
        public static final int upomp_bypay_registeractivity_register=0x7f080194;
        public static final int upomp_bypay_registeractivity_usernamerepeat=0x7f080111;
        public static final int upomp_bypay_registeractivity_yes=0x7f080110;
        public static final int upomp_bypay_removecard=0x7f0800a5;
        public static final int upomp_bypay_retry=0x7f080068;
        public static final int upomp_bypay_return=0x7f080069;
        public static final int upomp_bypay_returnlist=0x7f0800a3;
        public static final int upomp_bypay_safety_info=0x7f080064;
        public static final int upomp_bypay_secondcardid=0x7f080097;
        public static final int upomp_bypay_secondcardpsw=0x7f080066;
        public static final int upomp_bypay_secondmobilenum=0x7f080092;
        public static final int upomp_bypay_secondshortmessagesecuritycode=0x7f080065;
        public static final int upomp_bypay_securityissue=0x7f080073;
        public static final int upomp_bypay_securityquestionanswer=0x7f080074;
        public static final int upomp_bypay_selectcard=0x7f080095;
        public static final int upomp_bypay_selectdate=0x7f08009b;
        public static final int upomp_bypay_selectfail=0x7f0800aa;
        public static final int upomp_bypay_selectsucceed=0x7f0800a9;
        public static final int upomp_bypay_sendMac=0x7f08008e;
        public static final int upomp_bypay_sessionhint=0x7f080057;
        public static final int upomp_bypay_sixtotwelve=0x7f080090;
        public static final int upomp_bypay_sixtotwenty=0x7f08008f;
        public static final int upomp_bypay_splash_cn=0x7f080198;
        public static final int upomp_bypay_splash_hint1=0x7f080058;
        public static final int upomp_bypay_splash_hint2=0x7f080059;
        public static final int upomp_bypay_splash_info=0x7f080113;
        public static final int upomp_bypay_splash_loading=0x7f080063;
        public static final int upomp_bypay_splash_version=0x7f080112;
        public static final int upomp_bypay_splashactivity_custom=0x7f08011f;
        public static final int upomp_bypay_splashactivity_initfail=0x7f08011b;
        public static final int upomp_bypay_splashactivity_pay=0x7f08011e;
        public static final int upomp_bypay_splashactivity_quit=0x7f08011c;
        public static final int upomp_bypay_splashactivity_rmb=0x7f08011d;
        public static final int upomp_bypay_supportcard=0x7f08007e;
        public static final int upomp_bypay_symbol=0x7f08019a;
        public static final int upomp_bypay_tel=0x7f08005e;
        public static final int upomp_bypay_twotosixteen=0x7f080091;
        public static final int upomp_bypay_updatelist=0x7f0800ab;
        public static final int upomp_bypay_user_name=0x7f08005f;
        public static final int upomp_bypay_user_psw=0x7f080060;
        public static final int upomp_bypay_username=0x7f080078;
        public static final int upomp_bypay_utils_cardid=0x7f080175;
        public static final int upomp_bypay_utils_cardidfail=0x7f080176;
        public static final int upomp_bypay_utils_cardpsw=0x7f080142;
        public static final int upomp_bypay_utils_cardpsw_hint=0x7f08014a;
        public static final int upomp_bypay_utils_cardpswfail=0x7f080143;
        public static final int upomp_bypay_utils_change_tel_mac=0x7f080195;
        public static final int upomp_bypay_utils_cvn2=0x7f080148;
        public static final int upomp_bypay_utils_cvn2_hint=0x7f080171;
        public static final int upomp_bypay_utils_cvn2fail=0x7f080149;
        public static final int upomp_bypay_utils_enterquit=0x7f080124;
        public static final int upomp_bypay_utils_inputemail=0x7f080138;
        public static final int upomp_bypay_utils_inputemailfail=0x7f080139;
        public static final int upomp_bypay_utils_inputenternewpsw=0x7f080130;
        public static final int upomp_bypay_utils_inputenternewpsw_hint=0x7f08014d;
        public static final int upomp_bypay_utils_inputenterpsw=0x7f08012b;
        public static final int upomp_bypay_utils_inputenterpsw_hint=0x7f08014f;
        public static final int upomp_bypay_utils_inputloginpsw=0x7f080128;
        public static final int upomp_bypay_utils_inputloginpswinfo=0x7f080129;
        public static final int upomp_bypay_utils_inputloginusername=0x7f080125;
        public static final int upomp_bypay_utils_inputloginusernamefail=0x7f080126;
        public static final int upomp_bypay_utils_inputmac=0x7f080135;
        public static final int upomp_bypay_utils_inputmacfail=0x7f080184;
        public static final int upomp_bypay_utils_inputnewpsw=0x7f08012e;
        public static final int upomp_bypay_utils_inputnewpsw_hint=0x7f08014c;
        public static final int upomp_bypay_utils_inputnewpswfail=0x7f08012f;
        public static final int upomp_bypay_utils_inputnewtel=0x7f080133;
        public static final int upomp_bypay_utils_inputnewtelfail=0x7f080134;
        public static final int upomp_bypay_utils_inputpsw=0x7f080122;
        public static final int upomp_bypay_utils_inputpsw_hint=0x7f080172;
        public static final int upomp_bypay_utils_inputpswfail=0x7f08012a;
        public static final int upomp_bypay_utils_inputpswinfo=0x7f080123;
        public static final int upomp_bypay_utils_inputtel=0x7f080131;
        public static final int upomp_bypay_utils_inputtelfail=0x7f080132;
        public static final int upomp_bypay_utils_inputusername=0x7f080120;
        public static final int upomp_bypay_utils_inputusernamefail=0x7f080121;
        public static final int upomp_bypay_utils_inputusernameinfo=0x7f080127;
        public static final int upomp_bypay_utils_inputwebvalidcode=0x7f080136;
        public static final int upomp_bypay_utils_inputwebvalidcodefail=0x7f080137;
        public static final int upomp_bypay_utils_myquestion=0x7f08013e;
        public static final int upomp_bypay_utils_myquestionfail=0x7f08013f;
        public static final int upomp_bypay_utils_question=0x7f08013c;
        public static final int upomp_bypay_utils_questionfail=0x7f08013d;
        public static final int upomp_bypay_utils_questionresult=0x7f080140;
        public static final int upomp_bypay_utils_questionresultfail=0x7f080141;
        public static final int upomp_bypay_utils_twonewpswfail=0x7f08012d;
        public static final int upomp_bypay_utils_twopswfail=0x7f08012c;
        public static final int upomp_bypay_utils_valuecardid=0x7f080144;
        public static final int upomp_bypay_utils_valuecardidfail=0x7f080145;
        public static final int upomp_bypay_utils_valuecardpsw=0x7f080146;
        public static final int upomp_bypay_utils_valuecardpsw_hint=0x7f08014e;
        public static final int upomp_bypay_utils_valuecardpswfail=0x7f080147;
        public static final int upomp_bypay_utils_welcome=0x7f08013a;
        public static final int upomp_bypay_utils_welcomefail=0x7f08013b;
        public static final int upomp_bypay_valuecard=0x7f08007d;
        public static final int upomp_bypay_welcome=0x7f080072;
        public static final int upomp_bypay_yuan=0x7f080157;
        public static final int violation_pic_doubt_zhu=0x7f080234;
        public static final int vote_attitude=0x7f08027c;
        public static final int vote_close=0x7f08027b;
        public static final int vote_problem=0x7f08027d;
        public static final int vote_yes=0x7f08027a;
        public static final int wbq_comment_no_login=0x7f08026b;
        public static final int wbq_comment_no_weibo_login=0x7f08026c;
        public static final int wbq_edit_hint_comment=0x7f080269;
        public static final int wbq_edit_hint_share=0x7f08026a;
        public static final int wbq_emcee_weibo=0x7f080265;
        public static final int wbq_send=0x7f080266;
        public static final int wbq_title_comment=0x7f080267;
        public static final int wbq_title_share=0x7f080268;
        public static final int wbq_weibo_detail=0x7f080264;
        public static final int wbq_weiboquan=0x7f08026d;
        public static final int xlistview_footer_hint_normal=0x7f0802bb;
        public static final int xlistview_footer_hint_ready=0x7f0802bc;
        public static final int xlistview_header_hint_loading=0x7f0802b9;
        public static final int xlistview_header_hint_normal=0x7f0802b7;
        public static final int xlistview_header_hint_ready=0x7f0802b8;
        public static final int xlistview_header_last_time=0x7f0802ba;
        public static final int yes=0x7f080218;
    }

    public static final class style {
        public static final int Activity_MyDialog=0x7f06001f;
        public static final int AlertDialog=0x7f060020;
        public static final int AppBaseTheme=0x7f060013;
        public static final int AppTheme=0x7f060014;
        public static final int CircularProgressBar=0x7f060046;
        public static final int CircularProgressBarLight=0x7f060047;
        public static final int Dialog_Fullscreen=0x7f060004;
        public static final int MyCustomProgressStyle=0x7f06002f;
        public static final int NEWTheme=0x7f06004a;
        public static final int NEWTheme_pfDialog=0x7f06004b;
        public static final int Notitle_Fullscreen=0x7f060005;
        public static final int PopupAnimation=0x7f060038;
        public static final int ProgressBar_Mini=0x7f06004c;
        public static final int ProgressBar_game_center_loading=0x7f06004d;
        public static final int ProgressBar_game_center_pause=0x7f06004e;
        public static final int TaxiLeftRadioBtn=0x7f060040;
        public static final int TaxiRightRadioBtn=0x7f060041;
        public static final int Theme_UMDefault=0x7f06000f;
        public static final int Theme_UMDialog=0x7f06000e;
        public static final int activitytitle=0x7f060035;
        public static final int back_button_style=0x7f060026;
        public static final int blue_button=0x7f060023;
        public static final int bus_back_button_style=0x7f06002d;
        public static final int bus_tickets_button=0x7f06001d;
        public static final int bus_tickets_dialog_style=0x7f060015;
        public static final int bus_tickets_large_text=0x7f060016;
        public static final int bus_tickets_large_text_focused=0x7f060017;
        public static final int bus_tickets_small_text=0x7f06001b;
        public static final int bus_tickets_small_text_focused=0x7f06001c;
        public static final int bus_tickets_text=0x7f060018;
        public static final int bus_tickets_text_blue=0x7f06001a;
        public static final int bus_tickets_text_focused=0x7f060019;
        public static final int bus_title_text_style=0x7f06002e;
        public static final int dialog=0x7f060039;
        public static final int disclosure_dialog=0x7f06003a;
        public static final int icon_right=0x7f060053;
        public static final int lan_DialogWindowAnim=0x7f060001;
        public static final int leba_bg_base_layout=0x7f06003c;
        public static final int leba_bg_bottom_layout=0x7f06003e;
        public static final int leba_bg_layout=0x7f06003b;
        public static final int leba_bg_mid_layout=0x7f06003f;
        public static final int leba_bg_top_layout=0x7f06003d;
        public static final int list_item=0x7f060031;
        public static final int list_news_head=0x7f060032;
        public static final int list_style=0x7f060030;
        public static final int main_elctab_bottom=0x7f060036;
        public static final int marginleft=0x7f060033;
        public static final int marginright=0x7f060034;
        public static final int metro_main_tab_bottom=0x7f060037;
        public static final int movie_buy_pop=0x7f060043;
        public static final int movie_cinema_pop=0x7f060042;
        public static final int normalText=0x7f060022;
        public static final int notitleDialog=0x7f060003;
        public static final int personal_button=0x7f060044;
        public static final int personal_button2=0x7f060045;
        public static final int personal_edittext_in_style=0x7f060049;
        public static final int personal_edittext_style=0x7f060048;
        public static final int rb=0x7f060054;
        public static final int scrshot_dlg_style=0x7f060000;
        public static final int shadow=0x7f060021;
        public static final int shuiyin_commont_style=0x7f060051;
        public static final int shuiyin_shadow_style=0x7f060052;
        public static final int snapshotDialogWindowAnim=0x7f060002;
        public static final int spinner_style=0x7f060025;
        public static final int title_text_style=0x7f060027;
        public static final int topbar_commont_style=0x7f060050;
        public static final int translucent=0x7f060024;
        public static final int umeng_socialize_action_bar_item_im=0x7f060007;
        public static final int umeng_socialize_action_bar_item_tv=0x7f060008;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f060006;
        public static final int umeng_socialize_dialog_anim_fade=0x7f06000c;
        public static final int umeng_socialize_dialog_animations=0x7f06000b;
        public static final int umeng_socialize_divider=0x7f060010;
        public static final int umeng_socialize_edit_padding=0x7f060012;
        public static final int umeng_socialize_list_item=0x7f060011;
        public static final int umeng_socialize_popup_dialog=0x7f06000a;
        public static final int umeng_socialize_popup_dialog_anim=0x7f060009;
        public static final int umeng_socialize_shareboard_animation=0x7f06000d;
        public static final int upomp_bypay_MyDialog=0x7f06001e;
        public static final int wbq_back_button_style=0x7f060028;
        public static final int wbq_send_button_style=0x7f060029;
        public static final int wbq_title_layout_style=0x7f06002b;
        public static final int wbq_title_text_style=0x7f06002a;
        public static final int wbq_web_view_style=0x7f06002c;
        public static final int weather_index=0x7f06004f;
    }

    public static final class styleable {
    /** Attributes that can be used with a CircleFlowIndicator.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #CircleFlowIndicator_activeColor com.valterel.gztv:activeColor}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleFlowIndicator_activeType com.valterel.gztv:activeType}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleFlowIndicator_centered1 com.valterel.gztv:centered1}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.valterel.gztv:fadeOut}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.valterel.gztv:inactiveColor}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.valterel.gztv:inactiveType}</code></td><td></td></tr>
       <tr><td><code>{@link #CircleFlowIndicator_radius1 com.valterel.gztv:radius1}</code></td><td></td></tr>
       </table>
       @see #CircleFlowIndicator_activeColor
       @see #CircleFlowIndicator_activeType
       @see #CircleFlowIndicator_centered1
       @see #CircleFlowIndicator_fadeOut
       @see #CircleFlowIndicator_inactiveColor
       @see #CircleFlowIndicator_inactiveType
       @see #CircleFlowIndicator_radius1
     */
        public static final int[] CircleFlowIndicator= {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b
        };
        public static final int CircleFlowIndicator_activeColor=0;
        public static final int CircleFlowIndicator_activeType=6;
        public static final int CircleFlowIndicator_centered1=4;
        public static final int CircleFlowIndicator_fadeOut=2;
        public static final int CircleFlowIndicator_inactiveColor=1;
        public static final int CircleFlowIndicator_inactiveType=5;
        public static final int CircleFlowIndicator_radius1=3;
    /** Attributes that can be used with a DragSortListView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #DragSortListView_click_remove_id com.valterel.gztv:click_remove_id}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_collapsed_height com.valterel.gztv:collapsed_height}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_drag_enabled com.valterel.gztv:drag_enabled}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_drag_handle_id com.valterel.gztv:drag_handle_id}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_drag_scroll_start com.valterel.gztv:drag_scroll_start}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_drag_start_mode com.valterel.gztv:drag_start_mode}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_drop_animation_duration com.valterel.gztv:drop_animation_duration}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_fling_handle_id com.valterel.gztv:fling_handle_id}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_float_alpha com.valterel.gztv:float_alpha}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_float_background_color com.valterel.gztv:float_background_color}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_max_drag_scroll_speed com.valterel.gztv:max_drag_scroll_speed}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_remove_animation_duration com.valterel.gztv:remove_animation_duration}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_remove_enabled com.valterel.gztv:remove_enabled}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_remove_mode com.valterel.gztv:remove_mode}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_slide_shuffle_speed com.valterel.gztv:slide_shuffle_speed}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_sort_enabled com.valterel.gztv:sort_enabled}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_track_drag_sort com.valterel.gztv:track_drag_sort}</code></td><td></td></tr>
       <tr><td><code>{@link #DragSortListView_use_default_controller com.valterel.gztv:use_default_controller}</code></td><td></td></tr>
       </table>
       @see #DragSortListView_click_remove_id
       @see #DragSortListView_collapsed_height
       @see #DragSortListView_drag_enabled
       @see #DragSortListView_drag_handle_id
       @see #DragSortListView_drag_scroll_start
       @see #DragSortListView_drag_start_mode
       @see #DragSortListView_drop_animation_duration
       @see #DragSortListView_fling_handle_id
       @see #DragSortListView_float_alpha
       @see #DragSortListView_float_background_color
       @see #DragSortListView_max_drag_scroll_speed
       @see #DragSortListView_remove_animation_duration
       @see #DragSortListView_remove_enabled
       @see #DragSortListView_remove_mode
       @see #DragSortListView_slide_shuffle_speed
       @see #DragSortListView_sort_enabled
       @see #DragSortListView_track_drag_sort
       @see #DragSortListView_use_default_controller
     */
        public static final int[] DragSortListView= {
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
            0x7f010032, 0x7f010033
        };
        public static final int DragSortListView_click_remove_id=16;
        public static final int DragSortListView_collapsed_height=0;
        public static final int DragSortListView_drag_enabled=10;
        public static final int DragSortListView_drag_handle_id=14;
        public static final int DragSortListView_drag_scroll_start=1;
        public static final int DragSortListView_drag_start_mode=13;
        public static final int DragSortListView_drop_animation_duration=9;
        public static final int DragSortListView_fling_handle_id=15;
        public static final int DragSortListView_float_alpha=6;
        public static final int DragSortListView_float_background_color=3;
        public static final int DragSortListView_max_drag_scroll_speed=2;
        public static final int DragSortListView_remove_animation_duration=8;
        public static final int DragSortListView_remove_enabled=12;
        public static final int DragSortListView_remove_mode=4;
        public static final int DragSortListView_slide_shuffle_speed=7;
        public static final int DragSortListView_sort_enabled=11;
        public static final int DragSortListView_track_drag_sort=5;
        public static final int DragSortListView_use_default_controller=17;
    /** Attributes that can be used with a DragableViewGroup.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #DragableViewGroup_default_screen com.valterel.gztv:default_screen}</code></td><td></td></tr>
       </table>
       @see #DragableViewGroup_default_screen
     */
        public static final int[] DragableViewGroup= {
            0x7f01000e
        };
        public static final int DragableViewGroup_default_screen=0;
    /** Attributes that can be used with a FlowIndicator.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #FlowIndicator_count com.valterel.gztv:count}</code></td><td> </td></tr>
       <tr><td><code>{@link #FlowIndicator_space com.valterel.gztv:space}</code></td><td> </td></tr>
       <tr><td><code>{@link #FlowIndicator_point_size com.valterel.gztv:point_size}</code></td><td> </td></tr>
       <tr><td><code>{@link #FlowIndicator_point_seleted_color com.valterel.gztv:point_seleted_color}</code></td><td> </td></tr>
       <tr><td><code>{@link #FlowIndicator_point_normal_color com.valterel.gztv:point_normal_color}</code></td><td></td></tr>
       <tr><td><code>{@link #FlowIndicator_point_radius com.valterel.gztv:point_radius}</code></td><td></td></tr>
       </table>
       @see #FlowIndicator_count
       @see #FlowIndicator_space
       @see #FlowIndicator_point_size
       @see #FlowIndicator_point_seleted_color
       @see #FlowIndicator_point_normal_color
       @see #FlowIndicator_point_radius
     */
        public static final int[] FlowIndicator= {
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021
        };
        public static final int FlowIndicator_count=0;
        public static final int FlowIndicator_point_normal_color=4;
        public static final int FlowIndicator_point_radius=5;
        public static final int FlowIndicator_point_seleted_color=3;
        public static final int FlowIndicator_point_size=2;
        public static final int FlowIndicator_space=1;
        /** Attributes that can be used with a GameCenterCirclePageIndicator.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_android_background android:background}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_centered com.valterel.gztv:centered}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_strokeWidth com.valterel.gztv:strokeWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_fillColor com.valterel.gztv:fillColor}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_pageColor com.valterel.gztv:pageColor}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_radius com.valterel.gztv:radius}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_snap com.valterel.gztv:snap}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterCirclePageIndicator_strokeColor com.valterel.gztv:strokeColor}</code></td><td></td></tr>
       </table>
       @see #GameCenterCirclePageIndicator_android_orientation
       @see #GameCenterCirclePageIndicator_android_background
       @see #GameCenterCirclePageIndicator_centered
       @see #GameCenterCirclePageIndicator_strokeWidth
       @see #GameCenterCirclePageIndicator_fillColor
       @see #GameCenterCirclePageIndicator_pageColor
       @see #GameCenterCirclePageIndicator_radius
       @see #GameCenterCirclePageIndicator_snap
       @see #GameCenterCirclePageIndicator_strokeColor
     */
        public static final int[] GameCenterCirclePageIndicator= {
            0x010100c4, 0x010100d4, 0x7f010005, 0x7f010007,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d
        };
        public static final int GameCenterCirclePageIndicator_android_background=1;
        public static final int GameCenterCirclePageIndicator_android_orientation=0;
        public static final int GameCenterCirclePageIndicator_centered=2;
        public static final int GameCenterCirclePageIndicator_fillColor=4;
        public static final int GameCenterCirclePageIndicator_pageColor=5;
        public static final int GameCenterCirclePageIndicator_radius=6;
        public static final int GameCenterCirclePageIndicator_snap=7;
        public static final int GameCenterCirclePageIndicator_strokeColor=8;
        public static final int GameCenterCirclePageIndicator_strokeWidth=3;
        /** Attributes that can be used with a GameCenterViewPager.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #GameCenterViewPager_style com.valterel.gztv:style}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterViewPager_fadeEnabled com.valterel.gztv:fadeEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterViewPager_outlineEnabled com.valterel.gztv:outlineEnabled}</code></td><td></td></tr>
       <tr><td><code>{@link #GameCenterViewPager_outlineColor com.valterel.gztv:outlineColor}</code></td><td></td></tr>
       </table>
       @see #GameCenterViewPager_style
       @see #GameCenterViewPager_fadeEnabled
       @see #GameCenterViewPager_outlineEnabled
       @see #GameCenterViewPager_outlineColor
     */
        public static final int[] GameCenterViewPager= {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int GameCenterViewPager_fadeEnabled=1;
        public static final int GameCenterViewPager_outlineColor=3;
        public static final int GameCenterViewPager_outlineEnabled=2;
        public static final int GameCenterViewPager_style=0;
        /** Attributes that can be used with a GameCenterViewPagerIndicator.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #GameCenterViewPagerIndicator_GameCentervpiCirclePageIndicatorStyle com.valterel.gztv:GameCentervpiCirclePageIndicatorStyle}</code></td><td></td></tr>
       </table>
       @see #GameCenterViewPagerIndicator_GameCentervpiCirclePageIndicatorStyle
     */
        public static final int[] GameCenterViewPagerIndicator= {
            0x7f010004
        };
        public static final int GameCenterViewPagerIndicator_GameCentervpiCirclePageIndicatorStyle=0;
        /** Attributes that can be used with a HoloCircularProgressBar.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_android_gravity android:gravity}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_stroke_width com.valterel.gztv:stroke_width}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_progress com.valterel.gztv:progress}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_marker_progress com.valterel.gztv:marker_progress}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_progress_color com.valterel.gztv:progress_color}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_progress_background_color com.valterel.gztv:progress_background_color}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_thumb_visible com.valterel.gztv:thumb_visible}</code></td><td></td></tr>
       <tr><td><code>{@link #HoloCircularProgressBar_marker_visible com.valterel.gztv:marker_visible}</code></td><td></td></tr>
       </table>
       @see #HoloCircularProgressBar_android_gravity
       @see #HoloCircularProgressBar_stroke_width
       @see #HoloCircularProgressBar_progress
       @see #HoloCircularProgressBar_marker_progress
       @see #HoloCircularProgressBar_progress_color
       @see #HoloCircularProgressBar_progress_background_color
       @see #HoloCircularProgressBar_thumb_visible
       @see #HoloCircularProgressBar_marker_visible
     */
        public static final int[] HoloCircularProgressBar= {
            0x010100af, 0x7f010036, 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c
        };
        public static final int HoloCircularProgressBar_android_gravity=0;
        public static final int HoloCircularProgressBar_marker_progress=3;
        public static final int HoloCircularProgressBar_marker_visible=7;
        public static final int HoloCircularProgressBar_progress=2;
        public static final int HoloCircularProgressBar_progress_background_color=5;
        public static final int HoloCircularProgressBar_progress_color=4;
        public static final int HoloCircularProgressBar_stroke_width=1;
        public static final int HoloCircularProgressBar_thumb_visible=6;
    /** Attributes that can be used with a PullToRefresh.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #PullToRefresh_adapterViewBackground com.valterel.gztv:adapterViewBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_headerBackground com.valterel.gztv:headerBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_headerTextColor com.valterel.gztv:headerTextColor}</code></td><td></td></tr>
       <tr><td><code>{@link #PullToRefresh_mode com.valterel.gztv:mode}</code></td><td></td></tr>
       </table>
       @see #PullToRefresh_adapterViewBackground
       @see #PullToRefresh_headerBackground
       @see #PullToRefresh_headerTextColor
       @see #PullToRefresh_mode
     */
        public static final int[] PullToRefresh= {
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
        };
        public static final int PullToRefresh_adapterViewBackground=0;
        public static final int PullToRefresh_headerBackground=1;
        public static final int PullToRefresh_headerTextColor=2;
        public static final int PullToRefresh_mode=3;
    /** Attributes that can be used with a RoundAngleImageView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #RoundAngleImageView_roundWidth com.valterel.gztv:roundWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #RoundAngleImageView_roundHeight com.valterel.gztv:roundHeight}</code></td><td></td></tr>
       </table>
       @see #RoundAngleImageView_roundWidth
       @see #RoundAngleImageView_roundHeight
     */
        public static final int[] RoundAngleImageView= {
            0x7f010034, 0x7f010035
        };
        public static final int RoundAngleImageView_roundHeight=1;
        public static final int RoundAngleImageView_roundWidth=0;
        /** Attributes that can be used with a Theme.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #Theme_circularProgressBarStyle com.valterel.gztv:circularProgressBarStyle}</code></td><td></td></tr>
       </table>
       @see #Theme_circularProgressBarStyle
     */
        public static final int[] Theme= {
            0x7f01003d
        };
        public static final int Theme_circularProgressBarStyle=0;
    /** Attributes that can be used with a ViewFlow.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #ViewFlow_sidebuffer com.valterel.gztv:sidebuffer}</code></td><td></td></tr>
       </table>
       @see #ViewFlow_sidebuffer
     */
        public static final int[] ViewFlow= {
            0x7f010014
        };
        public static final int ViewFlow_sidebuffer=0;
    /** Attributes that can be used with a auto3d.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #auto3d_textSize com.valterel.gztv:textSize}</code></td><td></td></tr>
       </table>
       @see #auto3d_textSize
     */
        public static final int[] auto3d= {
            0x7f01000f
        };
        public static final int auto3d_textSize=0;
    /** Attributes that can be used with a dengzi.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #dengzi_left_drawable com.valterel.gztv:left_drawable}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_right_drawable com.valterel.gztv:right_drawable}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_middle_drawable com.valterel.gztv:middle_drawable}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_left_text com.valterel.gztv:left_text}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_right_text com.valterel.gztv:right_text}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_middle_text com.valterel.gztv:middle_text}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_view_color com.valterel.gztv:view_color}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_text_color com.valterel.gztv:text_color}</code></td><td></td></tr>
       <tr><td><code>{@link #dengzi_paddingLeft com.valterel.gztv:paddingLeft}</code></td><td></td></tr>
       </table>
       @see #dengzi_left_drawable
       @see #dengzi_right_drawable
       @see #dengzi_middle_drawable
       @see #dengzi_left_text
       @see #dengzi_right_text
       @see #dengzi_middle_text
       @see #dengzi_view_color
       @see #dengzi_text_color
       @see #dengzi_paddingLeft
     */
        public static final int[] dengzi= {
            0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
            0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
            0x7f010046
        };
        public static final int dengzi_left_drawable=0;
        public static final int dengzi_left_text=3;
        public static final int dengzi_middle_drawable=2;
        public static final int dengzi_middle_text=5;
        public static final int dengzi_paddingLeft=8;
        public static final int dengzi_right_drawable=1;
        public static final int dengzi_right_text=4;
        public static final int dengzi_text_color=7;
        public static final int dengzi_view_color=6;
        /** Attributes that can be used with a verticaltextview.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #verticaltextview_text com.valterel.gztv:text}</code></td><td></td></tr>
       <tr><td><code>{@link #verticaltextview_textColor com.valterel.gztv:textColor}</code></td><td></td></tr>
       <tr><td><code>{@link #verticaltextview_textSize2 com.valterel.gztv:textSize2}</code></td><td></td></tr>
       <tr><td><code>{@link #verticaltextview_direction com.valterel.gztv:direction}</code></td><td></td></tr>
       </table>
       @see #verticaltextview_text
       @see #verticaltextview_textColor
       @see #verticaltextview_textSize2
       @see #verticaltextview_direction
     */
        public static final int[] verticaltextview= {
            0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a
        };
        public static final int verticaltextview_direction=3;
        public static final int verticaltextview_text=0;
        public static final int verticaltextview_textColor=1;
        public static final int verticaltextview_textSize2=2;
    }
}
