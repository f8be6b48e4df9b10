package com.elvovia.rh.sdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int elvovia_layout_splash;

        private layout() {
        }
    }

    public static final class drawable {
        public static int elvovia_png_splash;

        private drawable() {
        }
    }

    public static final class id {
        public static int elvovia_splash_layout;
        public static int elvovia_splash_img;

        private id() {
        }
    }
}
