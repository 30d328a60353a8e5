/*
 * Shows one message's title, time and body. The message id comes from the launching bundle under
 * the NewsID key. initEvent then fetches the message and fills the three text views. The title bar
 * shows a loading state while the request runs and a retry error if it fails.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyNewsDetailModel;

import org.song.http.framework.HttpException;

public class MyNewsDetailActivity extends BaseActivity {
    /**
     * Bundle key that callers such as the message list use to pass the message id.
     */
    public static String NewsID = "NewsIDKey";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.my_news_detail_title)
    TextView myNewsDetailTitle;
    @BindView(R.id.my_news_detail_time)
    TextView myNewsDetailTime;
    @BindView(R.id.my_news_detail_msg)
    TextView myNewsDetailMsg;

    private int newsId;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_my_news_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Falls back to 0 when the bundle has no id, and the request is still sent with that
        // value.
        newsId = getBundle(MyNewsDetailActivity.NewsID, 0);
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.py_xxzx);
    }

    @Override
    protected void initEvent() {
        requestData();
    }

    private void requestData() {
        // The loading state stays until onComplete hides it; on failure, the retry error replaces
        // it.
        titlebar.showLoading();
        HttpRequests.mobileRequest("0303")
                .addParam("id", newsId)
                .execute(new KCallback<MyNewsDetailModel>(false) {
                    @Override
                    public void onComplete(MyNewsDetailModel t) {
                        // Each text is passed through StringUtils.trimOrEmpty before it is shown.
                        myNewsDetailTitle.setText(StringUtils.trimOrEmpty(t.getNews().getNewsTitle()));
                        myNewsDetailTime.setText(StringUtils.trimOrEmpty(t.getNews().getCreateTime()));
                        myNewsDetailMsg.setText(StringUtils.trimOrEmpty(t.getNews().getNewsContent()));
                        titlebar.hideContent();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // retry invokes requestData() by name
                        titlebar.showRetryError(e.getPrompt(), MyNewsDetailActivity.this, "requestData");
                    }
                });
    }
}
