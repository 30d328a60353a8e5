/*
 * Lets the user certify a vehicle by choosing a plate area, typing the plate number and picking a
 * car model, then posting all three with request "0309". The area picker draws on provinces read
 * from an asset file. The model comes back from CarCertFragment through its select listener as
 * carId. Typing a plate past four characters sends lookup "0311", whose answer can confirm and
 * submit in one step. A user whose record is already marked certified sees the stored values in a
 * locked form, because the certified flag makes every bound click return early.
 */
package com.dalvatra.electricity.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvinix.library.FileIo;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.bean.BaseBean;
import com.obvinix.library.bean.UserInfo;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.pop.PopAlert;
import com.obvinix.library.util.KeyboardUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.DictionaryModel;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class CarCertActivity extends BaseActivity {
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvCarArea)
    TextView tvCarArea;
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.llCarType)
    LinearLayout llCarType;
    @BindView(R.id.tvPost)
    TextView tvPost;

    /**
     * Second picker column: the 26 letters A to Z, offered the same way under every province.
     */
    final String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    final String plateChars = "1234567890ABCDEFGHJKLMNPQRSTUVWXYZ港澳学";
    /**
     * Filled in initData, so index i here matches index i in provinceNames and letterGroups;
     * showPicker relies on that match to turn picker positions back into a short name.
     */
    List<CarProvince> provinces;
    List<String> provinceNames = new ArrayList<>();
    List<List<String>> letterGroups = new ArrayList<>();
    /**
     * Read from the fields by submitCarCert just before posting; carNum is upper-cased at that
     * point.
     */
    String carArea;
    String carNum;

    /**
     * Created once and reused: the first car-type click adds it to flContainer, and later clicks
     * only show or hide it.
     */
    CarCertFragment carTypeFragment = new CarCertFragment();
    /**
     * Sub entry id of the chosen model. It stays null until the fragment reports a pick or a
     * confirmed lookup supplies one, and submitCarCert will not post while it is null.
     */
    Integer carId;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_car_cert;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each province gets its own copy of the A to Z list, so both picker columns line up by
        // index: n provinces give n groups of 26 letters.
        String content = FileIo.readAssetAsString(this, "car_province.json");
        provinces = JSON.parseArray(content, CarProvince.class);
        for (CarProvince province : provinces) {
            provinceNames.add(province.province);
        }
        for (int i = 0; i < provinceNames.size(); i++) {
            List<String> list = new ArrayList<>();
            for (char c : letters.toCharArray()) {
                list.add(String.valueOf(c));
            }
            letterGroups.add(list);
        }
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.carcert);
        UserInfo userInfo = UserManager.getCurrentUser().getUser();
        // A value of 1 means the plate is already certified. The fields are filled from the user
        // record, editing and posting are turned off, and certified makes onViewClicked ignore the
        // picker and fragment too.
        if (userInfo.getIsAuthCarNo() == 1) {
            certified = true;
            tvCarArea.setText(userInfo.getCarArea());
            etCarNum.setText(userInfo.getCarNumber());
            tvCarType.setText(userInfo.getCarName());
            etCarNum.setEnabled(false);
            tvPost.setEnabled(false);
            tvPost.setText("已认证");
        }
    }

    @Override
    protected void initEvent() {
        // A pick in the fragment writes the parent and sub names joined with no separator, and
        // keeps the sub id as carId for submission.
        carTypeFragment.setOnSelectListener(new CarCertFragment.OnSelectListener() {
            @Override
            public void onSelect(DictionaryModel parent, DictionaryModel sub) {
                tvCarType.setText(parent.name + sub.name);
                carId = sub.id;
            }
        });
        etCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves more than 4 characters sends a lookup. Typing a
                // 7-character plate fires three requests, at lengths 5, 6 and 7. A non-null answer
                // opens the confirm popup only while the fields still hold what it was asked for.
                if (s.length() > 4) {
                    queryCarInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Set only in initViews; once true, onViewClicked returns before doing anything, so the form
     * stays read-only.
     */
    boolean certified;

    @OnClick({R.id.llCarNum, R.id.llCarType, R.id.tvPost})
    public void onViewClicked(View view) {
        if (certified) {
            return;
        }
        // The keyboard is hidden after each handled click, but not on the certified early return.
        switch (view.getId()) {
            case R.id.llCarNum:
                //省份和区域号
                showPicker(provinceNames, letterGroups, tvCarArea,
                        getString(R.string.tips_carcert2));
                break;
            case R.id.llCarType:
                // The first click attaches the fragment; later clicks toggle it between shown and
                // hidden.
                if (!carTypeFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(R.id.flContainer, carTypeFragment, "carCertFragment").commit();
                } else {
                    if (carTypeFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(carTypeFragment).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(carTypeFragment).commit();
                    }
                }
                break;
            case R.id.tvPost:
                submitCarCert();
                break;
        }
        KeyboardUtils.hideSoftInput(this);
    }

    private void submitCarCert() {
        // The plate needs at least 5 characters after upper-casing, e.g. "ab12" is rejected and
        // "ab123" is sent as "AB123"; a model must also be chosen first.
        carNum = etCarNum.getText().toString().toUpperCase();
        carArea = tvCarArea.getText().toString();
        if (carNum.length() < 5) {
            ToastUtils.showLong(R.string.tips_carcert3);
            return;
        }
        if (carId == null) {
            ToastUtils.showLong(R.string.tips_carcert4);
            return;
        }
        HttpRequests.mobileRequest("0309")
                .param("carArea", carArea)
                .param("carNumber", carNum)
                .param("carId", carId)
                .request(new KCallback<String>() {
                    // On success the screen closes and a CHANGE_USER_KEY notice goes out so that
                    // whatever listens for it can refresh the user data.
                    @Override
                    public void onComplete(String s) {
                        ToastUtils.showLong(R.string.success);
                        CarCertActivity.this.finish();
                        //数据变化，通知刷新
                        NoticeCenter.sendNotice("CHANGE_USER_KEY", "");
                    }
                });
    }

    //查询车辆型号
    private void queryCarInfo() {
        // The area and plate are captured when the request is sent, so the answer can be compared
        // against the fields when it arrives.
        final String area = tvCarArea.getText().toString(), number = etCarNum.getText().toString();
        HttpRequests.mobileRequest("0311")
                .param("carArea", area)
                .param("carNumber", number)
                .request(new KCallback<JSONObject>(false, "carInfo") {
                    @Override
                    public void onComplete(JSONObject jsonObject) {
                        // An answer for a plate or area that has been changed since is dropped, so
                        // only the lookup of what the fields hold can open the popup.
                        if (jsonObject != null && area.equals(tvCarArea.getText().toString())
                                && number.equals(etCarNum.getText().toString())) {
                            showConfirmPop(jsonObject);
                        }
                    }

                    // A failed lookup does nothing here; the user can still pick a model by hand.
                    @Override
                    public void onFailure(HttpException ex) {
                    }
                });
    }

    /**
     * 确认查询到的车辆信息，确认后直接提交认证
     */
    private void showConfirmPop(final JSONObject info) {
        // The popup shows carName, carArea and carNumber from the response. On "yes", only carId
        // is taken from it. submitCarCert then re-reads the area and plate from the fields, which
        // still hold what was looked up.
        PopAlert.show(buildBundle("title",
                "您填写的车牌是否为以下信息",
                "text",
                info.getString("carName") + " " + info.getString("carArea") + "·" + info.getString("carNumber"),
                "cancel", "否", "ok", "是,一键认证"), new PopAlert.AlertListener() {
            @Override
            public void onAlertResult(boolean isOk) {
                if (isOk) {
                    // The confirmed carId passes the null check in submitCarCert, and the plate
                    // already has at least 5 characters because the lookup only fires past 4.
                    carId = info.getIntValue("carId");
                    submitCarCert();
                }
            }
        }).show(getSupportFragmentManager(), "StopChargePop");

    }

    /**
     * Opens a two-column province and letter picker and preselects whatever tv already shows. The
     * options parameters only steer the preselection; the picker itself is always filled from
     * provinceNames and letterGroups.
     */
    private void showPicker(final List<String> options1, List<List<String>> options2, final TextView tv, String title) {
        String text = tv.getText().toString();
        //按当前已选内容定位默认选中项
        int index1 = 0, index2 = 0;
        // Example: if tv shows a province's short name followed by "B", index1 becomes that
        // province's position and the letter scan stops at "B", index 1. Empty text keeps both
        // indexes at 0.
        if (text.length() > 0) {
            for (int i = 0; i < options1.size(); i++) {
                // The first character of the text is the short name of the province picked.
                if (provinces.get(i).shortName.equals(text.substring(0, 1))) {
                    index1 = i;
                    break;
                }
            }
        }
        // Letters are tried from A to Z, and the first one found anywhere in the text wins.
        for (int i = 0; i < options2.get(index1).size(); i++) {
            if (text.contains(options2.get(index1).get(i))) {
                index2 = i;
                break;
            }
        }
        OptionsPickerView pv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The area becomes the short name plus the chosen letter, and the province index
                // is stored as the view's tag.
                tv.setText(provinces.get(options1).shortName +
                        letterGroups.get(options1).get(options2));
                tv.setTag(options1);
            }
        }).setTitleText(title)
                .setSubmitText("完成").setCancelText("取消")
                .MMWMWMMWMWWMMMMM(14).setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain)).MWMWWMWMWWWWWWWM(Color.WHITE)
                .MWMWMMMMWMMWMWMM(14).MMWWWMMMMMWWWMWM(18)
                .WMMMMWWMWMWMWWWM(Color.parseColor("#4a4a4a")).setSelectOptions(index1, index2)
                .build();
        pv.setPicker(provinceNames, letterGroups, null);
        pv.show();
    }

    /**
     * One entry of car_province.json: province is the full name listed in the picker, and
     * shortName is the prefix written into the area.
     */
    private static class CarProvince extends BaseBean {
        public String province;
        public String shortName;
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible type list, and only leaves the screen when the list is
        // absent or hidden.
        if (carTypeFragment.isAdded() && !carTypeFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(carTypeFragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
