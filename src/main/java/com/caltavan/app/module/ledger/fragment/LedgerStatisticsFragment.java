/*
 * Shows hazardous-waste ledger totals for a date range chosen either from preset labels (today,
 * this week, this month, this year) or from two date pickers. The two date text views are the
 * shared state: setStarAndEndTime writes them from the preset label shown in selectData, the
 * pickers overwrite them and mark the label custom, and showLedgerStatistics reads them back to
 * build the request. A successful response is filtered and handed to a newly built list adapter,
 * and tapping a row opens a detail screen whose OK result, like a refresh event, triggers another
 * load.
 */
package com.caltavan.app.module.ledger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.App;
import com.caltavan.app.base.BaseFragment;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.dialog.SelectDataPopup;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.ledger.activity.LedgerStatisticsActivity;
import com.caltavan.app.module.ledger.adapter.LedgerListAdapter;
import com.caltavan.app.utils.StatusBarUtils;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 危废台账统计
 */
public class LedgerStatisticsFragment extends BaseFragment {

    @BindView(R.id.select_data)
    TextView selectData;
    @BindView(R.id.LayoutSelectData)
    LinearLayout LayoutSelectData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.startingTime)
    TextView startingTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.img_record)
    FrameLayout imgRecord;

    private LedgerListAdapter ledgerListAdapter;
    /**
     * Latest response with zero-total entries removed; replaced on every successful load.
     */
    private List<WasterBean> wasterList;
    private SelectDataPopup selectDataPopup;
    private List<String> dateList = new ArrayList<>();
    /**
     * Last calendar built by setStarAndEndTime or parsed from a picked start date; showStarTime
     * opens its picker on this value.
     */
    private Calendar calendar;

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(getActivity(), R.color.select_list_color);
    }

    @Override
    protected void lazyInit() {
        LogUtils.d("LedgerStatisticsFragment lazyInit");
        // The order here matters: setSelectData reselects the custom label by index, and custom is
        // the fifth entry added.
        dateList.add(getString(R.string.today));
        dateList.add(getString(R.string.this_week));
        dateList.add(getString(R.string.this_month));
        dateList.add(getString(R.string.this_year));
        dateList.add(getString(R.string.custom));
        // Dates must be written before the request, since showLedgerStatistics reads them straight
        // from the text views.
        setStarAndEndTime();
        showLedgerStatistics();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_ledgerstatistics;
    }

    /**
     * Dispatches the three bound clicks by view id: the preset label opens the preset popup, and
     * the two date fields open their pickers.
     */
    @OnClick({R.id.select_data, R.id.startingTime, R.id.endTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_data:
                setSelectData();
                break;
            case R.id.startingTime:
                showStarTime();
                break;
            case R.id.endTime:
                showEdnTime();
                break;
        }
    }

    /**
     * 选择日期
     */
    private void setSelectData() {
        // The popup is built once and reused; its callback writes the chosen label, recomputes the
        // range for it and reloads.
        if (selectDataPopup == null) {
            selectDataPopup = new SelectDataPopup(getActivity(), dateList, 2, new SelectDataPopup.OnLabelClickListener() {
                @Override
                public void onLabelClick(String label) {
                    selectData.setText(label);
                    setStarAndEndTime();
                    showLedgerStatistics();
                }
            });
        }
        // A range picked by date reselects the custom entry, index 4.
        if (getString(R.string.custom).equals(selectData.getText().toString().trim())){
            selectDataPopup.setSelectedPosition(4);
        }
        // Anchored at the label row and given that row's current width so the two line up.
        new XPopup.Builder(getContext())
                .atView(LayoutSelectData)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .popupWidth(LayoutSelectData.getWidth())
                .asCustom(selectDataPopup)
                .show();
    }

    @Override
    public void onEventMessage(MessageEvent event) {
        // Only REFRESH_DATA events reload; a null event or any other code is ignored.
        if (event != null) {
            if (event.code == MessageEvent.REFRESH_DATA) {
                showLedgerStatistics();
            }
        }
    }

    /**
     * 危废台账统计
     */
    public void showLedgerStatistics() {
        // Displayed dates use dots while the request uses dashes, so yyyy.MM.dd text becomes
        // yyyy-MM-dd.
        String startCreateDate = startingTime.getText().toString().replace(".", "-");
        String endCreateDate = endTime.getText().toString().replace(".", "-");
        Organization organization = App.getInstance().getOrganization();
        // Without a current organization no request is sent and the list keeps its previous
        // content.
        if (organization == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("organizationId", organization.getId());
        map.put("startCreateDate", startCreateDate);
        map.put("endCreateDate", endCreateDate);
        Kalle.post("https://app.ledger-host.example:8007/prod-api/app/hw/waste/list")
                .body(new JsonBody(JSON.toJSONString(map)))
                .perform(new DialogCallback<List<WasterBean>>(getActivity()) {
                    @Override
                    public void onResponse(SimpleResponse<List<WasterBean>, String> response) {
                        if (response.isSucceed()) {
                            // Entries whose total is exactly zero are dropped, so a range where
                            // every total is zero shows the empty placeholder.
                            wasterList = response.succeed().stream()
                                    .filter(item -> item.getWasteMeasureTotal().doubleValue() != 0.0)
                                    .collect(Collectors.toList());
                            initRecyclerView();
                        } else {
                            // The failure text is shown as a toast and the list stays as it was.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    /**
     * 构造布局
     */
    private void initRecyclerView() {
        // An empty or absent result swaps the list for the record placeholder view; otherwise a
        // new layout manager and adapter are created on each load instead of updating the existing
        // one.
        if (wasterList == null || wasterList.size() == 0) {
            imgRecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            imgRecord.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ledgerListAdapter = new LedgerListAdapter(R.layout.list_ledger_item, wasterList);
            recyclerView.setAdapter(ledgerListAdapter);
            ledgerListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The adapter's item at the tapped position supplies the id passed to the
                    // detail screen under the key wasteId.
                    WasterBean wasterBean = (WasterBean) adapter.getItem(position);
                    Intent intent = new Intent(getActivity(), LedgerStatisticsActivity.class);
                    intent.putExtra("wasteId", wasterBean.getId());
                    // This request code pairs with onActivityResult, which reloads only when the
                    // detail screen returns RESULT_OK.
                    startActivityForResult(intent, MessageEvent.REQUEST_LEDGER_SUM_CODE);
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MessageEvent.REQUEST_LEDGER_SUM_CODE && resultCode == Activity.RESULT_OK) {
            showLedgerStatistics();
        }
    }

    /**
     * 时间控制器
     */
    private void setStarAndEndTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Each branch compares the label text with one preset string; a label matching none of
        // them, such as custom, leaves both dates as they are.
        if (selectData.getText().toString().equals(getString(R.string.this_month))) {
            calendar = Calendar.getInstance();
            //设置为1号,当前日期既为本月第一天
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String firstDay = dateFormat.format(calendar.getTime());
            // The end is a fresh calendar at now, so the month range runs from day 1 up to today.
            calendar = Calendar.getInstance();
            String lastDay = dateFormat.format(calendar.getTime());
            startingTime.setText(firstDay);
            endTime.setText(lastDay);
        }

        if (selectData.getText().toString().equals(getString(R.string.today))) {
            // Today's range starts and ends on the same date string.
            calendar = Calendar.getInstance();
            startingTime.setText(dateFormat.format(calendar.getTime()));
            endTime.setText(dateFormat.format(calendar.getTime()));
        }

        if (selectData.getText().toString().equals(getString(R.string.this_week))) {
            calendar = Calendar.getInstance();
            // 周一为一周的第一天，避免周日时起始日期落到下周
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.add(Calendar.WEEK_OF_MONTH, 0);
            // With Monday as the first day, setting DAY_OF_WEEK moves within the current week: on
            // a Wednesday the start goes back two days, on a Sunday six.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            startingTime.setText(dateFormat.format(calendar.getTime()));
            calendar = Calendar.getInstance();
            endTime.setText(dateFormat.format(calendar.getTime()));
        }
        if (selectData.getText().toString().equals(getString(R.string.this_year))) {
            Calendar currentCalendar = Calendar.getInstance();
            Calendar startCalendar = Calendar.getInstance();
            // Clearing resets every field to its default, so after setting only the year the start
            // is January 1 of the current year, formatted as yyyy.01.01.
            startCalendar.clear();
            startCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR));
            startingTime.setText(dateFormat.format(startCalendar.getTime()));
            Calendar endCalendar = Calendar.getInstance();
            endTime.setText(dateFormat.format(endCalendar.getTime()));
        }
    }

    /**
     * 开始时间
     */
    private void showStarTime() {
        // Picking a start date marks the label custom and reloads; the picker opens on the
        // calendar field, which then follows the picked start.
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                startingTime.setText(dateFormat.format(date));
                selectData.setText(R.string.custom);
                showLedgerStatistics();
                // The reload above has already read the new text, so updating calendar here only
                // changes where the next start picker opens.
                calendar = getDate(startingTime.getText().toString());
            }
        })
                .setDate(calendar)
                .setLabel("Y", "M", "D", "H", "M", "S")
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleBgColor(getResources().getColor(R.color.theme_white))
                .setCancelColor(getResources().getColor(R.color.gray7))
                .setSubmitColor(getResources().getColor(R.color.btn_background))
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build()
                .show();
    }

    /**
     * 结束时间
     */
    private void showEdnTime() {
        // Picking an end date marks the label custom and reloads with the new end.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                endTime.setText(dateFormat.format(date));
                selectData.setText(R.string.custom);
                showLedgerStatistics();
            }
        })
                .setLabel("Y", "M", "D", "H", "M", "S")
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setTitleBgColor(getResources().getColor(R.color.theme_white))
                .setCancelColor(getResources().getColor(R.color.gray7))
                .setSubmitColor(getResources().getColor(R.color.btn_background))
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        pvTime.show();
        if (pvTime == null) {
            pvTime.setDate(Calendar.getInstance());
        } else {
            // The shown picker is moved to the date currently in the end field, parsed from its
            // dotted form.
            pvTime.setDate(getDate(endTime.getText().toString()));
        }
    }

    /**
     * 将日期字符串转为Calendar
     */
    private Calendar getDate(String str) {
        // Parsing uses the same yyyy.MM.dd pattern the date fields are written with.
        Date date = TimeUtils.string2Date(str, "yyyy.MM.dd");
        Calendar dateC = Calendar.getInstance();
        // Date.getYear counts from 1900, so a value of 100 becomes year 2000; getMonth is
        // zero-based like Calendar.MONTH and copies across unchanged, while the time of day stays
        // at now.
        int year = date.getYear() + 1900;
        dateC.set(Calendar.YEAR, year);
        dateC.set(Calendar.MONTH, date.getMonth());
        dateC.set(Calendar.DAY_OF_MONTH, date.getDate());
        return dateC;
    }
}
