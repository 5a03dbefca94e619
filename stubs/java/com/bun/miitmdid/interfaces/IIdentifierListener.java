// Stand-in for MSA's IIdentifierListener (receives the device ids).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
