package com.tradplus.ads.adapter;

public final class R {
    private R() { }

    public static final class drawable {
        public static int tp_icon = 2131165707;
        public static int core_icon_close=2131165296;
        public static int core_loading=2131165297;
        private drawable() { }
    }

    public static final class layout {
        private layout() { }
        public static int tp_layout_adinfo=2131493206;
        public static int tp_layout_consent=2131493212;
        public static int tp_layout_drap=2131493213;
        public static int tp_privace_policy_layout=2131493228;
    }

    public static final class xml {
        private xml() { }
        public static int tp_network_security_config=2131951624;
    }

    public static final class id {
        private id() { }
        public static int tp_tx_appname=2131297546;
        public static int tp_tips=2131297534;
        public static int tp_policy_webview_area=2131297527;
        public static int tp_policy_reject_view=2131297526;
        public static int tp_policy_loading_view=2131297525;
        public static int tp_policy_content_view=2131297524;
        public static int tp_policy_agree_view=2131297523;
        public static int tp_layout_info=2131297500;
        public static int tp_drag_buttom=2131297449;
        public static int btn_close=2131296368;
    }
}
