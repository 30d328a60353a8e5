/*
 * Robolectric tests for invoice headers, invoice applications, invoice history, car certification
 * and VIN binding, run against the local server from TestSupport. Each test builds its state
 * through TestSupport.call (top-ups, charges, saved headers) and then works the screens. A screen
 * is opened by clicking and then building the activity from the started intent after a trip
 * through a Parcel, so it sees only what survives parceling. Results are handed back by hand with
 * receiveResult, because Robolectric does not route them between activities. Lists are laid out at
 * a fixed 1080×1920 so rows can be read without scrolling.
 */
package com.dalvatra.electricity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.my.CarCertActivity;
import com.dalvatra.electricity.ui.my.invoice.AddInvoiceHeaderActivity;
import com.dalvatra.electricity.ui.my.invoice.HeaderSelectionActivity;
import com.dalvatra.electricity.ui.my.invoice.InvoiceApplyActivity;
import com.dalvatra.electricity.ui.my.invoice.InvoiceDetailActivity2;
import com.dalvatra.electricity.ui.my.invoice.InvoiceHistoryActivity;
import com.dalvatra.electricity.ui.my.invoice.InvoiceWriteActivity2;
import com.dalvatra.electricity.ui.my.pop.PopBindVin;
import com.obvinix.library.pop.PopAlert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalvatra.electricity.TestSupport.call;

@RunWith(AppTestRunner.class)
public class InvoiceCarJobsTest {

    @Before
    public void setUp() {
        // The returned server is not kept; the helpers reach it through TestSupport.server().
        TestSupport.freshStart();
    }

    // ===== helpers =====

    /** Finished charges of the logged-in user: one wallet top-up, then charges at a fast gun (the first pays past the new-user coupon). */
    private static void charge(int times) throws Exception {
        // One top-up covers all charges: 20 per charge, so charge(11) tops up 220.
        call("0601", "price", 20 * times, "accountCategory", 2);
        TestSupport.server().markPaid(TestSupport.server().lastPaymentOrderNo());
        for (int i = 0; i < times; i++) {
            // Each charge uses the same gun, so it must be stopped before the next one starts.
            call("0501", "qrCodeOrGunNum", "1001022", "chargeType", 2);
            // The first charge runs 306,000 ms (5 min 6 s) and the others 66,000 ms (1 min 6 s).
            TestSupport.server().advanceClock(i == 0 ? 306000 : 66000);
            call("0504", "qrId", "1001022");
        }
    }

    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab3 is the My tab, which holds the invoice, car and VIN rows.
        main.findViewById(R.id.tab3).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** An intent as another activity receives it: written to a parcel and read back. */
    private static Intent parcel(Intent in) {
        Parcel p = Parcel.obtain();
        in.writeToParcel(p, 0);
        // The position is reset to 0 so that reading starts where writing began; recycle returns
        // the parcel to its pool.
        p.setDataPosition(0);
        Intent out = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return out;
    }

    /** Clicks a view and starts the activity it asked for. */
    private static <T extends Activity> T open(Activity from, View v, Class<T> cls) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails if the click started another screen; throws NullPointerException if it started
        // none.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, parcel(next)).setup().get();
    }

    /** Clicks a view that starts an activity for a result; returns the request. */
    private static ShadowActivity.IntentForResult openForResult(Activity from, View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null if the click started nothing for a result.
        return Shadows.shadowOf(from).getNextStartedActivityForResult();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView rv, int pos) {
        // Exact 1080×1920 measure and layout make the list create holders for the rows that fit,
        // without a looper pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Still null, and so a NullPointerException, for a row that does not fit in 1920 pixels.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText fires any text watchers as typing would, which the car screen's plate lookup reacts
     * to.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String toast() {
        // Idles first so that a toast posted by the last click has been shown.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends View> List<T> find(View root, Class<T> cls, List<T> out) {
        // Depth-first in child order with the root itself included, so index 0 in the result is
        // the first match in layout order.
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), cls, out);
        return out;
    }

    private static void saveHeader(String title) throws Exception {
        // Title type 0 and no tax number, the case where the detail screens show "无".
        call("/mobile/invoice/saveOrUpdateInvoiceTitle", "invoiceTitle", title, "titleType", 0, "recipients", "王五",
                "mobile", "13800000000", "email", "w@example.com");
    }

    // ===== invoice headers =====

    @Test
    public void invoiceHeadersAreListedAddedAndEdited() throws Exception {
        TestSupport.login("13910100001");
        MainActivity main = myTab();
        HeaderSelectionActivity list = open(main, main.findViewById(R.id.llBillingInformation), HeaderSelectionActivity.class);
        // A new account has no headers, so the empty view shows.
        TestSupport.waitFor(() -> list.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);

        ShadowActivity.IntentForResult add = openForResult(list, list.findViewById(R.id.tvTjxtt));
        AddInvoiceHeaderActivity form = Robolectric.buildActivity(AddInvoiceHeaderActivity.class, parcel(add.intent)).setup().get();
        type(form, R.id.tvHeaderName, "甲公司");
        type(form, R.id.tvNsrsbh, "91440300MA5F000001");
        type(form, R.id.tvGrtt, "张三");
        type(form, R.id.tvLxfs, "13912345678");
        type(form, R.id.tvYxdz, "zs@example.com");
        click(form.findViewById(R.id.tvBc));
        // The form finishes once the server has accepted the save.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("保存成功", toast());
        // The form's own result code is forwarded, so the list reloads only if the form set one it
        // acts on.
        Shadows.shadowOf(list).receiveResult(add.intent, Shadows.shadowOf(form).getResultCode(), null);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // One saved header gives two adapter items.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("甲公司", text(row(rv, 0), R.id.tvCompany));
        assertEquals("91440300MA5F000001", text(row(rv, 0), R.id.tvNum));

        ShadowActivity.IntentForResult edit = openForResult(list, row(rv, 0).findViewById(R.id.tvEdit));
        AddInvoiceHeaderActivity form2 = Robolectric.buildActivity(AddInvoiceHeaderActivity.class, parcel(edit.intent)).setup().get();
        assertEquals("甲公司", text(form2, R.id.tvHeaderName));
        type(form2, R.id.tvHeaderName, "甲公司深圳分公司");
        click(form2.findViewById(R.id.tvBc));
        TestSupport.waitFor(form2::isFinishing);
        // After an edit the list reloads and still holds two items, so the edit replaced the
        // header rather than adding one.
        Shadows.shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "甲公司深圳分公司".equals(text(row(rv, 0), R.id.tvCompany)));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void addHeaderFormChecksEachField() throws Exception {
        TestSupport.login("13910100002");
        AddInvoiceHeaderActivity form = Robolectric.buildActivity(AddInvoiceHeaderActivity.class).setup().get();
        View save = form.findViewById(R.id.tvBc);
        click(save);
        // Each tap of save reports only the first field still missing, in form order: title, tax
        // number, recipient, contact, contact format, email, email format.
        assertEquals("请输入发票抬头", toast());
        type(form, R.id.tvHeaderName, "乙公司");
        click(save);
        assertEquals("请输入纳税号", toast());
        // Switching to a personal header hides the tax number field, and its check is skipped on
        // the next save.
        click(form.findViewById(R.id.tvPersonal));
        assertEquals(View.GONE, form.findViewById(R.id.llNsrsbh).getVisibility());
        click(save);
        assertEquals("请输入收件人", toast());
        type(form, R.id.tvGrtt, "李四");
        click(save);
        assertEquals("请输入联系方式", toast());
        type(form, R.id.tvLxfs, "12345");
        click(save);
        assertEquals("请输入正确的联系方式", toast());
        type(form, R.id.tvLxfs, "13912345678");
        click(save);
        assertEquals("请输入邮箱地址", toast());
        type(form, R.id.tvYxdz, "lisi@");
        click(save);
        assertEquals("请输入正确的邮箱地址", toast());
        // None of the failed saves closes the form.
        assertTrue(!form.isFinishing());
    }

    // ===== applying for an invoice =====

    @Test
    public void applyForAnInvoiceOfSelectedOrders() throws Exception {
        TestSupport.login("13910100003");
        // Eleven charges give eleven orders to invoice.
        charge(11);
        saveHeader("王五");
        MainActivity main = myTab();
        InvoiceApplyActivity apply = open(main, main.findViewById(R.id.llOnlineInvoicing), InvoiceApplyActivity.class);
        RecyclerView rv = apply.findViewById(R.id.common_recyclerView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.smoothScrollToPosition(10);
        // Scrolling to the end must make the list grow from 11 to 12 items.
        TestSupport.waitRunning(() -> rv.getAdapter().getItemCount() == 12);
        // Selecting one row makes the totals one order and exactly that row's amount.
        click(row(rv, 3));
        assertEquals("共1个订单", text(apply, R.id.tv_invoice_apply_sum_no));
        assertEquals(text(row(rv, 3), R.id.item_order_invoice_money), text(apply, R.id.tv_invoice_apply_sum_amount));
        click(apply.findViewById(R.id.invoice_apply_checkAll));
        assertEquals("共11个订单", text(apply, R.id.tv_invoice_apply_sum_no));
        double sum = 0;
        // The total is rebuilt from the 11 rows and compared with a 0.001 tolerance, since double
        // sums of two-decimal amounts can differ in the last bits.
        for (int i = 0; i < 11; i++) sum += Double.parseDouble(text(row(rv, i), R.id.item_order_invoice_money));
        assertEquals(sum, Double.parseDouble(text(apply, R.id.tv_invoice_apply_sum_amount)), 0.001);

        InvoiceWriteActivity2 write = open(apply, apply.findViewById(R.id.btn_invoice_apply_submit), InvoiceWriteActivity2.class);
        assertEquals(sum, Double.parseDouble(text(write, R.id.tvFpzje)), 0.001);
        ShadowActivity.IntentForResult pick = openForResult(write, write.findViewById(R.id.tvInvoice));
        HeaderSelectionActivity headers = Robolectric.buildActivity(HeaderSelectionActivity.class, parcel(pick.intent)).setup().get();
        RecyclerView hv = headers.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> hv.getAdapter().getItemCount() == 2);
        // Opened for picking, the header screen's button reads "完成" instead of leading to the add
        // form.
        assertEquals("完成", text(headers, R.id.tvTjxtt));
        click(row(hv, 0));
        click(headers.findViewById(R.id.tvTjxtt));
        assertTrue(headers.isFinishing());
        // The picker's result intent is parceled and delivered to the write screen, which fills
        // the header name and shows "无" for the missing tax number.
        Shadows.shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, parcel(Shadows.shadowOf(headers).getResultIntent()));
        assertEquals("王五", text(write, R.id.tvInvoice));
        assertEquals("无", text(write, R.id.tvNsrsbh));

        click(write.findViewById(R.id.tvTj));
        TestSupport.waitFor(write::isFinishing);
        assertEquals("提交成功", toast());
        // After the application the invoiced orders leave the list, which drops to one item with
        // nothing selected.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("共0个订单", text(apply, R.id.tv_invoice_apply_sum_no));
    }

    @Test
    public void applyRefusesMissingSelectionHeaderAndSpecialInvoice() throws Exception {
        TestSupport.login("13910100004");
        charge(1);
        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        RecyclerView rv = apply.findViewById(R.id.common_recyclerView);
        // One order gives two adapter items.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Submitting with nothing selected toasts and starts no screen.
        click(apply.findViewById(R.id.btn_invoice_apply_submit));
        assertEquals("请选择发票", toast());
        assertTrue(Shadows.shadowOf(apply).getNextStartedActivity() == null);

        click(apply.findViewById(R.id.invoice_apply_checkAll));
        assertEquals("共1个订单", text(apply, R.id.tv_invoice_apply_sum_no));
        InvoiceWriteActivity2 write = open(apply, apply.findViewById(R.id.btn_invoice_apply_submit), InvoiceWriteActivity2.class);
        // The special invoice option is refused with a toast.
        click(write.findViewById(R.id.tvZp));
        assertEquals("专票暂未开通，敬请期待！", toast());
        // Submitting without a header is refused.
        click(write.findViewById(R.id.tvTj));
        assertEquals("请选择需要开票的名称！", toast());

        // with no saved header the picker's button leads to the add form
        ShadowActivity.IntentForResult pick = openForResult(write, write.findViewById(R.id.tvGrtt));
        HeaderSelectionActivity headers = Robolectric.buildActivity(HeaderSelectionActivity.class, parcel(pick.intent)).setup().get();
        TestSupport.waitFor(() -> headers.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        // With no saved header, the picker's button starts the add form for a result.
        Intent add = openForResult(headers, headers.findViewById(R.id.tvTjxtt)).intent;
        assertEquals(AddInvoiceHeaderActivity.class.getName(), add.getComponent().getClassName());
        // The header is saved through the server instead of the form; the result then makes the
        // picker reload and show its "完成" button.
        saveHeader("赵六");
        Shadows.shadowOf(headers).receiveResult(add, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "完成".equals(text(headers, R.id.tvTjxtt)));
        click(headers.findViewById(R.id.tvTjxtt));
        // Confirming with no header selected toasts and keeps the picker open.
        assertEquals("请选择抬头", toast());
        assertTrue(!headers.isFinishing());

        // the draft apply screen names each order by its label alone
        Activity draft = Robolectric.buildActivity(com.dalvatra.electricity.ui.my.InvoiceApplyActivity.class).setup().get();
        assertEquals("0充电消费·油松站", text(row(draft.findViewById(R.id.common_recyclerView), 0), R.id.item_order_invoice_content));
        // the request helpers send the verb they are named for
        assertEquals("GET", HttpRequests.get("/x").build().method());
        assertEquals("PUT", HttpRequests.put("/x").build().method());
    }

    // ===== invoice history =====

    @Test
    public void invoiceHistoryOpensAnInvoicesDetail() throws Exception {
        TestSupport.login("13910100005");
        charge(1);
        saveHeader("孙七");
        JSONObject order = call("/mobile/invoice/list").getJSONArray("orders").getJSONObject(0);
        // Applies directly with titleType "普票", the label the history row then shows after the
        // amount.
        call("/mobile/invoice/applyInvoice", "orderId", order.getString("id"), "titleType", "普票", "invoiceTitleId",
                call("/mobile/invoice/getInvoiceTitle").getJSONArray("orders").getJSONObject(0).getIntValue("id"));
        // The order's paid amount in two decimals, so 12.5 becomes "12.50"; it is formatted with
        // the default locale.
        String amount = String.format("%.2f", order.getDoubleValue("actualPayMoney"));
        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        InvoiceHistoryActivity history = open(apply, apply.findViewById(R.id.ll_right), InvoiceHistoryActivity.class);
        RecyclerView hr = history.findViewById(R.id.common_recyclerView);
        TestSupport.waitFor(() -> hr.getAdapter().getItemCount() == 2);
        assertEquals(amount + "元  普票", text(row(hr, 0), R.id.item_invoice_history_content));
        assertEquals("开票中", text(row(hr, 0), R.id.item_invoice_history_status));
        InvoiceDetailActivity2 detail = open(history, row(hr, 0), InvoiceDetailActivity2.class);
        // The tax label prefix "公司抬头：" is five characters, so a length above 5 means the loaded
        // value has been filled in.
        TestSupport.waitFor(() -> text(detail, R.id.tvGstt).length() > 5);
        assertEquals("公司抬头：孙七", text(detail, R.id.tvGstt));
        assertEquals("发票内容：充电消费", text(detail, R.id.tvFpnr));
        assertEquals("发票金额：" + amount, text(detail, R.id.tvFpje));
        assertEquals("纳税人识别号：无", text(detail, R.id.tvNsrsbh));
        assertEquals("开票中", text(detail, R.id.tvStatus));
    }

    // ===== car certification =====

    private static void pickArea(CarCertActivity cert, int province, int letter) {
        // Opens the area picker dialog; its first two NumberPickers are the province and letter
        // wheels.
        click(cert.findViewById(R.id.llCarNum));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(province);
        wheels.get(1).setValue(letter);
        // The picker is closed through its button labeled "完成".
        for (Button b : find(picker.getWindow().getDecorView(), Button.class, new ArrayList<>()))
            if ("完成".contentEquals(b.getText())) b.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void certifyCarByAreaPlateAndModel() throws Exception {
        TestSupport.login("13910100006");
        MainActivity main = myTab();
        CarCertActivity cert = open(main, main.findViewById(R.id.tvAddCar), CarCertActivity.class);
        // Wheel values 25 and 1 give the area "粤B".
        pickArea(cert, 25, 1);
        assertEquals("粤B", text(cert, R.id.tvCarArea));
        click(cert.findViewById(R.id.llCarNum)); // reopens on the area picked
        Dialog again = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(again.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        assertEquals(25, wheels.get(0).getValue());
        assertEquals(1, wheels.get(1).getValue());
        again.dismiss();
        // The plate is typed in lowercase; the main screen shows it uppercased as J10AB.
        type(cert, R.id.etCarNum, "j10ab");
        click(cert.findViewById(R.id.llCarType));
        RecyclerView models = cert.findViewById(R.id.recyclerView2);
        TestSupport.waitFor(() -> models.getAdapter().getItemCount() > 0);
        // Row 1 of the model list is the model expected on the form.
        click(row(models, 1));
        assertEquals("比亚迪汉EV", text(cert, R.id.tvCarType));
        click(cert.findViewById(R.id.tvPost));
        TestSupport.waitFor(cert::isFinishing);
        assertEquals("认证成功", toast());
        TestSupport.waitFor(() -> "车牌粤B·J10AB".equals(text(main, R.id.tvCarNum)));
        assertEquals("比亚迪 汉EV", text(main, R.id.tvCarName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvChangeCar).getVisibility());
    }

    @Test
    public void carCertChecksPlateAndModelAndConfirmsALookedUpCar() throws Exception {
        TestSupport.login("13910100007");
        // A first user certifies plate 京A J10CD with car id 201, so the second user's lookup of
        // that plate finds a car.
        call("0309", "carArea", "京A", "carNumber", "J10CD", "carId", 201);
        TestSupport.login("13910100008");
        MainActivity main = myTab();
        CarCertActivity cert = open(main, main.findViewById(R.id.tvAddCar), CarCertActivity.class);
        // A three-character plate is refused.
        type(cert, R.id.etCarNum, "J10");
        click(cert.findViewById(R.id.tvPost));
        assertEquals("请输入正确的车牌号", toast());
        // Wheel values 0 and 0 give the area "京A".
        pickArea(cert, 0, 0);
        // the answer for a plate typed over before it came opens no popup
        type(cert, R.id.etCarNum, "J10CD");
        // The plate changes before the lookup for J10CD is answered; the half second of real time
        // lets that answer arrive, and it must open no popup.
        type(cert, R.id.etCarNum, "J10CE");
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(cert.getSupportFragmentManager().findFragmentByTag("StopChargePop"));
        click(cert.findViewById(R.id.tvPost));
        // Without a model the form still refuses.
        assertEquals("请选择车型", toast());

        type(cert, R.id.etCarNum, "J10CD");
        // Retyping J10CD finds the first user's car, and the screen asks for confirmation in a
        // popup tagged StopChargePop.
        TestSupport.waitFor(() -> cert.getSupportFragmentManager().findFragmentByTag("StopChargePop") != null);
        ShadowLooper.idleMainLooper();
        PopAlert alert = (PopAlert) cert.getSupportFragmentManager().findFragmentByTag("StopChargePop");
        assertEquals("吉利 帝豪EV 京A·J10CD", text(alert.getDialog().getWindow().getDecorView(), com.obvinix.library.R.id.tv_text));
        click(alert.getDialog().findViewById(com.obvinix.library.R.id.btn_ok));
        TestSupport.waitFor(cert::isFinishing);
        TestSupport.waitFor(() -> "车牌京A·J10CD".equals(text(main, R.id.tvCarNum)));
        // Waits past the My tab's 500 ms click guard before the next click there.
        Thread.sleep(600);
        CarCertActivity again = open(main, main.findViewById(R.id.tvChangeCar), CarCertActivity.class);
        // Once certified, the form shows "已认证" and the looked-up model.
        assertEquals("已认证", text(again, R.id.tvPost));
        assertEquals("吉利 帝豪EV", text(again, R.id.tvCarType));
        click(again.findViewById(R.id.llCarType));
        // With the car certified, tapping the model row opens no model picker.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("carCertFragment") == null);
    }

    // ===== VIN =====

    private static PopBindVin vinPop(MainActivity main, int id) throws InterruptedException {
        Thread.sleep(600); // the My tab ignores a click within 500 ms of the last one
        click(main.findViewById(id));
        // Null if the click was ignored and no popup was shown.
        return (PopBindVin) main.getSupportFragmentManager().findFragmentByTag("PopBindVin");
    }

    @Test
    public void bindAndChangeTheVinReadFromTheCar() throws Exception {
        TestSupport.login("13910100009");
        MainActivity main = myTab();
        PopBindVin pop = vinPop(main, R.id.tvAddVin);
        // With no charge yet, the next step shows the failure page ll4 with its reason.
        click(pop.getDialog().findViewById(R.id.tvNext1));
        TestSupport.waitFor(() -> pop.getDialog().findViewById(R.id.ll4).getVisibility() == View.VISIBLE);
        assertEquals("暂未读取到车辆VIN，请先完成一次充电", text(pop.getDialog().findViewById(R.id.ll4), R.id.tvFailInfo));
        click(pop.getDialog().findViewById(R.id.tvOK2));

        // A finished charge is what lets the car's VIN be read.
        charge(1);
        PopBindVin pop2 = vinPop(main, R.id.tvAddVin);
        click(pop2.getDialog().findViewById(R.id.tvNext1));
        TestSupport.waitFor(() -> pop2.getDialog().findViewById(R.id.ll2).getVisibility() == View.VISIBLE);
        // The VIN is the second line of the info text and must be 17 characters.
        String vin = text(pop2.getDialog().findViewById(R.id.ll2), R.id.tvVinInfo).split("\n")[1];
        assertEquals(17, vin.length());
        click(pop2.getDialog().findViewById(R.id.tvNext2));
        // Confirming shows the success page ll3, the My tab shows the VIN and the change button
        // appears.
        TestSupport.waitFor(() -> pop2.getDialog().findViewById(R.id.ll3).getVisibility() == View.VISIBLE);
        TestSupport.waitFor(() -> vin.equals(text(main, R.id.tvVinNum)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvChangeVin).getVisibility());
        click(pop2.getDialog().findViewById(R.id.tvOK));

        PopBindVin pop3 = vinPop(main, R.id.tvChangeVin);
        click(pop3.getDialog().findViewById(R.id.tvNext1));
        TestSupport.waitFor(() -> pop3.getDialog().findViewById(R.id.ll4).getVisibility() == View.VISIBLE);
        // Changing to the VIN already bound fails with a message saying they are the same.
        assertEquals("最新的vin与您当前绑定的vin码一致，本次修改失败！", text(pop3.getDialog().findViewById(R.id.ll4), R.id.tvFailInfo));
    }
}
