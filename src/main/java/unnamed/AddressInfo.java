/*
 * Holds a province, city and district as strings; the copy constructor copies all three
 * references.
 */
package unnamed;

public class AddressInfo {
    public String province = null;
    public String city = null;
    public String district = null;

    public AddressInfo() { }

    public AddressInfo(AddressInfo value) {
        this.province = value.province;
        this.city = value.city;
        this.district = value.district;
    }
}
