package net.cyritro.campusdigitaloauthidentity;

public final class R {
    private R() {}

    public static final class color {
        public static final int cd_identity_template_background_color = 2131099750;

        private color() {}
    }

    public static final class id {
        public static final int btn_idp_item = 2131361997;
        public static final int cd_identity_select_idp_activity_fr_main = 2131362026;
        public static final int cd_select_idp_tv_description = 2131362027;
        public static final int cd_select_idp_tv_title = 2131362028;
        public static final int container_buttons = 2131362084;
        public static final int rv_idp_list = 2131362633;

        private id() {}
    }

    public static final class layout {
        public static final int campus_digital_identity_activity_select_idp = 2131558454;
        public static final int campus_digital_identity_fragment_select_idp = 2131558455;
        public static final int campus_digital_identity_item_idp = 2131558456;

        private layout() {}
    }

    public static final class string {
        public static final int error_dialog_default_btn = 2131886301;
        public static final int error_pass_code_authenticate_description = 2131886314;
        public static final int error_pass_code_authenticate_title = 2131886315;
        public static final int select_idp_text = 2131886648;

        private string() {}
    }

    public static final class style {
        public static final int PassCodeRequiredActivityTheme = 2131951933;
        public static final int credentialLoginActivityStyle = 2131952781;

        private style() {}
    }
}
