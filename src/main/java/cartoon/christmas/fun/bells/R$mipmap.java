/*
 * Holds one mipmap resource id, entry 0 under type byte 0x03.
 */
package cartoon.christmas.fun.bells;

public final class R$mipmap {
        public static final int ic_ad_choices = 0x7f030000;
    }
