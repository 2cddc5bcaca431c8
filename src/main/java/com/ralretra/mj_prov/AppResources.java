/*
 * Maps resource names to integer ids, with one nested class per resource type: styles, strings,
 * mipmaps, menus, ids, drawables, dimensions and colours. Private constructors stop the outer and
 * nested classes from being instantiated, so the ids are reached only as static fields.
 */
package com.ralretra.mj_prov;

public final class AppResources {
    private AppResources() {
    }

    public static final class style {

        public static int AppTheme = 2132082740;
        public static int AppTheme_AppBarOverlay = 2132082741;
        public static int AppTheme_NoActionBar = 2132082759;
        public static int AppTheme_PopupOverlay = 2132082760;

        private style() {
        }
    }

    public static final class string {

        public static int action_settings = 2132017196;
        public static int app_name = 2132017231;

        private string() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131755009;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class menu {

        public static int menu_main = 2131689482;

        private menu() {
        }
    }

    public static final class id {

        /**
         * string and id both declare action_settings with different values; the nested class in
         * the reference, such as id.action_settings, decides which one is read.
         */
        public static int action_settings = 2131361896;

        private id() {
        }
    }

    public static final class drawable {

        public static int ic_launcher_background = 2131231031;
        public static int ic_launcher_foreground = 2131231032;

        private drawable() {
        }
    }

    public static final class dimen {

        public static int fab_margin = 2131165368;

        private dimen() {
        }
    }

    public static final class color {

        public static int colorAccent = 2131099726;
        public static int colorPrimary = 2131099728;
        public static int colorPrimaryDark = 2131099729;

        private color() {
        }
    }
}
