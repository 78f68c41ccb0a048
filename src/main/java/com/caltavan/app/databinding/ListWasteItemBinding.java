/*
 * Builds a typed holder for the list_waste_item layout, where the top view is itself a
 * ShapeLinearLayout holding three required TextViews. inflate produces the tree, optionally
 * attaches it, and passes it to bind. bind resolves the three ids in order and returns a binding
 * only when all are present. A missing id is reported by resource name in a NullPointerException.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

/**
 * ViewBinding 类，对应布局文件：list_waste_item.xml
 * <p>
 * 该类用于绑定 `list_waste_item` 布局，并通过 ViewBinding 访问布局中的视图。
 * ViewBinding 允许开发者在代码中直接引用布局中的视图，而无需使用 `findViewById` 方法，提高了性能和代码的类型安全性。
 * </p>
 */
public final class ListWasteItemBinding implements ViewBinding {

    /**
     * Unlike ListStaffItemBinding, the ShapeLinearLayout here is the root, so getRoot returns it
     * directly and there is no separate container field.
     */
    @NonNull
    private final ShapeLinearLayout rootView; // 根布局，即布局中顶层的 View (ShapeLinearLayout)

    @NonNull
    public final TextView wasteCategory; // 废物类别 TextView，对应布局文件中的 `waste_category` 视图

    @NonNull
    public final TextView wasteCode; // 废物代码 TextView，对应布局文件中的 `waste_code` 视图

    @NonNull
    public final TextView wasteName; // 废物名称 TextView，对应布局文件中的 `waste_name` 视图

    // 构造函数，私有化以防止外部直接实例化
    private ListWasteItemBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView wasteCategory,
                                 @NonNull TextView wasteCode, @NonNull TextView wasteName) {
        this.rootView = rootView;
        this.wasteCategory = wasteCategory;
        this.wasteCode = wasteCode;
        this.wasteName = wasteName;
    }

    // 获取根布局视图，返回根布局的 View 对象
    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    // 重载方法，通过 LayoutInflater 填充布局
    @NonNull
    public static ListWasteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the view is returned detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    // 填充布局，并可选地将其添加到父容器
    @NonNull
    public static ListWasteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the ShapeLinearLayout itself, which
        // bind needs for its cast. Attachment, if requested, happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_waste_item, parent, false);
        if (attachToParent) {
            parent.addView(root); // 如果 attachToParent 为 true，则将视图添加到父容器中
        }
        return bind(root); // 绑定已填充的视图
    }

    // 方法用于绑定已填充的布局视图
    @NonNull
    public static ListWasteItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at a break it holds the failing one. If
        // waste_category and waste_code exist but waste_name does not, the message names
        // R.id.waste_name.
        int id;
        missingId: {
            // 获取 `waste_category` 视图的引用
            id = R.id.waste_category;
            TextView wasteCategory = rootView.findViewById(id);
            if (wasteCategory == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 获取 `waste_code` 视图的引用
            id = R.id.waste_code;
            TextView wasteCode = rootView.findViewById(id);
            if (wasteCode == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 获取 `waste_name` 视图的引用
            id = R.id.waste_name;
            TextView wasteName = rootView.findViewById(id);
            if (wasteName == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 返回绑定对象
            return new ListWasteItemBinding((ShapeLinearLayout) rootView, wasteCategory, wasteCode, wasteName);
        }

        // 遇到缺少视图时，抛出异常提示哪一个视图缺失
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
