// Stand-in for RongCloud IM kit's resource class io.rong.imkit.R (not served by any reachable registry): only the
// members that io.rong.imkit.MyRongExtension names. The kit's resources are not here, so these are plain constants
// that name no resource; nothing in the app creates a MyRongExtension.
package io.rong.imkit;

public final class R {
    public static final class color {
        public static final int rc_extension_normal = 0;
    }

    public static final class layout {
        public static final int rc_ext_extension_bar = 0;
        public static final int rc_ext_input_edit_text = 0;
        public static final int rc_ext_voice_input = 0;
    }

    public static final class id {
        public static final int ext_main_bar = 0;
        public static final int rc_switch_layout = 0;
        public static final int rc_container_layout = 0;
        public static final int rc_plugin_layout = 0;
        public static final int rc_audio_input_toggle = 0;
        public static final int rc_edit_text = 0;
        public static final int rc_send_toggle = 0;
        public static final int rc_plugin_toggle = 0;
    }
}
