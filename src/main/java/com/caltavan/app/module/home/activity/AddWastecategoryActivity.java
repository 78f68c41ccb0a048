/*
 * Collects one waste category and sends it to UrlConfig.ADDWASTE: POST when adding, PUT carrying
 * the category id when editing. initViews fills the form from the WasteBean extra, and initData
 * loads the waste type list that both the type and code pickers need. Until that list arrives,
 * tapping either picker only requests it again. The picked ids and names sit in fields that the
 * pickers update and save() reads. Picking a different type clears the code. The last picked type
 * and code positions are kept in MMKV between uses.
 */
package com.caltavan.app.module.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltavan.app.R;
import com.caltavan.app.api.UrlConfig;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.WasteCode;
import com.caltavan.app.bean.WasteType;
import com.caltavan.app.bean.WasterBean;
import com.caltavan.app.constant.WasterConstant;
import com.caltavan.app.databinding.ActivityAddWastecategoryBinding;
import com.caltavan.app.dialog.RadioUtilDialog;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增/修改废物类别: a new category of the organization given by the "OrganizationId" extra, or,
 * with the "WasteBean" extra, that category for editing. Type and code come from the waste type
 * list, unit and form from the arrays weight_unit and waster_form (ids from 1). The characteristics
 * are saved as comma-separated ids, in the order of the check boxes: 1 toxic, 2 corrosive,
 * 3 flammable, 4 reactive (the ids Label puts its check marks by).
 */
public class AddWastecategoryActivity extends BaseActivity {

    private ActivityAddWastecategoryBinding binding;
    /**
     * The array order fixes the ids: box i stands for id i+1 in both setCharacteristics and
     * getCharacteristics. Reordering it changes what gets stored.
     */
    private CheckBox[] characteristicBoxes;

    /** The category being edited; null when adding one. */
    private WasterBean wasteBean;
    /**
     * Falls back to 0 when adding and the extra is missing.
     */
    private int organizationId;
    private List<WasteType> wasteTypes;
    /**
     * 0 means no type is picked, and save() refuses to send then. wasteCodeId follows the same
     * rule.
     */
    private int wasteTypeId;
    private String wasteTypeName;
    private int wasteCodeId;
    private String wasteCodeName;
    /** 0 until picked; otherwise the id in weight_unit / waster_form. */
    private int wasteUnit;
    private int wasteForm;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_wastecategory;
    }

    @Override
    protected void initViews() {
        binding = ActivityAddWastecategoryBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        characteristicBoxes = new CheckBox[]{binding.Toxic, binding.Corrosiveness, binding.combustible,
                binding.reactiveness};
        TextView tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presence of this extra alone decides between edit mode and add mode.
        wasteBean = getIntent().getParcelableExtra("WasteBean");
        if (wasteBean == null) {
            organizationId = getIntent().getIntExtra("OrganizationId", 0);
        } else {
            tvTitle.setText("修改废物类别");
            // When editing, the organization comes from the category itself, not from an extra.
            organizationId = wasteBean.getOrganizationId();
            wasteTypeId = wasteBean.getWasteTypeId();
            wasteTypeName = wasteBean.getWasteTypeName();
            wasteCodeId = wasteBean.getWasteCodeId();
            wasteCodeName = wasteBean.getWasteCodeName();
            wasteUnit = wasteBean.getWasteUnit();
            wasteForm = wasteBean.getWasteForm();
            binding.wasteCagrey.setText(wasteTypeName);
            binding.wasteCode.setText(wasteCodeName);
            binding.wasteName.setText(wasteBean.getWasteName());
            binding.wasteUnit.setText(WasterConstant.getWeightUnitById(mContext, wasteUnit));
            binding.wasteShape.setText(WasterConstant.getWasterFormById(mContext, wasteForm));
            binding.mainComponents.setText(wasteBean.getMainComponents());
            binding.hazardousIngredients.setText(wasteBean.getHazardousIngredients());
            binding.note.setText(wasteBean.getNote());
            // Checks the boxes from the stored string, so an edit starts from the saved
            // characteristics.
            setCharacteristics(wasteBean.getWasteCharacteristic());
        }

        binding.wasteCagrey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                selectType();
            }
        });
        binding.wasteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                selectCode();
            }
        });
        binding.wasteUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                selectUnit();
            }
        });
        binding.wasteShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                selectForm();
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                save();
            }
        });
    }

    @Override
    protected void initData() {
        getWasteTypeList();
    }

    private void getWasteTypeList() {
        Kalle.get(UrlConfig.GETWASTETYPELIST)
                .tag(this)
                .perform(new DialogCallback<List<WasteType>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<WasteType>, String> response) {
                        // On failure wasteTypes stays as it was. If the list never loaded, the
                        // next picker tap requests it again.
                        if (response.isSucceed()) {
                            wasteTypes = response.succeed();
                            // An edited category shows the description of its code.
                            WasteCode code = findCode(wasteCodeId);
                            if (code != null) {
                                binding.Detail.setText(code.getWasteDesc());
                            }
                        } else {
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    /**
     * Linear search by id. Returns null when the list is not loaded yet or no type has that id.
     */
    private WasteType findType(int typeId) {
        if (wasteTypes != null) {
            for (WasteType type : wasteTypes) {
                if (type.getId() == typeId) {
                    return type;
                }
            }
        }
        return null;
    }

    private WasteCode findCode(int codeId) {
        // Looks only among the codes of the currently picked type, so a code id from another type
        // is not found.
        WasteType type = findType(wasteTypeId);
        if (type != null && type.getWasteCodeList() != null) {
            for (WasteCode code : type.getWasteCodeList()) {
                if (code.getId() == codeId) {
                    return code;
                }
            }
        }
        return null;
    }

    /**
     * The picker opens on the current choice, or else on the last position picked (kept in MMKV).
     */
    private static int startPosition(int current, int remembered, int size) {
        // For example, current 3 gives 3. Current -1 with remembered 2 and size 5 gives 2. Current
        // -1 with remembered 5 and size 4 gives 0, since a stale remembered position is out of
        // range.
        if (current >= 0) {
            return current;
        }
        return remembered >= 0 && remembered < size ? remembered : 0;
    }

    private void selectType() {
        // The list is not loaded yet, so the tap fetches it and the user taps again.
        if (wasteTypes == null) {
            getWasteTypeList();
            return;
        }
        List<String> names = new ArrayList<>();
        // Stays -1 unless one type's id equals wasteTypeId, so the picker then falls back to the
        // remembered position.
        int current = -1;
        for (int i = 0; i < wasteTypes.size(); i++) {
            names.add(wasteTypes.get(i).getWasteTypeName());
            if (wasteTypes.get(i).getId() == wasteTypeId) {
                current = i;
            }
        }
        int position = startPosition(current, MMKVUtils.getSelectedItemPosition(), names.size());
        new RadioUtilDialog(mContext, "废物类别", position, names, new RadioUtilDialog.OnOptionsSelect() {
            @Override
            public void onOptionsSelect(int position) {
                WasteType type = wasteTypes.get(position);
                MMKVUtils.setSelectedItemPosition(position);
                // Picking the same type again keeps the code already chosen.
                if (type.getId() != wasteTypeId) {
                    // Another type: its code has to be picked again.
                    MMKVUtils.setSelectedCodePosition(0);
                    wasteTypeId = type.getId();
                    wasteTypeName = type.getWasteTypeName();
                    // Resetting to 0 makes save() demand a new code.
                    wasteCodeId = 0;
                    wasteCodeName = null;
                    binding.wasteCagrey.setText(wasteTypeName);
                    binding.wasteCode.setText("");
                    binding.Detail.setText("选择废物代码后显示其说明");
                }
            }
        }).show();
    }

    private void selectCode() {
        if (wasteTypes == null) {
            getWasteTypeList();
            return;
        }
        WasteType type = findType(wasteTypeId);
        // There is no type yet, or the picked type is missing from the loaded list.
        if (type == null) {
            ToastUtil.show("请先选择废物类别");
            return;
        }
        // A type without a code list shows an empty picker.
        final List<WasteCode> codes = type.getWasteCodeList() == null ? new ArrayList<WasteCode>()
                : type.getWasteCodeList();
        List<String> names = new ArrayList<>();
        int current = -1;
        for (int i = 0; i < codes.size(); i++) {
            names.add(codes.get(i).getWasteCode());
            if (codes.get(i).getId() == wasteCodeId) {
                current = i;
            }
        }
        int position = startPosition(current, MMKVUtils.getSelectedCodePosition(), names.size());
        new RadioUtilDialog(mContext, "废物代码", position, names, new RadioUtilDialog.OnOptionsSelect() {
            @Override
            public void onOptionsSelect(int position) {
                WasteCode code = codes.get(position);
                // The remembered position is an index into the current type's code list; changing
                // the type resets it to 0.
                MMKVUtils.setSelectedCodePosition(position);
                wasteCodeId = code.getId();
                wasteCodeName = code.getWasteCode();
                binding.wasteCode.setText(wasteCodeName);
                binding.Detail.setText(code.getWasteDesc());
                // The code's own characteristics are checked; the user may change them.
                setCharacteristics(code.getCharacteristics());
            }
        }).show();
    }

    private void selectUnit() {
        // Index 0 of weight_unit is the "not set" entry; the picker offers ids 1 to 4.
        final List<String> units = itemsFromOne(R.array.weight_unit);
        // The picker index is the id minus one. For example, a stored wasteUnit of 3 opens at
        // position 2, and an unset one opens at 0.
        new RadioUtilDialog(mContext, "计量单位", wasteUnit > 0 ? wasteUnit - 1 : 0, units,
                new RadioUtilDialog.OnOptionsSelect() {
                    @Override
                    public void onOptionsSelect(int position) {
                        // Converts back to the array id, so position 0 stores 1. That keeps 0 free
                        // to mean "not picked" in save().
                        wasteUnit = position + 1;
                        binding.wasteUnit.setText(units.get(position));
                    }
                }).show();
    }

    private void selectForm() {
        final List<String> forms = itemsFromOne(R.array.waster_form);
        new RadioUtilDialog(mContext, "废物形态", wasteForm > 0 ? wasteForm - 1 : 0, forms,
                new RadioUtilDialog.OnOptionsSelect() {
                    @Override
                    public void onOptionsSelect(int position) {
                        wasteForm = position + 1;
                        binding.wasteShape.setText(forms.get(position));
                    }
                }).show();
    }

    private List<String> itemsFromOne(int arrayId) {
        String[] items = getResources().getStringArray(arrayId);
        // Drops index 0 and copies the rest. A five-entry array gives four picker items, at
        // positions 0 to 3.
        return new ArrayList<>(Arrays.asList(items).subList(1, items.length));
    }

    /**
     * Checks exactly the boxes whose ids are in the comma-separated list.
     */
    private void setCharacteristics(String characteristics) {
        // Entries are compared as exact strings. "1,3" checks the first and third boxes, but an
        // entry with a space, such as " 3", matches none.
        List<String> ids = TextUtils.isEmpty(characteristics) ? new ArrayList<String>()
                : Arrays.asList(characteristics.split(","));
        for (int i = 0; i < characteristicBoxes.length; i++) {
            // Boxes not in the list are unchecked, so a new code's characteristics replace the old
            // ones entirely.
            characteristicBoxes[i].setChecked(ids.contains(String.valueOf(i + 1)));
        }
    }

    private String getCharacteristics() {
        StringBuilder characteristics = new StringBuilder();
        // Builds the ids in ascending order. With the first and third boxes checked it gives
        // "1,3"; with none it gives an empty string.
        for (int i = 0; i < characteristicBoxes.length; i++) {
            if (characteristicBoxes[i].isChecked()) {
                if (characteristics.length() > 0) {
                    characteristics.append(',');
                }
                characteristics.append(i + 1);
            }
        }
        return characteristics.toString();
    }

    /**
     * Posts the new category or puts the edited one; on success the caller gets RESULT_OK and the
     * tabs reload on REFRESH_DATA.
     */
    private void save() {
        // Trimmed, so a name of only spaces counts as empty.
        String name = binding.wasteName.getText().toString().trim();
        // The checks run in form order, and only the first missing field is reported.
        if (wasteTypeId == 0) {
            ToastUtil.show("请选择废物类别");
            return;
        }
        if (wasteCodeId == 0) {
            ToastUtil.show("请选择废物代码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入废物名称");
            return;
        }
        if (wasteUnit == 0) {
            ToastUtil.show("请选择计量单位");
            return;
        }
        if (wasteForm == 0) {
            ToastUtil.show("请选择废物形态");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (wasteBean != null) {
            // Only an edit carries the id, which the PUT needs to update that category.
            map.put("id", wasteBean.getId());
        }
        map.put("wasteName", name);
        map.put("wasteTypeId", wasteTypeId);
        map.put("wasteTypeName", wasteTypeName);
        map.put("wasteCodeId", wasteCodeId);
        map.put("wasteCodeName", wasteCodeName);
        map.put("organizationId", organizationId);
        map.put("wasteUnit", wasteUnit);
        map.put("wasteForm", wasteForm);
        map.put("wasteCharacteristic", getCharacteristics());
        map.put("mainComponents", binding.mainComponents.getText().toString().trim());
        map.put("hazardousIngredients", binding.hazardousIngredients.getText().toString().trim());
        map.put("note", binding.note.getText().toString().trim());
        // Both cases use the same URL; only the HTTP method differs.
        SimpleBodyRequest.Api api = wasteBean == null ? Kalle.post(UrlConfig.ADDWASTE)
                : Kalle.put(UrlConfig.ADDWASTE);
        api.body(new JsonBody(JSON.toJSONString(map)))
                .tag(this)
                .perform(new DialogCallback<String>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.show("保存成功");
                            // Posted before finishing, so tabs registered with EventBus reload the
                            // list. setResult comes before finish so the caller receives
                            // RESULT_OK.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DATA));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Shows the failure message as the request returned it.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }
}
