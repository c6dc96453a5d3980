// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /**
     * Item settings only matter to survival play and the client, which the stand-in has none of,
     * so they are accepted and not kept.
     */
    public static class class_1793 {
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 method_63685() {
            return this;
        }

        public class_1793 method_24359() {
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            return this;
        }

        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            return this;
        }

        public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
            return this;
        }

        public class_1793 method_66332(class_1741 material, class_8051 type) {
            return this;
        }
    }
}
