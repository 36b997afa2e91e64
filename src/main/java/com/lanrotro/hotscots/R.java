package com.lanrotro.hotscots;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int BackgroundColor = 0x7f050000;

    public static int CotsBadge = 0x7f050001;

    public static int GroupCardColor = 0x7f050002;

    public static int HotsBadge = 0x7f050003;

    public static int OtherBadge = 0x7f050004;

    public static int black = 0x7f050026;

    public static int ic_launcher_background = 0x7f05007f;

    public static int paywallGradient1 = 0x7f05008f;

    public static int paywallGradient2 = 0x7f050090;

    public static int paywallGradient3 = 0x7f050091;

    public static int purple_200 = 0x7f05009a;

    public static int purple_500 = 0x7f05009b;

    public static int purple_700 = 0x7f05009c;

    public static int teal_200 = 0x7f0500a9;

    public static int teal_700 = 0x7f0500aa;

    public static int white = 0x7f0500af;
  }

  public static final class drawable {
    private drawable() {}

    public static int af_logo = 0x7f0804a9;

    public static int army_logo = 0x7f0804aa;

    public static int armymomlifelogo = 0x7f0804ab;

    public static int coastguard_logo = 0x7f0804b4;

    public static int cots_icon = 0x7f0804c8;

    public static int cots_rounded_bar = 0x7f0804c9;

    public static int cotswelcomeasset = 0x7f0804ca;

    public static int domain_20 = 0x7f0804cb;

    public static int giveaway = 0x7f08052b;

    public static int googleicon = 0x7f08054b;

    public static int hots_cots = 0x7f08054c;

    public static int hots_icon = 0x7f08054d;

    public static int hots_rounded_bar = 0x7f08054e;

    public static int hotswelcomeasset = 0x7f08054f;

    public static int ic_launcher_background = 0x7f086917;

    public static int ic_stat_onesignal_default = 0x7f08691c;

    public static int king_bed_20 = 0x7f08691d;

    public static int kitchen = 0x7f08691e;

    public static int maa = 0x7f08691f;

    public static int mhc_logo = 0x7f086920;

    public static int microwave = 0x7f086921;

    public static int navy_logo = 0x7f086922;

    public static int other_icon = 0x7f086930;

    public static int pencil = 0x7f08693e;

    public static int other_rounded_bar = 0x7f086931;

    public static int playstore = 0x7f086932;

    public static int privacywelcomeasset = 0x7f086933;

    public static int secondary_rounded_bar = 0x7f086934;

    public static int smokehill = 0x7f086935;

    public static int spaceforce_logo = 0x7f086936;

    public static int usawtf = 0x7f08693a;

    public static int usmc_logo = 0x7f08693b;

    public static int widget_preview = 0x7f08693c;

    public static int wired_internet = 0x7f08693d;
  }

  public static final class font {
    private font() {}

    public static int gilroy_black = 0x7f090000;

    public static int gilroy_bold = 0x7f090001;

    public static int gilroy_extrabold = 0x7f090002;

    public static int gilroy_heavy = 0x7f090003;

    public static int gilroy_light = 0x7f090004;

    public static int gilroy_lightitalic = 0x7f090005;

    public static int gilroy_medium = 0x7f090006;

    public static int gilroy_regular = 0x7f090007;

    public static int gilroy_semibold = 0x7f090008;

    public static int gilroy_thin = 0x7f090009;

    public static int gilroy_ultralight = 0x7f09000a;
  }

  public static final class layout {
    private layout() {}

    public static int widgetselectionlayout = 0x7f0d04cc;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_foreground = 0x7f0e0001;

    public static int ic_launcher_round = 0x7f0e0002;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f11001e;

    public static int cots_3_2 = 0x7f11003b;

    public static int dfac_description = 0x7f110040;

    public static int filter_view_http_hotscots = 0x7f110079;

    public static int hots_4_5 = 0x7f11007d;

    public static int oneSignalKey = 0x7f1100c1;

    public static int other_2_1 = 0x7f1100c2;

    public static int supabaseKey = 0x7f1100ce;
  }

  public static final class style {
    private style() {}

    public static int Theme_HotsCots = 0x7f120159;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140002;

    public static int hots_cots_widget_info = 0x7f140003;
  }
}
