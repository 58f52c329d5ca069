/*
 * Holds three animation resource ids, which calls such as AnimationUtils.loadAnimation load at
 * runtime.
 */
package cartoon.christmas.fun.bells;

public final class R$anim {
        public static final int advertisement = 0x7f050000;
        public static final int dialog_exit_anim = 0x7f050001;
        public static final int loading_animation = 0x7f050002;
    }
