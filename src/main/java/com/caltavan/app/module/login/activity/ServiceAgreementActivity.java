/*
 * Shows one legal text in a web view. initViews reads the "type" extra and sets the title to
 * match, treating any value other than 2 as the user agreement. initData then picks the matching
 * URL, fetches the page as a string and loads it as HTML into the bound web view. initData relies
 * on binding and type having been set in initViews.
 */
package com.caltavan.app.module.login.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.databinding.ActivityServiceAgreementBinding;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * Shows the user agreement (extra type 1) or the privacy policy (type 2) as the HTML text the
 * backend returns.
 */
public class ServiceAgreementActivity extends BaseActivity {

    private ActivityServiceAgreementBinding binding;
    private TextView tvTitle;
    private int type;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initViews() {
        // BaseActivity has already set the layout as content view; the binding takes its root.
        binding = ActivityServiceAgreementBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            tvTitle.setText("隐私政策");
        } else {
            tvTitle.setText("用户协议");
        }
    }

    @Override
    protected void initData() {
        String url = type == 2 ? UrlConfig.PRIVACYPOLICY : UrlConfig.REGISTETPROTOCOL;
        Kalle.get(url)
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // With a null base URL the page loads as about:blank, so relative
                            // links or images in the HTML have nothing to resolve against. The
                            // text is read as UTF-8 HTML.
                            binding.wvWebView.loadDataWithBaseURL(null, response.succeed(),
                                    "text/html", "utf-8", null);
                        } else {
                            // A failed response shows the error text and leaves the web view
                            // empty; nothing is retried.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }
}
