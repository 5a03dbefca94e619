/*
 * Four push channel constants, passed the codes 1 to 4 in declaration order.
 */
package unnamed;

public enum PushPlatform {
    ASSEMBLE_PUSH_HUAWEI(1),
    ASSEMBLE_PUSH_FCM(2),
    ASSEMBLE_PUSH_COS(3),
    ASSEMBLE_PUSH_FTOS(4),
    ;

    private PushPlatform(int value) {
    }
}
