/*
 * Collects and sends one waste ledger record, either new or edited. The "type" extra picks the
 * mode: 1 loads a WasteLedger and fills every field for editing. Any other value reads a
 * WasterBean, prefills operator details saved by an earlier successful submit and stamps the
 * current time. Text watchers keep the submit button enabled only while quantity, handler and
 * phone are filled, and the button's label then decides whether confirmation leads to submitInfo
 * (POST) or updateInfo (PUT). Both validate the quantity by unit and check the phone before
 * sending, convert the dotted display time to dashes, and post a REFRESH_DATA event on success.
 */
package com.caltavan.app.module.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.WasteLedger;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.http.SimpleCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.DialogUtils;
import com.caltavan.app.utils.EditInputFilter;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 危险废物信息
 */
public class WasteInformationActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.waste_name)
    TextView wasteName;
    @BindView(R.id.waste_unit)
    TextView wasteUnit;
    @BindView(R.id.generationNumber)
    EditText generationNumber;
    @BindView(R.id.output_time)
    TextView outputTime;
    @BindView(R.id.waster_handled_by)
    EditText wasterHandledBy;
    @BindView(R.id.Telephone)
    EditText telephone;
    @BindView(R.id.writer_noter)
    EditText writerNoter;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.number_identification_code)
    TextView numberCode;

    /**
     * Ledger passed in from the intent; updateInfo reads its unit and id, so it must be present in
     * edit mode.
     */
    private WasteLedger wasteLedger;

    /**
     * Only assigned in create mode, so it stays null when type is 1; submitInfo reads its unit and
     * id.
     */
    private WasterBean wasteBean;

    /**
     * 1 means edit; an absent extra gives 0, which means create.
     */
    private int type;

    /**
     * Built on the first selectTime call and reused afterwards.
     */
    private TimePickerView datePicker;
    private String createTime;
    /**
     * Set only in create mode, to the moment the form opened, and given to the picker as its
     * starting date when the picker is first built.
     */
    private Calendar calendar;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_waste_information;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        wasteLedger = getIntent().getParcelableExtra("wasteLedger");
        // The handler is capped at 10 characters and the remarks at 50, and each also passes
        // through the shared input filter.
        wasterHandledBy.setFilters(new InputFilter[]{EditInputFilter.inputFilter, new InputFilter.LengthFilter(10)});
        writerNoter.setFilters(new InputFilter[]{EditInputFilter.inputFilter, new InputFilter.LengthFilter(50)});


        if (type == 1) {
            tvTitle.setText("产废信息修改");
            numberCode.setVisibility(View.VISIBLE);
            numberCode.setText(wasteLedger.getNumberIdentificationCode());
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            // Shown without grouping separators, so updateInfo can parse it back.
            numberFormat.setGroupingUsed(false);
            // The default number format rounds to at most three fraction digits, the same limit
            // isDecimalValid enforces, so a stored quantity with more digits is shown rounded.
            generationNumber.setText(numberFormat.format(wasteLedger.getWasteMeasure()));
            btnSubmit.setText("保存");
            wasteName.setText(wasteLedger.getWasteName() + "(" + wasteLedger.getWasteCode() + ")");
            showWasteUnit(wasteLedger.getWasteUnit());
            // The server time uses dashes and the field shows dots; both senders convert back
            // before sending.
            outputTime.setText(wasteLedger.getCreateTime().replace("-", "."));
            wasterHandledBy.setText(wasteLedger.getWasteOperator());
            telephone.setText(wasteLedger.getOperatorNumber());
            writerNoter.setText(wasteLedger.getRemarks());
            //手动赋值及时生效
            setButtonColor();
        } else {
            wasteBean = getIntent().getParcelableExtra("WasteBean");
            tvTitle.setText(R.string.registration_information);
            wasteName.setText(wasteBean.getWasteName() + "(" + wasteBean.getWasteCodeName() + ")");
            // Saved details are reused only when a handler name was stored; phone and remarks are
            // copied along with it.
            if (!"".equals(MMKVUtils.getWasteOperator())) {
                wasterHandledBy.setText(MMKVUtils.getWasteOperator());
                telephone.setText(MMKVUtils.getOperatorNumber());
                writerNoter.setText(MMKVUtils.getRemarks());
            }
            calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始计数
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // The same moment is formatted twice: dotted for the field and dashed in createTime.
            String dateString = String.format("%04d.%02d.%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
            createTime = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
            showWasteUnit(wasteBean.getWasteUnit());
            outputTime.setText(dateString);
            // Units 1 and 2 (tons, kilograms) accept a decimal point, while units 3 and 4 take
            // digits only, matching the integer check in the senders.
            if (wasteBean.getWasteUnit() == 1 || wasteBean.getWasteUnit() == 2) {
                generationNumber.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            } else {
                generationNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        // Watchers are added after the fields are filled, so prefilled text does not trigger them.
        // Edit mode calls setButtonColor itself, while create mode updates the button only on the
        // first edit to a watched field.
        initEditText();
    }


    /**
     * Codes 1 to 4 map to unit strings; any other value leaves the unit text as the layout set it.
     */
    private void showWasteUnit(int unit) {
        switch (unit) {
            case 1:
                wasteUnit.setText(R.string.ton);
                break;
            case 2:
                wasteUnit.setText(R.string.kg);
                break;
            case 3:
                wasteUnit.setText(R.string.only);
                break;
            case 4:
                wasteUnit.setText(R.string.piece);
                break;
        }
    }

    /**
     * 监听输入框内容
     */
    private void initEditText() {
        //监听产生量
        generationNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonColor();
            }
        });
        //监听经办人
        wasterHandledBy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonColor();
            }
        });
        //监听手机号
        telephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Remarks have no watcher because they are not required to enable the button.
            @Override
            public void afterTextChanged(Editable s) {
                setButtonColor();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.imgBack, R.id.output_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The label chooses the path: "提交" asks for confirmation and calls submitInfo, and
                // anything else, such as the "保存" set in edit mode, confirms with a save prompt
                // and calls updateInfo. Nothing is sent unless the user confirms.
                if (btnSubmit.getText().toString().equals("提交")) {
                    DialogUtils.showConfirmDialog(mContext, R.string.tip, R.string.confirm_submission,
                            R.string.cancel, R.string.my_confirm, new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onConfirm() {
                                    submitInfo();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    DialogUtils.showConfirmDialog(mContext, R.string.tip, "确认保存？",
                            R.string.cancel, R.string.my_confirm, new DialogUtils.OnSelectedListener() {
                                @Override
                                public void onConfirm() {
                                    updateInfo();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.output_time:
                // Closes the soft keyboard before the picker opens.
                hideKeyboard(view);
                selectTime();
                break;
        }
    }

    private void submitInfo() {
        String number = generationNumber.getText().toString();
        //最多三位小数
        if (wasteBean.getWasteUnit() == 1 || wasteBean.getWasteUnit() == 2) {
            // For tons and kilograms, zero is allowed and the upper bound of 10000 is inclusive;
            // "12.3456" fails on its decimals and "10000.5" on its size.
            if (!isDecimalValid(number) || Double.parseDouble(number) > 10000) {
                ToastUtil.show("产生量，请输入0~10000的数值，最多3位小数"); // 输入非法
                return;
            }
        } else if (wasteBean.getWasteUnit() == 3 || wasteBean.getWasteUnit() == 4) {
            // Items and pieces must be above 0 and at most 10000, so "0" is rejected here though
            // it is accepted for weights.
            if (Double.parseDouble(number) > 10000 || Double.parseDouble(number) <= 0) {
                ToastUtil.show("产生量，请输入0~10000的整数");
                return;
            }
        }
        // The phone is checked untrimmed, while the body sends the trimmed text.
        if (!AppUtil.isMobile(telephone.getText().toString())) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // A new record references the waste type by wasteId, and the quantity goes as the trimmed
        // string, not as a number.
        map.put("wasteId", wasteBean.getId());
        map.put("wasteMeasure", generationNumber.getText().toString().trim());
        map.put("wasteOperator", wasterHandledBy.getText().toString().trim());
        map.put("operatorNumber", telephone.getText().toString().trim());
        map.put("remarks", writerNoter.getText().toString().trim());
        // Turns the dotted display time back into the dashed form the server uses; colons and
        // spaces are unchanged.
        map.put("createTime", outputTime.getText().toString().replace(".", "-"));
        Kalle.post("https://app.ledger-service.example:8007/prod-api/app/hw/wasteLedger")
                .body(new JsonBody(JSON.toJSONString(map)))
                .perform(new SimpleCallback<Integer>(WasteInformationActivity.this) {
                    @Override
                    public void onResponse(SimpleResponse<Integer, String> response) {
                        if (response.isSucceed()) {
                            Integer wasteLedgerId = response.succeed();
                            // Opens the ledger screen for the new record; this screen is not
                            // finished here.
                            Intent intent = new Intent(WasteInformationActivity.this, WasteLedgerActivity.class);
                            intent.putExtra("wasteLedgerId", wasteLedgerId);
                            startActivity(intent);
                            WasteInformationActivity.this.setResult(RESULT_OK);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DATA));
                            // Stored so that the next new entry is prefilled with the same
                            // handler, phone and remarks.
                            MMKVUtils.setWasteOperator(wasterHandledBy.getText().toString().trim());
                            MMKVUtils.setOperatorNumber(telephone.getText().toString().trim());
                            MMKVUtils.setRemarks(writerNoter.getText().toString().trim());
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    /**
     * 修改
     */
    private void updateInfo() {
        // Same checks as submitInfo, but the unit comes from the ledger being edited.
        String number = generationNumber.getText().toString();
        //最多三位小数
        if (wasteLedger.getWasteUnit() == 1 || wasteLedger.getWasteUnit() == 2) {
            if (!isDecimalValid(number) || Double.parseDouble(number) > 10000) {
                ToastUtil.show("产生量，请输入0~10000的数值，最多3位小数"); // 输入非法
                return;
            }
        } else if (wasteLedger.getWasteUnit() == 3 || wasteLedger.getWasteUnit() == 4) {
            if (Double.parseDouble(number) > 10000 || Double.parseDouble(number) <= 0) {
                ToastUtil.show("产生量，请输入0~10000的整数");
                return;
            }
        }
        if (!AppUtil.isMobile(telephone.getText().toString())) {
            ToastUtil.show(R.string.correct_number);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Edits identify the record by its own id rather than by the waste type.
        map.put("id", wasteLedger.getId());
        map.put("wasteMeasure", generationNumber.getText().toString().trim());
        map.put("wasteOperator", wasterHandledBy.getText().toString().trim());
        map.put("operatorNumber", telephone.getText().toString().trim());
        map.put("createTime", outputTime.getText().toString().replace(".", "-"));
        map.put("remarks", writerNoter.getText().toString().trim());
        Kalle.put("https://app.ledger-service.example:8007/prod-api/app/hw/wasteLedger")
                .body(new JsonBody(JSON.toJSONString(map)))
                .perform(new SimpleCallback<String>(WasteInformationActivity.this) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // On success the screen closes, so the caller gets RESULT_OK along with
                        // the refresh event.
                        if (response.isSucceed()) {
                            ToastUtil.show("台账已修正");
                            WasteInformationActivity.this.setResult(RESULT_OK);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DATA));
                            finish();
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }


    private void selectTime() {
        // Built only once; later calls reuse the picker, and only edit mode resets its date.
        if (datePicker == null) {
            datePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Writes the chosen time in the same dotted pattern that edit mode parses back
                    // below.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    outputTime.setText(format.format(date));
                }
            })
                    .setDate(calendar)
                    .setLabel("Y", "M", "D", "H", "M", "S")
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleBgColor(getResources().getColor(R.color.theme_white))
                    .setCancelColor(getResources().getColor(R.color.gray7))
                    .setSubmitColor(getResources().getColor(R.color.btn_background))
                    .setType(new boolean[]{true, true, true, true, true, true}).build();
        }
        // In edit mode the picker starts at the time shown in the field, so a time picked earlier
        // is used on reopening. Date.getYear counts from 1900, hence the added 1900, and getMonth
        // is zero-based like Calendar.MONTH, so it is copied unchanged.
        if (type == 1) {
            Date date = TimeUtils.string2Date(outputTime.getText().toString(), "yyyy.MM.dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, date.getYear() + 1900);
            cal.set(Calendar.MONTH, date.getMonth());
            cal.set(Calendar.DAY_OF_MONTH, date.getDate());
            cal.set(Calendar.HOUR_OF_DAY, date.getHours());
            cal.set(Calendar.MINUTE, date.getMinutes());
            cal.set(Calendar.SECOND, date.getSeconds());
            datePicker.setDate(cal);

        }
        datePicker.show();
    }

    /**
     * 设置按钮背景颜色，监听是否可以保存或提交
     */
    private void setButtonColor() {
        // Quantity and handler must be non-blank after trimming, but the phone is checked without
        // trimming, so spaces alone enable the button and are left to the phone check on submit.
        if (TextUtils.isEmpty(generationNumber.getText().toString().trim())
                || TextUtils.isEmpty(wasterHandledBy.getText().toString().trim())
                || TextUtils.isEmpty(telephone.getText().toString())) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Text without a dot is accepted here with no other check. With a dot it needs digits on both
     * sides and one to three decimals, so "1.234" passes while "5.", ".5" and "1.2345" fail.
     */
    public boolean isDecimalValid(String number) {
        if (number.contains(".")) {
            // 正则表达式，允许小数点前为任意数字，小数点后最多三位
            String regex = "^\\d+\\.\\d{1,3}$";
            return number.matches(regex);
        } else {
            return true;
        }
    }


}
