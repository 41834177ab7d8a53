package com.ralvirio.quizapp;

public final class R {
    private R() {
    }

    public static final class color {
        public static int Black = 2131034112;
        public static int backcolor = 2131034142;
        public static int bacwa = 2131034147;
        public static int blue = 2131034148;
        public static int cardcolor = 2131034161;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;
        public static int dark = 2131034180;
        public static int darkgrey = 2131034181;
        public static int fav_black = 2131034228;
        public static int fav_grey = 2131034229;
        public static int green = 2131034232;
        public static int ic_launcher_background = 2131034235;
        public static int maincolor = 2131034668;
        public static int margin = 2131034669;
        public static int redm = 2131034900;
        public static int white = 2131034916;

        private color() {
        }
    }

    public static final class drawable {
        public static int afterprayer = 2131165306;
        public static int answer_shape = 2131165307;
        public static int answer_shape_right = 2131165308;
        public static int answer_shape_wrong = 2131165309;
        public static int baseline_leaderboard_24 = 2131165312;
        public static int books = 2131165313;
        public static int button_shape = 2131165322;
        public static int button_withdraw_shape = 2131165323;
        public static int car = 2131165324;
        public static int circ = 2131165326;
        public static int coins_main = 2131165327;
        public static int color = 2131165328;
        public static int culture = 2131165348;
        public static int cup_range = 2131165349;
        public static int deen = 2131165350;
        public static int delete_svg = 2131165351;
        public static int drawable_splash_screen = 2131165357;
        public static int edit_shape = 2131165358;
        public static int facebook = 2131165359;
        public static int flag = 2131165362;
        public static int flags = 2131165610;
        public static int general = 2131165611;
        public static int geography = 2131165612;
        public static int history = 2131165615;
        public static int ic_add_circle_black_24dp = 2131165616;
        public static int ic_alarm_black_24dp = 2131165617;
        public static int ic_baseline_email_24 = 2131165620;
        public static int ic_baseline_lock_24 = 2131165621;
        public static int ic_baseline_share_24 = 2131165622;
        public static int ic_baseline_star_24 = 2131165623;
        public static int ic_check_circle_black_24dp = 2131165624;
        public static int ic_close_black_24dp = 2131165628;
        public static int ic_eraser = 2131165629;
        public static int ic_help_black_24dp = 2131165630;
        public static int ic_launcher_background = 2131165632;
        public static int ic_launcher_foreground = 2131165633;
        public static int ic_local_grocery_store_black_24dp = 2131165634;
        public static int ic_lock_open_black_24dp = 2131165635;
        public static int ic_not_interested_black_24dp = 2131165643;
        public static int ic_people_black_24dp = 2131165644;
        public static int ic_questionmark = 2131165645;
        public static int idea = 2131165647;
        public static int instagram = 2131165648;
        public static int loading = 2131165649;
        public static int main_txt_shape = 2131165661;
        public static int math = 2131165672;
        public static int mess = 2131165673;
        public static int messenger = 2131165674;
        public static int puzzle = 2131165725;
        public static int quran = 2131165726;
        public static int science = 2131165727;
        public static int send_layout_shape = 2131165728;
        public static int shape_dialog = 2131165729;
        public static int sports = 2131165730;
        public static int start_2 = 2131165731;
        public static int subitem_shape = 2131165732;
        public static int twitter = 2131165736;
        public static int various = 2131165737;
        public static int whatsapp = 2131165738;

        private drawable() {
        }
    }

    public static final class id {
        public static int Gametimer = 2131230743;
        public static int adView = 2131230860;
        public static int answer1 = 2131230871;
        public static int answer2 = 2131230872;
        public static int answer3 = 2131230873;
        public static int answer4 = 2131230874;
        public static int answerTxt = 2131230875;
        public static int cardT = 2131230905;
        public static int ccp = 2131230908;
        public static int closeHelp = 2131230925;
        public static int close_level = 2131230926;
        public static int currentquestion = 2131230943;
        public static int custom = 2131230944;
        public static int date_anounce = 2131230948;
        public static int deleteAnswerTxt = 2131230954;
        public static int editText = 2131230984;
        public static int editTextName = 2131230985;
        public static int email = 2131230989;
        public static int facebook = 2131230998;
        public static int flag = 2131231011;
        public static int four = 2131231015;
        public static int getpointfromAds = 2131231019;
        public static int helpfriend = 2131231030;
        public static int imageStartGame = 2131231043;
        public static int img = 2131231046;
        public static int imgQuiz = 2131231047;
        public static int instagram = 2131231054;
        public static int instruct = 2131231055;
        public static int knowrightanswer = 2131231063;
        public static int layoutOfSendInfo = 2131231066;
        public static int layoutofshare = 2131231067;
        public static int leaderBoard = 2131231068;
        public static int main = 2131231081;
        public static int messenger = 2131231108;
        public static int minusPoints = 2131231111;
        public static int more_tool = 2131231118;
        public static int name = 2131231144;
        public static int needhelp = 2131231152;
        public static int nextquestion = 2131231156;
        public static int one = 2131231168;
        public static int playagain = 2131231198;
        public static int playagain_level = 2131231199;
        public static int points = 2131231200;
        public static int progress = 2131231206;
        public static int rank = 2131231210;
        public static int recycler_quizshow = 2131231214;
        public static int removetwoanswer = 2131231215;
        public static int result = 2131231217;
        public static int rewardButton = 2131231219;
        public static int rightanswer = 2131231224;
        public static int rv = 2131231230;
        public static int score = 2131231235;
        public static int share = 2131231255;
        public static int simpleGridView = 2131231262;
        public static int startOnline = 2131231286;
        public static int stoptimer = 2131231292;
        public static int three = 2131231332;
        public static int tv = 2131231349;
        public static int twitter = 2131231350;
        public static int two = 2131231351;
        public static int txt = 2131231352;
        public static int txtContactGame = 2131231353;
        public static int txtOpenLeader = 2131231354;
        public static int txtOpenWinner = 2131231355;
        public static int txtRateGame = 2131231356;
        public static int txtShareGame = 2131231357;
        public static int txtShowPoints = 2131231358;
        public static int txtSound = 2131231359;
        public static int txt_dia = 2131231360;
        public static int waitingTxt = 2131231375;
        public static int whatsapp = 2131231377;
        public static int winnerLayout = 2131231379;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_focus = 2131427356;
        public static int activity_focus_levels = 2131427357;
        public static int activity_focus_on_image = 2131427358;
        public static int activity_image_quiz = 2131427359;
        public static int activity_main = 2131427360;
        public static int activity_main_game = 2131427361;
        public static int activity_online_quizes = 2131427362;
        public static int activity_quizshow = 2131427363;
        public static int activity_recycleview = 2131427364;
        public static int activity_txt_quiz = 2131427365;
        public static int activity_winners = 2131427366;
        public static int grid_focus_item = 2131427387;
        public static int grid_image_item = 2131427388;
        public static int griditem = 2131427389;
        public static int is_complete_dialog = 2131427390;
        public static int itemlayout = 2131427391;
        public static int itemlayout2 = 2131427392;
        public static int knowrightanswer_dialog = 2131427393;
        public static int main_categories_item = 2131427403;
        public static int needhelp_dialog = 2131427450;
        public static int questlist_item = 2131427457;
        public static int recycleitem = 2131427458;
        public static int timeover_dialog = 2131427463;
        public static int winners_item = 2131427464;
        public static int wronganswer_dialog = 2131427465;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131558400;
        public static int maintool = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int page_flip = 2131755050;
        public static int rightanswer = 2131755051;
        public static int tap_sound_effect = 2131755052;
        public static int wronganswer = 2131755053;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int default_web_client_id = 2131820604;
        public static int firebase_database_url = 2131820614;
        public static int game_services_project_id = 2131820615;
        public static int gcm_defaultSenderId = 2131820616;
        public static int google_api_key = 2131820617;
        public static int google_app_id = 2131820618;
        public static int google_crash_reporting_api_key = 2131820619;
        public static int google_storage_bucket = 2131820620;
        public static int leaderboard_id = 2131820624;
        public static int project_id = 2131820745;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132017154;
        public static int provider_path = 2132017155;

        private xml() {
        }
    }
}
