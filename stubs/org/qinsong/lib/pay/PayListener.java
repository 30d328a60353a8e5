// Stand-in for the payment library's outcome listener; exactly one method is called per payment.
package org.qinsong.lib.pay;

public interface PayListener {
    void onSuccess(PAY_TYPE type, String result);

    void onFailure(PAY_TYPE type, String msg);

    void onCancel(PAY_TYPE type);
}
