// Stand-in for the payment library's order data; each channel has its own subclass.
package org.qinsong.lib.pay;

public abstract class PayInfo {
}
