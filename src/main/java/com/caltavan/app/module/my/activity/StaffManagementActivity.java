/*
 * Shows the staff list from the adminStaff list endpoint and lets the user act on one member
 * through a bottom popup. initViews wires the search box and loads the full list; the keyboard's
 * search action reloads it filtered by the typed name or number. Each successful load replaces
 * staffList and either shows the empty-state view or rebuilds the RecyclerView adapter over it.
 * Tapping a row marks it selected and opens a dialog chosen by the item's staffFlag, hiding the
 * add-account button until the popup closes; confirming a stop, enable or invite dialog reloads
 * the list, as does a RESULT_OK return from the invite screen.
 */
package com.caltavan.app.module.my.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.Staff;
import com.caltavan.app.dialog.EditStaffBottomDialog;
import com.caltavan.app.dialog.EnableStaffBottomDialog;
import com.caltavan.app.dialog.InviteStaffBottomDialog;
import com.caltavan.app.dialog.StopStaffBottomDialog;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.message.MessageEvent;
import com.caltavan.app.module.my.adapter.StaffListAdapter;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * 员工管理
 */
public class StaffManagementActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.img_record)
    FrameLayout imgRecord;
    @BindView(R.id.nameOrNumber)
    EditText nameOrNumber;
    @BindView(R.id.add_account)
    Button addAccount;

    /**
     * Replaced by a new instance on every non-empty load; the row click handler reads and resets
     * the selected position through it.
     */
    private StaffListAdapter staffListAdapter;
    /**
     * Overwritten by every successful load and handed to the adapter, so the dialog cases can
     * index it with the adapter's selected position and get the same item that was tapped.
     */
    private List<Staff> staffList;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_staff_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.staff_management);

        // Returns true for every editor action, so the keyboard action is always consumed; only
        // the search action runs a query and any other action does nothing.
        nameOrNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    queryStaffList();
                }
                return true;
            }
        });

        // The first load runs unfiltered, once per initViews call.
        getStaffList();
    }

    /**
     * 获取员工列表
     */
    private void getStaffList() {
        // No query parameter is sent here, so the full list comes back; because dialog
        // confirmations and the invite result also reload through this method, they show the
        // unfiltered list even when the search box still holds text.
        Kalle.get("https://api.example:8007/prod-api/app/hw/adminStaff/list")
                .perform(new DialogCallback<List<Staff>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<Staff>, String> response) {
                        if (response.isSucceed()) {
                            staffList = response.succeed();
                            // A successful but empty result hides the list and shows the imgRecord
                            // placeholder, e.g. 0 staff gives recycler GONE and placeholder
                            // VISIBLE; the search bar's visibility is left as it was.
                            if (staffList.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                imgRecord.setVisibility(View.VISIBLE);
                            } else {
                                initRecyclerView();
                            }
                        } else {
                            // On failure the server's message is toasted and staffList keeps its
                            // previous contents.
                            ToastUtil.show(response.failed());
                        }
                    }
                });
    }

    /**
     * 筛选员工列表
     */
    private void queryStaffList() {
        // Same endpoint as getStaffList with one extra nameOrNumber parameter taken from the
        // trimmed search text, so typing "  12 " sends "12".
        Kalle.get("https://api.example:8007/prod-api/app/hw/adminStaff/list")
                .param("nameOrNumber", nameOrNumber.getText().toString().trim())
                .perform(new DialogCallback<List<Staff>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<Staff>, String> response) {
                        if (response.isSucceed()) {
                            staffList = response.succeed();
                            if (staffList.size() == 0) {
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

    /**
     * Builds a fresh layout manager and adapter on each call, so any earlier selection state is
     * dropped; it runs only when staffList is non-null and is the only place in this class that
     * makes the search bar visible.
     */
    private void initRecyclerView() {
        if (staffList != null) {
            // Shows the search bar and list and hides the empty placeholder, undoing what an
            // earlier empty result may have set.
            layoutSearch.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            imgRecord.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            staffListAdapter = new StaffListAdapter(R.layout.list_staff_item, staffList);
            recyclerView.setAdapter(staffListAdapter);

            staffListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                    Staff staff = (Staff) adapter.getItem(position);
                    // The selection is stored before any dialog opens and the whole list is
                    // redrawn so rows render against the new selected position.
                    staffListAdapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    if (staff != null) {
                        // staffFlag picks the action: 1 stop, 2 enable, 3 edit, 4 invite; any
                        // other value opens no popup, leaving the row selected and the add-account
                        // button visible.
                        switch (staff.getStaffFlag()) {
                            case 1: //停用员工
                                // The add-account button stays hidden while a popup is showing and
                                // comes back either on confirmation or on dismissal.
                                addAccount.setVisibility(View.GONE);
                                // Reads the item back from staffList at the selected position just
                                // set, which equals the tapped position.
                                Staff staffToStop = staffList.get(staffListAdapter.getSelectedPosition());
                                // Confirming reloads the list from the server and restores the
                                // add-account button.
                                StopStaffBottomDialog stopDialog = new StopStaffBottomDialog(mContext, new StopStaffBottomDialog.onClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        getStaffList();
                                        addAccount.setVisibility(View.VISIBLE);
                                    }
                                });
                                stopDialog.setStaff(staffToStop);
                                // Tapping outside closes the popup; onDismiss runs however it
                                // closes, clearing the selection to -1, redrawing the rows and
                                // showing the add-account button again.
                                new XPopup.Builder(mContext).dismissOnTouchOutside(true)
                                        .hasShadowBg(false)
                                        .setPopupCallback(new SimpleCallback() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                staffListAdapter.setSelectedPosition(-1);
                                                adapter.notifyDataSetChanged();
                                                addAccount.setVisibility(View.VISIBLE);
                                            }
                                        })
                                        .asCustom(stopDialog).show();
                                break;

                            case 2: //启用员工
                                addAccount.setVisibility(View.GONE);
                                Staff staffToEnable = staffList.get(staffListAdapter.getSelectedPosition());
                                // Confirmation behaves as in the stop case: reload the list and
                                // restore the button.
                                EnableStaffBottomDialog enableDialog = new EnableStaffBottomDialog(mContext, new EnableStaffBottomDialog.onClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        getStaffList();
                                        addAccount.setVisibility(View.VISIBLE);
                                    }
                                });
                                enableDialog.setStaff(staffToEnable);
                                new XPopup.Builder(mContext).dismissOnTouchOutside(true)
                                        .hasShadowBg(false)
                                        .setPopupCallback(new SimpleCallback() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                staffListAdapter.setSelectedPosition(-1);
                                                adapter.notifyDataSetChanged();
                                                addAccount.setVisibility(View.VISIBLE);
                                            }
                                        })
                                        .asCustom(enableDialog).show();
                                break;

                            case 3: //修改员工信息
                                addAccount.setVisibility(View.GONE);
                                Staff staffToEdit = staffList.get(staffListAdapter.getSelectedPosition());
                                // No confirmation listener is passed to the edit dialog, so
                                // closing it only resets the selection and does not reload the
                                // list.
                                EditStaffBottomDialog editDialog = new EditStaffBottomDialog(mContext);
                                editDialog.setStaff(staffToEdit);
                                new XPopup.Builder(mContext).dismissOnTouchOutside(true)
                                        .hasShadowBg(false).setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        staffListAdapter.setSelectedPosition(-1);
                                        adapter.notifyDataSetChanged();
                                        addAccount.setVisibility(View.VISIBLE);
                                    }
                                }).asCustom(editDialog).show();
                                break;

                            case 4: //邀请员工
                                addAccount.setVisibility(View.GONE);
                                Staff staffToInvite = staffList.get(staffListAdapter.getSelectedPosition());
                                // Confirming an invite reloads the list the same way as the stop
                                // and enable cases.
                                InviteStaffBottomDialog inviteDialog = new InviteStaffBottomDialog(mContext, new InviteStaffBottomDialog.onClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        getStaffList();
                                        addAccount.setVisibility(View.VISIBLE);
                                    }
                                });
                                inviteDialog.setStaff(staffToInvite);
                                new XPopup.Builder(mContext).dismissOnTouchOutside(true)
                                        .hasShadowBg(false)
                                        .setPopupCallback(new SimpleCallback() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                staffListAdapter.setSelectedPosition(-1);
                                                adapter.notifyDataSetChanged();
                                                addAccount.setVisibility(View.VISIBLE);
                                            }
                                        }).asCustom(inviteDialog).show();
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The back button and the add-account button share this handler, which branches on the clicked
     * view's id.
     */
    @OnClick({R.id.imgBack, R.id.add_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.add_account:
                Intent intent = new Intent(getActivity(), InviteStaffActivity.class);
                // REQUEST_STAFF_CODE must match the check in onActivityResult so the list reloads
                // after an invite.
                startActivityForResult(intent, MessageEvent.REQUEST_STAFF_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for REQUEST_STAFF_CODE reloads; a cancelled invite leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == MessageEvent.REQUEST_STAFF_CODE) {
            getStaffList();
        }
    }
}
