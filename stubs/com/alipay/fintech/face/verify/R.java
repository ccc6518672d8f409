// Stand-in for the face-verify SDK's resource class (com.alipay.fintech.face.verify.R), which no registry serves:
// the names com.alipay.fintech.base.R reads; the SDK's resources are not in the build, so the ids are 0 and the
// styleables empty.
package com.alipay.fintech.face.verify;

public final class R {
    public static final class attr {
        public static int rectWidth = 0;
        public static int rectHeight = 0;
        public static int rectLeft = 0;
        public static int rectTop = 0;
        public static int rectHCenter = 0;
        public static int rectVCenter = 0;
        public static int holeWidth = 0;
        public static int holeHeight = 0;
        public static int holeLeft = 0;
        public static int holeTop = 0;
        public static int holeHCenter = 0;
        public static int holeVCenter = 0;
        public static int zface_round_color = 0;
        public static int zface_round_progress_color = 0;
        public static int zface_gradient_color_start = 0;
        public static int zface_gradient_color_end = 0;
        public static int zface_progress_shader = 0;
        public static int zface_color_bg_width = 0;
        public static int zface_round_width = 0;
        public static int zface_text_color = 0;
        public static int zface_text_size = 0;
        public static int zface_background_color = 0;
        public static int zface_max = 0;
        public static int zface_text_is_displayable = 0;
        public static int zface_style = 0;
        public static int zface_start_angle = 0;
        public static int zface_end_angle = 0;
    }

    public static final class styleable {
        public static int[] RectMaskView = new int[0];
        public static int RectMaskView_rectWidth = 0;
        public static int RectMaskView_rectHeight = 0;
        public static int RectMaskView_rectLeft = 0;
        public static int RectMaskView_rectTop = 0;
        public static int RectMaskView_rectHCenter = 0;
        public static int RectMaskView_rectVCenter = 0;
        public static int[] CircleHoleView = new int[0];
        public static int CircleHoleView_holeWidth = 0;
        public static int CircleHoleView_holeHeight = 0;
        public static int CircleHoleView_holeLeft = 0;
        public static int CircleHoleView_holeTop = 0;
        public static int CircleHoleView_holeHCenter = 0;
        public static int CircleHoleView_holeVCenter = 0;
        public static int[] zface_round_progressBar = new int[0];
        public static int zface_round_progressBar_zface_round_color = 0;
        public static int zface_round_progressBar_zface_round_progress_color = 0;
        public static int zface_round_progressBar_zface_gradient_color_start = 0;
        public static int zface_round_progressBar_zface_gradient_color_end = 0;
        public static int zface_round_progressBar_zface_progress_shader = 0;
        public static int zface_round_progressBar_zface_color_bg_width = 0;
        public static int zface_round_progressBar_zface_round_width = 0;
        public static int zface_round_progressBar_zface_text_color = 0;
        public static int zface_round_progressBar_zface_text_size = 0;
        public static int zface_round_progressBar_zface_background_color = 0;
        public static int zface_round_progressBar_zface_max = 0;
        public static int zface_round_progressBar_zface_text_is_displayable = 0;
        public static int zface_round_progressBar_zface_style = 0;
        public static int zface_round_progressBar_zface_start_angle = 0;
        public static int zface_round_progressBar_zface_end_angle = 0;
    }

    public static final class layout {
        public static int comm_alert_layout = 0;
    }

    public static final class dimen {
        public static int comm_title_font_size = 0;
        public static int comm_normal_font_size = 0;
        public static int comm_normal_mid_font_size = 0;
        public static int comm_normal_small_font_size = 0;
        public static int comm_action_bar_height = 0;
    }

    public static final class drawable {
        public static int alert_round_shape = 0;
        public static int zface_circle_bg = 0;
        public static int text_cursor_shape = 0;
    }

    public static final class id {
        public static int ocr_take_photo_require_page = 0;
        public static int comm_alert_title_text = 0;
        public static int comm_alert_message_text = 0;
        public static int comm_alert_confirm1 = 0;
        public static int comm_alert_button_1 = 0;
        public static int comm_alert_button_2 = 0;
        public static int comm_alert_cancel = 0;
        public static int comm_alert_confirm = 0;
        public static int ZFACE_FILL = 0;
        public static int ZFACE_STROKE = 0;
    }
}
