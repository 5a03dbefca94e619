/*
 * Global mutable mode, ONLINE by default; isSandbox reports SANDBOX.
 */
package unnamed;

public class Environment {
    public static Mode mode = Mode.ONLINE;
    public enum Mode {
        ONLINE, SANDBOX
    }


    public static boolean isSandbox() {
        return mode == Mode.SANDBOX;
    }
}
