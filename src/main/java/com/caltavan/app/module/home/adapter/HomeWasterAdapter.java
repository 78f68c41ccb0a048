/*
 * Shows a list of waste entries in which each item's type picks one of two row layouts. Only type
 * 0 rows get their name and code text filled in.
 */
package com.caltavan.app.module.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavan.app.R;
import com.caltavan.app.bean.WasterBean;

import java.util.List;

public class HomeWasterAdapter extends BaseMultiItemQuickAdapter<WasterBean, BaseViewHolder> {
  public HomeWasterAdapter(List<WasterBean> data) {
    super(data);
    // Type 0 uses the normal waste row and type 1 the add row, and the type is read from each
    // item.
    addItemType(0, R.layout.item_waster_home);
    addItemType(1, R.layout.item_waster_add_home);
  }

  @Override
  protected void convert(BaseViewHolder helper, WasterBean item) {
    int itemViewType = helper.getItemViewType();
    // Type 1 rows show their layout unchanged, so nothing is bound for them.
    if (itemViewType == 0) {
      helper.setText(R.id.tvWasterName, item.getWasteName());
      helper.setText(R.id.tvWasterCode, item.getWasteCodeName());
    }
  }
}
