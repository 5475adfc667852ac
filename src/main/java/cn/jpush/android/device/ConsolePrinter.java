/*
 * Implements LogPrinter by writing every log level to standard output in the same shape: the tag,
 * table entry 0 as a separator, then the message. The three-argument forms also append table entry
 * 1 and the throwable's message. install() hands a new instance to Logger.setPrinter, so later
 * Logger calls go through it. The string table is filled once by the static initializer, before
 * any method can read it.
 */
package cn.jpush.android.device;

public class ConsolePrinter implements LogPrinter {
    /**
     * Two entries set by the static initializer: index 0 sits between tag and message, and index 1
     * sits before the exception message.
     */
    private static final String[] strings;

    static {
        // decodes the string table in place
        String[] decoded = new String[2];
        String encoded = "";
        int step = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int decoding;
            if (length <= 1) {
                position = 0;
                decoding = 1;
            } else {
                position = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int keyIndex = position;
                    while (true) {
                        char current = chars[position];
                        // The key is chosen by the character's position mod 5: slots 1, 2 and 3
                        // get 67, 127 and 3, and slots 0 and 4 keep the starting 75. For example,
                        // position 7 gives slot 2 and key 127.
                        int keySlot = keyIndex % 5;
                        int key = 75;
                        if (keySlot != 0) {
                            if (keySlot != 1) {
                                if (keySlot != 2) {
                                    if (keySlot == 3) {
                                        key = 3;
                                    }
                                } else {
                                    key = 127;
                                }
                            } else {
                                key = 67;
                            }
                        }
                        // XOR with the same key restores the original bits, so running the same
                        // key cycle again gives back the stored text.
                        chars[position] = (char) (current ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = keyIndex;
                    decoding = 0;
                    continue;
                }
                if (length <= position) {
                    String value = new String(chars).intern();
                    // step starts at -1, so the first finished string fills slot 0 and moves step
                    // to 0. The next string fills slot 1 and publishes the array.
                    if (step != 0) {
                        decoded[index] = value;
                        encoded = "";
                        step = 0;
                        index = 1;
                        break;
                    }
                    decoded[index] = value;
                    strings = decoded;
                    break outer;
                }
                decoding = 1;
            }
        }
    }

    public static void install() {
        // Each call builds a fresh printer; the instance keeps no state, because all output goes
        // straight to System.out.
        Logger.setPrinter(new ConsolePrinter());
    }

    @Override
    public void debug(String tag, String message) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message);
    }

    /**
     * A null message from e is printed as the text "null" by string concatenation; a null e itself
     * throws NullPointerException.
     */
    public void debug(String tag, String message, Throwable e) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message + ConsolePrinter.strings[1] + e.getMessage());
    }

    @Override
    public void error(String tag, String message) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message);
    }

    public void error(String tag, String message, Throwable e) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message + ConsolePrinter.strings[1] + e.getMessage());
    }

    @Override
    public void info(String tag, String message) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message);
    }

    public void info(String tag, String message, Throwable e) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message + ConsolePrinter.strings[1] + e.getMessage());
    }

    @Override
    public void verbose(String tag, String message) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message);
    }

    @Override
    public void verbose(String tag, String message, Throwable e) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message + ConsolePrinter.strings[1] + e.getMessage());
    }

    @Override
    public void warn(String tag, String message) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message);
    }

    @Override
    public void warn(String tag, String message, Throwable e) {
        System.out.println("" + tag + ConsolePrinter.strings[0] + message + ConsolePrinter.strings[1] + e.getMessage());
    }
}
