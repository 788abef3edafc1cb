/*
 * A private constructor keeps this holder of static methods uninstantiable.
 */
package app.shell;

/**
 * Stand-in for the missing native shell app.shell.NativeLoader, which decoded the library's hidden strings.
 * It decodes nothing: each call returns its argument unchanged, so every hidden string is "".
 */
public final class NativeLoader {
    private NativeLoader() {
    }

    public static String spu(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String string(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }
}
