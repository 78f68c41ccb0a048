/*
 * Lists the waste categories of one organization and opens AddWastecategoryActivity, either to
 * edit a tapped category or to add a new one. The organization id comes from the "OrganizationId"
 * extra, is reread on each load and is posted as JSON. The result list decides whether the list or
 * an empty-state view is shown. Each reload, including one started from onGetResult, rebuilds the
 * adapter from the new data.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.home.activity.AddWastecategoryActivity;
import com.caltavan.app.module.my.adapter.WasterListAdapter;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WastelistActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.waster_list)
    RecyclerView recyclerView;
    @BindView(R.id.img_record)
    FrameLayout imgRecord;

    /**
     * Holds the last successful response and is replaced on each load.
     */
    private List<WasterBean> wasterList;
    private  WasterListAdapter wasterListAdapter;
    private int organizationId;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_wastelist;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.wasterlist));
        //获取废料分类列表
        getWasteList();
    }

    private void getWasteList() {
        // A missing extra gives 0, which is still sent as the organization id.
        organizationId  =getIntent().getIntExtra("OrganizationId",0);
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", organizationId);
        Kalle.post("https://app.example:8007/prod-api/app/hw/waste/list")
                .body(new JsonBody(JSON.toJSONString(params)))
                .perform(new DialogCallback<List<WasterBean>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<WasterBean>, String> response) {
                        if (response.isSucceed()) {
                            wasterList = response.succeed();
                            // An empty result hides the list and shows the placeholder, and
                            // initRecyclerView makes the opposite switch. A reload that goes from
                            // empty to non-empty, or back, therefore updates the screen either
                            // way.
                            if (wasterList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                imgRecord.setVisibility(View.VISIBLE);
                            } else {
                                initRecyclerView();
                            }
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    private void initRecyclerView() {
        if (wasterList != null) {
            imgRecord.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each load sets a new layout manager and adapter over the fresh list rather than
            // updating the existing adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            wasterListAdapter = new WasterListAdapter(R.layout.list_waste_item, wasterList);
            recyclerView.setAdapter(wasterListAdapter);
            wasterListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    WasterBean wastedata = (WasterBean)adapter.getItem(position);
                    // The selected position is stored in the adapter before notifyDataSetChanged,
                    // so all rows rebind with the new selection.
                    wasterListAdapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(WastelistActivity.this,AddWastecategoryActivity.class);
                    // The bean is passed as an extra, which requires WasterBean to be Serializable
                    // or Parcelable. The add button passes the organization id instead, so the
                    // target screen receives one or the other.
                    intent.putExtra("WasteBean",wastedata);
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick({R.id.imgBack, R.id.add_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.add_account:
                Intent intent = new Intent(WastelistActivity.this,AddWastecategoryActivity.class);
                // The organization id is passed on so a new category is added under the same
                // organization as this list.
                intent.putExtra("OrganizationId",organizationId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /** AddWastecategoryActivity posts REFRESH_DATA after a save: the list reloads. */
    @Override
    public void onGetResult(MessageEvent event) {
        // Other event codes are ignored.
        if (event.code == MessageEvent.REFRESH_DATA) {
            getWasteList();
        }
    }
}
