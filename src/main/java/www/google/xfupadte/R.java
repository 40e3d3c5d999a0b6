package www.google.xfupadte;

public final class R {
    public static final class string {

        public static final int app_name = 0x7f08006a;
    }

    public static final class drawable {
        public static final int xf_update_button_cancel_bg_focused = 0x7f020277;

        public static final int xf_update_button_cancel_bg_normal = 0x7f020278;

        public static final int xf_update_button_cancel_bg_selector = 0x7f020279;

        public static final int xf_update_button_cancel_bg_tap = 0x7f02027a;

        public static final int xf_update_button_ok_bg_focused = 0x7f02027b;

        public static final int xf_update_button_ok_bg_normal = 0x7f02027c;

        public static final int xf_update_button_ok_bg_selector = 0x7f02027d;

        public static final int xf_update_button_ok_bg_tap = 0x7f02027e;

        public static final int xf_update_close_bg_normal = 0x7f02027f;

        public static final int xf_update_close_bg_tap = 0x7f020280;

        public static final int xf_update_dialog_bg = 0x7f020281;
    }
}
