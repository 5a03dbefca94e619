// Stand-in for Qiyu Unicorn's UICustomization (look of the customer-service screen).
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
}
