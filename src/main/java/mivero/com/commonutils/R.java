package mivero.com.commonutils;

public final class R {
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131558439;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] Mivero = {2130903188};
        public static final int Mivero_identityRes = 0;
    }

    public static final class integer {
        private integer(){}
        public static final int mivero_common_version = 2131296265;
    }

    public static final class attr {
        private attr() {
        }

        public static final int identityRes = 2130903188;
    }

}
