package com.dalladex.android.kamikazerace;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back_letter_all_landscape=0x7f020000;
        public static final int back_loaded=0x7f020001;
        public static final int button_backtomenu=0x7f020002;
        public static final int button_close=0x7f020003;
        public static final int button_subscribe=0x7f020004;
        public static final int cellbackgroundlandscape=0x7f020005;
        public static final int cellbackgroundportrait=0x7f020006;
        public static final int celldividerlandscape=0x7f020007;
        public static final int celldividerportrait=0x7f020008;
        public static final int gamefeedbackgroundlandscape=0x7f020009;
        public static final int gamefeedbackgroundportrait=0x7f02000a;
        public static final int gamefeedhitlandscape=0x7f02000b;
        public static final int gamefeedhitportrait=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int main_icon=0x7f02000e;
        public static final int no_image_available=0x7f02000f;
        public static final int profileframe=0x7f020010;
        public static final int twitter_icon=0x7f020011;
        public static final int twitter_img_off=0x7f020012;
        public static final int twitter_img_on=0x7f020013;
    }
    public static final class id {
        public static final int ad=0x7f050008;
        public static final int frameLayout=0x7f050007;
        public static final int gamefeed=0x7f050006;
        public static final int mainFram=0x7f050004;
        public static final int main_open_gl=0x7f050005;
        public static final int progressBar1=0x7f050003;
        public static final int textView1=0x7f050000;
        public static final int textView2=0x7f050002;
        public static final int username_edit=0x7f050001;
    }
    public static final class layout {
        public static final int alert_dialog_exit_rate=0x7f030000;
        public static final int alert_dialog_text_entry=0x7f030001;
        public static final int loaded=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int Downloading_resources=0x7f040015;
        public static final int alawar_subscriber_back=0x7f04000b;
        public static final int alawar_subscriber_email_hint=0x7f04000c;
        public static final int alawar_subscriber_error_title=0x7f04000f;
        public static final int alawar_subscriber_info=0x7f040006;
        public static final int alawar_subscriber_invalid_email_text=0x7f040010;
        public static final int alawar_subscriber_name_hint=0x7f04000d;
        public static final int alawar_subscriber_ok=0x7f040012;
        public static final int alawar_subscriber_privacy=0x7f040007;
        public static final int alawar_subscriber_request_failed=0x7f040011;
        public static final int alawar_subscriber_subscribe=0x7f040008;
        public static final int alawar_subscriber_thank_you1=0x7f040009;
        public static final int alawar_subscriber_thank_you2=0x7f04000a;
        public static final int alawar_subscriber_title=0x7f040005;
        public static final int alawar_subscriber_wait=0x7f04000e;
        public static final int app_name=0x7f040013;
        public static final int loading=0x7f040014;
        public static final int pc_rewards_error_dialog_cancel_button=0x7f040004;
        public static final int pc_rewards_error_dialog_message=0x7f040002;
        public static final int pc_rewards_error_dialog_retry_button=0x7f040003;
        public static final int pc_rewards_error_dialog_title=0x7f040001;
        public static final int pc_rewards_loading=0x7f040000;
    }
}
