package com.dalvatra.lib.amap;

public final class R {
    private R() {}
    public static final class layout {
        private layout() {}

        public static final int activity_basic_navi = 2131492894;
    }
    public static final class drawable {
        private drawable() {}

        public static final int location_marker = 2131230841;
        public static final int shape_f6_6 =2131230904; 
    }
    public static final class id {
        private id() {}

        public static final int navi_view = 2131296601;
    }
    public static final class string {
        private string() {}
        public static final int app_name = 2131755054;
    }
}
