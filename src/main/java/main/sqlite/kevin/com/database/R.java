package main.sqlite.kevin.com.database;

public final class R {

    public static final class color {
        public static final int colorAccent = 2131558438;
        public static final int colorPrimary = 2131558439;
        public static final int colorPrimaryDark = 2131558440;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230754;
        public static final int activity_vertical_margin = 2131230755;
        public static final int fab_margin = 2131230851;
    }

    public static final class id {
        public static final int delBtn = 2131689473;
        public static final int updateBtn = 2131689474;
    }

    public static final class layout {
        public static final int activity_main = 2130968614;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903043;
    }

    public static final class string {
        public static final int action_settings = 2131296380;
        public static final int app_name = 2131296331;
        public static final int message = 2131296487;
    }

    public static final class style {
        public static final int AppTheme = 2131361965;
        public static final int AppTheme_NoActionBar = 2131361860;
    }
}
