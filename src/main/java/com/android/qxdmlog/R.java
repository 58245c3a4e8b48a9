package com.android.qxdmlog;

public final class R {
    public static final class attr {
    }
    public static final class id {
        public static final int disable=0x7f040005;
        public static final int enable=0x7f040004;
        public static final int promp=0x7f040000;
        public static final int promp1=0x7f040002;
        public static final int rotateNumber=0x7f040003;
        public static final int size=0x7f040001;
    }
    public static final class layout {
        public static final int htc_qxdm_settings=0x7f020000;
    }
    public static final class string {
        public static final int atcommand_label=0x7f030006;
        public static final int device_label=0x7f030005;
        public static final int disable_label=0x7f030003;
        public static final int enable_label=0x7f030002;
        public static final int file_size_label=0x7f030004;
        public static final int file_size_mb_label=0x7f030009;
        public static final int htc_log_label=0x7f030000;
        public static final int kernel_label=0x7f030007;
        public static final int log_settings_label=0x7f030001;
        public static final int log_to_flash_label=0x7f03000b;
        public static final int max_rotate_files_label=0x7f03000a;
        public static final int qxdn_sd_label=0x7f030008;
        public static final int select_file_path_label=0x7f03000c;
        public static final int select_log_type_label=0x7f03000d;
    }
}
