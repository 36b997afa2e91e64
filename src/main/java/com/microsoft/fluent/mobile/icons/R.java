package com.microsoft.fluent.mobile.icons;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int fluent_default_icon_tint = 0x7f050052;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_fluent_add_circle_24_filled = 0x7f086940;

    public static int ic_fluent_album_20_filled = 0x7f086941;

    public static int ic_fluent_app_24_filled = 0x7f086942;

    public static int ic_fluent_apps_20_filled = 0x7f086943;

    public static int ic_fluent_apps_20_regular = 0x7f086944;

    public static int ic_fluent_bed_20_filled = 0x7f086945;

    public static int ic_fluent_bed_24_filled = 0x7f086946;

    public static int ic_fluent_bubble_multiple_20_regular = 0x7f086947;

    public static int ic_fluent_building_20_filled = 0x7f086948;

    public static int ic_fluent_building_24_filled = 0x7f086949;

    public static int ic_fluent_building_government_20_filled = 0x7f08694a;

    public static int ic_fluent_building_government_24_filled = 0x7f08694b;

    public static int ic_fluent_calendar_12_filled = 0x7f08694c;

    public static int ic_fluent_calendar_16_filled = 0x7f08694d;

    public static int ic_fluent_checkmark_circle_12_regular = 0x7f08694e;

    public static int ic_fluent_chevron_down_circle_24_regular = 0x7f08694f;

    public static int ic_fluent_circle_line_24_regular = 0x7f086950;

    public static int ic_fluent_couch_24_filled = 0x7f086951;

    public static int ic_fluent_food_20_filled = 0x7f086952;

    public static int ic_fluent_food_24_filled = 0x7f086953;

    public static int ic_fluent_heart_24_filled = 0x7f086954;

    public static int ic_fluent_info_16_filled = 0x7f086955;

    public static int ic_fluent_kiosk_24_regular = 0x7f086956;

    public static int ic_fluent_link_20_filled = 0x7f086957;

    public static int ic_fluent_link_20_regular = 0x7f086958;

    public static int ic_fluent_location_12_filled = 0x7f086959;

    public static int ic_fluent_location_16_filled = 0x7f08695a;

    public static int ic_fluent_person_running_20_regular = 0x7f08695b;

    public static int ic_fluent_plant_grass_24_filled = 0x7f08695c;

    public static int ic_fluent_play_28_filled = 0x7f08695d;

    public static int ic_fluent_star_16_filled = 0x7f08695e;

    public static int ic_fluent_tag_16_filled = 0x7f08695f;

    public static int ic_fluent_tv_24_filled = 0x7f086960;

    public static int ic_fluent_wifi_1_24_filled = 0x7f086961;

    public static int ic_fluent_wifi_off_24_filled = 0x7f086962;
  }
}
