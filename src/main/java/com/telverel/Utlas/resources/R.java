package com.telverel.Utlas.resources;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int cA752FC = 2131034157;

        private color() {
        }
    }

    public static final class drawable {
        public static final int notification_small_icon = 2131165339;

        private drawable() {
        }
    }
}
