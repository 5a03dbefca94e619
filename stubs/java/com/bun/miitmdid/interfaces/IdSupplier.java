// Stand-in for MSA's IdSupplier (the device ids OAID/VAID/AAID).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
