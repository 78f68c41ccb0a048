package com.apkfuns.xprogressdialog;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int heartColor = 2130903493;
        private attr() {
        }
    }

    public static final class dimen {
        public static final int padding_dialog_bg = 2131101364;
        public static final int spot_progress_margin = 2131101370;
        public static final int spot_progress_spot_size = 2131101371;
        public static final int spot_progress_width = 2131101372;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_dialog = 2131165277;
        public static final int spot = 2131165357;
        private drawable() {
        }
    }

    public static final class id {
        public static final int message = 2131231124;
        public static final int progress = 2131231222;
        private id() {
        }
    }

    public static final class layout {
        public static final int view_xprogressdialog_circle_progress = 2131427511;
        public static final int view_xprogressdialog_heart_progress = 2131427512;
        public static final int view_xprogressdialog_spot = 2131427513;
        private layout() {
        }
    }

    public static final class style {
        public static final int dialog_msg_text = 2131755736;
        private style() {
        }
    }

    public static final class styleable {
        /** Attributes that can be used with a HeartProgressView.
         */
        public static final int[] HeartProgressView = {
            0x7f0301c5
        };
        public static final int HeartProgressView_heartColor = 0;
        private styleable() {
        }
    }
}
