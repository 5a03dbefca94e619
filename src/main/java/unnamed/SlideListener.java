/*
 * Callback set for two gate types, SelectionGate and SecondaryGate, each receiving scroll,
 * visibility, animation-update and scroll-settled events through overloads; implementers must
 * handle both gate types as well as the inherited callbacks.
 */
package unnamed;

public interface SlideListener extends PrimarySlideCallback, SecondarySlideCallback {
    void onScrolled(SelectionGate selectionGate, int i, int i2);

    void onVisibilityChanged(SelectionGate selectionGate, boolean z);

    void onAnimationUpdate(SelectionGate selectionGate, boolean z, float f, int i, int i2, int i3);

    void onScrolled(SecondaryGate secondaryGate, int i, int i2);

    void onVisibilityChanged(SecondaryGate secondaryGate, boolean z);

    void onAnimationUpdate(SecondaryGate secondaryGate, boolean z, float f, int i, int i2, int i3);

    void onScrollSettled(SelectionGate selectionGate, int i, int i2);

    void onScrollSettled(SecondaryGate secondaryGate, int i, int i2);
}
