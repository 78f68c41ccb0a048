/*
 * Attached popup listing strings in a RecyclerView with one row marked as selected. The
 * constructor stores the list, the initial index and the listener. onCreate builds the adapter,
 * hooks row clicks and pushes the selected index to the adapter. Tapping a row reports that row's
 * string to the listener, moves the adapter's selection to it and dismisses the popup.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.caltavan.app.R;
import com.caltavan.app.module.ledger.adapter.SelectDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:列表单选弹窗
 */
public class SelectDataPopup extends AttachPopupView {
    RecyclerView recyclerView;
    private List<String> data = new ArrayList<>();
    private SelectDataAdapter selectAdapter;
    private int selectedPosition;
    private OnLabelClickListener onLabelClickListener;

    public SelectDataPopup(Context context,List<String> data,int selectPosition, OnLabelClickListener onLabelClickListener) {
        super(context);
        this.data = data;
        this.selectedPosition=selectPosition;
        this.onLabelClickListener = onLabelClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Before creation this only stores the index for onCreate to apply. After creation it also
     * updates the adapter at once.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The isCreated check keeps this from touching selectAdapter, which stays null until
        // onCreate runs initViews.
        if(isCreated)refreshData();
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // Order matters: initViews creates the adapter that both initListener and refreshData use.
        initViews();
        initListener();
        refreshData();
    }

    private void refreshData() {
        selectAdapter.setSelectedPosition(selectedPosition);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // The animation direction follows placement: when the popup opens above its anchor it
        // scrolls in from the bottom, otherwise from the top.
        if(isShowUpToTarget()) {
            return new ScrollScaleAnimator(getPopupContentView(),getAnimationDuration(), PopupAnimation.ScrollAlphaFromBottom);
        }else {
            return new ScrollScaleAnimator(getPopupContentView(),getAnimationDuration(), PopupAnimation.ScrollAlphaFromTop);
        }
    }

    private void initViews(){
        selectAdapter = new SelectDataAdapter(R.layout.item_popup_label,data);
        recyclerView.setAdapter(selectAdapter);
    }

    private void initListener(){
        selectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if(onLabelClickListener!=null){
                    // The listener gets the row's text, not its index; the index is only handed to
                    // the adapter on the next line.
                    onLabelClickListener.onLabelClick(data.get(position));
                }
                selectAdapter.setSelectedPosition(position);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_list;
    }

    /**
     * Receives the text of the row the user tapped.
     */
    public interface OnLabelClickListener {
        void onLabelClick(String label);
    }
}
