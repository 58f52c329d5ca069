/*
 * Holds one XML resource id, which Resources.getXml opens as a parser.
 */
package cartoon.christmas.fun.bells;

public final class R$xml {
        public static final int theme_info = 0x7f060000;
    }
