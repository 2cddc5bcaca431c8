/*
 * Groups Android resource IDs as public static int fields in two nested holders, one for a style
 * and one for strings. Private constructors stop all three classes from being instantiated. The
 * fields are not final, so any code can reassign them at runtime.
 */
package com.mj.callapp.data;

public final class ResourceIds {

    private ResourceIds() {}

    public static final class StyleIds {
        /**
         * A literal int; it is copied as is and is not looked up from a generated resource class.
         */
        public static int styleResource01 = 2132213761;

        private StyleIds() {}
    }

    public static final class StringIds {
        /**
         * The numbered entries are fixed literals. The named entries further down take their
         * values from the app's generated R class.
         */
        public static int stringResource01 = 2132017231;
        public static int stringResource02 = 2132017232;
        public static int stringResource03 = 2132017236;
        public static int stringResource04 = 2132017237;
        public static int stringResource05 = 2132017246;
        public static int stringResource06 = 2132017457;
        public static int stringResource07 = 2132017459;
        public static int stringResource08 = 2132017632;
        public static int stringResource09 = 2132017635;
        public static int stringResource10 = 2132017644;
        public static int stringResource11 = 2132017645;
        public static int stringResource12 = 2132018011;
        public static int stringResource13 = 2132018161;
        public static int stringResource14 = 2132018163;
        public static int stringResource15 = 2132018192;
        public static int stringResource16 = 2132018339;
        public static int stringResource17 = 2132018372;
        /**
         * These are read from R.string when StringIds is first initialised. After that they keep
         * those values unless some code reassigns them.
         */
        public static int reserveNumberFailed = com.mj.callapp.R.string.reserve_number_failed;
        public static int numberNotAvailable = com.mj.callapp.R.string.number_not_available;
        public static int requestFailedWithError = com.mj.callapp.R.string.request_failed_with_error;
        public static int invalidVanitySearch = com.mj.callapp.R.string.invalid_vanity_search;
        public static int logsEmailAddress = com.mj.callapp.R.string.logs_email_address;
        public static int logsEmailSubject = com.mj.callapp.R.string.logs_email_subject;
        public static int location_canadian = com.mj.callapp.R.string.location_canadian;
        public static int location_us = com.mj.callapp.R.string.location_us;

        private StringIds() {}
    }
}
