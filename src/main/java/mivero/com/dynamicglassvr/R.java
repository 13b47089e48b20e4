package mivero.com.dynamicglassvr;

public final class R {

        private R() {}

        public static final class integer {
                private integer() {}
                public static final int mivero_common_version = 0x7f090009;
        }

        public static final class string {
                private string() {}
                public static final int app_name = 0x7f0d0027;
        }

        public static final class attr {
                private attr() {}
                public static final int identityRes = 0x7f030094;
        }


        public static final class styleable {
                private styleable() {}
                public static final int[] Mivero = {
                        0x7f030094
                };
                public static final int Mivero_identityRes = 0;
        }
}
