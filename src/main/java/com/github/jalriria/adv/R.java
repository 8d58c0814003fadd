package com.github.jalriria.adv;

public final class R {
    public static final class attr {
        public static final int adv___dotBlinkingColor = 2130903074;
        public static final int adv___dotCount = 2130903075;
        public static final int adv___dotNeutralColor = 2130903076;
        public static final int adv___dotRadius = 2130903077;
        public static final int cv___color = 2130903229;
        public static final int cv___filled = 2130903230;
        public static final int cv___radius = 2130903231;
    }
    public static final class id {
        public static final int v_animated_dots___linearlayout_parent = 2131231306;
    }
    public static final class layout {
        public static final int v_animated_dots = 2131427453;
    }
    public static final class string {
        public static final int app_name = 2131689524;
    }
    public static final class styleable {
        public static final int[] AnimatedDotsView = { 2130903074, 2130903075, 2130903076, 2130903077 };
        public static final int AnimatedDotsView_adv___dotBlinkingColor = 0;
        public static final int AnimatedDotsView_adv___dotCount = 1;
        public static final int AnimatedDotsView_adv___dotNeutralColor = 2;
        public static final int AnimatedDotsView_adv___dotRadius = 3;
        public static final int[] CircleView = { 2130903229, 2130903230, 2130903231 };
        public static final int CircleView_cv___color = 0;
        public static final int CircleView_cv___filled = 1;
        public static final int CircleView_cv___radius = 2;
    }
}
