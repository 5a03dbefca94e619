/*
 * Adds to jp0 a shouldSelect check that takes an isMaxSelection flag and returns a boolean.
 */
package unnamed;

public interface SelectionGate extends jp0 {

    boolean shouldSelect(boolean isMaxSelection);
}
