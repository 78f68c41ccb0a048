/*
 * Builds a two-column grid of waste categories and keeps it in step with the organization held by
 * App. initViews creates the binding, the adapter and the click handlers over wasterList.
 * getWasteList is called from lazyInit and on each refresh event, and it needs the binding and the
 * adapter to exist already. It rewrites wasterList in place and then tells the adapter. The
 * adapter was built on that same list object, so clearing and refilling it is all the adapter
 * sees; the field is final and never replaced.
 */
package com.caltavan.app.module.home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseFragment;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.databinding.FragmentHomeBinding;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.connect.activity.MyPrinterActivity;
import com.caltavan.app.module.home.activity.AddWastecategoryActivity;
import com.caltavan.app.module.home.activity.WasteInformationActivity;
import com.caltavan.app.module.home.adapter.HomeWasterAdapter;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: the organization's name and its waste categories as tiles, the add tile last. A category
 * opens the output registration, the add tile the new-category screen, the device icon the
 * printer list. The list reloads on MessageEvent.REFRESH_DATA (posted when the organization or a
 * category has been saved).
 */
public class HomeFragment extends BaseFragment {

    private FragmentHomeBinding binding;
    private HomeWasterAdapter homeWasterAdapter;
    /**
     * Shared with homeWasterAdapter and only changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private final List<WasterBean> wasterList = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        binding = FragmentHomeBinding.bind(requireView());
        binding.rvWasteType.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeWasterAdapter = new HomeWasterAdapter(wasterList);
        binding.rvWasteType.setAdapter(homeWasterAdapter);
        homeWasterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WasterBean wasterBean = (WasterBean) adapter.getItem(position);
                // Type 1 marks the add tile appended after each successful load; any other type is
                // a real category.
                if (wasterBean.getItemType() == 1) {
                    Intent intent = new Intent(getActivity(), AddWastecategoryActivity.class);
                    // The add tile only appears after a load that found an organization, so the ID
                    // is read from the organization current at click time.
                    intent.putExtra("OrganizationId", App.getInstance().getOrganization().getId());
                    startActivity(intent);
                } else {
                    // No "type" extra: WasteInformationActivity registers a new output.
                    Intent intent = new Intent(getActivity(), WasteInformationActivity.class);
                    // The whole bean travels as an extra, so WasterBean has to be a type that
                    // putExtra accepts, Parcelable or Serializable.
                    intent.putExtra("WasteBean", wasterBean);
                    startActivity(intent);
                }
            }
        });
        binding.ivDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyPrinterActivity.class));
            }
        });
    }

    @Override
    protected void lazyInit() {
        getWasteList();
    }

    @Override
    public void onEventMessage(MessageEvent event) {
        // Null events and every other code are ignored, so only REFRESH_DATA triggers a request.
        if (event != null && event.code == MessageEvent.REFRESH_DATA) {
            getWasteList();
        }
    }

    /**
     * Shows the organization's name and loads its categories; without an organization only the
     * prompt shows and nothing is requested.
     */
    private void getWasteList() {
        Organization organization = App.getInstance().getOrganization();
        // With no organization there is nothing to query: the grid is emptied, with no add tile
        // either, and the prompt points the user to 我的.
        if (organization == null) {
            binding.companyName.setText("未添加企业信息");
            binding.listPrompt.setText("请先在“我的”中添加企业信息");
            wasterList.clear();
            homeWasterAdapter.notifyDataSetChanged();
            return;
        }
        binding.companyName.setText(organization.getOrganizationName());
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", organization.getId());
        Kalle.post(UrlConfig.GETWASTELIST)
                .body(new JsonBody(JSON.toJSONString(params)))
                .tag(this)
                .perform(new DialogCallback<List<WasterBean>>(getActivity()) {
                    @Override
                    public void onResponse(SimpleResponse<List<WasterBean>, String> response) {
                        // The view may be gone when the answer arrives.
                        if (getView() == null) {
                            // Returning here keeps the code from touching binding, which still
                            // refers to views that are gone.
                            return;
                        }
                        if (response.isSucceed()) {
                            List<WasterBean> list = response.succeed();
                            wasterList.clear();
                            // A null body counts as an empty list.
                            if (list != null) {
                                wasterList.addAll(list);
                            }
                            // Emptiness is judged before the add tile goes in. For example, three
                            // categories give the "select" prompt and four tiles, while none give
                            // the "no categories" prompt and the add tile alone.
                            if (wasterList.isEmpty()) {
                                binding.listPrompt.setText("暂无废物类别，请先添加废物类别");
                            } else {
                                binding.listPrompt.setText("选择废物类别，登记产废信息");
                            }
                            // The add tile always comes last.
                            wasterList.add(new WasterBean(1));
                            homeWasterAdapter.notifyDataSetChanged();
                        } else {
                            // On failure wasterList and the prompt keep whatever the last
                            // successful load left.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }
}
