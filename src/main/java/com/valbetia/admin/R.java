package com.valbetia.admin;

public final class R {
    private R() {
    }

    public static final class id {
        public static int fab = 2131230983;
        public static int rvCommissions = 2131231192;
        public static int rvDebts = 2131231193;
        public static int rvDetail = 2131231194;
        public static int rvNumbers = 2131231195;
        public static int rvUploadedImages = 2131231196;
        public static int rvVouchers = 2131231197;
        public static int recyclerKeys = 2131231182;
        public static int fabAdd = 2131230984;
        public static int btnSales = 2131230856;
        public static int btnInventory = 2131230847;
        public static int btnReports = 2131230854;
        public static int btnSettings = 2131230861;
        public static int btnSave = 2131230858;
        public static int btnPaste = 2131230852;
        public static int switchMorning = 2131231262;
        public static int btnMorningStart = 2131230849;
        public static int btnMorningEnd = 2131230848;
        public static int switchEvening = 2131231260;
        public static int btnEveningStart = 2131230840;
        public static int btnEveningEnd = 2131230839;
        public static int btnSalesTime = 2131230857;
        public static int btnTelegram = 2131230863;
        public static int btnViber = 2131230869;
        public static int btnChangePassword = 2131230831;
        public static int fabSave = 2131230985;
        public static int btnAddMessage = 2131230829;
        public static int btnFillAbove = 2131230841;
        public static int btnFillBelow = 2131230842;
        public static int btnGenerate = 2131230844;
        public static int btnGenerateBulk = 2131230845;
        public static int btnReplace = 2131230853;
        public static int btnClear = 2131230832;
        public static int btnOutputNumber = 2131230850;
        public static int btnWinningNumbers = 2131230870;
        public static int btnReset = 2131230855;
        public static int btnContact = 2131230833;
        public static int btnUsers = 2131230868;
        public static int btnCopy = 2131230834;
        public static int btnCancel = 2131230830;
        public static int btnSubmit = 2131230862;
        public static int switchReverse = 2131231263;
        public static int btnDelete = 2131230837;
        public static int headerActions = 2131231012;
        public static int btnGetCode = 2131230846;
        public static int btnFinance = 2131230843;
        public static int dotsIndicator = 2131230939;
        public static int btnActivate = 2131230827;
        public static int btnCopyToday = 2131230836;
        public static int btnCopyDeviceId = 2131230835;
        public static int btnEnterCode = 2131230838;
        public static int switchLifetime = 2131231261;
        public static int btnUploadImage = 2131230867;
        public static int btnSendMessage = 2131230860;
        public static int btnSaveImage = 2131230859;
        public static int slideshowView = 2131231231;
        public static int etContent = 2131230964;
        public static int btnAdd = 2131230828;
        public static int tvNum = 2131231351;
        public static int tvTitle = 2131231359;
        public static int tvDesc = 2131231325;
        public static int recyclerView = 2131231183;
        public static int tabLayout = 2131231264;
        public static int viewPager = 2131231383;
        public static int tvTotalLabel = 2131231362;
        public static int tvTotalValue = 2131231366;
        public static int tvNetLabel = 2131231348;
        public static int tvNetValue = 2131231349;
        public static int tvCommissionLabel = 2131231316;
        public static int tvCommissionValue = 2131231318;
        public static int tvName = 2131231346;
        public static int tvDate = 2131231322;
        public static int tvTotal = 2131231361;
        public static int tvNet = 2131231347;
        public static int tvTips = 2131231358;
        public static int tvReverseStatus = 2131231356;
        public static int tvType = 2131231368;
        public static int tvCount = 2131231320;
        public static int tvNumber = 2131231352;
        public static int tvAmount = 2131231311;
        public static int tvTotalSales = 2131231365;
        public static int card = 2131230875;
        public static int tvTimeOfDay = 2131231357;
        public static int tvMorningStatus = 2131231344;
        public static int tvEveningStatus = 2131231329;
        public static int tvDebt = 2131231324;
        public static int voucherRoot = 2131231392;
        public static int header = 2131231011;
        public static int tvIndex = 2131231339;
        public static int tvTotals = 2131231367;
        public static int tvLedger = 2131231342;
        public static int tvHeaderNum = 2131231335;
        public static int tvHeaderAmt = 2131231332;
        public static int tvImageUrl = 2131231338;
        public static int tvImageDate = 2131231337;
        public static int tvTodayCode = 2131231360;
        public static int tvMultiplier = 2131231345;
        public static int tvKey = 2131231340;
        public static int etDailyCode = 2131230965;
        public static int tvId = 2131231336;
        public static int etMultiplier = 2131230971;
        public static int etValidity = 2131230979;
        public static int etValid = 2131230978;
        public static int llCommissionInfo = 2131231061;
        public static int tvCommissionName = 2131231317;
        public static int tvCommission = 2131231314;
        public static int llEntriesContainer = 2131231062;
        public static int tvCurrentDate = 2131231321;
        public static int btnPast = 2131230851;
        public static int etBlockedAmount = 2131230962;
        public static int blocked_numbers_container = 2131230815;
        public static int etMessage = 2131230970;
        public static int etName = 2131230972;
        public static int etReplaceText = 2131230976;
        public static int etSearchText = 2131230977;
        public static int etDeviceId = 2131230966;
        public static int btnTemplate1 = 2131230864;
        public static int compose_view = 2131230900;
        public static int btnTemplate2 = 2131230865;
        public static int btnTemplate3 = 2131230866;
        public static int cardContainer = 2131230876;
        public static int cardRoot = 2131230877;
        public static int etLicenseKey = 2131230969;
        public static int tvLines = 2131231343;
        public static int cardViber = 2131230879;
        public static int cardTelegram = 2131230878;
        public static int tvCode = 2131231313;
        public static int etPasteArea = 2131230973;
        public static int tvCommissionInfo = 2131231315;
        public static int tvTotalReceivable = 2131231364;
        public static int tvTotalPayable = 2131231363;
        public static int tvGrandTotal = 2131231331;
        public static int tvLastTotal = 2131231341;
        public static int etEditName = 2131230967;
        public static int etEditRate = 2131230968;
        public static int etPattern = 2131230974;
        public static int tvDateTitle = 2131231323;
        public static int tvVoucherNo = 2131231374;
        public static int tvError = 2131231328;
        public static int ivSettings = 2131231046;
        public static int ivSlideshow = 2131231047;
        public static int ivCopyVoucher = 2131231043;
        public static int tvVoucherDate = 2131231371;
        public static int tvCopyTitle = 2131231319;
        public static int ivProfile = 2131231045;
        public static int ivBack = 2131231039;
        public static int ivCalendar = 2131231040;
        public static int ivClipboard = 2131231041;
        public static int etRaw = 2131230975;
        public static int tvPasteHint = 2131231353;
        public static int tvDialogTitle = 2131231327;
        public static int ivContacts = 2131231042;
        public static int tvVoucher = 2131231369;
        public static int tvVoucherName = 2131231372;
        public static int tvVoucherTotal = 2131231375;
        public static int tvVoucherCommission = 2131231370;
        public static int tvVoucherNet = 2131231373;
        public static int ivAddItem = 2131231038;
        public static int tvPreview = 2131231355;
        public static int etCommission = 2131230963;
        public static int ivPaste = 2131231044;
        public static int ivThumbnail = 2131231048;
        public static int tvBlockedNumber = 2131231312;
        public static int tvDeviceId = 2131231326;
        public static int tvExpiryDate = 2131231330;
        public static int tvHeaderDate = 2131231333;
        public static int tvHeaderName = 2131231334;
        public static int tvNoImages = 2131231350;
        public static int tvPattern = 2131231354;

        private id() {
        }
    }

    public static final class string {
        public static int menu = 2131689623;
        public static int menu_clicked = 2131689624;
        public static int sales_management = 2131689702;
        public static int sales_clicked = 2131689701;
        public static int inventory_management = 2131689581;
        public static int inventory_clicked = 2131689580;
        public static int reports_analytics = 2131689699;
        public static int reports_clicked = 2131689700;
        public static int settings_config = 2131689710;
        public static int settings_clicked = 2131689709;
        public static int total_sales = 2131689734;
        public static int commission = 2131689527;
        public static int net_total = 2131689688;
        public static int loading = 2131689583;
        public static int today_burmese = 2131689731;
        public static int user_management = 2131689735;
        public static int finance_management = 2131689575;
        public static int finance_clicked = 2131689574;
        public static int users_clicked = 2131689736;
        public static int app_name = 2131689501;
        public static int error = 2131689564;
        public static int admin_title = 2131689499;

        private string() {
        }
    }

    public static final class dimen {
        public static int card_corner_radius = 2131099736;
        public static int margin_small = 2131100202;
        public static int margin_medium = 2131100201;
        public static int margin_large = 2131100200;
        public static int margin_xlarge = 2131100203;
        public static int text_size_small = 2131100456;
        public static int text_size_medium = 2131100455;
        public static int text_size_large = 2131100454;
        public static int text_size_title = 2131100457;
        public static int button_height = 2131099734;
        public static int button_margin = 2131099735;
        public static int card_margin = 2131099738;
        public static int header_height = 2131099806;
        public static int card_padding = 2131099739;
        public static int card_elevation = 2131099737;
        public static int text_size_button = 2131100453;
        public static int button_corner_radius = 2131099732;
        public static int button_elevation = 2131099733;
        public static int header_height_default = 2131099807;
        public static int header_padding = 2131099808;

        private dimen() {
        }
    }

    public static final class color {
        public static int primary_color = 2131034849;
        public static int status_bar_color = 2131034865;
        public static int card_background = 2131034163;
        public static int dark_gray = 2131034169;
        public static int text_black = 2131034872;
        public static int gray = 2131034216;
        public static int primary_blue_light = 2131034848;
        public static int background_gray = 2131034144;
        public static int primary_blue_dark = 2131034847;
        public static int primary_blue = 2131034846;
        public static int text_red = 2131034875;
        public static int primary_green = 2131034852;
        public static int background_color = 2131034141;
        public static int button_blue = 2131034157;
        public static int button_blue_pressed = 2131034158;
        public static int text_gray = 2131034873;
        public static int text_green = 2131034874;
        public static int light_gray = 2131034219;
        public static int white = 2131034880;
        public static int card_orange = 2131034164;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_add = 2131165337;
        public static int ic_save = 2131165368;
        public static int ic_edit = 2131165354;
        public static int ic_delete = 2131165353;
        public static int ic_note = 2131165365;
        public static int ic_calendar = 2131165341;
        public static int bg_profile_circle = 2131165312;
        public static int ic_profile = 2131165367;
        public static int ic_back = 2131165339;
        public static int ic_paste = 2131165366;
        public static int bg_input = 2131165310;
        public static int bg_button_red = 2131165307;
        public static int card_gradient_background = 2131165326;
        public static int header_gradient_background = 2131165336;
        public static int ic_search = 2131165369;
        public static int ic_settings = 2131165371;
        public static int ic_bar_chart = 2131165340;
        public static int ic_contacts = 2131165351;
        public static int bg_button_green = 2131165306;
        public static int card_gradient_telegram = 2131165327;
        public static int card_gradient_viber = 2131165328;
        public static int ic_copy = 2131165352;
        public static int bg_fab_red = 2131165309;
        public static int ic_clipboard = 2131165349;
        public static int divider_gray = 2131165334;
        public static int ic_menu = 2131165360;
        public static int dots_pattern = 2131165335;
        public static int border_cell = 2131165315;
        public static int bg_button_yellow = 2131165308;
        public static int toggle_switch_track = 2131165449;
        public static int toggle_switch_thumb = 2131165448;
        public static int button_3d_style = 2131165324;
        public static int bg_search = 2131165313;
        public static int number_3d_item = 2131165445;
        public static int bg_button_blue = 2131165305;
        public static int bg_input_light = 2131165311;
        public static int pattern_text_background = 2131165446;
        public static int button_blue_selector = 2131165325;
        public static int border_black = 2131165314;
        public static int ic_help = 2131165355;

        private drawable() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755019;
        public static int DashboardButtonStyle = 2131755303;
        public static int HeaderTextStyle = 2131755309;
        public static int CardStyle = 2131755296;
        public static int ToggleSwitchStyle = 2131755765;
        public static int TimeButtonStyle = 2131755763;
        public static int TimePickerCardStyle = 2131755764;
        public static int Settings3DButtonStyle = 2131755362;
        public static int DateTextStyle = 2131755304;
        public static int HeaderStyle = 2131755308;
        public static int Number3DItemStyle = 2131755330;
        public static int VoucherTableHeader = 2131755768;
        public static int VoucherTableCell = 2131755767;
        public static int SummaryLabelStyle = 2131755425;
        public static int SummaryValueStyle = 2131755426;
        public static int CommissionGridInfo = 2131755300;
        public static int CommissionGridLabel = 2131755301;
        public static int CommissionGridValue = 2131755302;
        public static int VoucherFooterText = 2131755766;

        private style() {
        }
    }

    public static final class mipmap {
        public static int promax_ic_launcher_monochrome = 2131558403;
        public static int promax_ic_launcher = 2131558400;
        public static int promax_ic_launcher_foreground = 2131558402;
        public static int promax_ic_launcher_background = 2131558401;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int item_pattern_card = 2131427415;
        public static int fragment_pattern_list = 2131427404;
        public static int activity_license_activation = 2131427367;
        public static int activity_license_generator = 2131427368;
        public static int item_license_key = 2131427412;
        public static int activity_seller_main = 2131427373;
        public static int item_voucher_card = 2131427419;
        public static int dialog_edit_commission = 2131427401;
        public static int dialog_generate_key = 2131427402;
        public static int activity_paste = 2131427371;
        public static int activity_number_list = 2131427370;
        public static int item_number_row = 2131427414;
        public static int activity_commission = 2131427359;
        public static int item_commission = 2131427409;
        public static int dialog_contacts = 2131427400;
        public static int activity_voucher_detail = 2131427379;
        public static int activity_seller_settings = 2131427374;
        public static int item_sales_time = 2131427416;
        public static int activity_add_sales_time = 2131427357;
        public static int activity_sales_time = 2131427372;
        public static int activity_add_commission = 2131427356;
        public static int activity_simple_code_generator = 2131427376;
        public static int item_blocked_number = 2131427407;
        public static int dialog_blocked_numbers = 2131427399;
        public static int activity_daily_code = 2131427364;
        public static int item_daily_code = 2131427410;
        public static int activity_daily_code_generator = 2131427365;
        public static int activity_debt_list = 2131427366;
        public static int item_debt = 2131427411;
        public static int activity_main = 2131427369;
        public static int slideshow_view = 2131427481;
        public static int item_slideshow = 2131427417;
        public static int activity_copy_edit = 2131427361;
        public static int dialog_paste_preview = 2131427403;
        public static int activity_settings = 2131427375;
        public static int activity_custom_copy_paste = 2131427363;
        public static int activity_top_number = 2131427378;
        public static int item_number_3d = 2131427413;
        public static int activity_copy_guide = 2131427362;
        public static int activity_voucher_list = 2131427380;
        public static int item_voucher_list_row = 2131427420;
        public static int item_close_number = 2131427408;
        public static int activity_close_number = 2131427358;
        public static int voucher_image_layout = 2131427483;
        public static int activity_top_close_number = 2131427377;
        public static int item_uploaded_image = 2131427418;

        private layout() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
