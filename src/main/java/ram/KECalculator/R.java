package ram.KECalculator;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int backgroundcolor=0x7f040000;
    }
    public static final class drawable {
        public static final int huntingbg=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int iconram=0x7f020002;
        public static final int kecicon=0x7f020003;
        public static final int mainbg=0x7f020004;
        public static final int mainbg2=0x7f020005;
        public static final int math=0x7f020006;
    }
    public static final class id {
        public static final int EditSpeed=0x7f060004;
        public static final int EditWeight=0x7f060002;
        public static final int btnArrow=0x7f060006;
        public static final int btnBullet=0x7f060008;
        public static final int btnClear=0x7f060007;
        public static final int info=0x7f060000;
        public static final int lblAnswer=0x7f060005;
        public static final int lblFormula=0x7f060009;
        public static final int lblSpeed=0x7f060003;
        public static final int lblWeight=0x7f060001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
