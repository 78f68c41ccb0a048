/*
 * Shows one waste ledger entry, fetched by the id passed in the starting intent. initData requests
 * the entry, and a successful reply stores it in wasteLedger and fills the views. Edit and print
 * buttons act only after that field is set. A successful edit reloads the entry and passes
 * RESULT_OK back to whoever opened this screen.
 */
package com.caltavan.app.module.home.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.ActivityManager;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.WasteLedger;
import com.caltavan.app.http.SimpleCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.utils.EditInputFilter;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class WasteLedgerActivity extends BaseActivity {
  @BindView(R.id.waste_name)
  TextView wasteName;
  @BindView(R.id.waste_unit)
  TextView wasteUnit;
  @BindView(R.id.generationNumber)
  TextView generationNumber;
  @BindView(R.id.output_time)
  TextView outputTime;
  @BindView(R.id.waster_handled_by)
  TextView wasterHandledBy;
  @BindView(R.id.Telephone)
  TextView telephone;
  @BindView(R.id.writer_noter)
  TextView writerNoter;
  @BindView(R.id.number_identification_code)
  TextView numberCode;
  /**
   * Stays null until the first successful response, so the click handlers check it before use.
   */
  private WasteLedger wasteLedger;

  @Override
  protected void initViews() {
    // TextView applies these filters to text set from code as well, so remarks longer than 50
    // characters are shown cut short.
    writerNoter.setFilters(new InputFilter[]{EditInputFilter.inputFilter, new InputFilter.LengthFilter(50)});
  }

  @Override
  protected void initData() {
    getWasteLedgerInfo();
  }

  private void getWasteLedgerInfo() {
    // With no extra, the id is 0 and the request is still sent.
    int wasteLedgerId = getIntent().getIntExtra("wasteLedgerId", 0);
    Map map = new HashMap();
    map.put("id", wasteLedgerId);
    // Sends a JSON body with a single id field, for example {"id":12} for entry 12.
    SimpleBodyRequest.Api request = Kalle.post("https://api.example:8007/prod-api/app/hw/wasteLedger/listById").body(new JsonBody(JSON.toJSONString(map)));
    request.perform(new SimpleCallback<WasteLedger>(this) {
      @Override
      public void onResponse(SimpleResponse<WasteLedger, String> response) {
        // On failure the reply is only logged and the views keep whatever they showed before.
        if (response.isSucceed()) {
          wasteLedger = response.succeed();
          showWasteLedgerInfo();
        } else {
          LogUtils.d(response.failed());
        }
      }
    });
  }

  private void showWasteLedgerInfo() {
    // For example, name "Oil" and code "A1" are shown as "Oil(A1)".
    wasteName.setText(wasteLedger.getWasteName() + "(" + wasteLedger.getWasteCode() + ")");
    // Unit codes 1 to 4 map to ton, kg, only and piece strings; any other code leaves the unit
    // text unchanged.
    switch (wasteLedger.getWasteUnit()) {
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
    // Uses the default locale's grouping, so 1234.5 is shown as "1,234.5" in a US locale.
    generationNumber.setText(NumberFormat.getNumberInstance().format(wasteLedger.getWasteMeasure()));
    // Every hyphen in the creation time becomes a dot.
    outputTime.setText(wasteLedger.getCreateTime().replace("-", "."));
    wasterHandledBy.setText(wasteLedger.getWasteOperator());
    telephone.setText(wasteLedger.getOperatorNumber());
    numberCode.setText(wasteLedger.getNumberIdentificationCode());
    // Only null hides the remarks row; an empty string still shows it, with no text.
    if (wasteLedger.getRemarks() == null) {
      findViewById(R.id.noterLayout).setVisibility(View.GONE);
    } else {
      findViewById(R.id.noterLayout).setVisibility(View.VISIBLE);
      writerNoter.setText(wasteLedger.getRemarks());
    }
  }

  @OnClick({R.id.imgBack, R.id.editWaste, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
        this.finish();
        // Also closes any WasteInformationActivity still open, so going back does not land on the
        // edit form.
        ActivityManager.getInstance().finishActivity(WasteInformationActivity.class);
        break;
      case R.id.editWaste:
        // Nothing to edit until the entry has loaded.
        if (wasteLedger == null) {
          break;
        }
        Intent editIntent = new Intent(this, WasteInformationActivity.class);
        // Type 1 with the current ledger opens the information screen in edit mode;
        // EDIT_REQUEST_CODE is matched in onActivityResult.
        editIntent.putExtra("type", 1);
        editIntent.putExtra("wasteLedger", wasteLedger);
        startActivityForResult(editIntent, MessageEvent.EDIT_REQUEST_CODE);
        break;
      case R.id.btn_submit:
        // Nothing to print until the entry has loaded.
        if (wasteLedger == null) {
          break;
        }
        Intent intent = new Intent(this, PrintActivity.class);
        // The print screen gets only the id and does not get the loaded entry.
        intent.putExtra("wasteLedgerId", wasteLedger.getId());
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only when the edit screen reports success; a cancelled edit leaves the shown data as
    // it is.
    if (requestCode == MessageEvent.EDIT_REQUEST_CODE && resultCode == RESULT_OK) {
      getWasteLedgerInfo();
      // Passes the success on so the screen that opened this one can refresh too.
      setResult(RESULT_OK);
    }
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_waste_ledger;
  }
}
