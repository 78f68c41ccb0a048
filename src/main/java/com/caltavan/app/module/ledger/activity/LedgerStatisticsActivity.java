/*
 * Lists the ledger entries for one waste between two dates held in the startingTime and endTime
 * views. Those two views are the shared state. setStarAndEndTime writes both from the label in
 * selectData, showTime writes one from the date picker, and getLedgerList reads them back as the
 * request range. Every path therefore writes the dates before it reloads. initData runs
 * setStarAndEndTime and then getLedgerList once at start; the popup, the pickers and a RESULT_OK
 * from an opened entry each reload again.
 */
package com.caltavan.app.module.ledger.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.WasteLedger;
import com.caltavan.app.databinding.ActivityLedgerStatisticsBinding;
import com.caltavan.app.dialog.SelectDataPopup;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.module.home.activity.WasteLedgerActivity;
import com.caltavan.app.module.ledger.adapter.DetailsListAdapter;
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

/**
 * 台账明细: the ledger entries of the waste given by the "wasteId" extra over a date range, chosen
 * as on the statistics tab (today, this week, this month, this year or custom dates). An entry
 * opens WasteLedgerActivity; when it comes back changed the list reloads and RESULT_OK is passed
 * on, so the tab reloads its totals too.
 */
public class LedgerStatisticsActivity extends BaseActivity {

    /**
     * Marks the entry-detail launch, so onActivityResult reacts only to that screen's result.
     */
    private static final int REQUEST_LEDGER = 1;

    private ActivityLedgerStatisticsBinding binding;
    private DetailsListAdapter detailsListAdapter;
    private final List<WasteLedger> ledgerList = new ArrayList<>();
    private SelectDataPopup selectDataPopup;
    private final List<String> dateList = new ArrayList<>();
    /**
     * Falls back to 0 when the extra is missing, and 0 is then sent as the waste ID.
     */
    private int wasteId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ledger_statistics;
    }

    @Override
    protected void initViews() {
        binding = ActivityLedgerStatisticsBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        wasteId = getIntent().getIntExtra("wasteId", 0);
        // Index 4 is the custom entry, reselected in setSelectData.
        dateList.add(getString(R.string.today));
        dateList.add(getString(R.string.this_week));
        dateList.add(getString(R.string.this_month));
        dateList.add(getString(R.string.this_year));
        dateList.add(getString(R.string.custom));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailsListAdapter = new DetailsListAdapter(R.layout.list_details_item, ledgerList);
        binding.recyclerView.setAdapter(detailsListAdapter);
        detailsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WasteLedger wasteLedger = (WasteLedger) adapter.getItem(position);
                Intent intent = new Intent(LedgerStatisticsActivity.this, WasteLedgerActivity.class);
                intent.putExtra("wasteLedgerId", wasteLedger.getId());
                // Started for a result, so a change made there comes back through
                // onActivityResult.
                startActivityForResult(intent, REQUEST_LEDGER);
            }
        });

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.selectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectData();
            }
        });
        binding.startingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.startingTime);
            }
        });
        binding.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.endTime);
            }
        });
    }

    @Override
    protected void initData() {
        // Order matters: getLedgerList reads the dates from the views, so they are filled from the
        // current label first. If the label is not one of the four presets, the dates keep
        // whatever the layout shows.
        setStarAndEndTime();
        getLedgerList();
    }

    /**
     * 选择日期
     */
    private void setSelectData() {
        // Built on first use; later opens show the same popup instance.
        if (selectDataPopup == null) {
            selectDataPopup = new SelectDataPopup(this, dateList, 2, new SelectDataPopup.OnLabelClickListener() {
                @Override
                public void onLabelClick(String label) {
                    // The label is written first because setStarAndEndTime reads it back from this
                    // view to pick the range.
                    binding.selectData.setText(label);
                    setStarAndEndTime();
                    getLedgerList();
                }
            });
        }
        // Only a custom label, set when a date was picked by hand, forces position 4; for any
        // other label the popup's selection is left alone.
        if (getString(R.string.custom).equals(binding.selectData.getText().toString().trim())) {
            selectDataPopup.setSelectedPosition(4);
        }
        new XPopup.Builder(this)
                .atView(binding.LayoutSelectData)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .popupWidth(binding.LayoutSelectData.getWidth())
                .asCustom(selectDataPopup)
                .show();
    }

    /**
     * 台账明细
     */
    private void getLedgerList() {
        // Displayed dates use dots; the backend takes them dash-separated.
        Map<String, Object> map = new HashMap<>();
        map.put("wasteId", wasteId);
        // Both bounds are whole days, because the yyyy.MM.dd format already dropped the time of
        // day.
        map.put("startCreateDate", binding.startingTime.getText().toString().replace(".", "-"));
        map.put("endCreateDate", binding.endTime.getText().toString().replace(".", "-"));
        Kalle.post(UrlConfig.WASTELEDGER)
                .body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<List<WasteLedger>>(this) {
                    @Override
                    public void onResponse(SimpleResponse<List<WasteLedger>, String> response) {
                        if (response.isSucceed()) {
                            // setList replaces the adapter's data outright, so a reload never adds
                            // to old entries.
                            detailsListAdapter.setList(response.succeed());
                            boolean empty = detailsListAdapter.getData().isEmpty();
                            // With no entries the placeholder image takes the list's place;
                            // otherwise the list shows and the image hides.
                            binding.imgRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
                            binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                        } else {
                            // On failure the old entries and their visibility stay as they were.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LEDGER && resultCode == RESULT_OK) {
            // The result is set here rather than on close, so it stands however this screen is
            // left afterwards.
            setResult(RESULT_OK);
            getLedgerList();
        }
    }

    /**
     * 时间控制器: fills both date views from the chosen label; a custom label leaves them as they
     * are.
     */
    private void setStarAndEndTime() {
        // Each call makes a new formatter in the default locale, and its day-level pattern drops
        // the time of day that start keeps from now.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String label = binding.selectData.getText().toString();
        Calendar start = Calendar.getInstance();
        // start begins as now and only its date fields move. For example, for this month
        // DAY_OF_MONTH 1 gives the first of the current month. For today start stays at now, so
        // both fields show the same day.
        if (label.equals(getString(R.string.this_week))) {
            // 周一为一周的第一天，避免周日时起始日期落到下周
            start.setFirstDayOfWeek(Calendar.MONDAY);
            // For example, on a Wednesday this moves start back two days to Monday.
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (label.equals(getString(R.string.this_month))) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else if (label.equals(getString(R.string.this_year))) {
            start.set(Calendar.DAY_OF_YEAR, 1);
        } else if (!label.equals(getString(R.string.today))) {
            // Custom, or any text not among the presets, leaves both fields untouched, so
            // hand-picked dates survive.
            return;
        }
        binding.startingTime.setText(dateFormat.format(start.getTime()));
        // For every preset the end is today.
        binding.endTime.setText(dateFormat.format(Calendar.getInstance().getTime()));
    }

    /**
     * 开始时间 / 结束时间: the picked day goes into the given field, and a manual pick switches the
     * label to custom.
     */
    private void showTime(TextView field) {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                // The field is written before the reload because getLedgerList reads the range
                // from it.
                field.setText(dateFormat.format(date));
                // Marking the label custom makes a later setSelectData preselect position 4.
                binding.selectData.setText(R.string.custom);
                getLedgerList();
            }
        })
                .setDate(getDate(field.getText().toString()))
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
     * 将日期字符串转为Calendar
     */
    private Calendar getDate(String str) {
        Calendar calendar = Calendar.getInstance();
        // A null from parsing, for example for text not in yyyy.MM.dd, leaves the calendar at the
        // current time.
        Date date = TimeUtils.string2Date(str, "yyyy.MM.dd");
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }
}
