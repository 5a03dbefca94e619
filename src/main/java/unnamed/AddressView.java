package unnamed;

/**
 * AlterAddAddressActivity's view: the ProvinceView that AddressPresenter talks to.
 */
public interface AddressView extends ProvinceView {
}
