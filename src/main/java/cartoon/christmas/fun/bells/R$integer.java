/*
 * Holds one integer resource id, and getInteger reads the actual number behind it.
 */
package cartoon.christmas.fun.bells;

public final class R$integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }
